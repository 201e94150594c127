/*
 * Wires BankCardBindActivity's annotated fields to views found under a root view and routes clicks
 * on six views to its onViewClicked, using ButterKnife's debouncing click listener. Each lookup is
 * required, so the constructor must run after the layout holding these ids is in place;
 * ButterKnife throws when one is missing. unbind reverses the work: it clears the target's fields
 * and every listener, then lets the parent binding unbind.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;

public class BankCardBindActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private BankCardBindActivity target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can remove their
   * listeners; imgTakeNum and btnNext have no field on the activity, so these are their only
   * references.
   */
  private View tvBankNameView;

  private View frameBankBackView;

  private View frameBankHandView;

  private View frameBankFrontView;

  private View imgTakeNumView;

  private View btnNextView;

  /**
   * Uses the window's decor view as the root to search.
   */
  public BankCardBindActivity_ViewBinding(BankCardBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardBindActivity_ViewBinding(final BankCardBindActivity target, View source) {
    // The parent binding is set up first here, and unbind clears it last.
    super(target, source);

    this.target = target;

    View view;
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", ClearableEditText.class);
    target.etBankCardNo = Utils.findRequiredViewAsType(source, R.id.etBankCardNo, "field 'etBankCardNo'", ClearableEditText.class);
    // A view that is both a field and a click target is found once as a plain View and cast to its
    // field type, and that same View then gets the listener.
    view = Utils.findRequiredView(source, R.id.tvBankName, "field 'tvBankName' and method 'onViewClicked'");
    target.tvBankName = Utils.castView(view, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    tvBankNameView = view;
    // Every listener forwards to the same onViewClicked, which switches on the view id; the
    // debouncing base class filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBankFront = Utils.findRequiredViewAsType(source, R.id.imgBankFront, "field 'imgBankFront'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frameBankFront, "field 'frameBankFront' and method 'onViewClicked'");
    target.frameBankFront = Utils.castView(view, R.id.frameBankFront, "field 'frameBankFront'", FrameLayout.class);
    frameBankFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBankBack = Utils.findRequiredViewAsType(source, R.id.imgBankBack, "field 'imgBankBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frameBankBack, "field 'frameBankBack' and method 'onViewClicked'");
    target.frameBankBack = Utils.castView(view, R.id.frameBankBack, "field 'frameBankBack'", FrameLayout.class);
    frameBankBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBankHand = Utils.findRequiredViewAsType(source, R.id.imgBankHand, "field 'imgBankHand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frameBankHand, "field 'frameBankHand' and method 'onViewClicked'");
    target.frameBankHand = Utils.castView(view, R.id.frameBankHand, "field 'frameBankHand'", FrameLayout.class);
    frameBankHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgTakeNum is bound only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.imgTakeNum, "method 'onViewClicked'");
    imgTakeNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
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
    BankCardBindActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.tvRealName = null;
    target.etPhone = null;
    target.etBankCardNo = null;
    target.tvBankName = null;
    target.imgBankFront = null;
    target.frameBankFront = null;
    target.imgBankBack = null;
    target.frameBankBack = null;
    target.imgBankHand = null;
    target.frameBankHand = null;

    // Listeners are removed so that the views no longer reach the activity through them.
    tvBankNameView.setOnClickListener(null);
    tvBankNameView = null;
    frameBankFrontView.setOnClickListener(null);
    frameBankFrontView = null;
    frameBankBackView.setOnClickListener(null);
    frameBankBackView = null;
    frameBankHandView.setOnClickListener(null);
    frameBankHandView = null;
    imgTakeNumView.setOnClickListener(null);
    imgTakeNumView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // The parent unbinds last, after this class's own fields are cleared.
    super.unbind();
  }
}
