/*
 * Logs each request's method, URL and headers, then the response code, URL and elapsed time, plus
 * the body for text-like content.
 */
package com.team.jufou.http;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 功能：打印网络请求和响应的日志，响应体只做预读，不影响后续读取
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "LogInterceptor";
    private static final long MAX_LOG_BODY = 64 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url() + "\n" + request.headers());
        // Timing covers the rest of the chain, including the network and later interceptors.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        String body = "";
        ResponseBody responseBody = response.body();
        if (responseBody != null && isText(responseBody.contentType())) {
            // peekBody copies at most 64 KiB into a separate body, so the response returned below
            // can still be read in full; larger bodies are logged truncated.
            body = response.peekBody(MAX_LOG_BODY).string();
        }
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)\n" + body);
        return response;
    }

    private boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String subtype = mediaType.subtype();
        // Text-like means type text, or a subtype containing json, xml or x-www-form-urlencoded,
        // such as application/json; other types log an empty body.
        return "text".equals(mediaType.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }
}
