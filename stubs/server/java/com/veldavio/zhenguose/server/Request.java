// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls (@Query / @Body / @Path in net/api/*.java).
package com.veldavio.zhenguose.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One incoming call: path parameters, query parameters, JSON body, the accessToken header and its account. */
public class Request {

    /** Malformed JSON body: answered with HTTP 400 (the app never sends one). */
    static class BadBody extends RuntimeException {
        BadBody(String message) {
            super(message);
        }
    }

    /** Error code the stand-in uses for a missing or malformed parameter (the app only shows the message). */
    public static final String BAD_PARAM = "100001";

    private final String method;
    private final String path;
    private final Map<String, String> pathParams = new LinkedHashMap<>();
    private final Map<String, String> query = new LinkedHashMap<>();
    private final String token;
    private final Account account;
    private final byte[] rawBody;
    private JsonObject body;

    Request(HttpExchange exchange, List<String> template, List<String> path, Store store) throws IOException {
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = "/" + String.join("/", path);
        for (int i = 0; i < template.size(); i++) {
            String t = template.get(i);
            if (t.startsWith("{") && t.endsWith("}")) {
                pathParams.put(t.substring(1, t.length() - 1), path.get(i));
            }
        }
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.putIfAbsent(key, value);
            }
        }
        String header = exchange.getRequestHeaders().getFirst("accessToken");
        this.token = header == null || header.trim().isEmpty() ? null : header.trim();
        this.account = store.accountByToken(token);
        try (InputStream in = exchange.getRequestBody()) {
            this.rawBody = in.readAllBytes();
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    /** Value of a {name} segment of the route template. */
    public String param(String name) {
        return pathParams.get(name);
    }

    /** Query parameter (first value), or null if absent. */
    public String query(String name) {
        return query.get(name);
    }

    public Map<String, String> queries() {
        return Collections.unmodifiableMap(query);
    }

    /** Integer query parameter, or {@code fallback} if absent or not a number. */
    public int queryInt(String name, int fallback) {
        String v = query.get(name);
        try {
            return v == null ? fallback : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The accessToken header, or null if missing/empty. */
    public String token() {
        return token;
    }

    /** The account the accessToken belongs to; null when not logged in. Never null on routeLoggedIn routes. */
    public Account account() {
        return account;
    }

    /** The JSON body as an object; an empty object when there is no body. */
    public JsonObject body() {
        if (body == null) {
            String text = new String(rawBody, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                body = new JsonObject();
            } else {
                try {
                    JsonElement parsed = JsonParser.parseString(text);
                    if (!parsed.isJsonObject()) {
                        throw new BadBody("body is not a JSON object");
                    }
                    body = parsed.getAsJsonObject();
                } catch (JsonParseException e) {
                    throw new BadBody("malformed JSON body: " + e.getMessage());
                }
            }
        }
        return body;
    }

    /** The JSON body when it is an array or anything else (e.g. {@code @Body List<...>}); JsonNull if empty. */
    public JsonElement bodyElement() {
        String text = new String(rawBody, StandardCharsets.UTF_8).trim();
        try {
            return text.isEmpty() ? com.google.gson.JsonNull.INSTANCE : JsonParser.parseString(text);
        } catch (JsonParseException e) {
            throw new BadBody("malformed JSON body: " + e.getMessage());
        }
    }

    /** A body field as a string (numbers and booleans as text); null if absent, null or empty. */
    public String bodyString(String key) {
        JsonElement e = body().get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return s.isEmpty() ? null : s;
    }

    /** A body field that must be present and non-empty; otherwise answers fail(BAD_PARAM, ...). */
    public String requireBody(String key) {
        String v = bodyString(key);
        if (v == null) {
            throw new StandInServer.Failure(BAD_PARAM, "缺少参数 " + key);
        }
        return v;
    }

    /** A query parameter that must be present and non-empty; otherwise answers fail(BAD_PARAM, ...). */
    public String requireQuery(String key) {
        String v = query(key);
        if (v == null || v.isEmpty()) {
            throw new StandInServer.Failure(BAD_PARAM, "缺少参数 " + key);
        }
        return v;
    }
}
