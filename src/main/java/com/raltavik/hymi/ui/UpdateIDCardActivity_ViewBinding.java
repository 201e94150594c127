/*
 * Connects UpdateIDCardActivity's annotated fields to the views under a root view and routes
 * clicks on the three photo frames and btnNext into onViewClicked; unbind undoes both. The
 * one-argument constructor uses the window's decor view as the root. The parent binding is set up
 * first in the constructor and torn down last in unbind.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;

public class UpdateIDCardActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private UpdateIDCardActivity target;

    /**
     * Kept so unbind can detach the click listeners. btnNext has no field on the activity, so
     * btnNextView is its only reference here.
     */
    private View frameIDFrontView;
    private View frameIDBackView;
    private View frameIDHandView;
    private View btnNextView;

    public UpdateIDCardActivity_ViewBinding(UpdateIDCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UpdateIDCardActivity_ViewBinding(final UpdateIDCardActivity target, View source) {
        super(target, source);

        this.target = target;

        // The quoted text names the field in the error raised when the view id is missing from the
        // layout.
        target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
        target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", TextView.class);
        target.etID = Utils.findRequiredViewAsType(source, R.id.etID, "field 'etID'", TextView.class);
        target.imgIDFront = Utils.findRequiredViewAsType(source, R.id.imgIDFront, "field 'imgIDFront'", ImageView.class);
        // One lookup serves both the field and the click binding, and castView checks that the
        // view is a FrameLayout.
        View view = Utils.findRequiredView(source, R.id.frameIDFront, "field 'frameIDFront' and method 'onViewClicked'");
        target.frameIDFront = Utils.castView(view, R.id.frameIDFront, "field 'frameIDFront'", FrameLayout.class);
        frameIDFrontView = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession
        // before forwarding to onViewClicked.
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
        // btnNext is bound only for clicks, with no field assignment.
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
        UpdateIDCardActivity target = this.target;
        // Calling unbind twice throws, because the target has already been cleared.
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

        // Listeners are removed so the views no longer hold the activity through the anonymous
        // classes.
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
