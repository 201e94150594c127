/*
 * Looks up the six views that EarningsDetailActivity binds with @BindView and writes them into its
 * fields. The title-bar views are left to the TitleBarActivity_ViewBinding superclass through the
 * super calls. The constructor must run before the activity touches those fields, and unbind nulls
 * them before handing off to the superclass.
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

public class EarningsDetailActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private EarningsDetailActivity target;

  public EarningsDetailActivity_ViewBinding(EarningsDetailActivity target) {
    // Without an explicit root view, the views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EarningsDetailActivity_ViewBinding(EarningsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing from the layout. The
    // typed lookups also throw if the view there has a different type.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EarningsDetailActivity target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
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
