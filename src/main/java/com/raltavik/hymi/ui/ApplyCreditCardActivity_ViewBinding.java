/*
 * Binds ApplyCreditCardActivity's status-bar placeholder, toolbar line and web view to their views
 * by id after the parent binding has run, and clears them again in unbind.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.hymi.R;

public class ApplyCreditCardActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private ApplyCreditCardActivity target;

  public ApplyCreditCardActivity_ViewBinding(ApplyCreditCardActivity target) {
    // The one-argument form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyCreditCardActivity_ViewBinding(ApplyCreditCardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", HTMLWebView.class);
  }

  @Override
  public void unbind() {
    ApplyCreditCardActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.htmlwebviewWeb = null;

    // This class's own fields are cleared before the parent binding releases its fields.
    super.unbind();
  }
}
