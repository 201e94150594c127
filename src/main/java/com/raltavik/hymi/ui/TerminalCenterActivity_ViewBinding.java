/*
 * Fills TerminalCenterActivity's fields with the status bar placeholder, toolbar line, search
 * field and icon, tab strip and pager from its layout, and routes search icon clicks to
 * onViewClicked. Binding runs after the parent title bar binding. unbind clears this class's
 * fields and listener before calling the parent's unbind, so each level undoes its own work.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.raltavik.hymi.R;

public class TerminalCenterActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private TerminalCenterActivity target;

  private View imgSearchView;

  public TerminalCenterActivity_ViewBinding(TerminalCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TerminalCenterActivity_ViewBinding(final TerminalCenterActivity target, View source) {
    // The parent binds first; if it throws because a view is missing, none of the fields below are
    // set.
    super(target, source);

    this.target = target;

    View view;
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    // The icon is also kept in imgSearchView because unbind still needs the view after the target
    // field is nulled.
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TerminalCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.imgSearch = null;
    target.etSearch = null;
    target.viewPagerTab = null;
    target.viewPager = null;

    imgSearchView.setOnClickListener(null);
    imgSearchView = null;

    super.unbind();
  }
}
