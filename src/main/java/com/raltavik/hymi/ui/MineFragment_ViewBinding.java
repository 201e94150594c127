/*
 * Binds a MineFragment to its inflated views. The constructor looks up each required view under
 * source by id, casts it to the field's type and stores it on the target. It also attaches a
 * debouncing click listener to six views, and each listener forwards the click to
 * target.onViewClicked. Those six views are also kept in this object's own fields so unbind can
 * detach their listeners later. After unbind, the target's fields and the kept views are all null,
 * and a second call throws.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.raltavik.hymi.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MineFragment target;

  /**
   * Each of these six fields holds the same view as the matching target field. They are kept here
   * only so unbind can clear the click listeners.
   */
  private View imgCancellationView;

  private View frameMsgView;

  private View tvMemberView;

  private View tvRealInfoView;

  private View relayMineInfoView;

  private View tvLogOutView;

  /**
   * Every lookup happens here, at once. If source lacks an id or the view has the wrong type,
   * Utils throws an exception naming the quoted field, so the fragment's layout must contain every
   * id used below.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.imgRedDot = Utils.findRequiredViewAsType(source, R.id.imgRedDot, "field 'imgRedDot'", ImageView.class);
    // For clickable views, the lookup and the cast are separate steps so the untyped View can be
    // stored for unbind and also given the listener.
    View view = Utils.findRequiredView(source, R.id.imgCancellation, "field 'imgCancellation' and method 'onViewClicked'");
    target.imgCancellation = Utils.castView(view, R.id.imgCancellation, "field 'imgCancellation'", ImageView.class);
    imgCancellationView = view;
    // The debouncing listener ignores clicks that come too soon after a previous one. Each handler
    // passes the clicked view, so the fragment can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frameMsg, "field 'frameMsg' and method 'onViewClicked'");
    target.frameMsg = Utils.castView(view, R.id.frameMsg, "field 'frameMsg'", FrameLayout.class);
    frameMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relayTitle = Utils.findRequiredViewAsType(source, R.id.relayTitle, "field 'relayTitle'", RelativeLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'tvAuth'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMember, "field 'tvMember' and method 'onViewClicked'");
    target.tvMember = Utils.castView(view, R.id.tvMember, "field 'tvMember'", TextView.class);
    tvMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeamHint = Utils.findRequiredViewAsType(source, R.id.tvTeamHint, "field 'tvTeamHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRealInfo, "field 'tvRealInfo' and method 'onViewClicked'");
    target.tvRealInfo = Utils.castView(view, R.id.tvRealInfo, "field 'tvRealInfo'", TextView.class);
    tvRealInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relayMineInfo, "field 'relayMineInfo' and method 'onViewClicked'");
    target.relayMineInfo = Utils.castView(view, R.id.relayMineInfo, "field 'relayMineInfo'", RelativeLayout.class);
    relayMineInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogOut, "field 'tvLogOut' and method 'onViewClicked'");
    target.tvLogOut = Utils.castView(view, R.id.tvLogOut, "field 'tvLogOut'", TextView.class);
    tvLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the lines below can still
    // clear it while the guard rejects a repeated call.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the fragment's references to its old views.
    target.fakeStatusBar = null;
    target.imgRedDot = null;
    target.imgCancellation = null;
    target.frameMsg = null;
    target.relayTitle = null;
    target.imgAvatar = null;
    target.tvPhone = null;
    target.tvAuth = null;
    target.tvNickName = null;
    target.tvMember = null;
    target.tvTeamHint = null;
    target.tvRealInfo = null;
    target.relayMineInfo = null;
    target.tvLogOut = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Each anonymous listener refers to the fragment, so each listener is removed before the kept
    // view reference is dropped.
    imgCancellationView.setOnClickListener(null);
    imgCancellationView = null;
    frameMsgView.setOnClickListener(null);
    frameMsgView = null;
    tvMemberView.setOnClickListener(null);
    tvMemberView = null;
    tvRealInfoView.setOnClickListener(null);
    tvRealInfoView = null;
    relayMineInfoView.setOnClickListener(null);
    relayMineInfoView = null;
    tvLogOutView.setOnClickListener(null);
    tvLogOutView = null;
  }
}
