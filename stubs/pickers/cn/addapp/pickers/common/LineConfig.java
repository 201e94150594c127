/* Stand-in for android-pickers' LineConfig (cn.addapp.pickers), which no registry serves: the look of the
   lines between a picker's items. */
package cn.addapp.pickers.common;

import android.graphics.Color;

public class LineConfig {
    /** FILL draws the lines across the whole picker, WRAP only as wide as the items. */
    public enum DividerType {
        FILL, WRAP
    }

    private int color = Color.LTGRAY;
    private int alpha = 255;
    private DividerType dividerType = DividerType.WRAP;

    public void setColor(int color) {
        this.color = color;
    }

    /** 0 (clear) to 255 (solid). */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    public int getColor() {
        return color;
    }

    public int getAlpha() {
        return alpha;
    }

    public DividerType getDividerType() {
        return dividerType;
    }
}
