/*
 * Connects MineDetailActivity's annotated fields and click handler to views found under a source
 * view, normally the window's decor view. The constructor resolves each required view, letting
 * Butterknife's Utils throw if one is missing or of the wrong type, and gives every clickable view
 * a debouncing listener that forwards to onViewClicked. unbind must then run exactly once to null
 * the fields, detach those listeners and call the parent unbind.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;

/**
 * Extending the title-bar binding means the parent binds its own toolbar views before this class
 * binds the screen's fields.
 */
public class MineDetailActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind, so it also records whether unbinding has already
   * happened.
   */
  private MineDetailActivity target;
  /**
   * The clickable views are kept only so unbind can remove their listeners; tvChangePhone,
   * linAvatar and tvCancellation have no activity field and are held only here.
   */
  private View changePwdView;
  private View statusView;
  private View cancellationView;
  private View addressView;
  private View updateIdView;
  private View changePhoneView;
  private View linAvatarView;

  /**
   * Binding against the decor view makes every ID in the activity's window reachable.
   */
  public MineDetailActivity_ViewBinding(MineDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineDetailActivity_ViewBinding(final MineDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // fakeStatusBar is stored as a plain View, so no type cast is checked for it.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // A view that is both a field and a click target is found once, cast to TextView, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tvChangePwd, "field 'tvChangePwd' and method 'onViewClicked'");
    target.tvChangePwd = Utils.castView(view, R.id.tvChangePwd, "field 'tvChangePwd'", TextView.class);
    changePwdView = view;
    // Butterknife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
    // normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tvAvatar, "field 'tvAvatar'", TextView.class);
    target.tvLoginPWD = Utils.findRequiredViewAsType(source, R.id.tvLoginPWD, "field 'tvLoginPWD'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'tvAuth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUpdateID, "field 'tvUpdateID' and method 'onViewClicked'");
    target.tvUpdateID = Utils.castView(view, R.id.tvUpdateID, "field 'tvUpdateID'", TextView.class);
    updateIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddressStr = Utils.findRequiredViewAsType(source, R.id.tvAddressStr, "field 'tvAddressStr'", TextView.class);
    // Click-only views: the description names only the method, because no field receives them.
    view = Utils.findRequiredView(source, R.id.tvChangePhone, "method 'onViewClicked'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linAvatar, "method 'onViewClicked'");
    linAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancellation, "method 'onViewClicked'");
    cancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineDetailActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.imgAvatar = null;
    target.etNickName = null;
    target.tvNickName = null;
    target.tvPhone = null;
    target.tvChangePwd = null;
    target.tvStatus = null;
    target.tvAddress = null;
    target.tvAvatar = null;
    target.tvLoginPWD = null;
    target.tvAuth = null;
    target.tvUpdateID = null;
    target.tvAddressStr = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    updateIdView.setOnClickListener(null);
    updateIdView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    linAvatarView.setOnClickListener(null);
    linAvatarView = null;
    cancellationView.setOnClickListener(null);
    cancellationView = null;

    // The parent unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
