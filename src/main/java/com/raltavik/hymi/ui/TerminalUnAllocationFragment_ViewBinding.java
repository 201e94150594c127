/*
 * Binds TerminalUnAllocationFragment's list, refresh layout, check box, counter text and two
 * tappable texts from the fragment's root view. Taps on the submit text and the check text both go
 * to the same onViewClicked(View), which receives the tapped view so it can branch on its id.
 * There is no parent binding, so unbind stops after its own clean-up.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TerminalUnAllocationFragment_ViewBinding implements Unbinder {
  private TerminalUnAllocationFragment target;

  private View tvSubmitView;

  private View tvCheckView;

  public TerminalUnAllocationFragment_ViewBinding(final TerminalUnAllocationFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // Each clickable view gets its own debouncing listener, and the view is kept in a field so
    // unbind can detach it later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check box itself gets no listener here; only the text beside it is wired to the handler.
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCheckNum = Utils.findRequiredViewAsType(source, R.id.tvCheckNum, "field 'tvCheckNum'", TextView.class);
  }

  @Override
  public void unbind() {
    TerminalUnAllocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvSubmit = null;
    target.check = null;
    target.tvCheck = null;
    target.tvCheckNum = null;

    // Both listeners are removed because each captures target and would otherwise keep the
    // fragment reachable from its views.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
  }
}
