/*
 * Names the keys used to pass values between screens as Intent extras, plus one action string for
 * golden bean updates. The sending and receiving sides must use the same constant for a value to
 * arrive, and two extras with equal text would overwrite each other in one Intent.
 */
package com.veldavio.zhenguose.constant;

/**
 * Intent传参相关
 */
public interface IntentConstant {

    /**
     * 用户信息更改-更改类型
     */
    String EXTRA_TYPE = "extra_type";
    /**
     * 修改登录密码-更改类型
     */
    String EXTRA_CHANGE_PWD_TYPE = "extra_change_pwd_type";
    /**
     * 我的-关注-传值
     */
    String EXTRA_MINE_ATTENTION_POSITION = "extra_mine_attention_position";
    /**
     * 钱包主页-钱包余额
     */
    String EXTRA_BALANCE = "extra_balance";
    /**
     * Key for an open id value passed between screens, stored under its own extra name.
     */
    String EXTRA_OPEN_ID = "extra_open_id";
    /**
     * 话题-话题名
     */
    String EXTRA_TOPIC_NAME = "extra_topic_name";
    /**
     * 话题-是否已购买
     */
    String EXTRA_IS_PURCHASED = "extra_is_purchased";
    /**
     * 话题-是否是团购
     */
    String EXTRA_IS_GROUP = "extra_is_group";
    /**
     * 金豆数量
     */
    String EXTRA_GOLDEN_BEAN_NUM = "extra_golden_bean_num";
    /**
     * 金豆数量更新
     */
    String ACTION_GOLDEN_BEAN_UPDATE = "action_golden_bean_update";
    /**
     * 登录--手机号
     */
    String EXTRA_LOGIN_PHONE = "extra_login_phone";
    /**
     * 设置密码--手机号
     */
    String EXTRA_SET_PWD_PHONE = "extra_set_pwd_phone";
    /**
     * 验证码
     */
    String EXTRA_SET_PWD_VALIDATE_CODE = "extra_set_pwd_validate_code";
    /**
     * 验证原手机号
     */
    String EXTRA_OLD_TEL_PHONE = "extra_old_tel_phone";
    /**
     * 设置新密码--手机号
     */
    String EXTRA_SET_NEW_PWD_PHONE = "extra_set_new_pwd_phone";
    /**
     * 第三方登录
     */
    String EXTRA_THREE_TYPE = "extra_three_type";
    /**
     * 类型
     */
    String EXTRA_PERSONAL_TYPE = "extra_personal_type";

    /**
     * 修改用户信息-标签数据
     */
    String EXTRA_MOTIFY_USER_INFO_LABEL = "extra_motify_user_info_label";
}
