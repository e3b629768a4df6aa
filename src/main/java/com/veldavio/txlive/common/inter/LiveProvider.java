/*
 * Single contract that combines the common, anchor and audience provider interfaces. It is
 * Serializable so that one implementation can be passed wherever a serializable object is
 * required.
 */
package com.veldavio.txlive.common.inter;

import com.veldavio.txlive.anchor.provider.IAnchorLiveDataProvider;
import com.veldavio.txlive.anchor.provider.IAnchorLiveUIProvider;
import com.veldavio.txlive.audience.provider.IAudienceLiveDataProvider;

import java.io.Serializable;

public interface LiveProvider extends ICommonProvider, IAnchorLiveDataProvider, IAnchorLiveUIProvider, IAudienceLiveDataProvider, Serializable {

}
