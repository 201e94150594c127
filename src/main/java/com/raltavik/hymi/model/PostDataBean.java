/*
 * Holds one product entry for display: identifiers, name and icon, a price, links for the detail
 * image and page, promotional titles and texts, and a hot count. Price and HotCount are int, while
 * BackAmount and Promotion are Strings, so those two are kept as received text and any arithmetic
 * on them needs parsing. Each field has a plain getter and setter with no validation.
 */
package com.raltavik.hymi.model;

public class PostDataBean {

    private int Id;
    /**
     * A bare int code; the class defines no constants for its values.
     */
    private int PosType;
    private String Name;
    private String Icon;
    /**
     * A whole int; the class stores no currency or scale alongside it, so the unit it counts in is
     * not fixed here.
     */
    private int Price;//价格
    private String ImageUrl;//详情图片
    private String PageUrl;//详情页面链接
    private String HotTitle;
    private String BackTitle;
    private String Promotion;//每台赠送
    private String BackAmount;//返现金额
    /**
     * The deprecated annotation sits on the private field only; getState and setState carry none,
     * so callers get no warning when they use them.
     */
    @Deprecated
    private int State;
    private String Desc;//产品简介
    private String HotDesc;
    private int HotCount;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getPosType() {
        return PosType;
    }

    public void setPosType(int PosType) {
        this.PosType = PosType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }

    public String getPageUrl() {
        return PageUrl;
    }

    public void setPageUrl(String PageUrl) {
        this.PageUrl = PageUrl;
    }

    public String getHotTitle() {
        return HotTitle;
    }

    public void setHotTitle(String HotTitle) {
        this.HotTitle = HotTitle;
    }

    public String getHotDesc() {
        return HotDesc;
    }

    public void setHotDesc(String HotDesc) {
        this.HotDesc = HotDesc;
    }

    public String getBackTitle() {
        return BackTitle;
    }

    public void setBackTitle(String BackTitle) {
        this.BackTitle = BackTitle;
    }

    public String getBackAmount() {
        return BackAmount;
    }

    public void setBackAmount(String BackAmount) {
        this.BackAmount = BackAmount;
    }

    public String getPromotion() {
        return Promotion;
    }

    public void setPromotion(String Promotion) {
        this.Promotion = Promotion;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public int getHotCount() {
        return HotCount;
    }

    public void setHotCount(int hotCount) {
        HotCount = hotCount;
    }
}
