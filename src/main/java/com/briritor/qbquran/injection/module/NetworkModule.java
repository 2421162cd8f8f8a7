package com.briritor.qbquran.injection.module;

import android.os.Handler;
import android.os.Looper;

import com.briritor.qbquran.api.ApiEndPoint;
import com.briritor.qbquran.api.ApiService;
import com.briritor.qbquran.injection.scope.QuranScope;

import dagger.Module;
import dagger.Provides;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * HTTP client, Retrofit and ApiService, one each per component. The API base address is
 * ApiEndPoint.URL_BASE_API unless the system property {@link #BASE_URL_PROPERTY} names another one
 * (e.g. "http://127.0.0.1:8080"). It is read when the client is first requested, so set it before
 * the first presenter is created.
 */
@Module
public class NetworkModule {

    public static final String BASE_URL_PROPERTY = "qbquran.base_url";

    public NetworkModule() {
    }

    static String baseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, ApiEndPoint.URL_BASE_API);
    }

    /**
     * When another base address is named, every request is sent to its host, port and scheme
     * (path and query kept), so the absolute content, murotal and tajwid addresses in the code are
     * not called either.
     */
    @Provides
    @QuranScope
    OkHttpClient okhttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (!ApiEndPoint.URL_BASE_API.equals(baseUrl())) {
            HttpUrl target = HttpUrl.get(baseUrl());
            builder.addInterceptor(chain -> {
                HttpUrl url = chain.request().url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            });
        }
        return builder.build();
    }

    /**
     * Call.enqueue callbacks run on the main thread, as Retrofit does by itself only when it sees
     * a Dalvik VM: the download callbacks update views and show toasts.
     */
    @Provides
    @QuranScope
    Retrofit retrofit(OkHttpClient client) {
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @QuranScope
    ApiService api(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
