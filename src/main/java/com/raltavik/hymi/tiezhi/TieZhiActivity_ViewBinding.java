/*
 * Binds a TieZhiActivity's SmartRefreshLayout and RecyclerView after the superclass has bound the
 * title-bar views. The one-argument constructor searches the whole window's decor view. unbind
 * releases these two views before calling the superclass's unbind.
 */
package com.raltavik.hymi.tiezhi;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TieZhiActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private TieZhiActivity target;

  public TieZhiActivity_ViewBinding(TieZhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TieZhiActivity_ViewBinding(TieZhiActivity target, View source) {
    super(target, source);

    // This private target shadows the superclass's own reference, so each class checks and clears
    // only its own.
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TieZhiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
