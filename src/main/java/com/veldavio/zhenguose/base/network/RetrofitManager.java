/*
 * Holds a lazily created singleton that owns one OkHttpClient and one Retrofit for the main host,
 * together with every API interface created from it. Its base URL comes from a system property
 * that has a default value. Each request goes through a static header interceptor that adds a JSON
 * content type and, when a stored login has a token, an accessToken header. A network-level logger
 * writes through LogUtils. getRetrofitManager(baseUrl) builds a separate instance for another host
 * each time it is called, and that instance creates only ApiService.
 */
package com.veldavio.zhenguose.base.network;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.base.constant.ApiService;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.net.api.IndexApi;
import com.veldavio.zhenguose.net.api.LoginApi;
import com.veldavio.zhenguose.net.api.MallApi;
import com.veldavio.zhenguose.net.api.MessageApi;
import com.veldavio.zhenguose.net.api.MineApi;
import com.veldavio.zhenguose.net.api.ShortVideoApi;
import com.veldavio.zhenguose.net.api.TCLiveApi;
import com.veldavio.zhenguose.net.api.UserRoleApi;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit管理类
 */

public class RetrofitManager {
    private Retrofit retrofit;
    private static RetrofitManager retrofitManager;
    private OkHttpClient okHttpClient;
    private ApiService apiService;
    private IndexApi indexApi;
    private MallApi mallApi;
    private MessageApi messageApi;
    private MineApi mineApi;
    private UserRoleApi userRoleApi;
    private LoginApi loginApi;
    private ShortVideoApi shortVideoApi;
    private TCLiveApi tcLiveApi;

    private Retrofit mockRetrofit;

    // 已登录时为请求附加accessToken请求头
    private static final Interceptor headerInterceptor = chain -> {
        // Read from Hawk on every request, so a login or logout takes effect on the next call
        // without rebuilding the client.
        LoginResBean loginResBean=Hawk.get("hawk_login_res");


 Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("Content-Type", "application/json");
        try {

            if (loginResBean != null) {
                // A stored login with an empty token sends the request with only the Content-Type
                // header.
                if (TextUtils.isEmpty(loginResBean.accessToken)) {
                    return chain.proceed(builder.build());
                }
                Request request = builder.addHeader("accessToken", loginResBean.accessToken)
                        .build();
                return chain.proceed(request);
            } else {
                return chain.proceed(builder.build());
            }
        } catch (IOException e) {
            // Rethrown after printing so the failure still reaches the caller's error path.
            e.printStackTrace();
            throw e;
        }
    };

    public ApiService getApiService() {
        return apiService;
    }

    public IndexApi getIndexApi() {
        return indexApi;
    }

    public MallApi getMallApi() {
        return mallApi;
    }

    public MessageApi getMessageApi() {
        return messageApi;
    }

    public MineApi getMineApi() {
        return mineApi;
    }

    public UserRoleApi getUserRoleApi() {
        return userRoleApi;
    }

    public LoginApi getLoginApi() {
        return loginApi;
    }

    public ShortVideoApi getShortVideoApi() {
        return shortVideoApi;
    }

    public TCLiveApi getTcLiveApi() {
        return tcLiveApi;
    }

    public void setTcLiveApi(TCLiveApi tcLiveApi) {
        this.tcLiveApi = tcLiveApi;
    }

    /**
     * 创建ApiService
     */
    private  RetrofitManager() {
        initOkHttpClient();
        // The default singleton points at the configured host; mockRetrofit shares the same client
        // and is built but never used to create APIs here.
        // 接口地址可由设置 zhenguose.api.baseUrl 指定，默认为正式环境
        initRetrofit(System.getProperty("zhenguose.api.baseUrl", "https://api.shop.example/"));//正式环境
        mockRetrofit = getRetrofitBuilder()
                .baseUrl("http://apidoc.dev.example/mock/299/")
                .build();
        // Every API interface on the singleton uses retrofit, the configured host, not
        // mockRetrofit.
        apiService = retrofit.create(ApiService.class);
        indexApi = retrofit.create(IndexApi.class);
        mallApi = retrofit.create(MallApi.class);
        messageApi = retrofit.create(MessageApi.class);
        mineApi = retrofit.create(MineApi.class);
        userRoleApi = retrofit.create(UserRoleApi.class);
        loginApi = retrofit.create(LoginApi.class);
        shortVideoApi = retrofit.create(ShortVideoApi.class);
        tcLiveApi = retrofit.create(TCLiveApi.class);
    }

    /**
     * 创建ApiService
     */
    private RetrofitManager(String baseUrl) {
        // Only apiService is created here; the other API getters return null on an instance built
        // this way.
        initOkHttpClient();
        initRetrofit(baseUrl);
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * 同步锁
     */
    public static RetrofitManager getRetrofitManager() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both saw null from each building one.
        if (retrofitManager == null) {
            synchronized (RetrofitManager.class) {
                if (retrofitManager == null) {
                    retrofitManager = new RetrofitManager();
                }
            }
        }
        return retrofitManager;
    }

    /**
     * 设置不同的BaseUrl
     */
    public static RetrofitManager getRetrofitManager(String baseUrl) {
        // Returns a new instance with its own client on every call; it is not cached and does not
        // replace the singleton.
        return new RetrofitManager(baseUrl);
    }

    /**
     * retrofit
     *
     * @param baseUrl baseUrl
     */
    private void initRetrofit(String baseUrl) {
        retrofit = getRetrofitBuilder()
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * retrofitBuilder
     */
    private Retrofit.Builder getRetrofitBuilder() {
        // The lenient setting lets Gson accept JSON that strict parsing would reject.
        Gson gson = new GsonBuilder()
                .setLenient()//json宽松
                .create();
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))//设置Json转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//RxJava
                .client(okHttpClient);
    }

    /**
     * okHttpClient
     */
    private void initOkHttpClient() {
        // Each instance starts with a null client, so this builds one per instance.
        if (okHttpClient == null) {
            HttpLoggingInterceptor httpLoggingInterceptor;
            httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtils.json(message);
                }
            });

            // BASIC level logs only request and response lines, without headers or bodies,
            // through LogUtils.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS);
            // headerInterceptor runs once per call as an application interceptor; the logger sits
            // at the network level, so it sees each request as it is actually sent, headers
            // included.
            okHttpClient = builder
                    .addInterceptor(headerInterceptor)
                    .addNetworkInterceptor(httpLoggingInterceptor)//日志,所有的请求响应度看到
                    .build();
        }
    }

    private Interceptor getInterceptor() {
        return chain -> chain.proceed(chain.request().newBuilder().build());
    }


    private static ObjectMapper buildJackson() {
        ObjectMapper mapper = new ObjectMapper();

        mapper.setDateFormat(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"));
        mapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);

        return mapper;
    }
}
