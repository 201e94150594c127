/*
 * Links AgentCenterActivity to its views. The constructor first lets the parent binding handle its
 * own parts, then looks up each view by id, casts it and stores it in the activity's field. For
 * the four clickable views it also keeps the view and installs a listener that calls
 * onViewClicked. Every lookup is "required", so a missing or mistyped view fails during binding
 * with a message naming the field. unbind undoes this in reverse and may run only once.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.raltavik.hymi.R;

/**
 * Connects AgentCenterActivity's fields to the layout and routes four views' clicks to
 * onViewClicked. unbind reverses both.
 */
public class AgentCenterActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AgentCenterActivity target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners after the
   * activity's fields have been nulled.
   */
  private View yeJiView;

  private View moreView;

  private View historyView;

  private View cashbackView;

  /**
   * Uses the window's decor view as the lookup root, so ids are found anywhere in the activity
   * window.
   */
  public AgentCenterActivity_ViewBinding(AgentCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentCenterActivity_ViewBinding(final AgentCenterActivity target, View source) {
    // The parent binding runs first and binds the fields declared by TitleBarActivity.
    super(target, source);

    this.target = target;

    View view;
    target.tvShouYi = Utils.findRequiredViewAsType(source, R.id.tvShouYi, "field 'tvShouYi'", TextView.class);
    target.tvMoneyAmount = Utils.findRequiredViewAsType(source, R.id.tvMoneyAmount, "field 'tvMoneyAmount'", TextView.class);
    target.tvBenYueJiaoYi = Utils.findRequiredViewAsType(source, R.id.tvBenYueJiaoYi, "field 'tvBenYueJiaoYi'", TextView.class);
    target.tvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tvBalanceAmount, "field 'tvBalanceAmount'", TextView.class);
    // Clickable views use findRequiredView plus castView instead of findRequiredViewAsType, so the
    // uncast View is kept for the listener. The message names both the field and the method for
    // error reporting.
    view = Utils.findRequiredView(source, R.id.tvCashback, "field 'tvCashback' and method 'onViewClicked'");
    target.tvCashback = Utils.castView(view, R.id.tvCashback, "field 'tvCashback'", TextView.class);
    cashbackView = view;
    // Passes the clicked view through, and its id selects the branch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linTotalDetail = Utils.findRequiredViewAsType(source, R.id.linTotalDetail, "field 'linTotalDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvYeJi, "field 'tvYeJi' and method 'onViewClicked'");
    target.tvYeJi = Utils.castView(view, R.id.tvYeJi, "field 'tvYeJi'", TextView.class);
    yeJiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvLeiJiJiaoYi = Utils.findRequiredViewAsType(source, R.id.tvLeiJiJiaoYi, "field 'tvLeiJiJiaoYi'", TextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tvConnect, "field 'tvConnect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyOperating = Utils.findRequiredViewAsType(source, R.id.tvMyOperating, "field 'tvMyOperating'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvHistory, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    historyView = view;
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
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewLevel = Utils.findRequiredViewAsType(source, R.id.recycler_viewLevel, "field 'recyclerViewLevel'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are reset.
    AgentCenterActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference the constructor assigned, so the activity no longer holds the
    // views.
    target.tvShouYi = null;
    target.tvMoneyAmount = null;
    target.tvBenYueJiaoYi = null;
    target.tvBalanceAmount = null;
    target.tvCashback = null;
    target.linTotalDetail = null;
    target.tvYeJi = null;
    target.tvTotalAmount = null;
    target.tvLeiJiJiaoYi = null;
    target.tvConnect = null;
    target.tvMore = null;
    target.tvMyOperating = null;
    target.tvHistory = null;
    target.tvDangYueJiaoYi = null;
    target.tvConnectMonthAmount = null;
    target.tvLeiJiRecommend = null;
    target.tvDangRecommendMonth = null;
    target.tvRecommendCount = null;
    target.tvRecommendMonthCount = null;
    target.tvSummary = null;
    target.recyclerView = null;
    target.recyclerViewLevel = null;
    target.smartRefreshLayout = null;

    // Detaches each listener through the kept reference, since the activity's own fields are
    // already null.
    yeJiView.setOnClickListener(null);
    yeJiView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    cashbackView.setOnClickListener(null);
    cashbackView = null;

    // The parent unbind runs last, mirroring the constructor, which bound the parent first.
    super.unbind();
  }
}
