/*
 * Binds the filter screen's time list, its pay-way list and its submit button, whose click calls
 * the activity's no-argument onViewClicked(). unbind() clears the fields and the listener before
 * the base title-bar binding unbinds.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;

public class FiltrateActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private FiltrateActivity target;

  private View btnSubmitView;

  public FiltrateActivity_ViewBinding(FiltrateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FiltrateActivity_ViewBinding(final FiltrateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.recyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recycler_view_time, "field 'recyclerViewTime'", RecyclerView.class);
    target.recyclerViewPayway = Utils.findRequiredViewAsType(source, R.id.recycler_view_payway, "field 'recyclerViewPayway'", RecyclerView.class);
    // The submit button is found once as a View so the same object gets the typed field and the
    // click listener; either failing lookup throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debounced listener means a double tap submits once; p0 is ignored because there is only
    // one clickable view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FiltrateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.recyclerViewTime = null;
    target.recyclerViewPayway = null;
    target.btnSubmit = null;

    // Removing the listener breaks the button's link to the activity, which the anonymous listener
    // holds.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    super.unbind();
  }
}
