/*
 * Stand-in for Tencent IM's server (a cloud service that can't be had; the IM SDK's native code can't load on a
 * JVM either). The plainest working form: an in-process IM server, shared by every client in the process, that
 * TUIKit's stand-ins (TUIKit.login, ChatLayout, ConversationLayout) send to and read from. It stores one-to-one
 * messages per conversation and each user's conversations, and tells its listeners when anything changes.
 * Another user's side (a shop answering) sends through the same send().
 * Groups (a live room's audience): members join and quit, and each group keeps its messages in order.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInImServer {

    public static final class Message {
        public final String from;
        public final String to;
        public final String text;

        Message(String from, String to, String text) {
            this.from = from;
            this.to = to;
            this.text = text;
        }
    }

    /** One user's conversation with a peer: the name shown for it and its latest message. */
    public static final class Conversation {
        public final String peer;
        public String showName;
        public Message last;

        Conversation(String peer) {
            this.peer = peer;
            this.showName = peer;
        }
    }

    /** A group message: text, or a custom command (cmd set) such as a member entering. */
    public static final class GroupMessage {
        public final String from;
        public final String fromName;
        public final String fromAvatar;
        public final String cmd;
        public final String text;

        GroupMessage(String from, String fromName, String fromAvatar, String cmd, String text) {
            this.from = from;
            this.fromName = fromName;
            this.fromAvatar = fromAvatar;
            this.cmd = cmd;
            this.text = text;
        }
    }

    /**
     * These maps live in this process only, so every message, group and conversation is gone when
     * it ends; the IM service keeps them on its servers.
     */
    private static final Map<String, List<GroupMessage>> GROUP_MESSAGES = new LinkedHashMap<>();
    private static final Map<String, List<String>> GROUP_MEMBERS = new LinkedHashMap<>();
    private static final Map<String, List<Message>> MESSAGES = new LinkedHashMap<>();
    /** user -> peer -> conversation, the latest first. */
    private static final Map<String, LinkedHashMap<String, Conversation>> CONVERSATIONS = new LinkedHashMap<>();
    private static final List<Runnable> LISTENERS = new CopyOnWriteArrayList<>();
    /** The user this process's client signed in as (TUIKit.login). */
    private static volatile String loginUser;

    private StandInImServer() {
    }

    public static void login(String userId) {
        loginUser = userId;
        changed();
    }

    public static String loginUser() {
        return loginUser;
    }

    /** Stores the message in the two users' conversation; showName names the peer on the sender's side. */
    public static void send(String from, String to, String text, String showName) {
        Message message = new Message(from, to, text);
        synchronized (MESSAGES) {
            MESSAGES.computeIfAbsent(key(from, to), k -> new ArrayList<>()).add(message);
            touch(from, to, message).showName = showName == null ? to : showName;
            touch(to, from, message);
        }
        changed();
    }

    public static List<Message> messages(String user, String peer) {
        synchronized (MESSAGES) {
            return new ArrayList<>(MESSAGES.getOrDefault(key(user, peer), new ArrayList<>()));
        }
    }

    public static List<Conversation> conversations(String user) {
        synchronized (MESSAGES) {
            List<Conversation> list = new ArrayList<>(CONVERSATIONS.getOrDefault(user, new LinkedHashMap<>()).values());
            Collections.reverse(list);
            return list;
        }
    }

    public static void joinGroup(String groupId, String userId) {
        synchronized (MESSAGES) {
            List<String> members = GROUP_MEMBERS.computeIfAbsent(groupId, k -> new ArrayList<>());
            if (!members.contains(userId)) members.add(userId);
        }
    }

    public static void quitGroup(String groupId, String userId) {
        synchronized (MESSAGES) {
            GROUP_MEMBERS.getOrDefault(groupId, new ArrayList<>()).remove(userId);
        }
    }

    public static List<String> groupMembers(String groupId) {
        synchronized (MESSAGES) {
            return new ArrayList<>(GROUP_MEMBERS.getOrDefault(groupId, new ArrayList<>()));
        }
    }

    public static void sendGroup(String groupId, String from, String fromName, String fromAvatar, String cmd, String text) {
        synchronized (MESSAGES) {
            GROUP_MESSAGES.computeIfAbsent(groupId, k -> new ArrayList<>()).add(new GroupMessage(from, fromName, fromAvatar, cmd, text));
        }
        changed();
    }

    public static List<GroupMessage> groupMessages(String groupId) {
        synchronized (MESSAGES) {
            return new ArrayList<>(GROUP_MESSAGES.getOrDefault(groupId, new ArrayList<>()));
        }
    }

    public static void addListener(Runnable listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(Runnable listener) {
        LISTENERS.remove(listener);
    }

    private static Conversation touch(String user, String peer, Message message) {
        LinkedHashMap<String, Conversation> mine = CONVERSATIONS.computeIfAbsent(user, k -> new LinkedHashMap<>());
        Conversation conversation = mine.remove(peer);
        if (conversation == null) conversation = new Conversation(peer);
        conversation.last = message;
        mine.put(peer, conversation);
        return conversation;
    }

    private static String key(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    private static void changed() {
        for (Runnable listener : LISTENERS) listener.run();
    }
}
