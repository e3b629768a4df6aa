/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served; its service cloud
 * can't be had). The plainest working form: an in-process service desk that keeps each
 * visitor's service session (the messages they sent) and this process's client state (the options and image
 * loader of Unicorn.init, the visitor of Unicorn.setUserInfo).
 */
package com.qiyukf.unicorn;

import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.qiyukf.unicorn.api.YSFOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInServiceDesk {

    public static final String ANONYMOUS = "anonymous";
    public static YSFOptions options;
    public static UnicornImageLoader imageLoader;
    public static String visitor = ANONYMOUS;
    private static final Map<String, List<String>> SESSIONS = new HashMap<>();

    private StandInServiceDesk() {
    }

    public static synchronized void send(String visitor, String text) {
        SESSIONS.computeIfAbsent(visitor, k -> new ArrayList<>()).add(text);
    }

    public static synchronized List<String> messages(String visitor) {
        return new ArrayList<>(SESSIONS.getOrDefault(visitor, new ArrayList<>()));
    }
}
