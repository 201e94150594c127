/*
 * Looks up five views by id under the given root view, stores them in H5PayActivity's fields, and
 * sets those fields back to null in unbind. The parent binding handles the title-bar views first
 * in the constructor and last in unbind.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.raltavik.baselib.widget.TitleView;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.hymi.R;

public class H5PayActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private H5PayActivity target;

  public H5PayActivity_ViewBinding(H5PayActivity target) {
    // Uses the window's decor view as the root, so views are found anywhere in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public H5PayActivity_ViewBinding(H5PayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", HTMLWebView.class);
  }

  @Override
  public void unbind() {
    H5PayActivity target = this.target;
    // Binding is one-shot, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.htmlwebviewWeb = null;

    super.unbind();
  }
}
