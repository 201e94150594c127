/*
 * Binds the views of ApplyPosActivity's layout into the activity's fields, on top of the bindings
 * made by TitleBarActivity_ViewBinding, and clears them again on unbind. The one-argument
 * constructor searches the window's decor view. Each lookup goes through Butter Knife's Utils,
 * which fails with the quoted field name when an id is missing or has another type.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;

public class ApplyPosActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    private ApplyPosActivity target;

    public ApplyPosActivity_ViewBinding(ApplyPosActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyPosActivity_ViewBinding(ApplyPosActivity target, View source) {
        // The parent binding runs first, so its fields are set before this class's fields.
        super(target, source);

        this.target = target;

        target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
        target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
        target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
        target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
        target.rvHead = Utils.findRequiredViewAsType(source, R.id.recycler_view_head, "field 'rvHead'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ApplyPosActivity target = this.target;
        // A second unbind throws rather than clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fakeStatusBar = null;
        target.toolbarTitleView = null;
        target.toolbarLine = null;
        target.toolbarTitleLl = null;
        target.rvHead = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;

        // The parent unbind runs last, after this class has released its own fields.
        super.unbind();
    }
}
