/*
 * Minimal contract for an online user, exposing an ID and an avatar string.
 */
package com.veldavio.txlive.common.bean.inter;

public interface OnLineUser {
    String getUserId();
    String getUserAvatar();
}
