/*
 * Attaches an OrderPosFragment's recycler view, the tvTotal and tvTotalAmount labels and its
 * refresh layout from a root view, and detaches them in unbind. All lookups happen in the
 * constructor, and any missing or mistyped view throws IllegalStateException there.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderPosFragment_ViewBinding implements Unbinder {
  private OrderPosFragment target;

  public OrderPosFragment_ViewBinding(OrderPosFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.homeSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'homeSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderPosFragment target = this.target;
    // Clearing target before the fields makes a second unbind fail fast with IllegalStateException
    // rather than quietly succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTotal = null;
    target.tvTotalAmount = null;
    target.homeSmartRefreshLayout = null;
  }
}
