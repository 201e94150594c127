/*
 * Binds TransFragment's refresh layout and list from the root view the caller passes, and nulls
 * both fields on unbind. Each lookup throws if the id is missing or the view has another type.
 * After the first unbind target is null, so a second call throws IllegalStateException.
 */
package com.raltavik.hymi.introduce;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TransFragment_ViewBinding implements Unbinder {
  private TransFragment target;

  public TransFragment_ViewBinding(TransFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TransFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
