/*
 * Binds the bank-card center's tab strip and view pager onto the activity after the base title-bar
 * binding. unbind() clears them before handing back to the base class.
 */
package com.raltavik.hymi.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.raltavik.hymi.R;

public class BankCardCenterActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private BankCardCenterActivity target;

  public BankCardCenterActivity_ViewBinding(BankCardCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardCenterActivity_ViewBinding(BankCardCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is of another
    // type, so a layout change fails at binding rather than later.
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BankCardCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerTab = null;
    target.viewPager = null;

    super.unbind();
  }
}
