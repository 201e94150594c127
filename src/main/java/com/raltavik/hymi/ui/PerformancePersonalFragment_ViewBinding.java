/*
 * Fills a PerformancePersonalFragment's count, total-amount and two summary labels, along with its
 * refresh layout and list, from the fragment's root view, and nulls them in unbind. Binding is all
 * in the constructor, and unbind works once; a second call throws.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PerformancePersonalFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so a null value means the views are already
   * released.
   */
  private PerformancePersonalFragment target;

  public PerformancePersonalFragment_ViewBinding(PerformancePersonalFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent from source
    // or the view is not of the given type, so a layout mismatch surfaces as soon as binding runs.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvHuiZong = Utils.findRequiredViewAsType(source, R.id.tvHuiZong, "field 'tvHuiZong'", TextView.class);
    target.tvShuJu = Utils.findRequiredViewAsType(source, R.id.tvShuJu, "field 'tvShuJu'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PerformancePersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.tvTotalAmount = null;
    target.tvHuiZong = null;
    target.tvShuJu = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
