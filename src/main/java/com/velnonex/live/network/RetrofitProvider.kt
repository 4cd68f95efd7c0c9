/*
 * Builds the Retrofit instance that RetrofitManager uses. Its OkHttp client has 60-second read and
 * connect timeouts and a 40 MB disk cache under the app cache directory. It adds a body-level
 * logging interceptor only in debuggable builds, plus HttpClientOption as a network interceptor.
 * Gson parses the responses, and the RxJava2 adapter turns calls into Singles.
 */
package com.velnonex.live.network

import com.vellador.xxm.VelnoNexApplication
import com.pelridor.erban.libcommon.net.HttpClientOption
import com.zalbevia.UriProvider
import android.content.pm.ApplicationInfo
import com.velnonex.live.http.HttpLoggingInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {
    fun createRetrofit(): Retrofit {
        val okHttpClient = createClientBuilder()
            .addNetworkInterceptor(HttpClientOption())
            .build()
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(UriProvider.JAVA_WEB_URL.let { if (it.endsWith("/")) it else "$it/" })
            .build()
    }

    private fun createCache(): Cache {
        val cacheFile = File(VelnoNexApplication.getInstance().cacheDir, "cache")
        // 40 × 1024 × 1024 = 41,943,040 bytes.
        val maxSize = 40L * 1024 * 1024
        return Cache(cacheFile, maxSize)
    }

    private fun createLoggingInterceptor(): Interceptor {
        val interceptor = HttpLoggingInterceptor("Spart_OkHttp")
        interceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY)
        interceptor.setLogLevel(Level.INFO)
        return interceptor
    }

    private fun createClientBuilder(): OkHttpClient.Builder {
        // Two 60-second limits are set here, then the logging interceptor (debuggable builds only)
        // and cache are added.
        return OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .apply {
                val flags = VelnoNexApplication.getInstance().applicationInfo.flags
                if ((flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) addInterceptor(createLoggingInterceptor())
            }

            .cache(createCache())
    }
}
