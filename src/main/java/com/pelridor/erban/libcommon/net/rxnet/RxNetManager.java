package com.pelridor.erban.libcommon.net.rxnet;

import com.zalbevia.UriProvider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates Retrofit services (Gson, RxJava 2) on OkHttpManager's client, against
 * UriProvider.JAVA_WEB_URL as it stands when create is called.
 */
public class RxNetManager {

    public static <T> T create(Class<T> service) {
        String baseUrl = UriProvider.JAVA_WEB_URL;
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return new Retrofit.Builder()
                .client(OkHttpManager.getInstance().getClient())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
