// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: net/api/MineApi.java (followings, follow, fans,
// footprints); this is the data behind them.
package com.veldavio.zhenguose.server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Who follows whom among the accounts (the follow lists' and the video feed's follow), and the goods each account
 * viewed (footprints). Shop follows and goods collects stay in {@link Store} (the shop and goods pages set them);
 * the short videos and their likes are {@link VideoData}'s.
 */
public class FollowData {

    /** One view of a goods: the latest time the account opened its detail that day. */
    public static class Visit {
        public final int commodityId;
        public final LocalDateTime time;

        Visit(int commodityId, LocalDateTime time) {
            this.commodityId = commodityId;
            this.time = time;
        }
    }

    /** {followerId, followedId} pairs in following order. */
    private final List<long[]> follows = new ArrayList<>();
    /** accountId -> visits, newest first. */
    private final Map<Long, List<Visit>> visits = new LinkedHashMap<>();

    // ---------------------------------------------------------------- account follows

    public synchronized boolean isFollowing(long followerId, long followedId) {
        return indexOf(follows, followerId, followedId) >= 0;
    }

    /** Follows or unfollows the account; returns the new state. */
    public synchronized boolean toggleFollow(Account follower, long followedId) {
        int i = indexOf(follows, follower.accountId, followedId);
        if (i >= 0) {
            follows.remove(i);
            return false;
        }
        follows.add(new long[]{follower.accountId, followedId});
        return true;
    }

    /** The accounts the account follows, most recent first. */
    public synchronized List<Long> followings(long accountId) {
        return column(follows, 0, accountId, 1);
    }

    /** The accounts that follow the account, most recent first. */
    public synchronized List<Long> fans(long accountId) {
        return column(follows, 1, accountId, 0);
    }

    // ---------------------------------------------------------------- footprints

    /** Records that the account viewed the goods; a second view the same day moves it to the front. */
    public synchronized void visit(Account account, int commodityId, LocalDateTime time) {
        List<Visit> list = visits.computeIfAbsent(account.accountId, k -> new ArrayList<>());
        list.removeIf(v -> v.commodityId == commodityId && v.time.toLocalDate().equals(time.toLocalDate()));
        list.add(0, new Visit(commodityId, time));
    }

    /** The account's visits, newest first. */
    public synchronized List<Visit> visits(Account account) {
        return new ArrayList<>(visits.getOrDefault(account.accountId, new ArrayList<>()));
    }

    /** Removes every visit of these goods; returns how many visits went. */
    public synchronized int deleteVisits(Account account, Collection<Integer> commodityIds) {
        List<Visit> list = visits.getOrDefault(account.accountId, new ArrayList<>());
        int before = list.size();
        list.removeIf(v -> commodityIds.contains(v.commodityId));
        return before - list.size();
    }

    // ---------------------------------------------------------------- helpers

    private static int indexOf(List<long[]> pairs, long a, long b) {
        for (int i = 0; i < pairs.size(); i++) {
            if (pairs.get(i)[0] == a && pairs.get(i)[1] == b) return i;
        }
        return -1;
    }

    /** Column {@code out} of the pairs whose column {@code key} is {@code value}, latest pair first. */
    private static List<Long> column(List<long[]> pairs, int key, long value, int out) {
        List<Long> ids = new ArrayList<>();
        for (int i = pairs.size() - 1; i >= 0; i--) {
            if (pairs.get(i)[key] == value) ids.add(pairs.get(i)[out]);
        }
        return ids;
    }
}
