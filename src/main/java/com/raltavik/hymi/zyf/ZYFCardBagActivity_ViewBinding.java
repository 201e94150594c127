/*
 * Attaches ZYFCardBagActivity's recyclerView field from a view tree and clears it again on unbind.
 * The title bar bindings are handled by the superclass in both directions.
 */
package com.raltavik.hymi.zyf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity_ViewBinding;

public class ZYFCardBagActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private ZYFCardBagActivity target;

  public ZYFCardBagActivity_ViewBinding(ZYFCardBagActivity target) {
    // Uses the window's decor view, so the lookup searches the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ZYFCardBagActivity_ViewBinding(ZYFCardBagActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when no view with that id exists or it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZYFCardBagActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
