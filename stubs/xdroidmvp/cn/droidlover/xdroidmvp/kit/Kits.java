/* Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), not served by any registry: small helpers. */
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;

public class Kits {

    public static class Dimens {

        public static int dpToPxInt(Context context, float dp) {
            return Math.round(dp * context.getResources().getDisplayMetrics().density);
        }
    }
}
