/*
 * Binds ShareFinalActivity's annotated fields to views found under the given source view, throwing
 * if a required view is missing or has the wrong type. Only the save button gets a click listener
 * here; it forwards to onViewClicked through a debouncing listener. The title bar's listeners are
 * set by the activity itself. unbind clears every field and detaches the save listener, and it
 * throws if called a second time.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;
import com.zlylib.horizontalviewlib.HorizontalView;

public class ShareFinalActivity_ViewBinding implements Unbinder {
  private ShareFinalActivity target;

  private View tvSaveClickView;

  public ShareFinalActivity_ViewBinding(ShareFinalActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShareFinalActivity_ViewBinding(final ShareFinalActivity target, View source) {
    this.target = target;

    View view;
    // fakeStatusBar is bound as a plain View, so no type cast is checked for it.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.forecastCityPicker = Utils.findRequiredViewAsType(source, R.id.forecast_city_picker, "field 'forecastCityPicker'", HorizontalView.class);
    // The save view is also kept in tvSaveClickView, so unbind can still detach its listener after
    // the activity field is nulled.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", LinearLayout.class);
    tvSaveClickView = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relayContent = Utils.findRequiredViewAsType(source, R.id.relayContent, "field 'relayContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareFinalActivity target = this.target;
    // The target is cleared before the fields, so a second unbind hits this check and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.forecastCityPicker = null;
    target.tvSave = null;
    target.relayContent = null;

    // Detaching the listener stops the save view from reaching the activity once bindings are
    // cleared.
    tvSaveClickView.setOnClickListener(null);
    tvSaveClickView = null;
  }
}
