/*
 * Binds an AgentDetailActivity's views from a root view, storing each looked-up view in the
 * activity's fields and attaching debounced click listeners to tvYeJi and tvHistory that both
 * forward to onViewClicked. The superclass constructor runs first and binds the inherited
 * title-bar views, then this class binds its own. unbind undoes the work in reverse: it clears the
 * target, nulls every bound field, removes the two click listeners through the saved view
 * references and finally calls the superclass unbind. A second unbind call throws, because the
 * target is already null.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.raltavik.hymi.R;

public class AgentDetailActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Activity being bound; set on construction and nulled by unbind, so null means the bindings
   * have been cleared.
   */
  private AgentDetailActivity target;

  /**
   * Saved tvYeJi view, kept so unbind can still reach it and remove its listener after the
   * activity field has been nulled.
   */
  private View view7f0901ce;

  private View view7f0903d2;

  @UiThread
  public AgentDetailActivity_ViewBinding(AgentDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole
    // hierarchy can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentDetailActivity_ViewBinding(final AgentDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error built from the description string when the id is absent
    // from the layout, so a missing view shows up at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.tvYeJi, "field 'tvYeJi' and method 'onViewClicked'");
    target.tvYeJi = Utils.castView(view, R.id.tvYeJi, "field 'tvYeJi'", TextView.class);
    view7f0901ce = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled; both bound views call the same onViewClicked, which must tell them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast in one call; a view of a different type fails with the field description
    // instead of a bare ClassCastException.
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvLeiJiJiaoYi = Utils.findRequiredViewAsType(source, R.id.tvLeiJiJiaoYi, "field 'tvLeiJiJiaoYi'", TextView.class);
    target.tvMyOperating = Utils.findRequiredViewAsType(source, R.id.tvMyOperating, "field 'tvMyOperating'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvHistory, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    view7f0903d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDangYueJiaoYi = Utils.findRequiredViewAsType(source, R.id.tvDangYueJiaoYi, "field 'tvDangYueJiaoYi'", TextView.class);
    target.tvConnectMonthAmount = Utils.findRequiredViewAsType(source, R.id.tvConnectMonthAmount, "field 'tvConnectMonthAmount'", TextView.class);
    target.tvLeiJiRecommend = Utils.findRequiredViewAsType(source, R.id.tvLeiJiRecommend, "field 'tvLeiJiRecommend'", TextView.class);
    target.tvDangRecommendMonth = Utils.findRequiredViewAsType(source, R.id.tvDangRecommendMonth, "field 'tvDangRecommendMonth'", TextView.class);
    target.tvRecommendCount = Utils.findRequiredViewAsType(source, R.id.tvRecommendCount, "field 'tvRecommendCount'", TextView.class);
    target.tvRecommendMonthCount = Utils.findRequiredViewAsType(source, R.id.tvRecommendMonthCount, "field 'tvRecommendMonthCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AgentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the null check above catches any later unbind call.
    this.target = null;

    target.tvYeJi = null;
    target.tvTotalAmount = null;
    target.tvLeiJiJiaoYi = null;
    target.tvMyOperating = null;
    target.tvHistory = null;
    target.tvDangYueJiaoYi = null;
    target.tvConnectMonthAmount = null;
    target.tvLeiJiRecommend = null;
    target.tvDangRecommendMonth = null;
    target.tvRecommendCount = null;
    target.tvRecommendMonthCount = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Listeners are removed through the saved views because the activity's own fields were nulled
    // just above.
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;

    // Superclass unbind runs last, after this class has released everything it bound.
    super.unbind();
  }
}
