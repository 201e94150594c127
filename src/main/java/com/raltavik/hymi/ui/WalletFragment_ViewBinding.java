/*
 * Binds WalletFragment's refresh layout, list, three labels and cash-back icon from the fragment's
 * root view, and forwards icon taps to onViewClicked. The icon view is kept in its own field so
 * that unbind can detach its listener after the target's fields are cleared. A second unbind
 * throws.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalletFragment_ViewBinding implements Unbinder {
  private WalletFragment target;

  private View imgCashBackView;

  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    target.homeSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'homeSmartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgCashBack, "field 'imgCashBack' and method 'onViewClicked'");
    target.imgCashBack = Utils.castView(view, R.id.imgCashBack, "field 'imgCashBack'", ImageView.class);
    imgCashBackView = view;
    // Debounced, so a quick repeated tap is dropped before it reaches the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the tapped view is not passed on; this is the only
        // view wired to it here.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeSmartRefreshLayout = null;
    target.recyclerView = null;
    target.tvTotal = null;
    target.tvType = null;
    target.tvTotalAmount = null;
    target.imgCashBack = null;

    // The listener captures target, so removing it stops the icon from holding on to the fragment.
    imgCashBackView.setOnClickListener(null);
    imgCashBackView = null;
  }
}
