/*
 * Binds a ReceiveBindSMSActivity's toolbar views, SMS code field, submit button and retry label,
 * and sends taps on the button and the label to one onViewClicked(View). The tapped view is passed
 * through, so the activity can tell submit from retry. The parent TitleBarActivity binding runs
 * first. unbind clears the fields, detaches both listeners and then calls the parent.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;

public class ReceiveBindSMSActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private ReceiveBindSMSActivity target;

  /**
   * Saved separately from target.btnSubmit so the listener can be removed after the field is
   * nulled.
   */
  private View btnSubmitView;

  private View tvRetryView;

  public ReceiveBindSMSActivity_ViewBinding(ReceiveBindSMSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveBindSMSActivity_ViewBinding(final ReceiveBindSMSActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.etSMSCode = Utils.findRequiredViewAsType(source, R.id.etSMSCode, "field 'etSMSCode'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Submit and retry share this method and the debounced flag, so a tap on one is ignored if
        // it lands before the re-enable from a tap on the other.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveBindSMSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLine = null;
    target.fakeStatusBar = null;
    target.etSMSCode = null;
    target.btnSubmit = null;
    target.tvRetry = null;

    // Both listeners are detached; either one left in place would still reference the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;

    super.unbind();
  }
}
