/*
 * Binds TradePaymentFragment's list, refresh layout, date text, floating bar and total amount text
 * from the root view the fragment supplies, and nulls them again on unbind. No listeners are set,
 * so unbind has only fields to clear.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TradePaymentFragment_ViewBinding implements Unbinder {
  private TradePaymentFragment target;

  public TradePaymentFragment_ViewBinding(TradePaymentFragment target, View source) {
    this.target = target;

    // Lookups run in order, and the first missing or wrongly typed view throws, leaving the later
    // fields unset.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.homeSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'homeSmartRefreshLayout'", SmartRefreshLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.mSuspensionBar = Utils.findRequiredViewAsType(source, R.id.suspension_bar, "field 'mSuspensionBar'", LinearLayout.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    TradePaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail with the exception above instead of touching
    // the fragment.
    this.target = null;

    target.recyclerView = null;
    target.homeSmartRefreshLayout = null;
    target.tvDate = null;
    target.mSuspensionBar = null;
    target.tvTotalAmount = null;
  }
}
