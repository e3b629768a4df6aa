// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: net/api/MineApi.java (followings, follow, fans,
// like/video, footprints); this is the data behind them.
package com.veldavio.zhenguose.server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Who follows whom among the accounts, the short videos and who liked them, and the goods each account viewed
 * (footprints). Shop follows and goods collects stay in {@link Store} (the shop and goods pages set them).
 */
public class FollowData {

    /** A short video (paths, shown as URLs of the stand-in); createTime in epoch milliseconds. */
    public static class Video {
        public final int videoId;
        public final long ownerId;
        public final String description;
        public final String coverUrl;
        public final String videoUrl;
        public int likeNum;
        public final int commentNum;
        public final long createTime;

        Video(int videoId, long ownerId, String description, int likeNum, int commentNum, long createTime) {
            this.videoId = videoId;
            this.ownerId = ownerId;
            this.description = description;
            this.coverUrl = "media/video/" + videoId + "-cover.png";
            this.videoUrl = "media/video/" + videoId + ".mp4";
            this.likeNum = likeNum;
            this.commentNum = commentNum;
            this.createTime = createTime;
        }
    }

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
    private final Map<Integer, Video> videos = new LinkedHashMap<>();
    /** {accountId, videoId} pairs in liking order. */
    private final List<long[]> videoLikes = new ArrayList<>();
    /** accountId -> visits, newest first. */
    private final Map<Long, List<Visit>> visits = new LinkedHashMap<>();

    /** Videos of the two seeded accounts (10001, 10002). */
    FollowData() {
        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        addVideo(new Video(50001, 10001, "西湖龙井开箱，茶香扑鼻", 12, 3, now - 3 * day));
        addVideo(new Video(50002, 10002, "秋冬穿搭分享", 30, 8, now - 2 * day));
        addVideo(new Video(50003, 10002, "新买的蓝牙耳机试听", 5, 1, now - day));
    }

    private void addVideo(Video v) {
        videos.put(v.videoId, v);
    }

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

    // ---------------------------------------------------------------- videos

    public synchronized Video video(int videoId) {
        return videos.get(videoId);
    }

    /** Likes or un-likes the video for the account, adjusting its likeNum; returns the new state. */
    public synchronized boolean toggleVideoLike(Account account, int videoId) {
        Video v = videos.get(videoId);
        int i = indexOf(videoLikes, account.accountId, videoId);
        if (i >= 0) {
            videoLikes.remove(i);
            v.likeNum--;
            return false;
        }
        videoLikes.add(new long[]{account.accountId, videoId});
        v.likeNum++;
        return true;
    }

    /** The videos the account liked, most recent first. */
    public synchronized List<Video> likedVideos(long accountId) {
        List<Video> out = new ArrayList<>();
        for (long id : column(videoLikes, 0, accountId, 1)) out.add(videos.get((int) id));
        return out;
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
