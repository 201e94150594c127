/*
 * Maps the numeric promotion page types 1 to 6 onto constants that decide which fragment shows a
 * sub-tab.
 */
package com.raltavik.hymi.promotion;

/**
 * 营销推广类型
 */
public enum PromotionEnum {
    PIC(1),//图片
    VIDEO(2),//视频
    WEB(3),//H5
    GROUP(4),//群
    WEBVIDEO(5),//H5视频
    WEBLIST(6);//H5列表

    PromotionEnum(int type) {
        this.type = type;
    }

    private int type;

    public static PromotionEnum getByType(int type) {
        // Any value outside 1 to 6, such as 0 or 7, falls back to WEB.
        return 1 == type ? PIC : (2 == type ? VIDEO : (3 == type ? WEB : (4 == type ? GROUP : (5 == type ? WEBVIDEO : (6 == type ? WEBLIST : WEB)))));
    }
}
