/*
 * Extends the title bar binding to fill a MyUserActivity's search row, count labels, app bar, tab
 * strip, view pager and refresh layout. Only the search icon is clickable here, and its listener
 * forwards the tapped view to the activity's onViewClicked. unbind clears all fifteen fields this
 * class set, detaches the search listener, then runs the parent unbind.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.raltavik.hymi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyUserActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private MyUserActivity target;

  /**
   * Kept so unbind can still reach the search icon after target.imgSearch is nulled.
   */
  private View imgSearchView;

  public MyUserActivity_ViewBinding(MyUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are resolved from source after the superclass has bound its own. Any id missing from the
   * layout throws IllegalStateException naming the field.
   */
  public MyUserActivity_ViewBinding(final MyUserActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
    target.tvTotalStr = Utils.findRequiredViewAsType(source, R.id.tvTotalStr, "field 'tvTotalStr'", TextView.class);
    target.tvDirectCountStr = Utils.findRequiredViewAsType(source, R.id.tvDirectCountStr, "field 'tvDirectCountStr'", TextView.class);
    target.tvInDirectCountStr = Utils.findRequiredViewAsType(source, R.id.tvInDirectCountStr, "field 'tvInDirectCountStr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    // The click reaches onViewClicked with the search icon as its argument. A tap repeated before
    // the debouncer re-enables itself is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvUserSubCount = Utils.findRequiredViewAsType(source, R.id.tvUserSubCount, "field 'tvUserSubCount'", TextView.class);
    target.tvUserSubIndirectCount = Utils.findRequiredViewAsType(source, R.id.tvUserSubIndirectCount, "field 'tvUserSubIndirectCount'", TextView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewPagerTab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The view with id refreshLayout is stored in mRefreshLayout and must be a SmartRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    // linSearch is typed as a LinearLayout, so the view under this id must be one in the layout.
    target.linSearch = Utils.findRequiredViewAsType(source, R.id.linSearch, "field 'linSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second unbind throw.
    this.target = null;

    target.fakeStatusBar = null;
    target.etSearch = null;
    target.tvTotalStr = null;
    target.tvDirectCountStr = null;
    target.tvInDirectCountStr = null;
    target.imgSearch = null;
    target.tvTotal = null;
    target.tvUserSubCount = null;
    target.tvUserSubIndirectCount = null;
    target.appbarLayout = null;
    target.viewPagerTab = null;
    target.viewPager = null;
    target.mRefreshLayout = null;
    target.toolbarLine = null;
    target.linSearch = null;

    // Done after the fields are cleared, since the listener still needs removing through this
    // private copy.
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;

    // The parent unbind runs last, for the views the title bar binding set.
    super.unbind();
  }
}
