/*
 * Binds WXBindPayActivity's views: the constructor looks up each view in the source and assigns it
 * to the activity's fields, throwing if a required view is missing or of the wrong type, and wires
 * imgSave's debounced click to onViewClicked. unbind clears those fields and the click listener,
 * and may run only once.
 */
package com.raltavik.hymi.kft;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity_ViewBinding;

public class WXBindPayActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private WXBindPayActivity target;

  /**
   * Kept so that unbind can remove the click listener from imgSave.
   */
  private View view7f0a0219;

  public WXBindPayActivity_ViewBinding(WXBindPayActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public WXBindPayActivity_ViewBinding(final WXBindPayActivity target, View source) {
    // The superclass binds the title bar views first.
    super(target, source);

    this.target = target;

    View view;
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
    target.layQRCode = Utils.findRequiredViewAsType(source, R.id.layQRCode, "field 'layQRCode'", LinearLayout.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.linContent, "field 'linContent'", LinearLayout.class);
    // imgSave is first fetched as a plain View so it can be cast into the field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.imgSave, "field 'imgSave' and method 'onViewClicked'");
    target.imgSave = Utils.castView(view, R.id.imgSave, "field 'imgSave'", ImageView.class);
    view7f0a0219 = view;
    // Repeated clicks arriving in quick succession are dropped before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.linPayTop = Utils.findRequiredViewAsType(source, R.id.linPayTop, "field 'linPayTop'", LinearLayout.class);
    target.tvBindHint = Utils.findRequiredViewAsType(source, R.id.tvBindHint, "field 'tvBindHint'", TextView.class);
    target.tvPayHint = Utils.findRequiredViewAsType(source, R.id.tvPayHint, "field 'tvPayHint'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    WXBindPayActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.imgQRCode = null;
    target.layQRCode = null;
    target.linContent = null;
    target.imgSave = null;
    target.linPayTop = null;
    target.tvBindHint = null;
    target.tvPayHint = null;
    target.tvAmount = null;
    target.tvHint = null;

    view7f0a0219.setOnClickListener(null);
    view7f0a0219 = null;

    // The parent's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
