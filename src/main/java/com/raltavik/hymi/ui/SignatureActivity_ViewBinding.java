/*
 * Connects SignatureActivity's view field and click handler to its layout. The constructor finds
 * frameContent and both buttons in the source view and gives each button a debouncing listener
 * that forwards to onViewClicked. unbind reverses this.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;

public class SignatureActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private SignatureActivity target;

  private View btnOk;

  private View btnClear;

  public SignatureActivity_ViewBinding(SignatureActivity target) {
    // Uses the window's decor view as the root to search, so views anywhere in the activity layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    super(target, source);

    this.target = target;

    // The description string is what appears in the error raised when the id is not found in
    // source.
    target.frameContent = Utils.findRequiredViewAsType(source, R.id.frameContent, "field 'frameContent'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOk = view;
    // Debouncing drops rapid repeat clicks, so one tap on confirm does not start several uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    btnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameContent = null;

    btnOk.setOnClickListener(null);
    btnOk = null;
    btnClear.setOnClickListener(null);
    btnClear = null;

    // The parent's bindings are released only after this class's own listeners and references are
    // cleared.
    super.unbind();
  }
}
