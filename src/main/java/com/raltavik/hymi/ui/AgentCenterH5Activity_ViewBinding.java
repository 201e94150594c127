/*
 * Generated ButterKnife binding for AgentCenterH5Activity: the constructor looks up each annotated
 * view by id in the source view and assigns it to the activity's fields, then routes tvUpgrade
 * clicks to onViewClicked. unbind reverses this, clearing the fields and the click listener before
 * delegating to the parent binding's unbind.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.TitleView;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.hymi.R;

public class AgentCenterH5Activity_ViewBinding extends TitleBarActivity_ViewBinding {
    /**
     * Held only until unbind, which uses it to detect a second call.
     */
    private AgentCenterH5Activity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View tvUpgradeClickView;

    public AgentCenterH5Activity_ViewBinding(final AgentCenterH5Activity target) {
        // Without an explicit source, views are searched in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AgentCenterH5Activity_ViewBinding(final AgentCenterH5Activity target, View source) {
        super(target, source);
        this.target=target;

        target.toolbarTitleView=Utils.findRequiredViewAsType(source,R.id.toolbar_title_view,"field 'toolbarTitleView'", TitleView.class);
        target.toolbarLine=Utils.findRequiredViewAsType(source,R.id.toolbar_line,"field 'toolbarLine'", TextView.class);
        target.toolbarTitleLl = Utils.findRequiredViewAsType(source,R.id.toolbar_title_ll,"field 'toolbarTitleLl'", LinearLayout.class);
        target.htmlwebviewWeb=Utils.findRequiredViewAsType(source,R.id.htmlwebview_web, "field 'htmlwebviewWeb'", HTMLWebView.class);
        View view;
        // A single lookup serves both the tvUpgrade field and its click binding.
        view = Utils.findRequiredView(source, R.id.tvUpgrade, "field 'tvUpgrade' and method 'onViewClicked'");
        target.tvUpgrade = Utils.castView(view, R.id.tvUpgrade, "field 'tvUpgrade'", TextView.class);
        tvUpgradeClickView=view;
        // DebouncingOnClickListener drops clicks that arrive while a previous one is being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AgentCenterH5Activity target = this.target;
        // A second unbind fails here because target was already set to null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target=null;

        target.toolbarTitleView=null;
        target.toolbarLine=null;
        target.toolbarTitleLl=null;
        target.htmlwebviewWeb=null;
        target.tvUpgrade=null;

        // Removing the listener stops it from referencing the activity after unbinding.
        tvUpgradeClickView.setOnClickListener(null);
        tvUpgradeClickView=null;

        // Parent bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
