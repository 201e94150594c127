/*
 * Binds TradeRecordActivity's list and refresh layout; the superclass first binds the title bar
 * from the same source view. Unbind nulls this.target before anything else, so a repeated unbind
 * throws instead of touching the activity. super.unbind runs last.
 */
package com.raltavik.hymi.introduce;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TradeRecordActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private TradeRecordActivity target;

  /**
   * Uses the window's decor view as the search root.
   */
  public TradeRecordActivity_ViewBinding(TradeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TradeRecordActivity_ViewBinding(TradeRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TradeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;

    super.unbind();
  }
}
