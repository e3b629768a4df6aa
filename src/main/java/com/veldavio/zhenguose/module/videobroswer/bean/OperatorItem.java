/*
 * Lists the nine entries of the video share menu, each pairing a numeric type code, a mipmap icon
 * and a display label. Labels are looked up through StringUtils.getString when the enum class is
 * first loaded, so they are resolved once and keep that text for the life of the process.
 */
package com.veldavio.zhenguose.module.videobroswer.bean;

import com.blankj.utilcode.util.StringUtils;
import com.veldavio.zhenguose.R;

/**
 * description: 视频浏览器分享弹框菜单
 */
public enum  OperatorItem {

    /**
     * Type codes run 0 to 8 in declaration order, so each currently equals ordinal(); getType
     * stays correct even if constants are reordered.
     */
    WEIBO(0,R.mipmap.video_browser_share_weibo, StringUtils.getString(R.string.video_browser_share_type_weibo)),
    FRIEND(1,R.mipmap.video_browser_share_friend,StringUtils.getString(R.string.video_browser_share_type_friend)),
    CONTACT(2,R.mipmap.video_browser_share_contact,StringUtils.getString(R.string.video_browser_share_type_contact)),
    WECHAT_FRIEND(3,R.mipmap.video_browser_share_wetchat,StringUtils.getString(R.string.video_browser_share_type_wechat_friend)),
    WECHAT_CYCLE(4,R.mipmap.video_browser_share_friend_cycle,StringUtils.getString(R.string.video_browser_share_type_wechat_cycle)),
    QQ(5,R.mipmap.video_browser_share_qq,StringUtils.getString(R.string.video_browser_share_type_qq)),
    QZONE(6,R.mipmap.video_browser_share_qq_zone,StringUtils.getString(R.string.video_browser_share_type_qzone)),
    REPORT(7,R.mipmap.video_browser_share_report,StringUtils.getString(R.string.video_browser_share_operator_type_report)),
    SAVE(8,R.mipmap.video_browser_share_save,StringUtils.getString(R.string.video_browser_share_operator_type_save));

    /**
     * Assigned only in the constructor and never changed afterwards.
     */
    private int type;

    private int iconRes;

    /**
     * Holds the already-resolved label text, not a resource id.
     */
    private String text;

    OperatorItem(int type,int iconRes,String text){
        this.type = type;
        this.iconRes = iconRes;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }
}
