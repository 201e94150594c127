/*
 * Binds a BankListActivity's refresh layout and RecyclerView on top of the title-bar views its
 * superclass binds. unbind clears this class's fields first, then lets the superclass clear its
 * own.
 */
package com.raltavik.hymi.quick;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BankListActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private BankListActivity target;

  public BankListActivity_ViewBinding(BankListActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  public BankListActivity_ViewBinding(BankListActivity target, View source) {
    super(target, source);

    this.target = target;

    // The smart_refresh_layout id goes into a field named homeSmartRefreshLayout; the description
    // string names that field in any error.
    target.homeSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'homeSmartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeSmartRefreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
