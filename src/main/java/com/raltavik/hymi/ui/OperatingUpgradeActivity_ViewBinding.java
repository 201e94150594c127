/*
 * Binds OperatingUpgradeActivity's @BindView fields to views under a root view and sends btnBuy
 * clicks to onViewClicked. The parent TitleBarActivity_ViewBinding binds its own part first.
 * unbind undoes this in reverse order: it clears each field and the click listener, then calls
 * super. A second unbind throws IllegalStateException.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.TitleView;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.hymi.R;

public class OperatingUpgradeActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private OperatingUpgradeActivity target;

  private View btnBuyView;

  @UiThread
  public OperatingUpgradeActivity_ViewBinding(OperatingUpgradeActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperatingUpgradeActivity_ViewBinding(final OperatingUpgradeActivity target, View source) {
    // The parent binding runs first so the title bar fields are set before this class's fields.
    super(target, source);

    this.target = target;

    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", HTMLWebView.class);
    View view;
    // findRequiredView throws if the id is absent; the message names both the field and the click
    // method tied to it.
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", Button.class);
    // Kept so unbind can detach the click listener later.
    btnBuyView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps opens one confirm
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OperatingUpgradeActivity target = this.target;
    // The target is cleared below, so a null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.htmlwebviewWeb = null;
    target.btnBuy = null;

    // Removing the listener drops its reference to the activity held by the anonymous class.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;

    super.unbind();
  }
}
