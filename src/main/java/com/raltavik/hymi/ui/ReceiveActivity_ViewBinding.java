/*
 * Fills ReceiveActivity's annotated view fields by id from a source view and clears them again on
 * unbind. layContainer and keyboardView are required and throw when absent; the other six are
 * optional and may stay null, because initData later assigns them from the content layout it
 * inflates.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.keyboard.MyKeyBoardView;

public class ReceiveActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private ReceiveActivity target;

  public ReceiveActivity_ViewBinding(ReceiveActivity target) {
    // With no source given, the lookup searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveActivity_ViewBinding(ReceiveActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layContainer = Utils.findRequiredViewAsType(source, R.id.layContainer, "field 'layContainer'", LinearLayout.class);
    target.linBindUnionPay = Utils.findOptionalViewAsType(source, R.id.linBindUnionPay, "field 'linBindUnionPay'", LinearLayout.class);
    target.channelLogo = Utils.findOptionalViewAsType(source, R.id.channelLogo, "field 'channelLogo'", ImageView.class);
    target.etMoney = Utils.findOptionalViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.tvChoice = Utils.findOptionalViewAsType(source, R.id.tvChoice, "field 'tvChoice'", TextView.class);
    target.tvAttach = Utils.findOptionalViewAsType(source, R.id.tvAttach, "field 'tvAttach'", TextView.class);
    target.tvChannelName = Utils.findOptionalViewAsType(source, R.id.tvChannelName, "field 'tvChannelName'", TextView.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'keyboardView'", MyKeyBoardView.class);
  }

  @Override
  public void unbind() {
    ReceiveActivity target = this.target;
    // unbind works once; the second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the activity holds no views after unbind.
    target.layContainer = null;
    target.linBindUnionPay = null;
    target.channelLogo = null;
    target.etMoney = null;
    target.tvChoice = null;
    target.tvAttach = null;
    target.tvChannelName = null;
    target.keyboardView = null;

    super.unbind();
  }
}
