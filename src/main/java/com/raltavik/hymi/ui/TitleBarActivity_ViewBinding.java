/*
 * Binds the two title-bar fields of a TitleBarActivity from a root view, by default the window's
 * decor view. Lookups are optional, so a missing id leaves its field null instead of failing.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;

public class TitleBarActivity_ViewBinding implements Unbinder {
  private TitleBarActivity target;

  public TitleBarActivity_ViewBinding(TitleBarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TitleBarActivity_ViewBinding(TitleBarActivity target, View source) {
    this.target = target;

    target.toolbarTitleView = Utils.findOptionalViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarTitleLl = Utils.findOptionalViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TitleBarActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so this binding counts as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleView = null;
    target.toolbarTitleLl = null;
  }
}
