/*
 * One menu function: a module type, name, icon, URL and background color, all read-only. BackColor
 * is kept as text, not as a parsed color value.
 */
package com.raltavik.hymi.model;

public class FunctionBean {

    private int ModuleType;
    private String Name;
    private String Icon;
    private String Url;
    private String BackColor;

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

    public String getBackColor() {
        return BackColor;
    }
}
