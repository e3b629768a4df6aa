/*
 * Empty presenter for a LikedView that adds nothing to BasePresenter.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.model.LikedView;

public class LikedPresenter extends BasePresenter<LikedView>
{

    public LikedPresenter()
    {

    }
}
