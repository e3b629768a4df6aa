/*
 * Static helpers that build Retrofit instances for a given base URL. The three factory methods set
 * up the same RxJava2 call adapter, the same Jackson converter and a new OkHttpClient on each
 * call. Every client gets 15-second timeouts and shares one static logging interceptor, which is
 * set to ONLY_REQ_RESP and writes to an empty logger. The Jackson mapper uses a fixed date
 * pattern, leaves null values out of output and accepts unquoted control characters when parsing.
 */
package com.veldavio.zhenguose.base.network;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.veldavio.zhenguose.base.network.filter.LoggerInterceptor;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class BaseApi {

    /**
     * Built once in the static block and added to every client from getOkHttpInstance.
     */
    public static LoggerInterceptor loggingInterceptor;

    static {
        // The logger body is empty, so the intercepted messages are dropped.
        loggingInterceptor = new LoggerInterceptor(new LoggerInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        loggingInterceptor.setLevel(LoggerInterceptor.Level.ONLY_REQ_RESP);
    }



    public static Retrofit getRetrofitByGsonConverter(String baseUrl) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(buildJackson()))
                .baseUrl(baseUrl)
                .client(getOkHttpInstance())
                .build();
    }

    public static Retrofit getRetrofitByStringConverter(String baseUrl) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(buildJackson()))
                .baseUrl(baseUrl)
                .client(getOkHttpInstance())
                .build();
    }

    public static Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(buildJackson()))
                .baseUrl(baseUrl)
                .client(getOkHttpInstance())
                .build();
    }

    /**
     * Each call builds a new client; the Retrofit factories call it every time, so clients are not
     * shared between them.
     */
    public static OkHttpClient getOkHttpInstance() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 设置超时
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        // 设置拦截器
        builder.addInterceptor(loggingInterceptor);
        return builder.build();
    }

    private static ObjectMapper buildJackson() {
        ObjectMapper mapper = new ObjectMapper();

        mapper.setDateFormat(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"));
        mapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // Lets the parser read JSON strings that hold raw control characters instead of failing on
        // them.
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);

        return mapper;
    }
}
