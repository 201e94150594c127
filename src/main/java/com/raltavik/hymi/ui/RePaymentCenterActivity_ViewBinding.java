/*
 * Binds a RePaymentCenterActivity's back, date and issue images, its title, and a tab strip with
 * its view pager, and sends taps on the three images to one onViewClicked(View) method. Each
 * handler passes the tapped view along, so the activity has to tell the three apart from that
 * view. The parent TitleBarActivity binding runs first. unbind nulls the six fields and detaches
 * all three listeners before calling the parent.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.raltavik.hymi.R;

public class RePaymentCenterActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private RePaymentCenterActivity target;

  /**
   * Each clickable image gets its own saved view, so unbind can detach all three listeners once
   * the target fields are gone.
   */
  private View imgBackView;

  private View imgDateView;

  private View imgIssueView;

  public RePaymentCenterActivity_ViewBinding(RePaymentCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RePaymentCenterActivity_ViewBinding(final RePaymentCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The local view is reused for each clickable image; the reference is copied into a field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single onViewClicked branch on which image was tapped, for example
        // by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgDate, "field 'imgDate' and method 'onViewClicked'");
    target.imgDate = Utils.castView(view, R.id.imgDate, "field 'imgDate'", ImageView.class);
    imgDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id viewpagertab fills a field named viewPagerTab, so the layout and the activity must
    // keep both names in step.
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgIssue, "field 'imgIssue' and method 'onViewClicked'");
    target.imgIssue = Utils.castView(view, R.id.imgIssue, "field 'imgIssue'", ImageView.class);
    imgIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RePaymentCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.imgDate = null;
    target.viewPagerTab = null;
    target.viewPager = null;
    target.imgIssue = null;

    // Each listener is detached separately; leaving any one in place would keep the activity
    // reachable from that image.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgDateView.setOnClickListener(null);
    imgDateView = null;
    imgIssueView.setOnClickListener(null);
    imgIssueView = null;

    super.unbind();
  }
}
