/*
 * Wires RedPacketViewHolder's annotated fields to views found in a source layout and forwards
 * clicks on the close and open icons to its onClick. The constructor fills every field and both
 * listeners at once. unbind reverses this by nulling the fields and detaching both listeners, and
 * it may run only once.
 */
package com.raltavik.hymi.redpacket;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;

public class RedPacketViewHolder_ViewBinding implements Unbinder {
  private RedPacketViewHolder target;

  /**
   * Kept, along with openIconView, so unbind can detach the click listeners after the target's own
   * fields are cleared.
   */
  private View closeIconView;

  private View openIconView;

  public RedPacketViewHolder_ViewBinding(final RedPacketViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, so the layout must contain every bound view.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeIconView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onClick, which adds
    // to the holder's own guard against double opening.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'mIvOpen' and method 'onClick'");
    target.mIvOpen = Utils.castView(view, R.id.iv_open, "field 'mIvOpen'", ImageView.class);
    openIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frameOpen = Utils.findRequiredViewAsType(source, R.id.frameOpen, "field 'frameOpen'", FrameLayout.class);
    target.linOpened = Utils.findRequiredViewAsType(source, R.id.linOpened, "field 'linOpened'", LinearLayout.class);
    target.tvGetMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tvGetMoneyTitle, "field 'tvGetMoneyTitle'", TextView.class);
    target.tvGetMoney = Utils.findRequiredViewAsType(source, R.id.tvGetMoney, "field 'tvGetMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    RedPacketViewHolder target = this.target;
    // A second unbind throws instead of quietly succeeding, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mTvName = null;
    target.mTvMsg = null;
    target.mIvOpen = null;
    target.frameOpen = null;
    target.linOpened = null;
    target.tvGetMoneyTitle = null;
    target.tvGetMoney = null;

    closeIconView.setOnClickListener(null);
    closeIconView = null;
    openIconView.setOnClickListener(null);
    openIconView = null;
  }
}
