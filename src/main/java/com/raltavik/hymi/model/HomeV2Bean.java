/*
 * Holds two strings and six lists: banner entries, ApplyPosBean.PosDataBean entries, three
 * FunctionBean lists, and key and value news pairs. The nested news entry implements IMarqueeItem
 * and turns its key and value into styled text for a marquee view. The nested banner entry can
 * carry a PostDataBean. Every list is stored and returned by reference and stays null until set.
 */
package com.raltavik.hymi.model;

import android.text.Html;

import com.sunfusheng.marqueeview.IMarqueeItem;

import java.util.List;

public class HomeV2Bean {

    private String ServiceWxId;
    private String CustomerServiceUrl;
    private List<SlideadsDataBean> SlideadsData;
    /**
     * Reuses ApplyPosBean's nested entry type rather than SlideadsDataBean, so this list and
     * SlideadsData hold entries of different shapes.
     */
    private List<ApplyPosBean.PosDataBean> BottomSlideadsData;
    private List<FunctionBean> TopModuleData;
    private List<FunctionBean> MiddleModuleData;
    private List<FunctionBean> BottomModuleData;
    private List<HotNewsBean> HotNews;

    public String getServiceWxId() {
        return ServiceWxId;
    }

    public void setServiceWxId(String serviceWxId) {
        ServiceWxId = serviceWxId;
    }

    public String getCustomerServiceUrl() {
        return CustomerServiceUrl;
    }

    public void setCustomerServiceUrl(String customerServiceUrl) {
        CustomerServiceUrl = customerServiceUrl;
    }

    public List<SlideadsDataBean> getSlideadsData() {
        return SlideadsData;
    }

    public void setSlideadsData(List<SlideadsDataBean> SlideadsData) {
        this.SlideadsData = SlideadsData;
    }

    public List<ApplyPosBean.PosDataBean> getBottomSlideadsData() {
        return BottomSlideadsData;
    }

    public void setBottomSlideadsData(List<ApplyPosBean.PosDataBean> BottomSlideadsData) {
        this.BottomSlideadsData = BottomSlideadsData;
    }

    public List<FunctionBean> getTopModuleData() {
        return TopModuleData;
    }

    public void setTopModuleData(List<FunctionBean> TopModuleData) {
        this.TopModuleData = TopModuleData;
    }

    public List<FunctionBean> getMiddleModuleData() {
        return MiddleModuleData;
    }

    public void setMiddleModuleData(List<FunctionBean> MiddleModuleData) {
        this.MiddleModuleData = MiddleModuleData;
    }

    public List<FunctionBean> getBottomModuleData() {
        return BottomModuleData;
    }

    public void setBottomModuleData(List<FunctionBean> BottomModuleData) {
        this.BottomModuleData = BottomModuleData;
    }

    public List<HotNewsBean> getHotNews() {
        return HotNews;
    }

    public void setHotNews(List<HotNewsBean> HotNews) {
        this.HotNews = HotNews;
    }

    /**
     * A banner entry. AdsType is a plain int with no mapping in this class, and Product stays null
     * unless it is set.
     */
    public static class SlideadsDataBean {

        private String ImageUrl;
        private int AdsType;
        private String Url;
        private String Description;
        private PostDataBean Product;

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public int getAdsType() {
            return AdsType;
        }

        public void setAdsType(int AdsType) {
            this.AdsType = AdsType;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public PostDataBean getProduct() {
            return Product;
        }

        public void setProduct(PostDataBean product) {
            Product = product;
        }
    }

    /**
     * A key and value pair for a scrolling marquee. The marquee library gets each item's text
     * through marqueeMessage.
     */
    public static class HotNewsBean implements IMarqueeItem {

        private String Key;
        private String Value;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        @Override
        public CharSequence marqueeMessage() {
            // Builds HTML with the key inside a colored font tag, then Html.fromHtml turns it into
            // styled text. For Key "A" and Value "B" the markup is <font color="#faa628">A:
            // </font>B, which shows "A: " in that color followed by plain "B". String.format
            // writes a null Key or Value as the text "null".
            return Html.fromHtml(String.format("<font color=\"#faa628\">%s: </font>%s", Key, Value));
        }
    }
}
