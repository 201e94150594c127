/*
 * Pairs a title with its content text. Both are set once in the constructor and there are no
 * setters, so an instance never changes.
 */
package com.raltavik.hymi.model;

public class OrderItemBean {

    private String Title;
    private String Content;

    public OrderItemBean(String title, String content) {
        Title = title;
        Content = content;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }
}
