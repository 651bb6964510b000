/*
 * Builds a single ApiService lazily. The first getApiService call runs the private constructor,
 * which assembles an OkHttpClient with a logging interceptor and a token/header interceptor and
 * stores the Retrofit proxy in the static field. Later calls return that shared instance.
 */
package com.ts.easycar.api;

import com.ts.easycar.app.EasycarApplication;
import com.ts.easycar.util.AppUtil;
import com.ts.easycar.util.LogUtil;
import com.ts.easycar.util.UserManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * A JVM system property overrides the server address; otherwise the fallback is used.
     */
    public static final String BASE_URL = System.getProperty("easycar.server", "http://203.0.113.10:8030");

    /**
     * Volatile so the double-checked read in getApiService sees a fully built instance.
     */
    public static volatile ApiService apiService;

    private RetrofitClient() {
        // 日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(output -> LogUtil.log("TSEasyCarLog", output));
        // Level NONE writes nothing; a higher level sends traffic to LogUtil under the given tag.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // 全局请求拦截器
        Interceptor requestInterceptor = chain -> {
            Request original = chain.request();
            // 获取组装好全局参数后的url
            HttpUrl.Builder urlBuilder = original.url().newBuilder();
            urlBuilder.scheme(original.url().scheme());
            urlBuilder.host(original.url().host());
            // 添加全局请求参数入口
            urlBuilder.addQueryParameter("token", UserManager.getString("token", ""));
            Request.Builder requestBuilder = original.newBuilder();
            // Keeps the original method and body so POST payloads pass through unchanged.
            requestBuilder.method(original.method(), original.body());
            // 添加头部数据入口
            requestBuilder.addHeader("token", UserManager.getString("token", ""));
            requestBuilder.addHeader("User-Agent", "platform=Android&ver=" + AppUtil.getVersionName(EasycarApplication.getContext()) + "&sys=" + AppUtil.getOsVersion());
            requestBuilder.url(urlBuilder.build());
            Request request = requestBuilder.build();
            return chain.proceed(request);
        };
        // 组装OKHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(12000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(12000, TimeUnit.MILLISECONDS);
        // Application interceptors run in the order they are added, so the logger sees each
        // request before the token and User-Agent are attached.
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(requestInterceptor);
        OkHttpClient okHttpClient = builder.build();
        apiService = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class);
    }

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (RetrofitClient.class) {
                // The second check under the lock stops two threads that both saw null from
                // building two clients; the constructor assigns apiService itself.
                if (apiService == null) {
                    new RetrofitClient();
                }
            }
        }
        return apiService;
    }

}
