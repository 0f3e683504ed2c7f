package com.example.lc_shonghuo_qishou2.http;

/** On the main thread: next then complete for an answer, error for a failure. */
public abstract class AppCallBack<T> {
    public abstract void next(T response);

    public abstract void error(Throwable e);

    public abstract void complete();
}
