/*
 * A title with a left and a right title-and-content pair. All are Strings with both getters and
 * setters, so an instance can be filled in code as well as read.
 */
package com.raltavik.hymi.model;

public class MyTeamSubBean {

    private String Title;
    /**
     * The left and right pairs are independent; nothing here keeps them in step, and any of them
     * may be null.
     */
    private String LeftTitle;
    private String LeftContent;
    private String RightTitle;
    private String RightContent;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getLeftTitle() {
        return LeftTitle;
    }

    public void setLeftTitle(String LeftTitle) {
        this.LeftTitle = LeftTitle;
    }

    public String getLeftContent() {
        return LeftContent;
    }

    public void setLeftContent(String LeftContent) {
        this.LeftContent = LeftContent;
    }

    public String getRightTitle() {
        return RightTitle;
    }

    public void setRightTitle(String RightTitle) {
        this.RightTitle = RightTitle;
    }

    public String getRightContent() {
        return RightContent;
    }

    public void setRightContent(String RightContent) {
        this.RightContent = RightContent;
    }
}
