/*
 * Adds a millisecond timestamp header t to every outgoing OkHttp request, and adds a signature
 * header sn to POST and GET requests. POST parameters come from a form body via extractHeaders,
 * and GET parameters come from the URL query via parseQuery. buildSign then sorts those parameters
 * together with t, concatenates them and hashes the result. Requests with any other method go out
 * with only the t header.
 */
package com.velnonex.live.http

import com.pelridor.erban.libcommon.net.rxnet.utils.Md5Utils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import java.util.TreeMap

class SignInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val scheme = request.url().scheme()
        val host = request.url().host()
        val port = request.url().port()
        val query = request.url().query()
        val headerScheme = StringBuffer()
        val requestUrl = headerScheme.append(scheme).append(host).append(port)


        // 请求头加上时间戳 t 和签名 sn
        val requestBuilder = request.newBuilder()
        // The same time string is sent as header t and also signed, so the two always agree.
        val time = System.currentTimeMillis().toString()
        requestBuilder.addHeader("t", time)


        if (request.method() == "POST") {
            // A body that is not a form gives an empty map, so its signature covers only t.
            val requestBodyMap: MutableMap<String, String>? = extractHeaders(request.body())
            var sign = buildSign(null, requestBodyMap, "SIGN_KEY_PLACEHOLDER", time)
            // A null signature is sent as an empty sn header.
            requestBuilder.addHeader("sn", sign ?: "")


            return chain.proceed(requestBuilder.build())

        } else if (request.method() == "GET") {
            val queryMap = parseQuery(query)
            var sign = buildSign(queryMap, null, "SIGN_KEY_PLACEHOLDER", time)
            requestBuilder.addHeader("sn", sign ?: "")

            return chain.proceed(requestBuilder.build())

        }

        return chain.proceed(requestBuilder.build())
    }


    /**
     * 获取sign
     */
    fun buildSign(getRequestMap: Map<String, String>?, bodyMap: Map<String, String>?, signKey: String, time: String): String? {
        // The TreeMap keeps keys in ascending order, so the signed string does not depend on
        // parameter order, and a repeated key replaces the earlier value.
        val map: MutableMap<String, String> = TreeMap(Comparator { str1, str2 -> this.compareNullable(str1, str2) })

        getRequestMap?.let {
            val map1 = getRequestMap
            map.putAll(map1)
        }

        if (null != bodyMap) {
            map.putAll(bodyMap)
        }

        // t is set after the parameters, so it overrides any parameter that is also named t.
        map["t"] = time
        val sb = StringBuffer()
        val iterator = map.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // Pairs are joined with no separator, and the key is appended at the end, so a=1, b=2
            // and t=100 give "a=1b=2t=100" followed by the key before hashing.
            sb.append("${entry.key}=${entry.value}")
        }
        sb.append(signKey)


        var sign: String? = ""
        try {
            sign = Md5Utils.md5(sb.toString())
            // Only the first 7 characters of the MD5 result are kept, and if hashing throws, the
            // initial empty string is returned.
            if (sign != null && sign.length > 7) {
                sign = sign!!.substring(0, 7)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return sign
    }

    private fun compareNullable(str1: String?, str2: String): Int {
        return if (str1 == null) 0 else str1.compareTo(str2)
    }


    /**
     * get请求
     */
    fun parseQuery(query: String?): Map<String, String>? {
        // An absent or empty query returns null, which buildSign treats the same as having no
        // parameters.
        if (query.isNullOrEmpty()) {
            return null
        } else {
            val hashMap = mutableMapOf<String, String>()
            val parames = query.split("&")
            parames.forEach {
                val keyValue = it.split("=")
                // "a=1" maps a to 1 and a bare "a" maps to an empty value, while a piece
                // containing more than one '=' is skipped.
                if (keyValue.size == 2) {
                    hashMap[keyValue[0]] = keyValue[1]
                } else if (keyValue.size == 1) {
                    hashMap[keyValue[0]] = ""
                }
            }
            return hashMap
        }

    }


    /**
     * 获取表单请求
     */
    fun extractHeaders(requestBody: RequestBody?): MutableMap<String, String> {
        val headers = mutableMapOf<String, String>()

        // Only FormBody fields are read, and when a name repeats, the last value wins.
        if (requestBody is FormBody) {
            val formBody = requestBody as FormBody
            var index = 0
            val size = formBody.size()
            while (index < size) {
                headers[formBody.name(index)] = formBody.value(index)
                index++
            }
        }

        return headers
    }
}
