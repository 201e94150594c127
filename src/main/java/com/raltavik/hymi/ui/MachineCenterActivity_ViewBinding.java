/*
 * Adds to the title bar binding the MachineCenterActivity's radio tabs, search box, search icon
 * and fragment container. Only the search icon gets a click handler, which forwards to the
 * activity's onViewClicked. Its view is remembered so unbind can detach the listener before
 * handing over to the superclass.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;

public class MachineCenterActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private MachineCenterActivity target;

  private View imgSearchView;

  public MachineCenterActivity_ViewBinding(MachineCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MachineCenterActivity_ViewBinding(final MachineCenterActivity target, View source) {
    // Java requires super to run first, so the title bar views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    // fakeStatusBar is taken as a bare View, so its actual type is not checked.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rbLeft, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rbRight, "field 'rbRight'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    // The clicked view is passed to onViewClicked, so tapping imgSearch calls it with the search
    // icon, which the activity can match by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeActivityFragContainer = Utils.findRequiredViewAsType(source, R.id.home_activity_frag_container, "field 'homeActivityFragContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MachineCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rg = null;
    target.etSearch = null;
    target.imgSearch = null;
    target.homeActivityFragContainer = null;

    // Removing this listener drops the reference from the search icon back to the activity.
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;

    super.unbind();
  }
}
