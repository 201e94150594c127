/*
 * Binds a PerformanceTeamActivity's period radio buttons and group, the date label, the summary
 * labels, the refresh layout and the list, and routes taps on the date label to the activity's
 * onViewClicked. The parent TitleBarActivity binding runs before these lookups. unbind clears
 * every field this class set and removes the date listener before handing off to the parent. The
 * date label is the only view here with a click handler.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PerformanceTeamActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private PerformanceTeamActivity target;

  /**
   * Reference to the date label kept apart from target.tvDate so unbind can remove its listener
   * after the field is cleared.
   */
  private View tvDateView;

  public PerformanceTeamActivity_ViewBinding(PerformanceTeamActivity target) {
    // Binding against the decor view means ids are searched across the whole window, including the
    // title bar.
    this(target, target.getWindow().getDecorView());
  }

  public PerformanceTeamActivity_ViewBinding(final PerformanceTeamActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rbLast = Utils.findRequiredViewAsType(source, R.id.rbLast, "field 'rbLast'", RadioButton.class);
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rbMonth, "field 'rbMonth'", RadioButton.class);
    // The description names both the field and the method, so a missing tvDate produces an error
    // that points at both bindings.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // The debounced listener ignores another debounced tap until its posted re-enable runs, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvHuiZong = Utils.findRequiredViewAsType(source, R.id.tvHuiZong, "field 'tvHuiZong'", TextView.class);
    target.tvShuJu = Utils.findRequiredViewAsType(source, R.id.tvShuJu, "field 'tvShuJu'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PerformanceTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbLast = null;
    target.rbMonth = null;
    target.tvDate = null;
    target.rg = null;
    target.tvCount = null;
    target.tvTotalAmount = null;
    target.tvHuiZong = null;
    target.tvShuJu = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    // Dropping the listener releases the anonymous class's hold on the activity.
    tvDateView.setOnClickListener(null);
    tvDateView = null;

    super.unbind();
  }
}
