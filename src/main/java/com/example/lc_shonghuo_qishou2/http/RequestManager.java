/*
 * Sends every request through one OkHttpClient owned by a lazily created singleton and hands
 * results back on the main thread through a Handler. executeRequest reads the stored token on each
 * call, so a token saved between two requests is used by the second. The reply type comes by
 * reflection from the callback's generic superclass, which is why callers pass anonymous
 * subclasses such as new AppCallBack<ApiResponse<...>>() {}.
 */
package com.example.lc_shonghuo_qishou2.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.lc_shonghuo_qishou2.MyApplication;
import com.example.lc_shonghuo_qishou2.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** POSTs the params as a form to base_url + path, parsed into the callback's type argument. */
public class RequestManager {
    private static RequestManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private final String baseUrl;

    private RequestManager(Context context) {
        baseUrl = context.getString(R.string.base_url);
    }

    /**
     * synchronized keeps two threads from creating two instances; only the base URL string is read
     * from the context.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context.getApplicationContext());
        }
        return instance;
    }

    public <T> void executeRequest(String path, Map<String, ?> params, final AppCallBack<T> callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Every value is sent as text through String.valueOf, so a null value goes out as the
            // text null.
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(baseUrl + path)
                .header("token", MyApplication.mSharedPreferences.readToken())
                .post(body.build()).build();
        // Example: for new AppCallBack<ApiResponse<List<Map<String, Object>>>>() {} this yields
        // ApiResponse<List<Map<String, Object>>>, which Gson then builds. The callback must be a
        // direct subclass that names its type argument, or this cast fails.
        final Type type = ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.error(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is parsed whatever the HTTP status is. A read or parse exception is
                    // routed to onFailure, so the callback gets error instead of next.
                    final T result = gson.fromJson(response.body().string(), type);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.next(result);
                            callBack.complete();
                        }
                    });
                } catch (final Exception e) {
                    onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                }
            }
        });
    }
}
