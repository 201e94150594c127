/*
 * Binds OrderCenterActivity's view fields to views in its layout by id and sends back-arrow clicks
 * to onViewClicked; unbind undoes all of it. Each lookup fails if the view is missing or has the
 * wrong type, so the layout must contain every id listed here.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.NoAnimationViewPager;

public class OrderCenterActivity_ViewBinding implements Unbinder {
  private OrderCenterActivity target;

  private View imgBackView;

  /**
   * Looks views up from the window's decor view, so it must run after the activity's content view
   * is set.
   */
  public OrderCenterActivity_ViewBinding(OrderCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderCenterActivity_ViewBinding(final OrderCenterActivity target, View source) {
    this.target = target;

    target.rayTitle = Utils.findRequiredViewAsType(source, R.id.rayTitle, "field 'rayTitle'", RelativeLayout.class);
    // The view is looked up once, then kept in imgBackView both for the cast and so unbind can
    // remove the click listener later.
    View view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores a click that arrives while the previous one is still being
    // handled, so a fast double tap calls onViewClicked, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rbLeft, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rbRight, "field 'rbRight'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.viewPagerTabMine = Utils.findRequiredViewAsType(source, R.id.viewPagerTabMine, "field 'viewPagerTabMine'", SmartTabLayout.class);
    target.viewPagerMine = Utils.findRequiredViewAsType(source, R.id.viewPagerMine, "field 'viewPagerMine'", NoAnimationViewPager.class);
    target.linMine = Utils.findRequiredViewAsType(source, R.id.linMine, "field 'linMine'", LinearLayout.class);
    target.viewPagerTabAgent = Utils.findRequiredViewAsType(source, R.id.viewPagerTabAgent, "field 'viewPagerTabAgent'", SmartTabLayout.class);
    target.viewPagerAgent = Utils.findRequiredViewAsType(source, R.id.viewPagerAgent, "field 'viewPagerAgent'", NoAnimationViewPager.class);
    target.linAgent = Utils.findRequiredViewAsType(source, R.id.linAgent, "field 'linAgent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderCenterActivity target = this.target;
    // A second unbind throws instead of clearing again; target is nulled first so any later call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rayTitle = null;
    target.imgBack = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.radioGroup = null;
    target.viewPagerTabMine = null;
    target.viewPagerMine = null;
    target.linMine = null;
    target.viewPagerTabAgent = null;
    target.viewPagerAgent = null;
    target.linAgent = null;

    // Detaches the click listener so the view no longer holds a reference back to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
