/*
 * Binds a ProductManagerActivity's status-bar spacer, toolbar line, refresh layout, list,
 * agent-count label, agent-order label, avatar and level label, and routes taps on the agent-order
 * label to the activity's onViewClicked. The parent TitleBarActivity binding runs first in the
 * constructor and last in unbind. unbind nulls every field and removes the click listener, and
 * throws if called twice.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductManagerActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private ProductManagerActivity target;

  /**
   * Keeps the clickable label for unbind, which needs it after target.tvAgentOrder has been set to
   * null.
   */
  private View tvAgentOrderView;

  public ProductManagerActivity_ViewBinding(ProductManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductManagerActivity_ViewBinding(final ProductManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNewAgentNum = Utils.findRequiredViewAsType(source, R.id.tvNewAgentNum, "field 'tvNewAgentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAgentOrder, "field 'tvAgentOrder' and method 'onViewClicked'");
    target.tvAgentOrder = Utils.castView(view, R.id.tvAgentOrder, "field 'tvAgentOrder'", TextView.class);
    tvAgentOrderView = view;
    // Debouncing drops taps that arrive before the posted re-enable runs, so the order screen is
    // not opened twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tvNewAgentNum = null;
    target.tvAgentOrder = null;
    target.imgAvatar = null;
    target.tvLevel = null;

    // Clearing the listener removes the anonymous class's reference to the activity.
    tvAgentOrderView.setOnClickListener(null);
    tvAgentOrderView = null;

    super.unbind();
  }
}
