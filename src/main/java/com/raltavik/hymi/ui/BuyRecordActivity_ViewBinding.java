/*
 * Fills the purchase-record screen's refresh layout and list after the base title-bar binding has
 * run. unbind() nulls them before the base class's unbind() runs.
 */
package com.raltavik.hymi.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyRecordActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private BuyRecordActivity target;

  /**
   * The decor view covers the whole window, so any view in the activity's content can be found by
   * id.
   */
  public BuyRecordActivity_ViewBinding(BuyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyRecordActivity_ViewBinding(BuyRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.homeSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'homeSmartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BuyRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind() fail at the check above.
    this.target = null;

    target.homeSmartRefreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
