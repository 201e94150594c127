/*
 * Looks up each view of the merchant-completion activity by resource id, stores it in the
 * activity's matching field, and wires twelve clickable views to the activity's single
 * onViewClicked handler through ButterKnife's DebouncingOnClickListener. The constructor runs the
 * parent title-bar binding first and then binds this screen's views. The private *View fields keep
 * the clickable views so that unbind can detach their listeners later. unbind may be called only
 * once: it nulls the activity's fields, removes the listeners, and then lets the parent clear its
 * own bindings.
 */
package com.raltavik.hymi.kft;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity_ViewBinding;
import com.raltavik.hymi.utils.InterceptLinearLayout;

public class ReceiveQRCodeComplementActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private ReceiveQRCodeComplementActivity target;

  /**
   * Clickable views are kept here as well as in the activity's fields, so unbind can still remove
   * their listeners after the activity's fields are nulled.
   */
  private View frameIDFrontView;

  private View frameIDBackView;

  private View frameIDHandView;

  private View tvValidityEndView;

  private View frameBankFrontView;

  private View frameBankBackView;

  private View tvBankNameView;

  private View imgTakeNumView;

  private View frameStoreDoorView;

  private View tvBusinessView;

  private View tvAddressView;

  private View btnNextView;

  /**
   * Uses the window's decor view as the search root, so any view with a matching id anywhere in
   * the activity's window is found. Binding before the activity has its content view would make
   * the required lookups fail.
   */
  public ReceiveQRCodeComplementActivity_ViewBinding(ReceiveQRCodeComplementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveQRCodeComplementActivity_ViewBinding(final ReceiveQRCodeComplementActivity target,
      View source) {
    // The parent binding runs first, so the title-bar views are bound before this screen's own
    // fields.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is looked up once untyped, cast to the field's type, kept
    // for unbind, and then given a listener.
    View view;
    // A required lookup throws IllegalStateException naming the quoted field when the id is
    // absent. A cast throws when the view has another type. A layout change therefore fails here
    // at bind time instead of showing up later as a null.
    target.imgUnPass = Utils.findRequiredViewAsType(source, R.id.imgUnPass, "field 'imgUnPass'", ImageView.class);
    target.tvUnPass = Utils.findRequiredViewAsType(source, R.id.tvUnPass, "field 'tvUnPass'", TextView.class);
    target.tvUnPassReason = Utils.findRequiredViewAsType(source, R.id.tvUnPassReason, "field 'tvUnPassReason'", TextView.class);
    target.relayUnPass = Utils.findRequiredViewAsType(source, R.id.relayUnPass, "field 'relayUnPass'", RelativeLayout.class);
    target.tvFirstTitle = Utils.findRequiredViewAsType(source, R.id.tvFirstTitle, "field 'tvFirstTitle'", TextView.class);
    target.imgIDFront = Utils.findRequiredViewAsType(source, R.id.imgIDFront, "field 'imgIDFront'", ImageView.class);
    // The description names both the field and onViewClicked, so a missing view is reported
    // against the click method too.
    view = Utils.findRequiredView(source, R.id.frameIDFront, "field 'frameIDFront' and method 'onViewClicked'");
    target.frameIDFront = Utils.castView(view, R.id.frameIDFront, "field 'frameIDFront'", FrameLayout.class);
    frameIDFrontView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Every clickable view in this
    // binding calls the same onViewClicked, so that method must tell the views apart by the view
    // passed in, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgIDBack = Utils.findRequiredViewAsType(source, R.id.imgIDBack, "field 'imgIDBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frameIDBack, "field 'frameIDBack' and method 'onViewClicked'");
    target.frameIDBack = Utils.castView(view, R.id.frameIDBack, "field 'frameIDBack'", FrameLayout.class);
    frameIDBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgIDHand = Utils.findRequiredViewAsType(source, R.id.imgIDHand, "field 'imgIDHand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frameIDHand, "field 'frameIDHand' and method 'onViewClicked'");
    target.frameIDHand = Utils.castView(view, R.id.frameIDHand, "field 'frameIDHand'", FrameLayout.class);
    frameIDHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIDCardHint = Utils.findRequiredViewAsType(source, R.id.tvIDCardHint, "field 'tvIDCardHint'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvIDCard = Utils.findRequiredViewAsType(source, R.id.tvIDCard, "field 'tvIDCard'", TextView.class);
    // Unlike the name and ID-number text views just above, this text view is clickable, so tapping
    // it reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvValidityEnd, "field 'tvValidityEnd' and method 'onViewClicked'");
    target.tvValidityEnd = Utils.castView(view, R.id.tvValidityEnd, "field 'tvValidityEnd'", TextView.class);
    tvValidityEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Section containers are the project's InterceptLinearLayout. If the layout uses another view
    // type for this id, the cast fails at bind time.
    target.linIDCard = Utils.findRequiredViewAsType(source, R.id.linIDCard, "field 'linIDCard'", InterceptLinearLayout.class);
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tvSecondTitle, "field 'tvSecondTitle'", TextView.class);
    target.imgBankFront = Utils.findRequiredViewAsType(source, R.id.imgBankFront, "field 'imgBankFront'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frameBankFront, "field 'frameBankFront' and method 'onViewClicked'");
    target.frameBankFront = Utils.castView(view, R.id.frameBankFront, "field 'frameBankFront'", FrameLayout.class);
    frameBankFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBankBack = Utils.findRequiredViewAsType(source, R.id.imgBankBack, "field 'imgBankBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frameBankBack, "field 'frameBankBack' and method 'onViewClicked'");
    target.frameBankBack = Utils.castView(view, R.id.frameBankBack, "field 'frameBankBack'", FrameLayout.class);
    frameBankBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankCardHint = Utils.findRequiredViewAsType(source, R.id.tvBankCardHint, "field 'tvBankCardHint'", TextView.class);
    // The bank name is a tap target with a listener. The card number and bank phone below are
    // editable ClearableEditText fields with no click binding.
    view = Utils.findRequiredView(source, R.id.tvBankName, "field 'tvBankName' and method 'onViewClicked'");
    target.tvBankName = Utils.castView(view, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    tvBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBankCardNo = Utils.findRequiredViewAsType(source, R.id.etBankCardNo, "field 'etBankCardNo'", ClearableEditText.class);
    // The image beside the card number field is clickable too and goes to the same handler.
    view = Utils.findRequiredView(source, R.id.imgTakeNum, "field 'imgTakeNum' and method 'onViewClicked'");
    target.imgTakeNum = Utils.castView(view, R.id.imgTakeNum, "field 'imgTakeNum'", ImageView.class);
    imgTakeNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBankPhone = Utils.findRequiredViewAsType(source, R.id.etBankPhone, "field 'etBankPhone'", ClearableEditText.class);
    target.linBankInfo = Utils.findRequiredViewAsType(source, R.id.linBankInfo, "field 'linBankInfo'", InterceptLinearLayout.class);
    target.tvThirdTitle = Utils.findRequiredViewAsType(source, R.id.tvThirdTitle, "field 'tvThirdTitle'", TextView.class);
    target.imgStoreDoor = Utils.findRequiredViewAsType(source, R.id.imgStoreDoor, "field 'imgStoreDoor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frameStoreDoor, "field 'frameStoreDoor' and method 'onViewClicked'");
    target.frameStoreDoor = Utils.castView(view, R.id.frameStoreDoor, "field 'frameStoreDoor'", FrameLayout.class);
    frameStoreDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStoreHint = Utils.findRequiredViewAsType(source, R.id.tvStoreHint, "field 'tvStoreHint'", TextView.class);
    // The business-type and address text views are tap targets, while etAddress below is a plain
    // editable field.
    view = Utils.findRequiredView(source, R.id.tvBusiness, "field 'tvBusiness' and method 'onViewClicked'");
    target.tvBusiness = Utils.castView(view, R.id.tvBusiness, "field 'tvBusiness'", TextView.class);
    tvBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", ClearableEditText.class);
    target.etShopPhone = Utils.findRequiredViewAsType(source, R.id.etShopPhone, "field 'etShopPhone'", ClearableEditText.class);
    target.etShopEmail = Utils.findRequiredViewAsType(source, R.id.etShopEmail, "field 'etShopEmail'", ClearableEditText.class);
    target.etShopScene = Utils.findRequiredViewAsType(source, R.id.etShopScene, "field 'etShopScene'", ClearableEditText.class);
    target.linStore = Utils.findRequiredViewAsType(source, R.id.linStore, "field 'linStore'", InterceptLinearLayout.class);
    // The next button shares the one handler with every other clickable view, so its action is
    // also decided inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root container is bound last. The order of lookups only decides which missing view gets
    // reported first.
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", InterceptLinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the rest of the method still has
    // it.
    ReceiveQRCodeComplementActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views. Any use of these
    // fields in the activity after unbind gets a NullPointerException.
    target.imgUnPass = null;
    target.tvUnPass = null;
    target.tvUnPassReason = null;
    target.relayUnPass = null;
    target.tvFirstTitle = null;
    target.imgIDFront = null;
    target.frameIDFront = null;
    target.imgIDBack = null;
    target.frameIDBack = null;
    target.imgIDHand = null;
    target.frameIDHand = null;
    target.tvIDCardHint = null;
    target.tvRealName = null;
    target.tvIDCard = null;
    target.tvValidityEnd = null;
    target.linIDCard = null;
    target.tvSecondTitle = null;
    target.imgBankFront = null;
    target.frameBankFront = null;
    target.imgBankBack = null;
    target.frameBankBack = null;
    target.tvBankCardHint = null;
    target.tvBankName = null;
    target.etBankCardNo = null;
    target.imgTakeNum = null;
    target.etBankPhone = null;
    target.linBankInfo = null;
    target.tvThirdTitle = null;
    target.imgStoreDoor = null;
    target.frameStoreDoor = null;
    target.tvStoreHint = null;
    target.tvBusiness = null;
    target.tvAddress = null;
    target.etAddress = null;
    target.etShopPhone = null;
    target.etShopEmail = null;
    target.etShopScene = null;
    target.linStore = null;
    target.btnNext = null;
    target.linRoot = null;

    // Each listener captures the activity, so removing it stops the views from holding the
    // activity after unbind. The listener must be cleared before the field is nulled; the reverse
    // order would dereference null.
    frameIDFrontView.setOnClickListener(null);
    frameIDFrontView = null;
    frameIDBackView.setOnClickListener(null);
    frameIDBackView = null;
    frameIDHandView.setOnClickListener(null);
    frameIDHandView = null;
    tvValidityEndView.setOnClickListener(null);
    tvValidityEndView = null;
    frameBankFrontView.setOnClickListener(null);
    frameBankFrontView = null;
    frameBankBackView.setOnClickListener(null);
    frameBankBackView = null;
    tvBankNameView.setOnClickListener(null);
    tvBankNameView = null;
    imgTakeNumView.setOnClickListener(null);
    imgTakeNumView = null;
    frameStoreDoorView.setOnClickListener(null);
    frameStoreDoorView = null;
    tvBusinessView.setOnClickListener(null);
    tvBusinessView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // The parent unbind runs last, clearing the title-bar bindings after this screen's own.
    super.unbind();
  }
}
