/*
 * Holds one server reply as Gson fills it: a status code, a message, the payload typed by T, and a
 * page count kept as text.
 */
package com.example.lc_shonghuo_qishou2.http;

public class ApiResponse<T> {
    private int code;
    private String msg;
    private T data;
    private String maxPage;

    public boolean isSuccess() {
        return code == 200;
    }

    public T getData() {
        return data;
    }

    public String getMaxPage() {
        return maxPage;
    }
}
