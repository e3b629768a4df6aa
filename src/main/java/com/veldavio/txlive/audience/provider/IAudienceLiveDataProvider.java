/*
 * Viewer-side request to follow an anchor by id, with its Boolean result delivered through a
 * callback.
 */
package com.veldavio.txlive.audience.provider;

import com.veldavio.txlive.common.inter.ICommonDataCallback;

/**
 * 观众端的数据：关注主播
 */
public interface IAudienceLiveDataProvider {

    void liveFollow(String anchorId, ICommonDataCallback<Boolean> callback);
}
