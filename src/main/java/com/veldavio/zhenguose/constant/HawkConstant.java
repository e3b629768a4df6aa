/*
 * Key names for values kept in Hawk storage. Changing a key's text makes any value saved under the
 * old text unreachable through the new constant.
 */
package com.veldavio.zhenguose.constant;

/**
 * Hawk存储相关
 */
public interface HawkConstant {

    /**
     * 是否是登录状态
     */
    String HAWK_IS_LOGIN = "hawk_is_login";

    /**
     * 登录信息返回信息
     */
    String HAWK_LOGIN_RES = "hawk_login_res";

    /**
     * 使用说明是否显示过
     */
    String HAWK_IS_GUIDE = "hawk_is_guide";

    /**
     * 首页搜索历史
     */
    String HAWK_HOME_SEARCH_HISTORY = "hawk_home_search_history";

    /**
     * 用户信息
     */
    String HAWK_PROFILE = "hawk_profile";

    String HAWK_LIVE_LOGIN_INFO = "HAWK_LIVE_LOGIN_INFO";

    /**
     * These two keys are plain names without the hawk_ prefix that the other keys share.
     */
    String HAWK_USER_INFO = "userInfo";
    String HAWK_ACCESS_TOKEN = "accessToken";


}
