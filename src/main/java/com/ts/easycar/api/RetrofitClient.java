package com.ts.easycar.api;

import com.ts.easycar.app.EasycarApplication;
import com.ts.easycar.util.AppUtil;
import com.ts.easycar.util.LogUtil;
import com.ts.easycar.util.UserManager;

import f.a0;
import f.d0;
import f.k0.a;
import f.w;
import f.x;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static volatile ApiService apiService;

    private RetrofitClient() {
        // 日志拦截器
        a loggingInterceptor = new a(output -> LogUtil.log("TSEasyCarLog", output));
        loggingInterceptor.c(a.a_2.NONE);
        // 全局请求拦截器
        x requestInterceptor = chain -> {
            d0 original = chain.request();
            // 获取组装好全局参数后的url
            w.a urlBuilder = original.j().k();
            urlBuilder.q(original.j().r());
            urlBuilder.g(original.j().i());
            // 添加全局请求参数入口
            urlBuilder.b("token", UserManager.get("token", ""));
            d0.a requestBuilder = original.h();
            requestBuilder.e(original.g(), original.a());
            // 添加头部数据入口
            requestBuilder.a("token", UserManager.get("token", ""));
            requestBuilder.a("User-Agent", "platform=Android&ver=" + AppUtil.getVersionName(EasycarApplication.getContext()) + "&sys=" + AppUtil.getOsVersion());
            requestBuilder.i(urlBuilder.c());
            d0 request = requestBuilder.b();
            return chain.e(request);
        };
        // 组装OKHttpClient
        a0.a builder = new a0.a();
        builder.E(12000, TimeUnit.MILLISECONDS);
        builder.c(12000, TimeUnit.MILLISECONDS);
        builder.a(loggingInterceptor);
        builder.a(requestInterceptor);
        a0 okHttpClient = builder.b();
        apiService = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("http://203.0.113.10:8030")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class);
    }

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (RetrofitClient.class) {
                if (apiService == null) {
                    new RetrofitClient();
                }
            }
        }
        return apiService;
    }

}
