/*
 * OkHttp interceptor that logs each request line and body, then the response code, URL and body,
 * through the given Logger. At level NONE, the default, requests pass through without logging.
 */
package com.veldavio.zhenguose.base.network.filter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * 网络日志：按级别输出请求与响应
 */
public class LoggerInterceptor implements Interceptor {

    public enum Level {
        /** 不输出 */
        NONE,
        /** 输出请求行与请求体、响应码与响应体 */
        ONLY_REQ_RESP
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    /**
     * volatile, so a level set on one thread is seen by requests running on OkHttp's threads.
     */
    private volatile Level level = Level.NONE;

    public LoggerInterceptor(Logger logger) {
        this.logger = logger;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder req = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            // The body is copied into a separate buffer and read as UTF-8 only for the log line.
            request.body().writeTo(buffer);
            req.append('\n').append(buffer.readUtf8());
        }
        logger.log(req.toString());
        Response response = chain.proceed(request);
        // peekBody copies the body, so the returned response can still be read by the caller;
        // Long.MAX_VALUE puts no size limit on that copy.
        logger.log("<-- " + response.code() + ' ' + request.url() + '\n' + response.peekBody(Long.MAX_VALUE).string());
        return response;
    }
}
