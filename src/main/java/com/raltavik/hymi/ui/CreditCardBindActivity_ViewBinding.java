/*
 * Connects CreditCardBindActivity's annotated fields and its click handler to the views of its
 * layout. The constructor finds each view in the source view and stores it in the activity's
 * field. On four of these views it installs debouncing listeners that all forward to
 * onViewClicked, and it keeps those views so unbind can detach the listeners later. unbind clears
 * every field and listener, then lets the parent binding clear its own part, and it may run only
 * once.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;

public class CreditCardBindActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity; it is null after unbinding, which is how a second
   * unbind is detected.
   */
  private CreditCardBindActivity target;

  /**
   * Each of these views is kept only so unbind can remove its click listener.
   */
  private View imgTakeNumView;

  private View tvBankNameView;

  private View imgTakeCVV2View;

  private View btnNextView;

  public CreditCardBindActivity_ViewBinding(CreditCardBindActivity target) {
    // Binding an activity directly uses its window's decor view as the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  public CreditCardBindActivity_ViewBinding(final CreditCardBindActivity target, View source) {
    // The parent binding runs first and binds the fields it owns before these ones are set.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails with the quoted description when the id is missing from the layout,
    // so a layout change shows up at bind time and not as a later null field.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", ClearableEditText.class);
    target.kahao = Utils.findRequiredViewAsType(source, R.id.kahao, "field 'kahao'", TextView.class);
    target.etBankCardNo = Utils.findRequiredViewAsType(source, R.id.etBankCardNo, "field 'etBankCardNo'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.imgTakeNum, "field 'imgTakeNum' and method 'onViewClicked'");
    target.imgTakeNum = Utils.castView(view, R.id.imgTakeNum, "field 'imgTakeNum'", ImageView.class);
    imgTakeNumView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBankName, "field 'tvBankName' and method 'onViewClicked'");
    target.tvBankName = Utils.castView(view, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    tvBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cvv2 = Utils.findRequiredViewAsType(source, R.id.cvv2, "field 'cvv2'", TextView.class);
    target.etCVV2 = Utils.findRequiredViewAsType(source, R.id.etCVV2, "field 'etCVV2'", ClearableEditText.class);
    target.etExpDate = Utils.findRequiredViewAsType(source, R.id.etExpDate, "field 'etExpDate'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.imgTakeCVV2, "field 'imgTakeCVV2' and method 'onViewClicked'");
    target.imgTakeCVV2 = Utils.castView(view, R.id.imgTakeCVV2, "field 'imgTakeCVV2'", ImageView.class);
    imgTakeCVV2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnNext has no field in the activity; only its click is bound, and the view is kept for
    // unbind.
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
    CreditCardBindActivity target = this.target;
    // A second unbind call fails here instead of clearing an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.tvRealName = null;
    target.etPhone = null;
    target.kahao = null;
    target.etBankCardNo = null;
    target.imgTakeNum = null;
    target.tvBankName = null;
    target.cvv2 = null;
    target.etCVV2 = null;
    target.etExpDate = null;
    target.imgTakeCVV2 = null;

    // Listeners are removed so the views no longer call back into the released activity.
    imgTakeNumView.setOnClickListener(null);
    imgTakeNumView = null;
    tvBankNameView.setOnClickListener(null);
    tvBankNameView = null;
    imgTakeCVV2View.setOnClickListener(null);
    imgTakeCVV2View = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // The parent is cleared last, reversing the order the constructor used.
    super.unbind();
  }
}
