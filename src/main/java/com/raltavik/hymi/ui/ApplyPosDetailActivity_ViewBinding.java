/*
 * Looks up the POS detail screen's title bar, web view and buy button in the given view and stores
 * them in the activity's fields, with a tap on the button calling onViewClicked. The binding keeps
 * the activity and the button until unbind, which clears both the fields and the listener.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.TitleView;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.hymi.R;

public class ApplyPosDetailActivity_ViewBinding implements Unbinder {
  private ApplyPosDetailActivity target;

  private View btnBuyView;

  public ApplyPosDetailActivity_ViewBinding(ApplyPosDetailActivity target) {
    // Searching the decor view only finds the views once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyPosDetailActivity_ViewBinding(final ApplyPosDetailActivity target, View source) {
    this.target = target;

    // findRequiredView throws when an id is absent, so every id bound here must stay in the
    // activity's layout.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", HTMLWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    // The debouncing listener keeps a quick double tap from launching the buy screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyPosDetailActivity target = this.target;
    // Target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.htmlwebviewWeb = null;
    target.btnBuy = null;

    // The button is kept only so its listener can be removed here.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
