/*
 * Connects a TieZhiH5Activity's title bar fields and its HTMLWebView field to views found by ID
 * under one root view, then clears them again in unbind. The one-argument constructor uses the
 * window's decor view as that root. Each binding may be unbound once.
 */
package com.raltavik.hymi.tiezhi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.TitleView;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.hymi.R;

public class TieZhiH5Activity_ViewBinding implements Unbinder {
  private TieZhiH5Activity target;

  public TieZhiH5Activity_ViewBinding(TieZhiH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TieZhiH5Activity_ViewBinding(TieZhiH5Activity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the given type, and the quoted text names
    // the field in the failure message.
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", HTMLWebView.class);
  }

  @Override
  public void unbind() {
    TieZhiH5Activity target = this.target;
    // A second call finds target already null and throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.htmlwebviewWeb = null;
  }
}
