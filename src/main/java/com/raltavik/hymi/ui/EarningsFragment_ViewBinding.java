/*
 * Binds the earnings fragment's title-bar views (fake status bar, title view, line and container),
 * its list and its refresh layout from the fragment's inflated view. unbind() nulls all six
 * fields. Unlike the activity bindings it has no base binding, so the title-bar views are bound
 * here too.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EarningsFragment_ViewBinding implements Unbinder {
  private EarningsFragment target;

  /**
   * There is no single-argument form: a fragment's views come from the view it inflated, passed in
   * as source.
   */
  public EarningsFragment_ViewBinding(EarningsFragment target, View source) {
    this.target = target;

    // The fake status bar is stored as a plain View, so no type is checked for it.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EarningsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.smartRefreshLayout = null;
    target.toolbarTitleView = null;
    target.recyclerView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
  }
}
