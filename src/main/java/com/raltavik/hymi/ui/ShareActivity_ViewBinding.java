/*
 * Binds ShareActivity's annotated fields to its views. The constructor looks up the share button,
 * back image and HTML web view under the source view, throwing if any is missing or has the wrong
 * type. It routes clicks on both clickable views to onViewClicked through debouncing listeners.
 * unbind undoes this once, clearing the fields and detaching the listeners.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.hymi.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View btnShareClickView;

  private View imgBackClickView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", Button.class);
    btnShareClickView = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap produces one
    // call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", HTMLWebView.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // The target is cleared before anything else, so a second unbind hits this check and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnShare = null;
    target.imgBack = null;
    target.htmlwebviewWeb = null;

    // Listeners are detached from the kept view references, so the views no longer reach the
    // activity through them.
    btnShareClickView.setOnClickListener(null);
    btnShareClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
  }
}
