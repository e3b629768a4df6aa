// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: the short-video feed (ApiService's video
// methods, ShortVideoApi's inform endpoints).
package com.veldavio.zhenguose.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The short videos, their likes, comments, shares, rewards and reports. Follows are {@link FollowData}'s; rewards
 * spend the wallet's gold beans ({@link Account#beanNum}).
 */
public class VideoData {

    /** Replies shown with a first-level comment before "more" is tapped. */
    public static final int PRELOADED_REPLIES = 1;

    public static class Video {
        public final int videoId;
        public final long accountId;
        public final String description;
        /** commodityIds of the goods shown in the video */
        public final List<Integer> commodities = new ArrayList<>();
        public final Set<Long> likes = new LinkedHashSet<>();
        public int transpondNum;
        /** the uploaded files of a published video (VideoShareRoutes); null for a seeded one */
        public String videoUrl, coverUrl;
        /** epoch milliseconds */
        public final long createTime;

        Video(int videoId, long accountId, String description, long createTime) {
            this.videoId = videoId;
            this.accountId = accountId;
            this.description = description;
            this.createTime = createTime;
        }
    }

    public static class Comment {
        public final int commentId;
        public final int videoId;
        public final long accountId;
        /** 0 for a first-level comment */
        public final int parentCommentId;
        /** the reply answered, 0 if none */
        public final int replyCommentId;
        public final String content;
        public final long createTime;
        public final Set<Long> likes = new LinkedHashSet<>();

        Comment(int commentId, int videoId, long accountId, int parentCommentId, int replyCommentId, String content, long createTime) {
            this.commentId = commentId;
            this.videoId = videoId;
            this.accountId = accountId;
            this.parentCommentId = parentCommentId;
            this.replyCommentId = replyCommentId;
            this.content = content;
            this.createTime = createTime;
        }
    }

    public static class Gift {
        public final int giftId;
        public final String giftName;
        public final int beanNum;

        Gift(int giftId, String giftName, int beanNum) {
            this.giftId = giftId;
            this.giftName = giftName;
            this.beanNum = beanNum;
        }
    }

    /** A report of a video, or of a comment when commentId is set: the body as the app sent it. */
    public static class Report {
        public final Long accountId;
        public final Integer commentId;
        public final Map<String, String> fields;

        Report(Long accountId, Integer commentId, Map<String, String> fields) {
            this.accountId = accountId;
            this.commentId = commentId;
            this.fields = fields;
        }
    }

    final Map<Integer, Video> videos = new HashMap<>();
    final List<Integer> feed = new ArrayList<>();
    final Map<Integer, Comment> comments = new HashMap<>();
    final List<Gift> gifts = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    private int nextCommentId = 1;

    VideoData(Store store) {
        String[][] authors = {{"19900000001", "街拍小王"}, {"19900000002", "美食阿花"}, {"19900000003", "家居老李"}};
        List<Account> owners = new ArrayList<>();
        for (String[] a : authors) {
            Account owner = store.createAccount(a[0], Store.md5Hex("video123"));
            owner.nickname = a[1];
            owners.add(owner);
        }
        String[] topics = {"街坊颜值打分", "十分钟家常菜", "小户型收纳", "周末城市漫步", "夜市小吃合集", "旧物改造"};
        List<MallData.Goods> goods = new ArrayList<>();
        for (MallData.Goods g : store.mall().allGoods()) {
            if (g.flashSalePrice <= 0 && !g.isGroupBuying()) {
                goods.add(g); // plain goods: the video's goods open as COMMON
            }
        }
        // newest first: the feed lists video 12 down to 1, one a day
        long now = System.currentTimeMillis();
        for (int id = 1; id <= 12; id++) {
            Video v = new Video(id, owners.get(id % owners.size()).accountId, "#" + topics[id % topics.length] + " 第" + id + "期",
                    now - (13 - id) * 24L * 3600 * 1000);
            if (id % 2 == 0 && !goods.isEmpty()) {
                v.commodities.add(goods.get(id % goods.size()).commodityId);
            }
            videos.put(id, v);
            feed.add(0, id);
        }
        gifts.add(new Gift(1, "小红花", 1));
        gifts.add(new Gift(2, "棒棒糖", 10));
        gifts.add(new Gift(3, "跑车", 100));
    }

    public synchronized Video video(int videoId) {
        return videos.get(videoId);
    }

    /** The feed, newest first. */
    public synchronized List<Video> feed() {
        List<Video> out = new ArrayList<>();
        for (int id : feed) {
            out.add(videos.get(id));
        }
        return out;
    }

    /** The videos the account liked, newest first. */
    public synchronized List<Video> likedVideos(long accountId) {
        List<Video> out = new ArrayList<>();
        for (Video v : feed()) {
            if (v.likes.contains(accountId)) {
                out.add(v);
            }
        }
        return out;
    }

    public synchronized Comment comment(int commentId) {
        return comments.get(commentId);
    }

    /** A video's first-level comments or a comment's replies, oldest first. */
    public synchronized List<Comment> comments(int videoId, int parentCommentId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.videoId == videoId && c.parentCommentId == parentCommentId) {
                out.add(c);
            }
        }
        out.sort((a, b) -> Integer.compare(a.commentId, b.commentId));
        return out;
    }

    public synchronized int commentNum(int videoId) {
        int n = 0;
        for (Comment c : comments.values()) {
            if (c.videoId == videoId) {
                n++;
            }
        }
        return n;
    }

    /** Adds a comment made now (test hook too: a comment by another account). */
    public synchronized Comment addComment(int videoId, Account author, int parentCommentId, int replyCommentId, String content) {
        Comment c = new Comment(nextCommentId++, videoId, author.accountId, parentCommentId, replyCommentId, content,
                System.currentTimeMillis() / 1000); // seconds, as the app reads them
        comments.put(c.commentId, c);
        return c;
    }

    /** Removes a comment and, for a first-level one, its replies. */
    synchronized void deleteComment(Comment comment) {
        comments.values().removeIf(c -> c == comment || c.parentCommentId == comment.commentId);
    }

    /** A published video, newest in the feed (VideoShareRoutes). */
    public synchronized Video addVideo(long accountId, String description, List<Integer> commodityIds) {
        Video v = new Video(videos.keySet().stream().max(Integer::compare).orElse(0) + 1, accountId, description,
                System.currentTimeMillis());
        v.commodities.addAll(commodityIds);
        videos.put(v.videoId, v);
        feed.add(0, v.videoId);
        return v;
    }
}
