/*
 * Binds the three views LeShuaActivity needs from its layout after the parent binding has bound
 * the title-bar views, and clears them again on unbind. The constructor without a view searches
 * the window's decor view, and each lookup throws if its id is missing or, for the typed ones, has
 * the wrong class.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.raltavik.hymi.R;

import wendu.dsbridge.DWebView;

public class LeShuaActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private LeShuaActivity target;

  public LeShuaActivity_ViewBinding(LeShuaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeShuaActivity_ViewBinding(LeShuaActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", DWebView.class);
  }

  @Override
  public void unbind() {
    LeShuaActivity target = this.target;
    // A second unbind fails here, because the first one already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.htmlwebviewWeb = null;

    super.unbind();
  }
}
