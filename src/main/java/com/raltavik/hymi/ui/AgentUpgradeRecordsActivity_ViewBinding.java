/*
 * Looks up the records screen's list and refresh layout in the activity's view tree and stores
 * them in its fields, and unbind() nulls them again. The base TitleBarActivity binding runs first
 * in the constructor and last in unbind().
 */
package com.raltavik.hymi.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AgentUpgradeRecordsActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private AgentUpgradeRecordsActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public AgentUpgradeRecordsActivity_ViewBinding(AgentUpgradeRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentUpgradeRecordsActivity_ViewBinding(AgentUpgradeRecordsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AgentUpgradeRecordsActivity target = this.target;
    // Nulling target before the fields makes a second unbind() fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;

    super.unbind();
  }
}
