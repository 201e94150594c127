/* Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize), which no registry serves. The
   library rescales the screen density to fit a design width; this stand-in does no rescaling, so the
   layouts keep their own dp sizes and text its sp sizes. */
package me.jessyan.autosize;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Whether rescaled text should ignore the user's font scale; with no rescaling there is nothing to change. */
    public AutoSizeConfig setExcludeFontScale(boolean exclude) {
        return this;
    }
}
