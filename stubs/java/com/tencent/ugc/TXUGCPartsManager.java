/*
 * Stand-in for the Tencent UGC SDK's TXUGCPartsManager (the recorded segments of a multi-part
 * recording; served as part of the SDK, whose native code can't load on a JVM). Only what the app
 * calls. Nothing is recorded here (the licence refuses), so it never gains a part.
 */
package com.tencent.ugc;

import java.util.ArrayList;
import java.util.List;

public class TXUGCPartsManager {

    private final List<String> parts = new ArrayList<>();

    public List<String> getPartsPathList() {
        return new ArrayList<>(parts);
    }

    public void deleteLastPart() {
        if (!parts.isEmpty()) parts.remove(parts.size() - 1);
    }

    public void deleteAllParts() {
        parts.clear();
    }
}
