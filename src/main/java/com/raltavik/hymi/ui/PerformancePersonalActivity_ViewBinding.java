/*
 * Looks up PerformancePersonalActivity's radio buttons, radio group, date text, tab strip and
 * pager in a view tree and stores them in the activity's fields. Clicks on the date text are
 * routed to the activity's onViewClicked, and unbind reverses all of this. The one-argument
 * constructor searches the window's decor view, so the content view must already be set.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.NoAnimationViewPager;

public class PerformancePersonalActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private PerformancePersonalActivity target;

  /**
   * Held separately because unbind nulls target.tvDate before it detaches the click listener, and
   * it still needs the view to do that.
   */
  private View tvDateView;

  public PerformancePersonalActivity_ViewBinding(PerformancePersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PerformancePersonalActivity_ViewBinding(final PerformancePersonalActivity target,
      View source) {
    // The parent binding runs first, so its fields are set before this class binds its own.
    super(target, source);

    this.target = target;

    target.rbLast = Utils.findRequiredViewAsType(source, R.id.rbLast, "field 'rbLast'", RadioButton.class);
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rbMonth, "field 'rbMonth'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // The debouncing listener drops a click that comes in right after one already handled, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewPagerTabMine, "field 'viewPagerTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoAnimationViewPager.class);
  }

  @Override
  public void unbind() {
    PerformancePersonalActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of working on views that are
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbLast = null;
    target.rbMonth = null;
    target.rg = null;
    target.tvDate = null;
    target.viewPagerTab = null;
    target.viewPager = null;

    tvDateView.setOnClickListener(null);
    tvDateView = null;

    super.unbind();
  }
}
