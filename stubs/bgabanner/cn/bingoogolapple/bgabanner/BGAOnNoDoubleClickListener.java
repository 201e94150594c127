/* Stand-in for BGABanner's BGAOnNoDoubleClickListener (cn.bingoogolapple.bgabanner), whose served 2.1.7 is
   built on android.support: a click listener that passes on a tap only when the one before it is at least a
   second old, so a quick double tap acts once. */
package cn.bingoogolapple.bgabanner;

import android.os.SystemClock;
import android.view.View;

public abstract class BGAOnNoDoubleClickListener implements View.OnClickListener {
    private static final long THROTTLE_MILLIS = 1000;
    private long lastClick = -THROTTLE_MILLIS;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick >= THROTTLE_MILLIS) {
            lastClick = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
