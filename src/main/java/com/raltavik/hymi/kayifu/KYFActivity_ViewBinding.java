/*
 * Looks up the views a KYFActivity needs by resource id and stores them in the activity's fields,
 * following ButterKnife's Unbinder contract. unbind() later sets those fields back to null so the
 * activity no longer holds them.
 */
package com.raltavik.hymi.kayifu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.TitleView;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.hymi.R;

public class KYFActivity_ViewBinding implements Unbinder {
    private KYFActivity target;

    public KYFActivity_ViewBinding(KYFActivity target) {
        // With no source view given, the search runs over the window's decor view, so the
        // activity's layout must already be set when this is called.
        this(target, target.getWindow().getDecorView());
    }

    public KYFActivity_ViewBinding(KYFActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // field name goes into that error message.
        target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
        target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
        target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
        target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
        target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", HTMLWebView.class);
    }

    @Override
    public void unbind() {
        KYFActivity target = this.target;
        // A second unbind() call throws instead of passing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Only the local copy is used from here on, so target is cleared before the fields are.
        this.target = null;

        target.fakeStatusBar = null;
        target.toolbarTitleView = null;
        target.toolbarLine = null;
        target.toolbarTitleLl = null;
        target.htmlwebviewWeb = null;
    }
}
