/*
 * Holds three share strings, for the detail image, the share image and the button text, with plain
 * accessors. Each is null until set, and no checks are made.
 */
package com.raltavik.hymi.model;

public class ShareBean {
    private String ShareDetailImage;
    private String ShareImage;
    private String ShareButtonText;

    public String getShareDetailImage() {
        return ShareDetailImage;
    }

    public void setShareDetailImage(String shareDetailImage) {
        ShareDetailImage = shareDetailImage;
    }

    public String getShareImage() {
        return ShareImage;
    }

    public void setShareImage(String shareImage) {
        ShareImage = shareImage;
    }

    public String getShareButtonText() {
        return ShareButtonText;
    }

    public void setShareButtonText(String shareButtonText) {
        ShareButtonText = shareButtonText;
    }
}
