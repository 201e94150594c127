/*
 * One function entry with a group id, module type, name, icon and URL, plus a position that only
 * setPosition changes.
 */
package com.raltavik.hymi.model;

public class MineFuncBean {

    private int GroupId;
    private int ModuleType;
    private String Name;
    private String Icon;
    private String Url;
    /**
     * Lower-case, unlike the other fields, and starts at 0.
     */
    private int position;

    public int getGroupId() {
        return GroupId;
    }

    public int getModuleType() {
        return ModuleType;
    }

    public String getName() {
        return Name;
    }

    public String getIcon() {
        return Icon;
    }

    public String getUrl() {
        return Url;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
