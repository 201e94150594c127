/*
 * Connects a HelicopterActivity to the views of its layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, and routes clicks on the back image and the
 * submit text to the activity's onViewClicked. unbind undoes this only once: it nulls the fields
 * and removes both click listeners, so the views no longer hold the activity.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.hymi.R;

public class HelicopterActivity_ViewBinding implements Unbinder {
  private HelicopterActivity target;

  private View imgBackView;

  private View btnSubmitView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups throw.
   */
  public HelicopterActivity_ViewBinding(HelicopterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelicopterActivity_ViewBinding(final HelicopterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself. The
    // clicked view is passed on, so onViewClicked can tell imgBack from btnSubmit by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relayTitle = Utils.findRequiredViewAsType(source, R.id.relayTitle, "field 'relayTitle'", RelativeLayout.class);
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", HTMLWebView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelicopterActivity target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.relayTitle = null;
    target.htmlwebviewWeb = null;
    target.btnSubmit = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
