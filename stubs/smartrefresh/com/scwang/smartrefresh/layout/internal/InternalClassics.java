/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry: the row that
   ClassicsHeader and ClassicsFooter share, a spinner and a line of text telling the pull's state. */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class InternalClassics extends LinearLayout {
    /** States the layout reports: pulling, far enough to let go, working, finished. */
    public static final int PULL = 0, RELEASE = 1, WORKING = 2, DONE = 3;

    private final ProgressBar progress;
    private final TextView text;

    protected InternalClassics(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(size, size));
        text = new TextView(context);
        text.setTextColor(Color.parseColor("#666666"));
        text.setTextSize(14);
        text.setPadding(size / 2, 0, 0, 0);
        addView(text);
        onState(PULL);
    }

    /** The text for one of the states above. */
    protected abstract String textFor(int state);

    public void onState(int state) {
        progress.setVisibility(state == WORKING ? View.VISIBLE : View.GONE);
        text.setText(textFor(state));
    }
}
