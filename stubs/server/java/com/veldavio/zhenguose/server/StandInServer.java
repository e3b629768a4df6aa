// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls (net/api/*.java, net/BaseResp, net/BaseFunc).
package com.veldavio.zhenguose.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP server on 127.0.0.1 (free port) with a small router. Every business answer is HTTP 200 with the
 * envelope {resultStatus, errorCode, errorMessage, resultData}; unknown paths are HTTP 404.
 *
 * <pre>
 *   StandInServer server = new StandInServer().start();
 *   String baseUrl = server.url();            // "http://127.0.0.1:PORT/"
 *   String code = server.store().smsCode("13800138000");
 *   server.stop();
 * </pre>
 * Route groups live in their own classes with a {@code register(StandInServer)} method; add them in
 * {@link #registerRouteGroups()}.
 */
public class StandInServer {

    /** Path prefix of the app's API (Retrofit paths are relative to the base URL). */
    public static final String API = "zhenguose/app/v1/";
    /** The only error code the app interprets: BaseFunc/BaseFuncT turn it into TokenInvalidException. */
    public static final String TOKEN_INVALID = "100002";
    public static final String TOKEN_INVALID_MESSAGE = "登录失效，请重新登录";

    /** Serialises nulls so every envelope carries all four keys (and e.g. accessToken:null is explicit). */
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static StandInServer shared;

    private final Store store;
    private final ObjectStorage objectStorage = new ObjectStorage();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    /** A server with a freshly seeded {@link Store} and all route groups registered. Not started. */
    public StandInServer() {
        this(new Store());
    }

    public StandInServer(Store store) {
        this.store = store;
        registerRouteGroups();
    }

    /** Every endpoint group of the app; later groups add one line here. */
    private void registerRouteGroups() {
        AccountRoutes.register(this);
        MallRoutes.register(this);
        GoodsRoutes.register(this);
        ShopRoutes.register(this);
        CampaignRoutes.register(this);
        CartRoutes.register(this);
        AddressRoutes.register(this);
        OrderRoutes.register(this);
        OrderLifeRoutes.register(this);
        ReviewRoutes.register(this);
        AfterSaleRoutes.register(this);
        CouponRoutes.register(this);
        ProfileRoutes.register(this);
        DashboardRoutes.register(this);
        FollowRoutes.register(this);
        WalletRoutes.register(this);
        RoleRoutes.register(this);
        VideoRoutes.register(this);
        LiveRoutes.register(this);
        VideoShareRoutes.register(this);
    }

    /** One server per JVM (started on first use), for tests and the start command. */
    public static synchronized StandInServer shared() {
        if (shared == null) {
            shared = new StandInServer().start();
        }
        return shared;
    }

    /** Where uploads go (the OSS SDK's object PUT/GET). */
    public ObjectStorage objectStorage() {
        return objectStorage;
    }

    public Store store() {
        return store;
    }

    // ---------------------------------------------------------------- lifecycle

    public synchronized StandInServer start() {
        if (http != null) {
            return this;
        }
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            objectStorage.start();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not bind", e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        http.createContext("/" + MallRoutes.MEDIA, MallRoutes::picture);
        http.start();
        return this;
    }

    /** Base URL ending with '/', e.g. {@code http://127.0.0.1:40123/}. */
    public String url() {
        if (http == null) {
            throw new IllegalStateException("stand-in server not started");
        }
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            try {
                objectStorage.stop();
            } catch (IOException e) {
                // already closed
            }
            executor.shutdownNow();
            http = null;
            executor = null;
        }
    }

    // ---------------------------------------------------------------- routing

    /** Handles one request; returns the envelope to send (see {@link #ok}, {@link #fail}). */
    public interface Handler {
        Envelope handle(Request request) throws Exception;
    }

    /** Thrown by handlers (or Request helpers) to answer {@code fail(code, message)}. */
    public static class Failure extends RuntimeException {
        public final String code;

        public Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Registers a route open to anyone. Template like {@code API + "mall/shops/{shopId}/home"}. */
    public void route(String method, String template, Handler handler) {
        addRoute(method, template, false, handler);
    }

    /**
     * Registers a route that needs a login: without a known accessToken header it answers
     * {resultStatus:false, errorCode:"100002"}; otherwise {@link Request#account()} is the caller.
     */
    public void routeLoggedIn(String method, String template, Handler handler) {
        addRoute(method, template, true, handler);
    }

    private void addRoute(String method, String template, boolean needsLogin, Handler handler) {
        Route route = new Route(method.toUpperCase(), segments(template), needsLogin, handler);
        for (Route r : routes) {
            if (r.method.equals(route.method) && r.template.equals(route.template)) {
                throw new IllegalStateException("route registered twice: " + method + " " + template);
            }
        }
        routes.add(route);
    }

    private static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    private static final class Route {
        final String method;
        final List<String> template;
        final boolean needsLogin;
        final Handler handler;

        Route(String method, List<String> template, boolean needsLogin, Handler handler) {
            this.method = method;
            this.template = template;
            this.needsLogin = needsLogin;
            this.handler = handler;
        }

        static boolean isParam(String segment) {
            return segment.startsWith("{") && segment.endsWith("}");
        }

        boolean matches(List<String> path) {
            if (path.size() != template.size()) {
                return false;
            }
            for (int i = 0; i < path.size(); i++) {
                String t = template.get(i);
                if (!isParam(t) && !t.equals(path.get(i))) {
                    return false;
                }
            }
            return true;
        }

        /** True if this route is more specific: a literal beats a {param} at the first segment where they differ. */
        boolean moreSpecificThan(Route other) {
            for (int i = 0; i < template.size(); i++) {
                boolean mine = isParam(template.get(i));
                boolean theirs = isParam(other.template.get(i));
                if (mine != theirs) {
                    return theirs;
                }
            }
            return false;
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod().toUpperCase();
            List<String> path = new ArrayList<>();
            for (String s : segments(exchange.getRequestURI().getRawPath())) {
                path.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
            Route best = null;
            Set<String> allowed = new LinkedHashSet<>();
            for (Route r : routes) {
                if (!r.matches(path)) {
                    continue;
                }
                allowed.add(r.method);
                if (r.method.equals(method) && (best == null || r.moreSpecificThan(best))) {
                    best = r;
                }
            }
            if (best == null) { // unknown route (path, or path + verb): HTTP 404
                String what = "no route for " + method + " /" + String.join("/", path)
                        + (allowed.isEmpty() ? "" : " (path known for " + String.join(", ", allowed) + ")");
                System.err.println("[stand-in] 404 " + what);
                send(exchange, 404, GSON.toJson(java.util.Collections.singletonMap("error", what)));
                return;
            }
            Request request = new Request(exchange, best.template, path, store);
            Envelope answer;
            if (best.needsLogin && request.account() == null) {
                answer = fail(TOKEN_INVALID, TOKEN_INVALID_MESSAGE);
            } else {
                try {
                    synchronized (store) { // one handler at a time: the store needs no finer locking
                        answer = Objects.requireNonNull(best.handler.handle(request), "handler returned null");
                    }
                } catch (Failure f) {
                    answer = fail(f.code, f.getMessage());
                }
            }
            send(exchange, 200, GSON.toJson(answer));
        } catch (Request.BadBody e) {
            send(exchange, 400, GSON.toJson(fail("400", e.getMessage())));
        } catch (Exception e) {
            System.err.println("[stand-in] 500 on " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            e.printStackTrace();
            send(exchange, 500, GSON.toJson(fail("500", String.valueOf(e))));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- envelope

    /** The app's envelope (net/BaseResp, net/BaseData). */
    public static final class Envelope {
        public final boolean resultStatus;
        public final String errorCode;
        public final String errorMessage;
        public final Object resultData;

        Envelope(boolean resultStatus, String errorCode, String errorMessage, Object resultData) {
            this.resultStatus = resultStatus;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.resultData = resultData;
        }
    }

    /**
     * Success with data, for BaseResp endpoints. Data must not be null (BaseFunc would raise
     * DataNullException): answer empty lists as an empty List, which Gson writes as [].
     */
    public static Envelope ok(Object data) {
        return new Envelope(true, null, null, Objects.requireNonNull(data, "resultData must not be null; use [] or {}"));
    }

    /** Success without data, for BaseData endpoints. */
    public static Envelope ok() {
        return new Envelope(true, null, null, null);
    }

    public static Envelope fail(String code, String message) {
        return new Envelope(false, code, message, null);
    }
}
