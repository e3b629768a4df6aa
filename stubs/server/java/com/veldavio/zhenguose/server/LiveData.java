// Backend stand-in: the lives of the in-process server (see LiveRoutes). Kept beside the Store, one per Store.
package com.veldavio.zhenguose.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Lives: started by an account with a title and cover, the goods item being explained, ended with its figures.
 */
public final class LiveData {

    public static final class Live {
        public final int liveId;
        public final long anchorId;
        public final String liveTitle;
        public final String coverUrl;
        public final String groupId;
        public final long startTime;
        public boolean going = true;
        public long endTime;
        /** the explained goods item (commodityId, skuId), 0 when none */
        public int activeCommodityId;
        public int activeSkuId;
        /** every viewer who has been in the room */
        public final Set<Long> watchers = new HashSet<>();

        Live(int liveId, long anchorId, String liveTitle, String coverUrl) {
            this.liveId = liveId;
            this.anchorId = anchorId;
            this.liveTitle = liveTitle;
            this.coverUrl = coverUrl;
            this.groupId = "live_" + liveId;
            this.startTime = System.currentTimeMillis();
        }

        public String rtmpUrl() {
            return "rtmp://push.live.example/live/" + groupId;
        }

        public String playUrl() {
            return "rtmp://play.live.example/live/" + groupId;
        }
    }

    private static final Map<Store, LiveData> OF_STORE = new WeakHashMap<>();
    private final List<Live> lives = new ArrayList<>();

    public static synchronized LiveData of(Store store) {
        return OF_STORE.computeIfAbsent(store, s -> new LiveData());
    }

    public synchronized Live start(long anchorId, String title, String coverUrl) {
        Live live = new Live(lives.size() + 1, anchorId, title, coverUrl);
        lives.add(live);
        return live;
    }

    public synchronized Live live(int liveId) {
        return liveId >= 1 && liveId <= lives.size() ? lives.get(liveId - 1) : null;
    }

    /** The account's live that is going, or null. */
    public synchronized Live going(long anchorId) {
        for (Live l : lives) {
            if (l.going && l.anchorId == anchorId) return l;
        }
        return null;
    }

    /** Lives going now, the newest first. */
    public synchronized List<Live> goingLives() {
        List<Live> out = new ArrayList<>();
        for (int i = lives.size() - 1; i >= 0; i--) {
            if (lives.get(i).going) out.add(lives.get(i));
        }
        return out;
    }

    /** How many lives the account has started. */
    public synchronized int count(long anchorId) {
        return (int) lives.stream().filter(l -> l.anchorId == anchorId).count();
    }

    public synchronized void end(Live live) {
        live.going = false;
        live.endTime = System.currentTimeMillis();
    }
}
