/*
 * Binds the H5 payment activity's views directly, with no base binder. The constructor looks up
 * the toolbar, divider line, title row and web view by id in the source view and casts each one to
 * its field type. Any view that is missing fails the lookup. unbind sets all four fields to null
 * and throws if it is called again.
 */
package com.raltavik.hymi.zyf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.TitleView;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.hymi.R;

public class ZYFPaymentH5Activity_ViewBinding implements Unbinder {
  private ZYFPaymentH5Activity target;

  public ZYFPaymentH5Activity_ViewBinding(ZYFPaymentH5Activity target) {
    // The default source is the window's decor view, so the layout must be inflated before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public ZYFPaymentH5Activity_ViewBinding(ZYFPaymentH5Activity target, View source) {
    this.target = target;

    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", HTMLWebView.class);
  }

  @Override
  public void unbind() {
    ZYFPaymentH5Activity target = this.target;
    // The nulled target marks the bindings as cleared, which makes a repeated unbind an error
    // rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.htmlwebviewWeb = null;
  }
}
