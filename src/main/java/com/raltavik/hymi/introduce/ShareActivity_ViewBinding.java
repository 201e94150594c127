/*
 * Binds ShareActivity's views from a root view, wires its four clickable views to onViewClicked,
 * and undoes all of it in unbind. The constructor runs the parent binding first, then looks up
 * each view by id and fails with the quoted field or method description if a required view is
 * absent. References to the clicked views are kept in fields so that unbind can remove their
 * listeners.
 */
package com.raltavik.hymi.introduce;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity_ViewBinding;

public class ShareActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private ShareActivity target;

  private View btnShare1View;

  private View btnShare2View;

  private View frameShare1View;

  private View frameShare2View;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the activity window's decor view as the lookup root, so the content layout must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnShare1, "field 'btnShare1' and method 'onViewClicked'");
    target.btnShare1 = Utils.castView(view, R.id.btnShare1, "field 'btnShare1'", Button.class);
    btnShare1View = view;
    // Every one of the four views gets its own DebouncingOnClickListener, which filters rapid
    // repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare2, "field 'btnShare2' and method 'onViewClicked'");
    target.btnShare2 = Utils.castView(view, R.id.btnShare2, "field 'btnShare2'", Button.class);
    btnShare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The frames have no field in ShareActivity, so they are found without a cast and are stored
    // here only for unbinding.
    view = Utils.findRequiredView(source, R.id.frameShare1, "method 'onViewClicked'");
    frameShare1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frameShare2, "method 'onViewClicked'");
    frameShare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields twice.
    // super.unbind runs last, mirroring the constructor, which called super first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleView = null;
    target.btnShare1 = null;
    target.btnShare2 = null;

    btnShare1View.setOnClickListener(null);
    btnShare1View = null;
    btnShare2View.setOnClickListener(null);
    btnShare2View = null;
    frameShare1View.setOnClickListener(null);
    frameShare1View = null;
    frameShare2View.setOnClickListener(null);
    frameShare2View = null;

    super.unbind();
  }
}
