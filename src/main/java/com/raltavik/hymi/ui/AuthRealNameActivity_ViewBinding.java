/*
 * Binds AuthRealNameActivity's status bar, title line and both text fields from its layout. Clicks
 * on the scan image and the next button go to onViewClicked through debouncing listeners. Those
 * two views are kept here only so unbind can detach their listeners. unbind clears this class's
 * bindings, then the parent's.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;

public class AuthRealNameActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private AuthRealNameActivity target;

  private View imgScanView;

  private View btnNextView;

  public AuthRealNameActivity_ViewBinding(AuthRealNameActivity target) {
    // Binds against the decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AuthRealNameActivity_ViewBinding(final AuthRealNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", ClearableEditText.class);
    target.etID = Utils.findRequiredViewAsType(source, R.id.etID, "field 'etID'", ClearableEditText.class);
    // The scan image gets a listener but no field on the activity, so its reference exists only
    // here.
    view = Utils.findRequiredView(source, R.id.imgScan, "method 'onViewClicked'");
    imgScanView = view;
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
    AuthRealNameActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.etRealName = null;
    target.etID = null;

    imgScanView.setOnClickListener(null);
    imgScanView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;


    super.unbind();
  }
}
