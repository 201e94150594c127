/*
 * Connects the low-rate complement screen's fields to views in its layout and routes taps on
 * twelve of those views to the screen's single onViewClicked handler. The constructor looks up
 * every view by id; the lookup throws if an id is missing or the view has the wrong type. It also
 * keeps each clickable view so its listener can be taken off later. unbind undoes this: it nulls
 * the screen's view fields, detaches the kept listeners and then calls the parent unbind. A second
 * call to unbind throws.
 */
package com.raltavik.hymi.ui;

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
import com.raltavik.hymi.utils.InterceptLinearLayout;

/**
 * Extends the title bar binding, so the constructor's super call binds the shared toolbar views
 * before this class binds its own.
 */
public class ReceiveLowRateComplementActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null here marks the binding as already
   * cleared.
   */
  private ReceiveLowRateComplementActivity target;

  /**
   * Each of these fields keeps the exact view that was given a listener, so unbind can still
   * detach it after the screen's own fields have been nulled.
   */
  private View frameIDFrontClickView;
  private View frameIDBackClickView;
  private View frameIDHandClickView;
  private View tvBankNameClickView;
  private View imgTakeNumClickView;
  private View tvBirthdayClickView;
  private View tvValidityStartClickView;
  private View tvValidityEndClickView;
  private View tvSexClickView;
  private View tvJobClickView;
  private View tvBusinessClickView;
  private View btnNextClickView;

  /**
   * Binds against the window's decor view, so the ids are searched across the whole activity
   * content; the layout must already be set when this runs.
   */
  public ReceiveLowRateComplementActivity_ViewBinding(ReceiveLowRateComplementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveLowRateComplementActivity_ViewBinding(final ReceiveLowRateComplementActivity target,
      View source) {
    // The parent binding runs first and also records the target for its own unbind.
    super(target, source);

    this.target = target;

    // Scratch variable reused for each clickable view between its lookup and its cast.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", InterceptLinearLayout.class);
    target.relayUnPass = Utils.findRequiredViewAsType(source, R.id.relayUnPass, "field 'relayUnPass'", RelativeLayout.class);
    target.imgUnPass = Utils.findRequiredViewAsType(source, R.id.imgUnPass, "field 'imgUnPass'", ImageView.class);
    target.tvUnPass = Utils.findRequiredViewAsType(source, R.id.tvUnPass, "field 'tvUnPass'", TextView.class);
    target.tvUnPassReason = Utils.findRequiredViewAsType(source, R.id.tvUnPassReason, "field 'tvUnPassReason'", TextView.class);
    target.imgIDFront = Utils.findRequiredViewAsType(source, R.id.imgIDFront, "field 'imgIDFront'", ImageView.class);
    // Clickable views are found and cast in two steps so the raw view can be kept and given a
    // listener; the error text names both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.frameIDFront, "field 'frameIDFront' and method 'onViewClicked'");
    target.frameIDFront = Utils.castView(view, R.id.frameIDFront, "field 'frameIDFront'", FrameLayout.class);
    frameIDFrontClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, then passes the tapped view on so onViewClicked can tell the views apart by id.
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
    // The bank name is bound as a clickable text view, while the card number below is an edit
    // field with no listener.
    view = Utils.findRequiredView(source, R.id.tvBankName, "field 'tvBankName' and method 'onViewClicked'");
    target.tvBankName = Utils.castView(view, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    tvBankNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Edit fields such as this one get no click listener and take typed input.
    target.etBankCardNo = Utils.findRequiredViewAsType(source, R.id.etBankCardNo, "field 'etBankCardNo'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.imgTakeNum, "field 'imgTakeNum' and method 'onViewClicked'");
    target.imgTakeNum = Utils.castView(view, R.id.imgTakeNum, "field 'imgTakeNum'", ImageView.class);
    imgTakeNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIDCardHint = Utils.findRequiredViewAsType(source, R.id.tvIDCardHint, "field 'tvIDCardHint'", TextView.class);
    target.tvWarm = Utils.findRequiredViewAsType(source, R.id.tvWarm, "field 'tvWarm'", TextView.class);
    target.tvFirstTitle = Utils.findRequiredViewAsType(source, R.id.tvFirstTitle, "field 'tvFirstTitle'", TextView.class);
    // The birthday and both validity dates are clickable text views that share the one handler.
    view = Utils.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvValidityStart, "field 'tvValidityStart' and method 'onViewClicked'");
    target.tvValidityStart = Utils.castView(view, R.id.tvValidityStart, "field 'tvValidityStart'", TextView.class);
    tvValidityStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvValidityEnd, "field 'tvValidityEnd' and method 'onViewClicked'");
    target.tvValidityEnd = Utils.castView(view, R.id.tvValidityEnd, "field 'tvValidityEnd'", TextView.class);
    tvValidityEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The real name is a plain text view with no listener.
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tvSex, "field 'tvSex'", TextView.class);
    tvSexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNation = Utils.findRequiredViewAsType(source, R.id.etNation, "field 'etNation'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tvJob, "field 'tvJob' and method 'onViewClicked'");
    target.tvJob = Utils.castView(view, R.id.tvJob, "field 'tvJob'", TextView.class);
    tvJobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBusiness, "field 'tvBusiness' and method 'onViewClicked'");
    target.tvBusiness = Utils.castView(view, R.id.tvBusiness, "field 'tvBusiness'", TextView.class);
    tvBusinessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etIDCardAddress = Utils.findRequiredViewAsType(source, R.id.etIDCardAddress, "field 'etIDCardAddress'", ClearableEditText.class);
    // The ID card number is a plain text view bound between two edit fields.
    target.tvIDCard = Utils.findRequiredViewAsType(source, R.id.tvIDCard, "field 'tvIDCard'", TextView.class);
    target.etSignOffice = Utils.findRequiredViewAsType(source, R.id.etSignOffice, "field 'etSignOffice'", ClearableEditText.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.etShopName, "field 'etShopName'", ClearableEditText.class);
    // The next button is the last of the twelve views routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the lines below still reach the screen.
    ReceiveLowRateComplementActivity target = this.target;
    // Guards against a second unbind; after the first one, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the screen's references to its views; any later use of these fields
    // after unbind throws NullPointerException.
    target.linRoot = null;
    target.relayUnPass = null;
    target.imgUnPass = null;
    target.tvUnPass = null;
    target.tvUnPassReason = null;
    target.imgIDFront = null;
    target.frameIDFront = null;
    target.imgIDBack = null;
    target.frameIDBack = null;
    target.imgIDHand = null;
    target.frameIDHand = null;
    target.tvBankName = null;
    target.etBankCardNo = null;
    target.imgTakeNum = null;
    target.tvIDCardHint = null;
    target.tvWarm = null;
    target.tvFirstTitle = null;
    target.tvBirthday = null;
    target.tvValidityStart = null;
    target.tvValidityEnd = null;
    target.tvRealName = null;
    target.tvSex = null;
    target.etNation = null;
    target.tvJob = null;
    target.tvBusiness = null;
    target.etIDCardAddress = null;
    target.tvIDCard = null;
    target.etSignOffice = null;
    target.etShopName = null;
    target.btnNext = null;

    // Listeners are removed through the kept views, since the screen's fields above are already
    // null; each view's listener is removed before its holder is nulled.
    frameIDFrontClickView.setOnClickListener(null);
    frameIDFrontClickView = null;
    frameIDBackClickView.setOnClickListener(null);
    frameIDBackClickView = null;
    frameIDHandClickView.setOnClickListener(null);
    frameIDHandClickView = null;
    tvBankNameClickView.setOnClickListener(null);
    tvBankNameClickView = null;
    imgTakeNumClickView.setOnClickListener(null);
    imgTakeNumClickView = null;
    tvBirthdayClickView.setOnClickListener(null);
    tvBirthdayClickView = null;
    tvValidityStartClickView.setOnClickListener(null);
    tvValidityStartClickView = null;
    tvValidityEndClickView.setOnClickListener(null);
    tvValidityEndClickView = null;
    tvSexClickView.setOnClickListener(null);
    tvSexClickView = null;
    tvJobClickView.setOnClickListener(null);
    tvJobClickView = null;
    tvBusinessClickView.setOnClickListener(null);
    tvBusinessClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;

    // The parent unbind runs last, after this class has cleared its own state.
    super.unbind();
  }
}
