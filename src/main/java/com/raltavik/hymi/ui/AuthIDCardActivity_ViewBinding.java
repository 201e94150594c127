/*
 * Wires AuthIDCardActivity's views and clicks to its layout, and undoes that wiring on request.
 * The constructor uses ButterKnife's Utils to look up each required view by ID and store it in the
 * activity's fields. The three ID-photo frames and the next button get debouncing listeners that
 * forward to the activity's onViewClicked. Those four views are also kept here so unbind can
 * detach their listeners. unbind works once, then hands off to the title-bar parent.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;

public class AuthIDCardActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private AuthIDCardActivity target;

  private View frameIDFrontView;

  private View frameIDBackView;

  private View frameIDHandView;

  private View btnNextView;

  public AuthIDCardActivity_ViewBinding(AuthIDCardActivity target) {
    // Uses the window's decor view as the lookup root, so every view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public AuthIDCardActivity_ViewBinding(final AuthIDCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the ID is absent, so a layout missing
    // any of these views fails here rather than at first use.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", ClearableEditText.class);
    target.etID = Utils.findRequiredViewAsType(source, R.id.etID, "field 'etID'", ClearableEditText.class);
    target.imgIDFront = Utils.findRequiredViewAsType(source, R.id.imgIDFront, "field 'imgIDFront'", ImageView.class);
    // The frame is fetched once as a plain View so the same instance is cast into the typed field
    // and also given the click listener.
    view = Utils.findRequiredView(source, R.id.frameIDFront, "field 'frameIDFront' and method 'onViewClicked'");
    target.frameIDFront = Utils.castView(view, R.id.frameIDFront, "field 'frameIDFront'", FrameLayout.class);
    frameIDFrontView = view;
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
    // The next button gets only a listener, not a field on the activity, so its reference lives
    // only in btnNextView for unbind.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthIDCardActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.etRealName = null;
    target.etID = null;
    target.imgIDFront = null;
    target.frameIDFront = null;
    target.imgIDBack = null;
    target.frameIDBack = null;
    target.imgIDHand = null;
    target.frameIDHand = null;

    // Detaching the listeners drops the anonymous listeners, which hold the activity, so these
    // views stop referencing it.
    frameIDFrontView.setOnClickListener(null);
    frameIDFrontView = null;
    frameIDBackView.setOnClickListener(null);
    frameIDBackView = null;
    frameIDHandView.setOnClickListener(null);
    frameIDHandView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;


    super.unbind();
  }
}
