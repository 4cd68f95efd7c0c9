/*
 * Wraps each OkHttp call: under any print level but NONE it logs the request line and, above
 * BASIC, the request headers. It then logs the response status, final URL and elapsed time, and at
 * BODY a peeked copy of the response body, all through one java.util.logging logger at a settable
 * level.
 */
package com.velnonex.live.http;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its response under a tag: the line only (BASIC), with headers (HEADERS) or
 * with the response body too (BODY).
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    /**
     * Peeking reads at most 65536 bytes without consuming the body, so the caller still gets the
     * whole response, while longer bodies are logged cut short.
     */
    private static final long MAX_BODY = 64 * 1024;

    private final Logger logger;
    /**
     * volatile so that a level set on another thread is seen by the next call.
     */
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level logLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setLogLevel(java.util.logging.Level level) {
        logLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        log("--> " + request.method() + " " + request.url());
        if (printLevel != Level.BASIC) {
            log(request.headers().toString());
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // Integer division truncates, so 2999999 ns logs as 2ms.
        long tookMs = (System.nanoTime() - start) / 1_000_000;
        log("<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (printLevel == Level.BODY && response.body() != null) {
            log(response.peekBody(MAX_BODY).string());
        }
        return response;
    }

    private void log(String message) {
        logger.log(logLevel, message);
    }
}
