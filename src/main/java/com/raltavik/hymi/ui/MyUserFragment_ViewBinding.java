/*
 * Binds a MyUserFragment's recycler view and refresh layout from a root view the caller supplies,
 * and nulls both in unbind, which throws on a second call.
 */
package com.raltavik.hymi.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyUserFragment_ViewBinding implements Unbinder {
  private MyUserFragment target;

  /**
   * There is no constructor that finds the root itself, so the caller must pass the fragment's
   * inflated root as source.
   */
  public MyUserFragment_ViewBinding(MyUserFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
