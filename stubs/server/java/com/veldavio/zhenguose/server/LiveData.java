// Backend stand-in: the lives of the in-process server (see LiveRoutes). Kept beside the Store, one per Store.
package com.veldavio.zhenguose.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Lives: started by an account with a title and cover, the goods items being explained, ended with its figures.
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
        /** the explained goods items of the live's list, each as "commodityId:skuId" */
        private final Set<String> explained = new HashSet<>();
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

        public synchronized boolean explains(int commodityId, int skuId) {
            return explained.contains(commodityId + ":" + skuId);
        }

        /** Explains the item, or stops explaining it when it is explained; the other items keep their status. */
        public synchronized void toggleExplained(int commodityId, int skuId) {
            String item = commodityId + ":" + skuId;
            if (!explained.remove(item)) {
                explained.add(item);
            }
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
