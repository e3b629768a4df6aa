package com.umeng;

public final class R {
    private R() {}
    public static final class drawable {
        private drawable() {}
        public static final int umeng_socialize_back_icon = 0x7f08041d;
        public static final int umeng_socialize_btn_bg = 0x7f08041e;
        public static final int umeng_socialize_copy = 0x7f08041f;
        public static final int umeng_socialize_copyurl = 0x7f080420;
        public static final int umeng_socialize_delete = 0x7f080421;
        public static final int umeng_socialize_edit_bg = 0x7f080422;
        public static final int umeng_socialize_menu_default = 0x7f080424;
        public static final int umeng_socialize_more = 0x7f080425;
        public static final int umeng_socialize_share_music = 0x7f080428;
        public static final int umeng_socialize_share_video = 0x7f080429;
        public static final int umeng_socialize_share_web = 0x7f08042a;
    }
    public static final class id {
        private id() {}
        public static final int progress_bar_parent = 0x7f09055b;
        public static final int root = 0x7f09061e;
        public static final int socialize_image_view = 0x7f0906d0;
        public static final int socialize_text_view = 0x7f0906d1;
        public static final int umeng_back = 0x7f09098c;
        public static final int umeng_del = 0x7f09098d;
        public static final int umeng_image_edge = 0x7f09098e;
        public static final int umeng_share_btn = 0x7f09098f;
        public static final int umeng_share_icon = 0x7f090990;
        public static final int umeng_socialize_follow = 0x7f090991;
        public static final int umeng_socialize_follow_check = 0x7f090992;
        public static final int umeng_socialize_share_bottom_area = 0x7f090993;
        public static final int umeng_socialize_share_edittext = 0x7f090994;
        public static final int umeng_socialize_share_titlebar = 0x7f090995;
        public static final int umeng_socialize_share_word_num = 0x7f090996;
        public static final int umeng_socialize_titlebar = 0x7f090997;
        public static final int umeng_title = 0x7f090998;
        public static final int umeng_web_title = 0x7f090999;
        public static final int webView = 0x7f090a04;
    }
    public static final class layout {
        private layout() {}
        public static final int socialize_share_menu_item = 0x7f0c0209;
        public static final int umeng_socialize_oauth_dialog = 0x7f0c027f;
        public static final int umeng_socialize_share = 0x7f0c0280;
    }
    public static final class string {
        private string() {}
        public static final int app_name = 0x7f110037;
        public static final int umeng_socialize_sharetodouban = 0x7f1103cf;
        public static final int umeng_socialize_sharetolinkin = 0x7f1103d0;
        public static final int umeng_socialize_sharetorenren = 0x7f1103d1;
        public static final int umeng_socialize_sharetosina = 0x7f1103d2;
        public static final int umeng_socialize_sharetotencent = 0x7f1103d3;
        public static final int umeng_socialize_sharetotwitter = 0x7f1103d4;
    }
    public static final class style {
        private style() {}
        public static final int Theme_UMDefault = 0x7f12020f;
        public static final int umeng_socialize_popup_dialog = 0x7f120312;
    }
}
