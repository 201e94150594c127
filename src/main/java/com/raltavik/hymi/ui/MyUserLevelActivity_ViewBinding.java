/*
 * Extends the title bar binding to attach a MyUserLevelActivity's submit button and three level
 * text views, and sends submit clicks to the activity's onViewClicked. unbind clears these fields,
 * removes the submit listener, then runs the parent unbind.
 */
package com.raltavik.hymi.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;

public class MyUserLevelActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private MyUserLevelActivity target;

  /**
   * Held so the listener can be detached after target.btnSubmit is nulled.
   */
  private View btnSubmitView;

  public MyUserLevelActivity_ViewBinding(MyUserLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyUserLevelActivity_ViewBinding(final MyUserLevelActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    // castView requires an AppCompatButton under btnSubmit; any other view type throws
    // IllegalStateException.
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    // onViewClicked gets the tapped submit button. Taps repeated before the debouncer re-enables
    // itself are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", AppCompatTextView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tvExpireDate, "field 'tvExpireDate'", AppCompatTextView.class);
    target.tvProtect = Utils.findRequiredViewAsType(source, R.id.tvProtect, "field 'tvProtect'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MyUserLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.tvLevel = null;
    target.tvExpireDate = null;
    target.tvProtect = null;

    // The listener captures the activity, so removing it stops the button from keeping the
    // activity alive.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    super.unbind();
  }
}
