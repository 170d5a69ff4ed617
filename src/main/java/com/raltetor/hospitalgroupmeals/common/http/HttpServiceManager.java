/*
 * Lazily builds one shared Retrofit with OkHttp timeouts, Gson conversion and RxJava call
 * adapting, and creates API interfaces from it.
 */
package com.raltetor.hospitalgroupmeals.common.http;

import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建 Retrofit 接口; 服务器地址取自设置 R.string.base_url
 */
public class HttpServiceManager {
    private static Retrofit sRetrofit;

    private HttpServiceManager() {
    }

    /**
     * synchronized so that threads racing on the first call build a single instance; the base URL
     * comes from GroupMealsApp, so Application.onCreate must have run.
     */
    private static synchronized Retrofit getRetrofit() {
        if (sRetrofit == null) {
            // 10 seconds to connect and 15 to read; other timeouts keep the OkHttp defaults.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            // Retrofit rejects a base URL whose path doesn't end in '/'.
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(GroupMealsApp.getInstance().getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }

    /**
     * Every call creates a new proxy, which is why UserApiService caches its own.
     */
    public static <T> T getService(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * 版本更新接口与业务接口在同一服务器
     */
    public static <T> T getUpdateService(Class<T> service) {
        return getService(service);
    }
}
