/*
 * Live-room figures: the gift price, online and total watch counts, and the list of online users.
 */
package com.veldavio.txlive.common.bean.inter;

import java.util.List;

public interface LiveInfo {

    int getGiftPrice();

    int getOnlineNum();

    int getAllWatchNum();

    List<OnLineUser> getOnLineUsers();

}
