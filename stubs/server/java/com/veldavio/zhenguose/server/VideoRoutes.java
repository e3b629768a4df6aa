// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: ApiService's short-video methods (feed,
// detail, likes, follows, comments, gifts, rewards, shares), ShortVideoApi's inform endpoints, and the
// video files the feed plays and saves.
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import com.google.gson.JsonElement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** The short-video endpoints over {@link VideoData}; the video files come from a small file host of their own. */
public final class VideoRoutes {

    public static final String NOT_ALLOWED = "100302";
    public static final String NOT_ENOUGH_BEANS = "100303";

    private static final Map<StandInServer, VideoData> DATA = new WeakHashMap<>();
    private static final Map<StandInServer, ServerSocket> FILES = new WeakHashMap<>();

    private VideoRoutes() {
    }

    /** The server's video data (tests read and seed it). */
    public static synchronized VideoData data(StandInServer server) {
        return DATA.get(server);
    }

    public static void register(StandInServer server) {
        Store store = server.store();
        VideoData data = new VideoData(store);
        synchronized (VideoRoutes.class) {
            DATA.put(server, data);
        }

        // fetchVideos: @Query pageNo, pageSize -> VideoList{totalNum, videos}
        server.route("GET", API + "share/videos", req -> {
            List<VideoData.Video> all = data.feed();
            List<Map<String, Object>> page = new ArrayList<>();
            for (VideoData.Video v : MallRoutes.page(req, all)) {
                page.add(video(server, store, data, v, req.account(), false));
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("totalNum", all.size());
            list.put("videos", page);
            return ok(list);
        });

        // fetchVideoDetail -> VideoDetail with its goods (videoCommdityDetailVO)
        server.route("GET", API + "share/video/{videoId}/detail",
                req -> ok(video(server, store, data, requireVideo(data, req), req.account(), true)));

        // likeVideo: {likeStatus}
        server.routeLoggedIn("PUT", API + "share/video/{videoId}/like", req -> {
            VideoData.Video v = requireVideo(data, req);
            if (Boolean.parseBoolean(req.requireBody("likeStatus"))) {
                v.likes.add(req.account().accountId);
            } else {
                v.likes.remove(req.account().accountId);
            }
            return ok();
        });

        // followUser: {followStatus}; accountId = the author; the same follow as the follow lists' (FollowData)
        server.routeLoggedIn("PUT", API + "account/{accountId}/follow", req -> {
            Account author = store.accountById(MallRoutes.intValue(req.param("accountId"), "accountId"));
            if (author == null) {
                throw new StandInServer.Failure(MallRoutes.NOT_FOUND, "用户不存在");
            }
            if (author == req.account()) {
                throw new StandInServer.Failure(NOT_ALLOWED, "不能关注自己");
            }
            boolean follow = Boolean.parseBoolean(req.requireBody("followStatus"));
            if (follow != store.follows().isFollowing(req.account().accountId, author.accountId)) {
                store.follows().toggleFollow(req.account(), author.accountId);
            }
            return ok();
        });

        // fetchVideoComments: pageNo, pageSize, sort "createTime|likeNum:ASC|DESC" -> {totalNum, comments}
        server.route("GET", API + "share/video/{videoId}/comments", req -> {
            VideoData.Video v = requireVideo(data, req);
            List<VideoData.Comment> firsts = sorted(data.comments(v.videoId, 0), req.query("sort"));
            List<Map<String, Object>> page = new ArrayList<>();
            for (VideoData.Comment c : MallRoutes.page(req, firsts)) {
                Map<String, Object> bean = comment(server, data, c, req.account());
                List<VideoData.Comment> replies = data.comments(v.videoId, c.commentId);
                bean.put("totalNum", replies.size());
                List<Map<String, Object>> preloaded = new ArrayList<>();
                for (VideoData.Comment r : replies.subList(0, Math.min(VideoData.PRELOADED_REPLIES, replies.size()))) {
                    preloaded.add(comment(server, data, r, req.account()));
                }
                bean.put("secondComments", preloaded);
                page.add(bean);
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("totalNum", firsts.size());
            detail.put("comments", page);
            return ok(detail);
        });

        // fetchVideoSecondComments: the replies after the preloaded ones, pageSize of them, in the sort asked
        server.route("GET", API + "share/video/{videoId}/comments/{commentId}", req -> {
            VideoData.Video v = requireVideo(data, req);
            List<VideoData.Comment> replies = data.comments(v.videoId, MallRoutes.intValue(req.param("commentId"), "commentId"));
            List<VideoData.Comment> rest = sorted(new ArrayList<>(replies.subList(Math.min(VideoData.PRELOADED_REPLIES, replies.size()),
                    replies.size())), req.query("sort"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (VideoData.Comment r : rest.subList(0, Math.min(req.queryInt("pageSize", 10), rest.size()))) {
                out.add(comment(server, data, r, req.account()));
            }
            return ok(out);
        });

        // commitVideoComment: @Query parentCommentId, replyCommentId; {commentContent} -> the new comment's id
        server.routeLoggedIn("POST", API + "share/video/{videoId}/comment", req -> {
            VideoData.Video v = requireVideo(data, req);
            String content = req.requireBody("commentContent").trim();
            int parentId = req.queryInt("parentCommentId", 0);
            int replyId = req.queryInt("replyCommentId", 0);
            VideoData.Comment parent = parentId == 0 ? null : data.comment(parentId);
            VideoData.Comment reply = replyId == 0 ? null : data.comment(replyId);
            if (content.isEmpty() || (parentId != 0 && (parent == null || parent.videoId != v.videoId || parent.parentCommentId != 0))
                    || (replyId != 0 && (reply == null || reply.parentCommentId != parentId))) {
                throw new StandInServer.Failure(Request.BAD_PARAM, "评论参数错误");
            }
            return ok(data.addComment(v.videoId, req.account(), parentId, replyId, content).commentId);
        });

        // deleteVideoComment: only its author; a first-level comment takes its replies with it
        server.routeLoggedIn("DELETE", API + "share/video/comment/{commentId}", req -> {
            VideoData.Comment c = requireComment(data, req);
            if (c.accountId != req.account().accountId) {
                throw new StandInServer.Failure(NOT_ALLOWED, "只能删除自己的评论");
            }
            data.deleteComment(c);
            return ok();
        });

        // likeVideoComment: {likeStatus}
        server.routeLoggedIn("PUT", API + "share/video/comment/{commentId}/like", req -> {
            VideoData.Comment c = requireComment(data, req);
            if (Boolean.parseBoolean(req.requireBody("likeStatus"))) {
                c.likes.add(req.account().accountId);
            } else {
                c.likes.remove(req.account().accountId);
            }
            return ok();
        });

        // fetchVideoGifts -> [Gift{giftId, giftName, giftIcon, beanNum}]
        server.route("GET", API + "share/video/gifts", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (VideoData.Gift g : data.gifts) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("giftId", g.giftId);
                bean.put("giftName", g.giftName);
                bean.put("giftIcon", MallRoutes.media(server, MallRoutes.MEDIA + "gift/" + g.giftId + ".png"));
                bean.put("beanNum", g.beanNum);
                out.add(bean);
            }
            return ok(out);
        });

        // rewardVideo: {accountId: the author, coinNum}: the caller's beans go to the author
        server.routeLoggedIn("POST", API + "share/video/{videoId}/reward", req -> {
            VideoData.Video v = requireVideo(data, req);
            if (Long.parseLong(req.requireBody("accountId")) != v.accountId) {
                throw new StandInServer.Failure(Request.BAD_PARAM, "打赏对象错误");
            }
            pay(store.wallet(), req.account(), store.accountById(v.accountId), Integer.parseInt(req.requireBody("coinNum")));
            return ok();
        });

        // rewardVideoCrashGift: {videoId, giftId}: the gift's price in beans goes to the author
        server.routeLoggedIn("POST", API + "share/video/gift", req -> {
            VideoData.Video v = data.video(Integer.parseInt(req.requireBody("videoId")));
            int giftId = Integer.parseInt(req.requireBody("giftId"));
            VideoData.Gift gift = data.gifts.stream().filter(g -> g.giftId == giftId).findFirst().orElse(null);
            if (v == null || gift == null) {
                throw new StandInServer.Failure(MallRoutes.NOT_FOUND, "视频或礼物不存在");
            }
            pay(store.wallet(), req.account(), store.accountById(v.accountId), gift.beanNum);
            return ok();
        });

        // accumulateVideoShare: one more share
        server.route("PUT", API + "share/video/{videoId}/transpond", req -> {
            requireVideo(data, req).transpondNum++;
            return ok();
        });

        // ShortVideoApi.reportVideo / reportVideoComment: the report body as sent (informPictures ";"-joined)
        server.route("POST", API + "share/video/inform", req -> report(data, req, false));
        server.route("POST", API + "share/video/comment/inform", req -> report(data, req, true));

        ServerSocket files = videoFiles();
        synchronized (VideoRoutes.class) {
            FILES.put(server, files);
        }
    }

    /** The uploaded file, else where the video files are served: http://127.0.0.1:port/video/{videoId}.mp4 */
    static String videoUrl(StandInServer server, VideoData.Video video) {
        if (video.videoUrl != null) {
            return video.videoUrl;
        }
        int videoId = video.videoId;
        ServerSocket files;
        synchronized (VideoRoutes.class) {
            files = FILES.get(server);
        }
        return "http://127.0.0.1:" + files.getLocalPort() + "/video/" + videoId + ".mp4";
    }

    /** The uploaded cover, else the video's cover on the stand-in's media host. */
    static String coverUrl(StandInServer server, VideoData.Video video) {
        return video.coverUrl != null ? video.coverUrl
                : MallRoutes.media(server, MallRoutes.MEDIA + "video/cover/" + video.videoId + ".png");
    }

    /** A small MP4 body per video: an ftyp box and an mdat box naming the video. */
    public static byte[] videoFile(int videoId) {
        byte[] payload = ("short video " + videoId).getBytes(StandardCharsets.US_ASCII);
        byte[] ftyp = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};
        byte[] out = new byte[ftyp.length + 8 + payload.length];
        System.arraycopy(ftyp, 0, out, 0, ftyp.length);
        int size = 8 + payload.length;
        out[20] = 0;
        out[21] = 0;
        out[22] = (byte) (size >> 8);
        out[23] = (byte) size;
        out[24] = 'm';
        out[25] = 'd';
        out[26] = 'a';
        out[27] = 't';
        System.arraycopy(payload, 0, out, 28, payload.length);
        return out;
    }

    /**
     * The file host: a plain socket server, so the headers go out as written ("Content-Length": the JDK server
     * would send "Content-length", which a downloader reading the header map by its exact name misses). A range
     * "bytes=from-" answers 206 with that part.
     */
    private static ServerSocket videoFiles() {
        try {
            ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            Thread accept = new Thread(() -> {
                while (!socket.isClosed()) {
                    try (Socket client = socket.accept()) {
                        serveFile(client);
                    } catch (IOException e) {
                        // client went away, or the host closed
                    }
                }
            }, "stand-in-video-files");
            accept.setDaemon(true);
            accept.start();
            return socket;
        } catch (IOException e) {
            throw new IllegalStateException("video file host could not bind", e);
        }
    }

    private static void serveFile(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
        String[] request = String.valueOf(in.readLine()).split(" ");
        int from = -1;
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            // Only the start of a single byte range is used: the number after the dash is dropped,
            // so a request for bytes=0-99 still gets every byte from 0 to the end. An HTTP server
            // that follows the range rules would send just the asked span. Multi-range headers do
            // not match the pattern and get the whole file.
            if (line.toLowerCase().matches("range: *bytes=\\d+-\\d*")) {
                from = Integer.parseInt(line.substring(line.indexOf('=') + 1, line.indexOf('-', line.indexOf('='))));
            }
        }
        String path = request.length > 1 ? request[1] : "";
        byte[] body = path.matches("/video/\\d+\\.mp4") ? videoFile(Integer.parseInt(path.substring(7, path.length() - 4))) : null;
        StringBuilder head = new StringBuilder();
        byte[] part = new byte[0];
        if (body == null) {
            head.append("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n");
        } else if (from >= 0 && from < body.length) {
            part = Arrays.copyOfRange(body, from, body.length);
            head.append("HTTP/1.1 206 Partial Content\r\nContent-Range: bytes ").append(from).append('-')
                    .append(body.length - 1).append('/').append(body.length).append("\r\n");
        } else {
            part = body;
            head.append("HTTP/1.1 200 OK\r\n");
        }
        head.append("Content-Type: video/mp4\r\nAccept-Ranges: bytes\r\nContent-Length: ").append(part.length)
                .append("\r\nConnection: close\r\n\r\n");
        OutputStream out = client.getOutputStream();
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        if (!"HEAD".equals(request[0])) {
            out.write(part);
        }
        out.flush();
    }

    private static StandInServer.Envelope report(VideoData data, Request req, boolean ofComment) {
        VideoData.Video v = data.video(Integer.parseInt(req.requireBody("videoId")));
        String type = req.requireBody("informType");
        Integer commentId = ofComment ? Integer.valueOf(req.requireBody("commentId")) : null;
        if (v == null || (commentId != null && data.comment(commentId) == null)) {
            throw new StandInServer.Failure(MallRoutes.NOT_FOUND, "举报对象不存在");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : req.body().entrySet()) {
            fields.put(e.getKey(), req.bodyString(e.getKey()));
        }
        fields.put("informType", type);
        synchronized (data) {
            data.reports.add(new VideoData.Report(req.account() == null ? null : req.account().accountId, commentId, fields));
        }
        return ok();
    }

    /** The caller's gold beans (the wallet's, recorded in its bean details) go to the author. */
    private static void pay(WalletData wallet, Account from, Account to, int beanNum) {
        synchronized (wallet) {
            if (beanNum <= 0) {
                throw new StandInServer.Failure(Request.BAD_PARAM, "打赏数量错误");
            }
            if (from.beanNum < beanNum) {
                throw new StandInServer.Failure(NOT_ENOUGH_BEANS, "金豆不足，请先充值");
            }
            LocalDateTime now = LocalDateTime.now().withNano(0);
            wallet.addBeans(from, -beanNum, "视频打赏", now);
            wallet.addBeans(to, beanNum, "收到视频打赏", now);
        }
    }

    private static Map<String, Object> video(StandInServer server, Store store, VideoData data, VideoData.Video v,
                                             Account viewer, boolean detail) {
        Account author = store.accountById(v.accountId);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("videoId", v.videoId);
        bean.put("accountId", v.accountId);
        bean.put("coverUrl", coverUrl(server, v));
        bean.put("videoUrl", videoUrl(server, v));
        bean.put("bgMusicUrl", "");
        bean.put("nickname", author.nickname);
        bean.put("avatar", MallRoutes.media(server, author.avatar));
        bean.put("likeStatus", viewer != null && v.likes.contains(viewer.accountId));
        bean.put("followStatus", viewer != null && store.follows().isFollowing(viewer.accountId, v.accountId));
        bean.put("likeNum", v.likes.size());
        bean.put("commentNum", data.commentNum(v.videoId));
        bean.put("transpondNum", v.transpondNum);
        if (detail) {
            bean.put("description", v.description);
            bean.put("memberLevel", author.memberLevel);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (int id : v.commodities) {
                MallData.Goods g = store.mall().goods(id);
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("commodityId", g.commodityId);
                c.put("commodityName", g.commodityName);
                c.put("commodityPicture", MallRoutes.media(server, g.commodityPicture));
                c.put("salePrice", g.salePrice);
                goods.add(c);
            }
            bean.put("videoCommdityDetailVO", goods);
        }
        return bean;
    }

    private static Map<String, Object> comment(StandInServer server, VideoData data, VideoData.Comment c, Account viewer) {
        Store store = server.store();
        Account author = store.accountById(c.accountId);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("commentId", c.commentId);
        bean.put("accountId", c.accountId);
        bean.put("nickname", author.nickname);
        bean.put("avatar", MallRoutes.media(server, author.avatar));
        bean.put("commentContent", c.content);
        bean.put("createTime", c.createTime);
        bean.put("parentCommentId", c.parentCommentId);
        VideoData.Comment replied = c.replyCommentId == 0 ? null : data.comment(c.replyCommentId);
        bean.put("replyNickname", replied == null ? null : store.accountById(replied.accountId).nickname);
        bean.put("likeNum", c.likes.size());
        bean.put("likeStatus", viewer != null && c.likes.contains(viewer.accountId));
        return bean;
    }

    /** Sorted by "field:ASC|DESC" (createTime or likeNum); newest first when no sort is given. */
    private static List<VideoData.Comment> sorted(List<VideoData.Comment> list, String sort) {
        String s = sort == null ? "createTime:DESC" : sort;
        Comparator<VideoData.Comment> by = s.startsWith("likeNum")
                ? Comparator.comparingInt((VideoData.Comment c) -> c.likes.size()).thenComparingInt(c -> c.commentId)
                : Comparator.comparingLong((VideoData.Comment c) -> c.createTime).thenComparingInt(c -> c.commentId);
        list.sort(s.endsWith(":ASC") ? by : by.reversed());
        return list;
    }

    private static VideoData.Video requireVideo(VideoData data, Request req) {
        VideoData.Video v = data.video(MallRoutes.intValue(req.param("videoId"), "videoId"));
        if (v == null) {
            throw new StandInServer.Failure(MallRoutes.NOT_FOUND, "视频不存在");
        }
        return v;
    }

    private static VideoData.Comment requireComment(VideoData data, Request req) {
        VideoData.Comment c = data.comment(MallRoutes.intValue(req.param("commentId"), "commentId"));
        if (c == null) {
            throw new StandInServer.Failure(MallRoutes.NOT_FOUND, "评论不存在");
        }
        return c;
    }
}
