/*
 * Read-only view of a gift, exposing its image, name and ID as strings.
 */
package com.veldavio.txlive.common.bean.inter;

public interface GiftOneItem {
    String getImg();
    String getName();
    String getId();
}
