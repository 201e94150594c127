package com.raltavik.hymi.promotion;

/**
 * Shared constants. The PV_ codes are plain ints, so any int parameter accepts them unchecked.
 */
public class PromotionUtils {

    //show 浏览 0
    //save 保存 1
    //share 分享 2
    public static final int PV_SHOW = 0;
    public static final int PV_SAVE = 1;
    public static final int PV_SHARE = 2;

    //媒体类型
    public static final String MIMETYPE_PICTURE = "image/jpg";
    public static final String MIMETYPE_VIDEO = "video/mp4";
}
