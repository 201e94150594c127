/*
 * Binds a HelicopterX5Activity's title bar, web view and submit control to its fields. Clicks on
 * the back image, the records text and the submit text all go to one onViewClicked handler. The
 * three clickable views are also kept privately, because unbind must detach their listeners after
 * the activity's fields are nulled.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.X5WebView;

public class HelicopterX5Activity_ViewBinding implements Unbinder {
  private HelicopterX5Activity target;

  /**
   * Each of these three view fields exists only so unbind can remove the listener, which holds the
   * activity, from that view.
   */
  private View imgBackView;

  private View tvRecordsView;

  private View btnSubmitView;

  public HelicopterX5Activity_ViewBinding(HelicopterX5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelicopterX5Activity_ViewBinding(final HelicopterX5Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Found as a plain View first, so the same reference can be cast into the field and also given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tvRecords, "field 'tvRecords' and method 'onViewClicked'");
    target.tvRecords = Utils.castView(view, R.id.tvRecords, "field 'tvRecords'", TextView.class);
    tvRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", X5WebView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relayTitle = Utils.findRequiredViewAsType(source, R.id.relayTitle, "field 'relayTitle'", LinearLayout.class);
    // Left as a plain View, so a view of any type with this id is accepted; only its absence makes
    // the lookup throw.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
  }

  @Override
  public void unbind() {
    HelicopterX5Activity target = this.target;
    // Guard against a double unbind: the first call clears target, so the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvRecords = null;
    target.htmlwebviewWeb = null;
    target.btnSubmit = null;
    target.relayTitle = null;
    target.fakeStatusBar = null;

    // Listeners are removed after the fields are nulled. Each anonymous listener captures the
    // activity, so leaving one set would keep the activity reachable from its views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRecordsView.setOnClickListener(null);
    tvRecordsView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
