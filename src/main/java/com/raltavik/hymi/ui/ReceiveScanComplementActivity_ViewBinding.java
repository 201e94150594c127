/*
 * Binds the views of a ReceiveScanComplementActivity layout into that activity's fields with
 * Butter Knife. It covers thirty-six fields, and fourteen of those views send clicks to the
 * activity's onViewClicked. Most image slots come as a pair: a plain ImageView field, plus an
 * enclosing FrameLayout that is the actual click target. Each clickable view is also kept in a
 * private field here. That lets unbind remove its listener even after the activity's own fields
 * have been nulled. The one-argument constructor defers to the two-argument one. unbind clears
 * state in reverse order: first this class, then the parent binding.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.InterceptLinearLayout;

public class ReceiveScanComplementActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. It doubles as the flag that prevents the bindings
   * from being cleared twice.
   */
  private ReceiveScanComplementActivity target;

  /**
   * There are fourteen of these fields, one per view given a listener below. Each holds the same
   * View that was cast into the matching activity field.
   */
  private View frameIDFrontClickView;

  private View frameIDBackClickView;

  private View frameIDHandClickView;

  private View frameBankFrontClickView;

  private View frameStoreDoorClickView;

  private View frameStoreCheckStandClickView;

  private View frameStoreInteriorClickView;

  private View frameStoreOutdoorClickView;

  private View tvBankNameClickView;

  private View tvBankAddressClickView;

  private View tvBankSubNameClickView;

  private View tvAddressClickView;

  private View imgTakeNumClickView;

  private View btnNextClickView;

  public ReceiveScanComplementActivity_ViewBinding(ReceiveScanComplementActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveScanComplementActivity_ViewBinding(final ReceiveScanComplementActivity target,
      View source) {
    // Title-bar views are bound by the parent before anything else, so a missing title view fails
    // first.
    super(target, source);

    this.target = target;

    // Lookups run in a fixed order and stop at the first failure. For example, if
    // R.id.frameStoreDoor were missing, the ID and bank frames above it would already carry
    // listeners pointing at target. The constructor would then throw before returning, so no
    // binding would exist to unbind them.
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", InterceptLinearLayout.class);
    target.relayUnPass = Utils.findRequiredViewAsType(source, R.id.relayUnPass, "field 'relayUnPass'", RelativeLayout.class);
    target.linStore = Utils.findRequiredViewAsType(source, R.id.linStore, "field 'linStore'", LinearLayout.class);
    target.imgUnPass = Utils.findRequiredViewAsType(source, R.id.imgUnPass, "field 'imgUnPass'", ImageView.class);
    target.tvUnPass = Utils.findRequiredViewAsType(source, R.id.tvUnPass, "field 'tvUnPass'", TextView.class);
    target.tvUnPassReason = Utils.findRequiredViewAsType(source, R.id.tvUnPassReason, "field 'tvUnPassReason'", TextView.class);
    // The ImageView is bound as a plain field, while the FrameLayout around it at the next id is
    // the clickable view. The same image-then-frame pattern repeats for the ID, bank and store
    // slots.
    target.imgIDFront = Utils.findRequiredViewAsType(source, R.id.imgIDFront, "field 'imgIDFront'", ImageView.class);
    View view;
    // The error text names both the field and onViewClicked, because this single view is needed
    // for both purposes.
    view = Utils.findRequiredView(source, R.id.frameIDFront, "field 'frameIDFront' and method 'onViewClicked'");
    target.frameIDFront = Utils.castView(view, R.id.frameIDFront, "field 'frameIDFront'", FrameLayout.class);
    frameIDFrontClickView = view;
    // DebouncingOnClickListener passes its click to doClick, which forwards the tapped view
    // unchanged. All fourteen listeners call the same onViewClicked, so that view is the only
    // thing separating, say, a tap on frameIDBack from one on frameIDHand.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgIDBack = Utils.findRequiredViewAsType(source, R.id.imgIDBack, "field 'imgIDBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frameIDBack, "field 'frameIDBack' and method 'onViewClicked'");
    target.frameIDBack = Utils.castView(view, R.id.frameIDBack, "field 'frameIDBack'", FrameLayout.class);
    frameIDBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgIDHand = Utils.findRequiredViewAsType(source, R.id.imgIDHand, "field 'imgIDHand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frameIDHand, "field 'frameIDHand' and method 'onViewClicked'");
    target.frameIDHand = Utils.castView(view, R.id.frameIDHand, "field 'frameIDHand'", FrameLayout.class);
    frameIDHandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBankFront = Utils.findRequiredViewAsType(source, R.id.imgBankFront, "field 'imgBankFront'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frameBankFront, "field 'frameBankFront' and method 'onViewClicked'");
    target.frameBankFront = Utils.castView(view, R.id.frameBankFront, "field 'frameBankFront'", FrameLayout.class);
    frameBankFrontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four store frames follow the same pattern. Each one's listener receives its own
    // FrameLayout, which is the instance also stored in target.frameStoreDoor and its siblings.
    target.imgStoreDoor = Utils.findRequiredViewAsType(source, R.id.imgStoreDoor, "field 'imgStoreDoor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frameStoreDoor, "field 'frameStoreDoor' and method 'onViewClicked'");
    target.frameStoreDoor = Utils.castView(view, R.id.frameStoreDoor, "field 'frameStoreDoor'", FrameLayout.class);
    frameStoreDoorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgStoreCheckStand = Utils.findRequiredViewAsType(source, R.id.imgStoreCheckStand, "field 'imgStoreCheckStand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frameStoreCheckStand, "field 'frameStoreCheckStand' and method 'onViewClicked'");
    target.frameStoreCheckStand = Utils.castView(view, R.id.frameStoreCheckStand, "field 'frameStoreCheckStand'", FrameLayout.class);
    frameStoreCheckStandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgStoreInterior = Utils.findRequiredViewAsType(source, R.id.imgStoreInterior, "field 'imgStoreInterior'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frameStoreInterior, "field 'frameStoreInterior' and method 'onViewClicked'");
    target.frameStoreInterior = Utils.castView(view, R.id.frameStoreInterior, "field 'frameStoreInterior'", FrameLayout.class);
    frameStoreInteriorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgStoreOutdoor = Utils.findRequiredViewAsType(source, R.id.imgStoreOutdoor, "field 'imgStoreOutdoor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frameStoreOutdoor, "field 'frameStoreOutdoor' and method 'onViewClicked'");
    target.frameStoreOutdoor = Utils.castView(view, R.id.frameStoreOutdoor, "field 'frameStoreOutdoor'", FrameLayout.class);
    frameStoreOutdoorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three bank text fields and tvAddress are clickable TextViews rather than frames. Their
    // listeners likewise receive the TextView itself.
    view = Utils.findRequiredView(source, R.id.tvBankName, "field 'tvBankName' and method 'onViewClicked'");
    target.tvBankName = Utils.castView(view, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    tvBankNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBankAddress, "field 'tvBankAddress' and method 'onViewClicked'");
    target.tvBankAddress = Utils.castView(view, R.id.tvBankAddress, "field 'tvBankAddress'", TextView.class);
    tvBankAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBankSubName, "field 'tvBankSubName' and method 'onViewClicked'");
    target.tvBankSubName = Utils.castView(view, R.id.tvBankSubName, "field 'tvBankSubName'", TextView.class);
    tvBankSubNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    tvAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three ClearableEditText fields are bound without a listener, so their clicks never reach
    // onViewClicked.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", ClearableEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", ClearableEditText.class);
    target.etBankCardNo = Utils.findRequiredViewAsType(source, R.id.etBankCardNo, "field 'etBankCardNo'", ClearableEditText.class);
    // imgTakeNum is bound directly as a clickable ImageView, with no separate enclosing frame.
    view = Utils.findRequiredView(source, R.id.imgTakeNum, "field 'imgTakeNum' and method 'onViewClicked'");
    target.imgTakeNum = Utils.castView(view, R.id.imgTakeNum, "field 'imgTakeNum'", ImageView.class);
    imgTakeNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The hint and title views are display-only and get no listener, so unbind has nothing to
    // detach for them.
    target.tvIDCardHint = Utils.findRequiredViewAsType(source, R.id.tvIDCardHint, "field 'tvIDCardHint'", TextView.class);
    target.tvStoreHint = Utils.findRequiredViewAsType(source, R.id.tvStoreHint, "field 'tvStoreHint'", TextView.class);
    target.tvFirstTitle = Utils.findRequiredViewAsType(source, R.id.tvFirstTitle, "field 'tvFirstTitle'", TextView.class);
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tvSecondTitle, "field 'tvSecondTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    // The listener on btnNext is attached last among the click targets. If the linBankInfo lookup
    // after it throws, every listener above has already been installed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linBankInfo, like linRoot, must be an InterceptLinearLayout at runtime, or the type check
    // throws.
    target.linBankInfo = Utils.findRequiredViewAsType(source, R.id.linBankInfo, "field 'linBankInfo'", InterceptLinearLayout.class);
  }

  @Override
  public void unbind() {
    ReceiveScanComplementActivity target = this.target;
    // Calling unbind twice throws IllegalStateException on the second call, because target was
    // nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before any other work, so the check above trips even if a later step
    // here fails part-way.
    this.target = null;

    // These thirty-six nulls match, one for one, the fields assigned in the constructor. A field
    // added there must also be cleared here, or the activity keeps a view after unbind.
    target.linRoot = null;
    target.relayUnPass = null;
    target.linStore = null;
    target.imgUnPass = null;
    target.tvUnPass = null;
    target.tvUnPassReason = null;
    target.imgIDFront = null;
    target.frameIDFront = null;
    target.imgIDBack = null;
    target.frameIDBack = null;
    target.imgIDHand = null;
    target.frameIDHand = null;
    target.imgBankFront = null;
    target.frameBankFront = null;
    target.imgStoreDoor = null;
    target.frameStoreDoor = null;
    target.imgStoreCheckStand = null;
    target.frameStoreCheckStand = null;
    target.imgStoreInterior = null;
    target.frameStoreInterior = null;
    target.imgStoreOutdoor = null;
    target.frameStoreOutdoor = null;
    target.tvBankName = null;
    target.tvBankAddress = null;
    target.tvBankSubName = null;
    target.tvAddress = null;
    target.etAddress = null;
    target.etPhone = null;
    target.etBankCardNo = null;
    target.imgTakeNum = null;
    target.tvIDCardHint = null;
    target.tvStoreHint = null;
    target.tvFirstTitle = null;
    target.tvSecondTitle = null;
    target.btnNext = null;
    target.linBankInfo = null;

    // Each of the fourteen stored views has its listener removed, then its reference dropped.
    // Removing the listener breaks the view's link to the anonymous listener, which captured
    // target.
    frameIDFrontClickView.setOnClickListener(null);
    frameIDFrontClickView = null;
    frameIDBackClickView.setOnClickListener(null);
    frameIDBackClickView = null;
    frameIDHandClickView.setOnClickListener(null);
    frameIDHandClickView = null;
    frameBankFrontClickView.setOnClickListener(null);
    frameBankFrontClickView = null;
    frameStoreDoorClickView.setOnClickListener(null);
    frameStoreDoorClickView = null;
    frameStoreCheckStandClickView.setOnClickListener(null);
    frameStoreCheckStandClickView = null;
    frameStoreInteriorClickView.setOnClickListener(null);
    frameStoreInteriorClickView = null;
    frameStoreOutdoorClickView.setOnClickListener(null);
    frameStoreOutdoorClickView = null;
    tvBankNameClickView.setOnClickListener(null);
    tvBankNameClickView = null;
    tvBankAddressClickView.setOnClickListener(null);
    tvBankAddressClickView = null;
    tvBankSubNameClickView.setOnClickListener(null);
    tvBankSubNameClickView = null;
    tvAddressClickView.setOnClickListener(null);
    tvAddressClickView = null;
    imgTakeNumClickView.setOnClickListener(null);
    imgTakeNumClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;

    // The parent unbind runs after this class's cleanup, the reverse of the constructor, where the
    // parent bound first.
    super.unbind();
  }
}
