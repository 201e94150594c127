/*
 * Extends the title bar binding to attach a HelicopterLevelActivity's recycler view, submit button
 * and level title, none of which gets a click handler here.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.raltavik.hymi.R;

public class HelicopterLevelActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private HelicopterLevelActivity target;

  public HelicopterLevelActivity_ViewBinding(HelicopterLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelicopterLevelActivity_ViewBinding(HelicopterLevelActivity target, View source) {
    // The superclass binds its own views from the same root before this class looks up the level
    // screen's views.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.tvLevelTitle = Utils.findRequiredViewAsType(source, R.id.tvLevelTitle, "field 'tvLevelTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HelicopterLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnSubmit = null;
    target.tvLevelTitle = null;

    // The fields owned here are cleared first; then the superclass unbind runs for the views it
    // bound.
    super.unbind();
  }
}
