/*
 * Connects PPTerminalTradeActivity's annotated view fields to the views in its layout, and clears
 * them again. The two-argument constructor first lets the superclass binding fill its own fields,
 * then looks up each view by id. unbind nulls the fields and then delegates to the superclass; a
 * binding can be unbound only once.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;

public class PPTerminalTradeActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private PPTerminalTradeActivity target;

  @UiThread
  public PPTerminalTradeActivity_ViewBinding(PPTerminalTradeActivity target) {
    // With no explicit root given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PPTerminalTradeActivity_ViewBinding(PPTerminalTradeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field description when the id is absent; the typed lookups
    // also fail when the view has a different class.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PPTerminalTradeActivity target = this.target;
    // The first unbind clears target, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    super.unbind();
  }
}
