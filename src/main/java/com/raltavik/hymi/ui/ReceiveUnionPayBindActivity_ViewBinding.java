/*
 * Binds a ReceiveUnionPayBindActivity's name, phone and card-number labels, its bank-type and
 * bank-city pickers, its phone input and its next button. Taps on the two pickers and the button
 * all go to one onViewClicked(View), which receives the tapped view to decide what to do. The
 * parent TitleBarActivity binding runs first. unbind nulls all seven fields and detaches the three
 * listeners before calling the parent.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;

public class ReceiveUnionPayBindActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private ReceiveUnionPayBindActivity target;

  /**
   * One saved view per clickable control, kept so unbind can detach each listener after the target
   * fields are nulled.
   */
  private View tvBankTypeView;

  private View tvBankCityView;

  private View btnNextView;

  public ReceiveUnionPayBindActivity_ViewBinding(ReceiveUnionPayBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveUnionPayBindActivity_ViewBinding(final ReceiveUnionPayBindActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tvBankNum, "field 'tvBankNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBankType, "field 'tvBankType' and method 'onViewClicked'");
    target.tvBankType = Utils.castView(view, R.id.tvBankType, "field 'tvBankType'", TextView.class);
    tvBankTypeView = view;
    // Debounced listeners share one enable flag, so after a tap on any picker or the button, other
    // debounced taps are dropped until the posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBankCity, "field 'tvBankCity' and method 'onViewClicked'");
    target.tvBankCity = Utils.castView(view, R.id.tvBankCity, "field 'tvBankCity'", TextView.class);
    tvBankCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A ClearableEditText from baselib; any other view type under etPhone makes this lookup throw
    // when binding runs.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveUnionPayBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRealName = null;
    target.tvPhone = null;
    target.tvBankNum = null;
    target.tvBankType = null;
    target.tvBankCity = null;
    target.etPhone = null;
    target.btnNext = null;

    // Each of the three listeners is removed so that none of the views keeps the activity
    // reachable.
    tvBankTypeView.setOnClickListener(null);
    tvBankTypeView = null;
    tvBankCityView.setOnClickListener(null);
    tvBankCityView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
