/*
 * Binds the views of a ReceiveScanChangeBankActivity layout into that activity's fields with
 * Butter Knife, and wires six of them to the activity's onViewClicked. The constructor runs the
 * title-bar binding first and then looks up each view by id. Each clickable view is also kept in a
 * private field so that unbind can detach its listener later. unbind undoes the work in reverse
 * order: it clears this class's own fields and listeners, then calls the parent's unbind. It may
 * run only once per binding.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.InterceptLinearLayout;

public class ReceiveScanChangeBankActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind runs. While it is non-null, this binding is live; null
   * means it has already been cleared.
   */
  private ReceiveScanChangeBankActivity target;

  /**
   * Each *ClickView field keeps the exact view that got a listener, so unbind can still reach it
   * after the activity's own fields are nulled.
   */
  private View frameBankFrontClickView;

  private View imgTakeNumClickView;

  private View tvBankNameClickView;

  private View tvBankAddressClickView;

  private View tvBankSubNameClickView;

  private View btnNextClickView;

  public ReceiveScanChangeBankActivity_ViewBinding(ReceiveScanChangeBankActivity target) {
    // Binds against the window's decor view, so setContentView must already have run; otherwise
    // the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveScanChangeBankActivity_ViewBinding(final ReceiveScanChangeBankActivity target,
      View source) {
    // The parent binds the title-bar views first, so they are ready before any view of this screen
    // is looked up.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text only names the field in that error.
    target.imgUnPass = Utils.findRequiredViewAsType(source, R.id.imgUnPass, "field 'imgUnPass'", ImageView.class);
    target.tvUnPass = Utils.findRequiredViewAsType(source, R.id.tvUnPass, "field 'tvUnPass'", TextView.class);
    target.tvUnPassReason = Utils.findRequiredViewAsType(source, R.id.tvUnPassReason, "field 'tvUnPassReason'", TextView.class);
    target.relayUnPass = Utils.findRequiredViewAsType(source, R.id.relayUnPass, "field 'relayUnPass'", RelativeLayout.class);
    target.tvFirstTitle = Utils.findRequiredViewAsType(source, R.id.tvFirstTitle, "field 'tvFirstTitle'", TextView.class);
    target.imgBankFront = Utils.findRequiredViewAsType(source, R.id.imgBankFront, "field 'imgBankFront'", ImageView.class);
    // One local is reused for every clickable view: it is looked up once, cast into the activity's
    // field, stored for unbind, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.frameBankFront, "field 'frameBankFront' and method 'onViewClicked'");
    target.frameBankFront = Utils.castView(view, R.id.frameBankFront, "field 'frameBankFront'", FrameLayout.class);
    frameBankFrontClickView = view;
    // All six listeners forward the clicked view to the same onViewClicked. For example, a tap on
    // btnNext passes the Button stored in target.btnNext, so the handler has only that view to
    // tell the clicks apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBankCardNo = Utils.findRequiredViewAsType(source, R.id.etBankCardNo, "field 'etBankCardNo'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.imgTakeNum, "field 'imgTakeNum' and method 'onViewClicked'");
    target.imgTakeNum = Utils.castView(view, R.id.imgTakeNum, "field 'imgTakeNum'", ImageView.class);
    imgTakeNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tvBankName, "field 'tvBankName' and method 'onViewClicked'");
    target.tvBankName = Utils.castView(view, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    tvBankNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBankAddress, "field 'tvBankAddress' and method 'onViewClicked'");
    target.tvBankAddress = Utils.castView(view, R.id.tvBankAddress, "field 'tvBankAddress'", TextView.class);
    tvBankAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBankSubName, "field 'tvBankSubName' and method 'onViewClicked'");
    target.tvBankSubName = Utils.castView(view, R.id.tvBankSubName, "field 'tvBankSubName'", TextView.class);
    tvBankSubNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both containers must be InterceptLinearLayout in the layout. A plain LinearLayout at these
    // ids makes the cast check throw.
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", InterceptLinearLayout.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.linContent, "field 'linContent'", InterceptLinearLayout.class);
  }

  @Override
  public void unbind() {
    ReceiveScanChangeBankActivity target = this.target;
    // A second unbind finds target already null and throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the sixteen activity fields set in the constructor. Nulling them means any later
    // use of a bound view in the activity fails with a NullPointerException rather than touching a
    // stale view.
    target.imgUnPass = null;
    target.tvUnPass = null;
    target.tvUnPassReason = null;
    target.relayUnPass = null;
    target.tvFirstTitle = null;
    target.imgBankFront = null;
    target.frameBankFront = null;
    target.etBankCardNo = null;
    target.imgTakeNum = null;
    target.etPhone = null;
    target.tvBankName = null;
    target.tvBankAddress = null;
    target.tvBankSubName = null;
    target.btnNext = null;
    target.linRoot = null;
    target.linContent = null;

    // The listener is removed before the reference is dropped. Otherwise the view would keep an
    // anonymous listener that still points at the activity.
    frameBankFrontClickView.setOnClickListener(null);
    frameBankFrontClickView = null;
    imgTakeNumClickView.setOnClickListener(null);
    imgTakeNumClickView = null;
    tvBankNameClickView.setOnClickListener(null);
    tvBankNameClickView = null;
    tvBankAddressClickView.setOnClickListener(null);
    tvBankAddressClickView = null;
    tvBankSubNameClickView.setOnClickListener(null);
    tvBankSubNameClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;

    // The parent runs last, mirroring the constructor, where it ran first.
    super.unbind();
  }
}
