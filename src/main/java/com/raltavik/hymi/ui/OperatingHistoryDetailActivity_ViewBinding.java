/*
 * Binds OperatingHistoryDetailActivity's views, including the tvHalfMonth label, to its fields
 * once the superclass binding has run on the same source view. unbind clears them and then calls
 * the superclass. The target reference also records whether the views are bound, so unbind can run
 * only once for each binding.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;

public class OperatingHistoryDetailActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    /**
     * Non-null from construction until unbind.
     */
    private OperatingHistoryDetailActivity target;

    @UiThread
    public OperatingHistoryDetailActivity_ViewBinding(OperatingHistoryDetailActivity target) {
        // Searches from the decor view, so it must run after the activity's content view has been
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OperatingHistoryDetailActivity_ViewBinding(OperatingHistoryDetailActivity target,
                                                      View source) {
        super(target, source);

        this.target = target;

        target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
        target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
        // Every lookup is required: if the layout lacks one of these ids, or has a view of another
        // type there, the constructor throws and names the field.
        target.tvHalfMonth = Utils.findRequiredViewAsType(source, R.id.tvHalfMonth, "field 'tvHalfMonth'", TextView.class);
        target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
        target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OperatingHistoryDetailActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fakeStatusBar = null;
        target.toolbarTitleView = null;
        // Nulling each bound field releases the activity's hold on its views.
        target.tvHalfMonth = null;
        target.toolbarLine = null;
        target.toolbarTitleLl = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;

        // The superclass releases its bindings after this class's fields are cleared.
        super.unbind();
    }
}
