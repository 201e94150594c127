/*
 * Connects a GroupFragment to its layout. The constructor finds the RecyclerView and
 * SmartRefreshLayout by id under the given root and stores them in the fragment's fields. unbind
 * sets those fields back to null.
 */
package com.raltavik.hymi.promotion;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  public GroupFragment_ViewBinding(GroupFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GroupFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
