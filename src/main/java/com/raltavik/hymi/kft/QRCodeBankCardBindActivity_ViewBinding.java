/*
 * Binds QRCodeBankCardBindActivity's views to their layout ids and routes four clicks to its
 * onViewClicked. The constructor first lets the parent binding handle the title-bar views. It then
 * looks up each view under the given root, stores it in the activity field, and attaches debounced
 * listeners to the clickable ones, keeping those views for later. unbind reverses this: it nulls
 * the fields, detaches and drops the listener views, then calls the parent's unbind.
 */
package com.raltavik.hymi.kft;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity_ViewBinding;

public class QRCodeBankCardBindActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind finds null and throws IllegalStateException.
   */
  private QRCodeBankCardBindActivity target;

  private View tvBankNameClickView;

  private View frameBankFrontClickView;

  private View imgTakeNumClickView;

  private View btnNextClickView;

  public QRCodeBankCardBindActivity_ViewBinding(QRCodeBankCardBindActivity target) {
    // The window's decor view is the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeBankCardBindActivity_ViewBinding(final QRCodeBankCardBindActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is absent; the AsType form
    // also checks the view's class.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", ClearableEditText.class);
    target.etBankCardNo = Utils.findRequiredViewAsType(source, R.id.etBankCardNo, "field 'etBankCardNo'", ClearableEditText.class);
    // tvBankName is both a field and a click source, so the found view is cast into the field and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvBankName, "field 'tvBankName' and method 'onViewClicked'");
    target.tvBankName = Utils.castView(view, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    tvBankNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBankFront = Utils.findRequiredViewAsType(source, R.id.imgBankFront, "field 'imgBankFront'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frameBankFront, "field 'frameBankFront' and method 'onViewClicked'");
    target.frameBankFront = Utils.castView(view, R.id.frameBankFront, "field 'frameBankFront'", FrameLayout.class);
    frameBankFrontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBankBack = Utils.findRequiredViewAsType(source, R.id.imgBankBack, "field 'imgBankBack'", ImageView.class);
    target.frameBankBack = Utils.findRequiredViewAsType(source, R.id.frameBankBack, "field 'frameBankBack'", FrameLayout.class);
    target.imgBankHand = Utils.findRequiredViewAsType(source, R.id.imgBankHand, "field 'imgBankHand'", ImageView.class);
    target.frameBankHand = Utils.findRequiredViewAsType(source, R.id.frameBankHand, "field 'frameBankHand'", FrameLayout.class);
    // imgTakeNum and btnNext only get listeners; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.imgTakeNum, "method 'onViewClicked'");
    imgTakeNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeBankCardBindActivity target = this.target;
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

    // Listeners are removed before the references are dropped so the views no longer point back to
    // the activity.
    tvBankNameClickView.setOnClickListener(null);
    tvBankNameClickView = null;
    frameBankFrontClickView.setOnClickListener(null);
    frameBankFrontClickView = null;
    imgTakeNumClickView.setOnClickListener(null);
    imgTakeNumClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;

    // Parent bindings are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
