/*
 * Attaches LaunchActivity's imgLaunch field to the view with that id, searching the window's decor
 * view when no source is given; unbind clears the field again.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  public LaunchActivity_ViewBinding(LaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    target.imgLaunch = Utils.findRequiredViewAsType(source, R.id.imgLaunch, "field 'imgLaunch'", ImageView.class);
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    // A second unbind throws, since the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLaunch = null;
  }
}
