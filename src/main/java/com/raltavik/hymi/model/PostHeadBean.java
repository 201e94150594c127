/*
 * Id and Name are read-only; select is a mutable flag that is false until setSelect changes it.
 */
package com.raltavik.hymi.model;

public class PostHeadBean {

    private int Id;
    private String Name;
    private boolean select;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
