/*
 * Looks up views in an inflated layout, stores them in a MineFragment's fields, and sends clicks
 * on many of them to the fragment's single onViewClicked(View) method. The constructor does all
 * the binding at once and keeps the fragment and each clickable view in private fields. unbind
 * later reads those same fields to clear the fragment's references and detach every listener. The
 * call order is fixed: construct once, then unbind once, because a second unbind throws. A missing
 * or wrongly typed view makes the constructor throw, with the quoted field description in the
 * message.
 */
package com.raltavik.hymi.introduce;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
   * Set by the constructor and cleared to null by the first unbind; unbind uses that null state to
   * detect a repeated call.
   */
  private MineFragment target;

  /**
   * Each of these View fields keeps one clickable view so unbind can remove its listener. A new
   * clickable view needs three matching pieces: a field here, an assignment in the constructor and
   * a clear in unbind.
   */
  private View frameMsgView;

  private View tvMemberView;

  private View tvRealInfoView;

  private View relayMineInfoView;

  private View tvMineInfoView;

  private View tvMineBankCardView;

  private View tvMineOrderView;

  private View tvCooperationView;

  private View tvMineMessageView;

  private View tvMineAboutView;

  private View tvMineServiceView;

  private View tvMineAgreementView;

  private View tvLogOutView;

  private View tvFaceOCRView;

  private View tvOrderView;

  /**
   * Unlike the others, this view has no matching field on the fragment; it is kept only so its
   * listener can be detached.
   */
  private View linMineUpgradeView;

  /**
   * source is the root whose subtree is searched by resource id. Every lookup here is required, so
   * the layout must contain all of these ids with compatible view types. If one fails, the
   * constructor throws partway, and the fields assigned before it stay set on the target.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // fakeStatusBar is kept as a plain View, so no type check is made; the string argument is used
    // only in the error message when the id is missing.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.imgRedDot = Utils.findRequiredViewAsType(source, R.id.imgRedDot, "field 'imgRedDot'", ImageView.class);
    // Clickable views use a two-step lookup. The raw View is found once and then cast for the
    // field, so the same object can carry the listener and be stored for unbind. The local
    // variable view is reused for each clickable view below.
    View view = Utils.findRequiredView(source, R.id.frameMsg, "field 'frameMsg' and method 'onViewClicked'");
    // castView checks the found view against FrameLayout and throws with the field description if
    // the layout declares an incompatible class.
    target.frameMsg = Utils.castView(view, R.id.frameMsg, "field 'frameMsg'", FrameLayout.class);
    frameMsgView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. The anonymous
    // listener captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards here with the clicked view, so any per-view behaviour has
        // to be chosen inside that one handler from the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Views that need no listener are found and type-checked in one call, and no reference to them
    // is kept for unbind.
    target.relayTitle = Utils.findRequiredViewAsType(source, R.id.relayTitle, "field 'relayTitle'", RelativeLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'tvAuth'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.tvMineInfo, "field 'tvMineInfo' and method 'onViewClicked'");
    target.tvMineInfo = Utils.castView(view, R.id.tvMineInfo, "field 'tvMineInfo'", TextView.class);
    tvMineInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineBankCard, "field 'tvMineBankCard' and method 'onViewClicked'");
    target.tvMineBankCard = Utils.castView(view, R.id.tvMineBankCard, "field 'tvMineBankCard'", TextView.class);
    tvMineBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineOrder, "field 'tvMineOrder' and method 'onViewClicked'");
    target.tvMineOrder = Utils.castView(view, R.id.tvMineOrder, "field 'tvMineOrder'", TextView.class);
    tvMineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCooperation, "field 'tvCooperation' and method 'onViewClicked'");
    target.tvCooperation = Utils.castView(view, R.id.tvCooperation, "field 'tvCooperation'", TextView.class);
    tvCooperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineMessage, "field 'tvMineMessage' and method 'onViewClicked'");
    target.tvMineMessage = Utils.castView(view, R.id.tvMineMessage, "field 'tvMineMessage'", TextView.class);
    tvMineMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineAbout, "field 'tvMineAbout' and method 'onViewClicked'");
    target.tvMineAbout = Utils.castView(view, R.id.tvMineAbout, "field 'tvMineAbout'", TextView.class);
    tvMineAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineService, "field 'tvMineService' and method 'onViewClicked'");
    target.tvMineService = Utils.castView(view, R.id.tvMineService, "field 'tvMineService'", TextView.class);
    tvMineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineAgreement, "field 'tvMineAgreement' and method 'onViewClicked'");
    target.tvMineAgreement = Utils.castView(view, R.id.tvMineAgreement, "field 'tvMineAgreement'", TextView.class);
    tvMineAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLogOut, "field 'tvLogOut' and method 'onViewClicked'");
    target.tvLogOut = Utils.castView(view, R.id.tvLogOut, "field 'tvLogOut'", TextView.class);
    tvLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFaceOCR, "field 'tvFaceOCR' and method 'onViewClicked'");
    // tvFaceOCR is bound as a LinearLayout, not a TextView, so the fragment's field must have a
    // type that a LinearLayout can be assigned to.
    target.tvFaceOCR = Utils.castView(view, R.id.tvFaceOCR, "field 'tvFaceOCR'", LinearLayout.class);
    tvFaceOCRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFaceOCRState = Utils.findRequiredViewAsType(source, R.id.tvFaceOCRState, "field 'tvFaceOCRState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOrder, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUpgrade = Utils.findRequiredViewAsType(source, R.id.tvUpgrade, "field 'tvUpgrade'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Only the listener is requested here, so the description names just the method and nothing is
    // written to the fragment.
    view = Utils.findRequiredView(source, R.id.linMineUpgrade, "method 'onViewClicked'");
    linMineUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method can still
    // reach the fragment after this binding is marked as cleared.
    MineFragment target = this.target;
    // A second call finds target null and throws instead of running the clears again on views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields means the fragment no longer holds the old view
    // hierarchy once this call returns.
    target.fakeStatusBar = null;
    target.imgRedDot = null;
    target.frameMsg = null;
    target.relayTitle = null;
    target.imgAvatar = null;
    target.tvPhone = null;
    target.tvAuth = null;
    target.tvMember = null;
    target.tvTeamHint = null;
    target.tvRealInfo = null;
    target.relayMineInfo = null;
    target.tvMineInfo = null;
    target.tvMineBankCard = null;
    target.tvMineOrder = null;
    target.tvCooperation = null;
    target.tvMineMessage = null;
    target.tvMineAbout = null;
    target.tvMineService = null;
    target.tvMineAgreement = null;
    target.tvVersion = null;
    target.tvLogOut = null;
    target.tvFaceOCR = null;
    target.tvFaceOCRState = null;
    target.tvOrder = null;
    target.tvUpgrade = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep the
    // listener, and through its captured target the fragment, reachable. This block must cover
    // exactly the views the constructor gave listeners, or it would call setOnClickListener on a
    // null field.
    frameMsgView.setOnClickListener(null);
    frameMsgView = null;
    tvMemberView.setOnClickListener(null);
    tvMemberView = null;
    tvRealInfoView.setOnClickListener(null);
    tvRealInfoView = null;
    relayMineInfoView.setOnClickListener(null);
    relayMineInfoView = null;
    tvMineInfoView.setOnClickListener(null);
    tvMineInfoView = null;
    tvMineBankCardView.setOnClickListener(null);
    tvMineBankCardView = null;
    tvMineOrderView.setOnClickListener(null);
    tvMineOrderView = null;
    tvCooperationView.setOnClickListener(null);
    tvCooperationView = null;
    tvMineMessageView.setOnClickListener(null);
    tvMineMessageView = null;
    tvMineAboutView.setOnClickListener(null);
    tvMineAboutView = null;
    tvMineServiceView.setOnClickListener(null);
    tvMineServiceView = null;
    tvMineAgreementView.setOnClickListener(null);
    tvMineAgreementView = null;
    tvLogOutView.setOnClickListener(null);
    tvLogOutView = null;
    tvFaceOCRView.setOnClickListener(null);
    tvFaceOCRView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    linMineUpgradeView.setOnClickListener(null);
    linMineUpgradeView = null;
  }
}
