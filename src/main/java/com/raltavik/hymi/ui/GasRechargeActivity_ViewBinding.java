/*
 * ButterKnife view binding for GasRechargeActivity. After the parent binding runs, it looks up the
 * status-bar spacer, the toolbar line and the DWebView by id and stores them in the activity's
 * package-visible fields. unbind() clears them and then the parent's bindings. The one-argument
 * form binds against the window's decor view.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.raltavik.hymi.R;

import wendu.dsbridge.DWebView;

public class GasRechargeActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private GasRechargeActivity target;

  public GasRechargeActivity_ViewBinding(GasRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GasRechargeActivity_ViewBinding(GasRechargeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", DWebView.class);
  }

  @Override
  public void unbind() {
    GasRechargeActivity target = this.target;
    // Clearing target before the fields makes a second unbind() throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.htmlwebviewWeb = null;

    super.unbind();
  }
}
