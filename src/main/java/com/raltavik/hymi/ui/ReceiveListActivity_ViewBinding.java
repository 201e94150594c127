/*
 * Binds a ReceiveListActivity's toolbar line and recycler view after the parent TitleBarActivity
 * binding, and clears both before the parent's unbind.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.raltavik.hymi.R;

public class ReceiveListActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private ReceiveListActivity target;

  public ReceiveListActivity_ViewBinding(ReceiveListActivity target) {
    // With no explicit root, lookups cover the window's decor view, including the title bar area.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveListActivity_ViewBinding(ReceiveListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReceiveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLine = null;
    target.recyclerView = null;

    super.unbind();
  }
}
