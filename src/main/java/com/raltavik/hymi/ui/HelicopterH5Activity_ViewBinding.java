/*
 * Binds the X5WebView with id htmlwebview_web into HelicopterH5Activity's field and clears it in
 * unbind. The title-bar views are left to the parent binding, which runs first when binding and
 * last in unbind.
 */
package com.raltavik.hymi.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.X5WebView;

public class HelicopterH5Activity_ViewBinding extends TitleBarActivity_ViewBinding {
  private HelicopterH5Activity target;

  public HelicopterH5Activity_ViewBinding(HelicopterH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelicopterH5Activity_ViewBinding(HelicopterH5Activity target, View source) {
    super(target, source);

    this.target = target;

    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", X5WebView.class);
  }

  @Override
  public void unbind() {
    HelicopterH5Activity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.htmlwebviewWeb = null;

    super.unbind();
  }
}
