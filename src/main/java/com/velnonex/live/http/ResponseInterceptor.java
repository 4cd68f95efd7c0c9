/*
 * Inspects every HTTP response passing through an OkHttp chain. intercept forwards the request,
 * then processResponse reads textual bodies into memory, parses them as ServiceResult and logs out
 * through IAuthCore on code 403. Reading drains the body stream, so the bytes are wrapped in a new
 * ResponseBody and later consumers still get the full content. Responses that are not textual or
 * have no body pass through unchanged.
 */
package com.velnonex.live.http;

import com.blankj.utilcode.util.GsonUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.auth.IAuthCore;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

public class ResponseInterceptor implements Interceptor {
    private static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    /**
     * Falls back to UTF-8 when there is no media type or it names no charset. For example,
     * "application/json" yields UTF-8, while "text/plain; charset=GBK" yields GBK.
     */
    private static Charset charsetOf(MediaType mediaType) {
        Charset charset;
        charset = mediaType != null ? mediaType.charset(DEFAULT_CHARSET) : DEFAULT_CHARSET;
        return charset == null ? DEFAULT_CHARSET : charset;
    }

    /**
     * Any type of "text" counts as text, and so does any subtype containing form-urlencoded, json,
     * xml or html, compared in lower case. So "application/JSON" passes, but "image/png" does not.
     */
    private static boolean isTextual(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }

        String subtype = mediaType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            if (subtype.contains("x-www-form-urlencoded") ||
                    subtype.contains("json") ||
                    subtype.contains("xml") ||
                    subtype.contains("html"))
                return true;
        }
        return false;
    }

    private Response processResponse(Response response) {
        //先保留，然后再重新构造并返回http response；
        Response.Builder builder = response.newBuilder();
        Response clone = builder.build();
        ResponseBody body = clone.body();
        try {
            if (HttpHeaders.hasBody(clone)) {
                if (body == null)
                    return response;

                // Bodies that are not textual skip this branch, so they are never buffered in
                // memory.
                if (isTextual(body.contentType())) {
                    byte[] bytes = StreamUtils.readBytes(body.byteStream());
                    MediaType mediaType = body.contentType();
                    try {
                        String text = new String(bytes, charsetOf(mediaType));
                        ServiceResult serviceResult = GsonUtils.fromJson(text, ServiceResult.class);
                        if (serviceResult != null && serviceResult.getCode() == 403) {//登录异常主动退出
                            CoreManager.getCore(IAuthCore.class).logout();
                        }
                    } catch (Exception e) {
                        // 内容不是ServiceResult时仍返回读取出的内容
                    }
                    // The original body's stream is now consumed, so it is replaced with one built
                    // from the buffered bytes. This runs even when JSON parsing failed.
                    ResponseBody newbody = ResponseBody.create(
                            body.contentType()  /*contentType*/,
                            bytes);
                    return response.newBuilder().body(newbody).build();
                }
            }
        } catch (Exception e) {

        }
        return response;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;

        try {
            //执行http方法
            response = chain.proceed(request);
            return processResponse(response);
        } catch (Exception e) {
            // Failures from proceed are rethrown unchanged.
            throw e;
        }
    }
}
