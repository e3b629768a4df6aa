/*
 * View callbacks for liked items. Commodities arrive with a success flag and message, while liked
 * videos arrive as a bare list with no status.
 */
package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.module.mine.bean.LikeCommoditiesBean;
import com.veldavio.zhenguose.module.mine.bean.LikeVideoBean;

import java.util.List;

/**
 * 喜欢的商品/视频
 */
public interface CommodityView extends BaseView {
    void onGetLikeCommoditiesListResult(boolean success, List<LikeCommoditiesBean> resultBean, String msg);
    void onGetLikeVideosListResult(List<LikeVideoBean> resultBean);
}
