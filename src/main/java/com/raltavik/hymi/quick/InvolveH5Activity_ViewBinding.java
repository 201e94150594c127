/*
 * Binds InvolveH5Activity's status bar spacer, toolbar views and X5WebView from the layout into
 * its fields, and sets them back to null in unbind.
 */
package com.raltavik.hymi.quick;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.X5WebView;

/**
 * Implements Unbinder directly, so it binds the toolbar fields itself rather than through a parent
 * binding.
 */
public class InvolveH5Activity_ViewBinding implements Unbinder {
  private InvolveH5Activity target;

  public InvolveH5Activity_ViewBinding(InvolveH5Activity target) {
    // When no root is given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InvolveH5Activity_ViewBinding(InvolveH5Activity target, View source) {
    this.target = target;

    // fakeStatusBar is bound as a plain View, with no type check.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", X5WebView.class);
  }

  @Override
  public void unbind() {
    InvolveH5Activity target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.htmlwebviewWeb = null;
  }
}
