/*
 * Describes share content as ShareCodeUrl plus a list of ShareImage entries. Each entry has an
 * image URL, integer XPoint, YPoint and Size values, a Color string and an int ThemeColor. The
 * accessors only store and return values. The list is null until set, and it is returned as the
 * same object, so changes made through it reach this bean.
 */
package com.raltavik.hymi.model;

import java.util.List;

public class ShareImageBean {

    private String ShareCodeUrl;
    private List<ShareImage> ShareImage;

    public String getShareCodeUrl() {
        return ShareCodeUrl;
    }

    public void setShareCodeUrl(String ShareCodeUrl) {
        this.ShareCodeUrl = ShareCodeUrl;
    }

    public List<ShareImage> getShareImage() {
        return ShareImage;
    }

    public void setShareImage(List<ShareImage> ShareImage) {
        this.ShareImage = ShareImage;
    }

    public static class ShareImage {

        private String ImageUrl;
        private int XPoint;
        private int YPoint;
        private int Size;
        /**
         * Color is kept as a string and ThemeColor as an int, and neither is derived from the
         * other here.
         */
        private String Color;
        private int ThemeColor;

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public int getXPoint() {
            return XPoint;
        }

        public void setXPoint(int XPoint) {
            this.XPoint = XPoint;
        }

        public int getYPoint() {
            return YPoint;
        }

        public void setYPoint(int YPoint) {
            this.YPoint = YPoint;
        }

        public int getSize() {
            return Size;
        }

        public void setSize(int Size) {
            this.Size = Size;
        }

        public String getColor() {
            return Color;
        }

        public void setColor(String Color) {
            this.Color = Color;
        }

        public int getThemeColor() {
            return ThemeColor;
        }

        public void setThemeColor(int themeColor) {
            ThemeColor = themeColor;
        }
    }
}
