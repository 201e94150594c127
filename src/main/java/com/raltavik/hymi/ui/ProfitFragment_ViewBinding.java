/*
 * Connects a ProfitFragment's view fields to views found by id under the given root, and unbind
 * sets them back to null. The constructor fails through the required-view lookups if any id is
 * missing or has the wrong type. unbind may run only once, since a second call finds target
 * cleared and throws IllegalStateException.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;

public class ProfitFragment_ViewBinding implements Unbinder {
  private ProfitFragment target;

  public ProfitFragment_ViewBinding(ProfitFragment target, View source) {
    this.target = target;

    // Each lookup names its field, so an error for a missing or mistyped view says which field
    // failed.
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerTab = null;
    target.viewPager = null;
    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
  }
}
