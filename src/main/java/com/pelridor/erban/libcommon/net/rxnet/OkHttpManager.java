package com.pelridor.erban.libcommon.net.rxnet;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pelridor.erban.libcommon.net.HttpClientOption;
import com.pelridor.erban.libcommon.net.rxnet.utils.Md5Utils;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's plain HTTP client. getRequest sends params as the query, doPostRequest as a form. The
 * JSON answer is parsed into the type the callback is declared with (ServiceResult<...>, a bean,
 * SafeJson/JSONObject or String) and handed to the callback on the main thread; a failed call,
 * an HTTP error status or an unreadable answer goes to onError.
 */
public class OkHttpManager {

    /**
     * The key that request signatures end with (see SignInterceptor).
     */
    private static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";

    private static volatile OkHttpManager instance;

    private final OkHttpClient client;
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HttpClientOption())
                .build();
    }

    public static OkHttpManager getInstance() {
        if (instance == null) {
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public <T> void getRequest(String url, Map<String, String> params, HttpCallback<T> callback) {
        getRequest(url, null, params, callback);
    }

    public <T> void getRequest(String url, Map<String, String> headers, Map<String, String> params,
                               HttpCallback<T> callback) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            deliverError(callback, new IllegalArgumentException("bad url: " + url));
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        addHeaders(builder, headers);
        enqueue(builder.build(), callback);
    }

    public <T> void doPostRequest(String url, Map<String, String> params, HttpCallback<T> callback) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            deliverError(callback, new IllegalArgumentException("bad url: " + url));
            return;
        }
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        enqueue(new Request.Builder().url(httpUrl).post(body.build()).build(), callback);
    }

    /**
     * The headers t (now, in ms) and sn that sign a request: the first 7 hex digits of the MD5 of
     * every parameter (the url's query, then queryParams, then bodyParams, sorted by key, t set
     * to the timestamp) written as key=value with no separator, followed by the sign key.
     */
    public Map<String, String> getSignHeader(String url, Map<String, String> queryParams,
                                             Map<String, String> bodyParams) {
        String time = String.valueOf(System.currentTimeMillis());
        Map<String, String> all = new TreeMap<>();
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl != null) {
            for (String name : httpUrl.queryParameterNames()) {
                String value = httpUrl.queryParameter(name);
                all.put(name, value == null ? "" : value);
            }
        }
        putAll(all, queryParams);
        putAll(all, bodyParams);
        all.put("t", time);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : all.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        sb.append(SIGN_KEY);
        String sign = Md5Utils.md5(sb.toString()).substring(0, 7);
        Map<String, String> headers = new HashMap<>();
        headers.put("t", time);
        headers.put("sn", sign);
        return headers;
    }

    private static void putAll(Map<String, String> target, Map<String, String> source) {
        if (source == null) {
            return;
        }
        for (Map.Entry<String, String> entry : source.entrySet()) {
            if (entry.getKey() != null) {
                target.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
    }

    private static void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
    }

    private <T> void enqueue(Request request, final HttpCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    result = parse(body == null ? "" : body.string(), callback);
                } catch (Exception e) {
                    deliverError(callback, e);
                    return;
                }
                deliverResponse(callback, result);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T parse(String json, HttpCallback<T> callback) throws Exception {
        Type type = responseType(callback);
        Class<?> raw = type instanceof Class ? (Class<?>) type
                : type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : Object.class;
        if (raw == String.class) {
            return (T) json;
        }
        if (JSONObject.class.isAssignableFrom(raw)) {
            return (T) raw.getConstructor(String.class).newInstance(json);
        }
        return gson.fromJson(json, type);
    }

    /**
     * The T the callback's class declares for HttpCallback or ResponseCallback; Object if none.
     */
    private static Type responseType(Object callback) {
        if (callback == null) {
            return Object.class;
        }
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == ResponseCallback.class) {
                return concrete(((ParameterizedType) superType).getActualTypeArguments()[0]);
            }
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == HttpCallback.class) {
                    return concrete(((ParameterizedType) type).getActualTypeArguments()[0]);
                }
            }
        }
        return Object.class;
    }

    private static Type concrete(Type type) {
        return type instanceof Class || type instanceof ParameterizedType ? type : Object.class;
    }

    private <T> void deliverResponse(final HttpCallback<T> callback, final T result) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }

    private <T> void deliverError(final HttpCallback<T> callback, final Exception e) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(e);
            }
        });
    }

    public interface HttpCallback<T> {
        void onError(Exception e);

        void onResponse(T response);
    }

    /**
     * A callback whose T (the class's type argument) is the type the answer is parsed into.
     */
    public abstract static class ResponseCallback<T> implements HttpCallback<T> {
    }
}
