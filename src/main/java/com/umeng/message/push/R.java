package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int upush_notification_content_color = 0x7f060250;
        public static final int upush_notification_title_color = 0x7f060251;

        private color() {
        }
    }

    public static final class drawable {
        public static final int umeng_btn_blue = 0x7f080238;
        public static final int umeng_union_close = 0x7f080249;
        public static final int umeng_union_close2 = 0x7f08024a;
        public static final int umeng_union_mark = 0x7f08024b;
        public static final int umeng_union_mark2 = 0x7f08024c;
        public static final int umeng_union_mark3 = 0x7f08024d;
        public static final int umeng_union_sound_off = 0x7f08024e;
        public static final int umeng_union_sound_on = 0x7f08024f;

        private drawable() {
        }
    }

    public static final class id {
        public static final int um_interstitial_bottom = 0x7f0a05b9;
        public static final int um_interstitial_btn_detail = 0x7f0a05ba;
        public static final int um_interstitial_content = 0x7f0a05bb;
        public static final int um_interstitial_frame = 0x7f0a05bc;
        public static final int um_interstitial_iv_close = 0x7f0a05bd;
        public static final int um_interstitial_iv_logo = 0x7f0a05be;
        public static final int um_interstitial_mark = 0x7f0a05bf;
        public static final int um_interstitial_tv_content = 0x7f0a05c0;
        public static final int um_interstitial_tv_title = 0x7f0a05c1;
        public static final int umeng_fi_close = 0x7f0a05c4;
        public static final int umeng_fi_img = 0x7f0a05c5;
        public static final int umeng_fi_mark = 0x7f0a05c6;
        public static final int upush_notification_app_name = 0x7f0a05da;
        public static final int upush_notification_banner = 0x7f0a05db;
        public static final int upush_notification_content = 0x7f0a05dc;
        public static final int upush_notification_content_layout = 0x7f0a05dd;
        public static final int upush_notification_date = 0x7f0a05de;
        public static final int upush_notification_large_iv = 0x7f0a05df;
        public static final int upush_notification_shade_iv = 0x7f0a05e0;
        public static final int upush_notification_small_icon = 0x7f0a05e1;
        public static final int upush_notification_title = 0x7f0a05e2;
        public static final int upush_notification_top_layout = 0x7f0a05e3;

        private id() {
        }
    }

    public static final class layout {
        public static final int umeng_fi_layout = 0x7f0d01f2;
        public static final int umeng_interstitial_btm_layout = 0x7f0d01f3;
        public static final int umeng_interstitial_layout = 0x7f0d01f4;
        public static final int upush_notification_banner_layout = 0x7f0d01f9;
        public static final int upush_notification_shade_layout = 0x7f0d01fa;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f12001d;
        public static final int umeng_btn_detail = 0x7f1201a1;

        private string() {
        }
    }
}
