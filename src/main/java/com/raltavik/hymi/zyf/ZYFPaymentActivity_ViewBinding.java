/*
 * Binds the payment activity's views into its fields and releases them again. The two-argument
 * constructor first lets the base binder bind the inherited views. It then looks up each view by
 * id in the source view and casts it to its field type, failing if any view is missing. unbind
 * clears the fields in reverse: these first, then the parent's.
 */
package com.raltavik.hymi.zyf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity_ViewBinding;

public class ZYFPaymentActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private ZYFPaymentActivity target;

  public ZYFPaymentActivity_ViewBinding(ZYFPaymentActivity target) {
    // With no source given, views are searched in the window's decor view, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ZYFPaymentActivity_ViewBinding(ZYFPaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.imgCodebgImage = Utils.findRequiredViewAsType(source, R.id.imgCodebgImage, "field 'imgCodebgImage'", ImageView.class);
    target.imgCodeRuleImage = Utils.findRequiredViewAsType(source, R.id.imgCodeRuleImage, "field 'imgCodeRuleImage'", ImageView.class);
    target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
    target.tvTerminal = Utils.findRequiredViewAsType(source, R.id.tvTerminal, "field 'tvTerminal'", TextView.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ZYFPaymentActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCodebgImage = null;
    target.imgCodeRuleImage = null;
    target.imgQRCode = null;
    target.tvTerminal = null;
    target.layContent = null;

    // The parent's fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
