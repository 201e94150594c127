package com.umeng.socialize.core;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 0x7f080239;
        public static final int umeng_socialize_btn_bg = 0x7f08023a;
        public static final int umeng_socialize_copy = 0x7f08023b;
        public static final int umeng_socialize_copyurl = 0x7f08023c;
        public static final int umeng_socialize_delete = 0x7f08023d;
        public static final int umeng_socialize_edit_bg = 0x7f08023e;
        public static final int umeng_socialize_menu_default = 0x7f080240;
        public static final int umeng_socialize_more = 0x7f080241;
        public static final int umeng_socialize_share_music = 0x7f080244;
        public static final int umeng_socialize_share_video = 0x7f080245;
        public static final int umeng_socialize_share_web = 0x7f080246;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progress_bar_parent = 0x7f0a0351;
        public static final int root = 0x7f0a03a8;
        public static final int socialize_image_view = 0x7f0a03e8;
        public static final int socialize_text_view = 0x7f0a03e9;
        public static final int umeng_back = 0x7f0a05c2;
        public static final int umeng_del = 0x7f0a05c3;
        public static final int umeng_image_edge = 0x7f0a05c7;
        public static final int umeng_share_btn = 0x7f0a05c8;
        public static final int umeng_share_icon = 0x7f0a05c9;
        public static final int umeng_socialize_follow = 0x7f0a05ca;
        public static final int umeng_socialize_follow_check = 0x7f0a05cb;
        public static final int umeng_socialize_share_bottom_area = 0x7f0a05cc;
        public static final int umeng_socialize_share_edittext = 0x7f0a05cd;
        public static final int umeng_socialize_share_titlebar = 0x7f0a05ce;
        public static final int umeng_socialize_share_word_num = 0x7f0a05cf;
        public static final int umeng_socialize_titlebar = 0x7f0a05d0;
        public static final int umeng_title = 0x7f0a05d1;
        public static final int umeng_web_title = 0x7f0a05d2;
        public static final int webView = 0x7f0a05fe;

        private id() {
        }
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 0x7f0d01d6;
        public static final int umeng_socialize_oauth_dialog = 0x7f0d01f5;
        public static final int umeng_socialize_share = 0x7f0d01f6;

        private layout() {
        }
    }

    public static final class string {
        public static final int umeng_socialize_sharetodouban = 0x7f1201a2;
        public static final int umeng_socialize_sharetolinkin = 0x7f1201a3;
        public static final int umeng_socialize_sharetorenren = 0x7f1201a4;
        public static final int umeng_socialize_sharetosina = 0x7f1201a5;
        public static final int umeng_socialize_sharetotencent = 0x7f1201a6;
        public static final int umeng_socialize_sharetotwitter = 0x7f1201a7;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 0x7f13021d;
        public static final int umeng_socialize_popup_dialog = 0x7f130337;

        private style() {
        }
    }
}
