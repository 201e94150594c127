/*
 * Links Home2Fragment's view fields to views in the given layout, ties the tvCustom view's clicks
 * to the fragment's onViewClicked(), and clears all of these again in unbind. The constructor
 * finds each view by id and checks its type; the text passed to each lookup names the field it
 * fills, for the error raised when a view is missing. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.NestedScrollViewAPI21;

public class Home2Fragment_ViewBinding implements Unbinder {
    private Home2Fragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's field has been cleared.
     */
    private View tvCustomView;

    public Home2Fragment_ViewBinding(final Home2Fragment target, View source) {
        this.target = target;

        target.relayTitle = Utils.findRequiredViewAsType(source, R.id.relayTitle, "field 'relayTitle'", RelativeLayout.class);
        View view;
        // One lookup fills both the field and the click binding, so its description names both.
        view = Utils.findRequiredView(source, R.id.tvCustom, "field 'tvCustom' and method 'onViewClicked'");
        target.tvCustom = Utils.castView(view, R.id.tvCustom, "field 'tvCustom'", TextView.class);
        tvCustomView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps leads to a
        // single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerReceipt = Utils.findRequiredViewAsType(source, R.id.recycler_receipt, "field 'recyclerReceipt'", RecyclerView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BGABanner.class);
        target.recyclerFuncB = Utils.findRequiredViewAsType(source, R.id.recycler_funcB, "field 'recyclerFuncB'", RecyclerView.class);
        target.recyclerFuncS = Utils.findRequiredViewAsType(source, R.id.recycler_funcS, "field 'recyclerFuncS'", RecyclerView.class);
        target.layMarquee = Utils.findRequiredViewAsType(source, R.id.layMarquee, "field 'layMarquee'", LinearLayout.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
        target.recyclerPos = Utils.findRequiredViewAsType(source, R.id.recycler_pos, "field 'recyclerPos'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollViewAPI21.class);
        target.recyclerViewIndicator = Utils.findRequiredViewAsType(source, R.id.recyclerViewIndicator, "field 'recyclerViewIndicator'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.bgReceipt = Utils.findRequiredViewAsType(source, R.id.bgReceipt, "field 'bgReceipt'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Home2Fragment target = this.target;
        // A null target marks bindings that were already cleared, which is why a second call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relayTitle = null;
        target.tvCustom = null;
        target.recyclerReceipt = null;
        target.bannerView = null;
        target.recyclerFuncB = null;
        target.recyclerFuncS = null;
        target.layMarquee = null;
        target.marqueeView = null;
        target.recyclerPos = null;
        target.scrollView = null;
        target.recyclerViewIndicator = null;
        target.smartRefreshLayout = null;
        target.bgReceipt = null;

        // Removing the listener stops the view from holding a reference to the fragment after
        // unbinding.
        tvCustomView.setOnClickListener(null);
        tvCustomView = null;
    }
}
