/*
 * One page of gift cells. Each new page holds eight unselected GiftItem entries.
 */
package com.veldavio.txlive.common.bean;

import java.util.Arrays;
import java.util.List;

public class GiftItems {
    /**
     * Arrays.asList returns a fixed-size list: entries can be changed but not added or removed.
     */
    public List<GiftItem> datas = Arrays.asList(
            new GiftItem(),
            new GiftItem(),
            new GiftItem(),
            new GiftItem(),
            new GiftItem(),
            new GiftItem(),
            new GiftItem(),
            new GiftItem()
    );

    public static class GiftItem{
        public boolean selected;
    }
}
