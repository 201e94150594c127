/*
 * Connects each annotated field of OperatingCenterActivity to its view and routes clicks to
 * onViewClicked, using ButterKnife's Utils helpers. The constructor binds the superclass's views
 * first, then looks each ID up under the given root, throwing IllegalStateException that names the
 * field when a view is absent or of the wrong type. Five clickable views get debouncing listeners
 * and are also kept in fields, because unbind needs them to detach those listeners. unbind works
 * once: it clears the target, every bound field and the listeners, then calls the superclass
 * unbind, and a second call throws.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.hymi.R;

/**
 * @Title: OperatingCenterActivity_ViewBinding
 * @Package com.raltavik.hymi.ui
 */
public class OperatingCenterActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    /**
     * Activity being bound; set in the constructor and cleared first in unbind, so it marks
     * whether the bindings are still live.
     */
    private OperatingCenterActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still reach these views and remove their
     * listeners after it has nulled the activity's references.
     */
    private View tvShouYiView;
    private View tvCashbackView;
    private View tvYeJiView;
    private View tvMoreView;
    private View tvHistoryView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * or every required lookup fails.
     */
    public OperatingCenterActivity_ViewBinding(OperatingCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners below capture it.
     */
    public OperatingCenterActivity_ViewBinding(final OperatingCenterActivity target, View source) {
        // The superclass binding runs first, binding the inherited views before this class's
        // fields.
        super(target, source);

        this.target = target;

        // Reused for each clickable view: looked up once, cast into the field, stored for unbind
        // and given its listener.
        View view;
        // fakeStatusBar is declared as View, so no type check is needed; the lookup still throws
        // if the ID is missing.
        target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
        target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
        // The description names both the field and the method, so a failed lookup reports which
        // binding needed the view.
        view = Utils.findRequiredView(source, R.id.tvShouYi, "field 'tvShouYi' and method 'onViewClicked'");
        // castView checks the type; a view with this ID that is not a TextView raises
        // IllegalStateException instead of a bare ClassCastException.
        target.tvShouYi = Utils.castView(view, R.id.tvShouYi, "field 'tvShouYi'", TextView.class);
        tvShouYiView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has
        // finished being handled, so a quick double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each of the five listeners hands the clicked view to onViewClicked, which
                // switches on its ID.
                target.onViewClicked(p0);
            }
        });
        // Display-only views are looked up and type-checked in one call and get no listener.
        target.tvMoneyAmount = Utils.findRequiredViewAsType(source, R.id.tvMoneyAmount, "field 'tvMoneyAmount'", TextView.class);
        target.tvBenYueJiaoYi = Utils.findRequiredViewAsType(source, R.id.tvBenYueJiaoYi, "field 'tvBenYueJiaoYi'", TextView.class);
        target.tvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tvBalanceAmount, "field 'tvBalanceAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCashback, "field 'tvCashback' and method 'onViewClicked'");
        target.tvCashback = Utils.castView(view, R.id.tvCashback, "field 'tvCashback'", TextView.class);
        tvCashbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linTotalDetail = Utils.findRequiredViewAsType(source, R.id.linTotalDetail, "field 'linTotalDetail'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvYeJi, "field 'tvYeJi' and method 'onViewClicked'");
        target.tvYeJi = Utils.castView(view, R.id.tvYeJi, "field 'tvYeJi'", TextView.class);
        tvYeJiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        target.tvLeiJiJiaoYi = Utils.findRequiredViewAsType(source, R.id.tvLeiJiJiaoYi, "field 'tvLeiJiJiaoYi'", TextView.class);
        target.tvActiveCount = Utils.findRequiredViewAsType(source, R.id.tvActiveCount, "field 'tvActiveCount'", TextView.class);
        target.tvLeiJiJiHuo = Utils.findRequiredViewAsType(source, R.id.tvLeiJiJiHuo, "field 'tvLeiJiJiHuo'", TextView.class);
        target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tvConnect, "field 'tvConnect'", TextView.class);
        // tvMore gets a click listener like the navigation captions; what a click does there
        // depends on homeBean in onViewClicked.
        view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMyOperating = Utils.findRequiredViewAsType(source, R.id.tvMyOperating, "field 'tvMyOperating'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvHistory, "field 'tvHistory' and method 'onViewClicked'");
        target.tvHistory = Utils.castView(view, R.id.tvHistory, "field 'tvHistory'", TextView.class);
        tvHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDangYueJiaoYi = Utils.findRequiredViewAsType(source, R.id.tvDangYueJiaoYi, "field 'tvDangYueJiaoYi'", TextView.class);
        target.tvConnectMonthAmount = Utils.findRequiredViewAsType(source, R.id.tvConnectMonthAmount, "field 'tvConnectMonthAmount'", TextView.class);
        target.tvDangYueJiHuo = Utils.findRequiredViewAsType(source, R.id.tvDangYueJiHuo, "field 'tvDangYueJiHuo'", TextView.class);
        target.tvConnectActiveCount = Utils.findRequiredViewAsType(source, R.id.tvConnectActiveCount, "field 'tvConnectActiveCount'", TextView.class);
        target.tvLeiJiGas = Utils.findRequiredViewAsType(source, R.id.tvLeiJiGas, "field 'tvLeiJiGas'", TextView.class);
        target.tvLeiJiRecommend = Utils.findRequiredViewAsType(source, R.id.tvLeiJiRecommend, "field 'tvLeiJiRecommend'", TextView.class);
        target.tvDangYueGas = Utils.findRequiredViewAsType(source, R.id.tvDangYueGas, "field 'tvDangYueGas'", TextView.class);
        target.tvDangRecommendMonth = Utils.findRequiredViewAsType(source, R.id.tvDangRecommendMonth, "field 'tvDangRecommendMonth'", TextView.class);
        target.tvTotalGasAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalGasAmount, "field 'tvTotalGasAmount'", TextView.class);
        target.tvRecommendCount = Utils.findRequiredViewAsType(source, R.id.tvRecommendCount, "field 'tvRecommendCount'", TextView.class);
        target.tvGasMonthAmount = Utils.findRequiredViewAsType(source, R.id.tvGasMonthAmount, "field 'tvGasMonthAmount'", TextView.class);
        target.tvRecommendMonthCount = Utils.findRequiredViewAsType(source, R.id.tvRecommendMonthCount, "field 'tvRecommendMonthCount'", TextView.class);
        // These three must exist with exactly these types or binding fails here, before the
        // activity can configure them.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", HTMLWebView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the field be nulled at once; the null check makes a
        // second unbind throw instead of running twice.
        OperatingCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these drops the activity's references to its views; any later use of them in
        // the activity would see null.
        target.fakeStatusBar = null;
        target.toolbarLine = null;
        target.tvShouYi = null;
        target.tvMoneyAmount = null;
        target.tvBenYueJiaoYi = null;
        target.tvBalanceAmount = null;
        target.tvCashback = null;
        target.linTotalDetail = null;
        target.tvYeJi = null;
        target.tvTotalAmount = null;
        target.tvLeiJiJiaoYi = null;
        target.tvActiveCount = null;
        target.tvLeiJiJiHuo = null;
        target.tvConnect = null;
        target.tvMore = null;
        target.tvMyOperating = null;
        target.tvHistory = null;
        target.tvDangYueJiaoYi = null;
        target.tvConnectMonthAmount = null;
        target.tvDangYueJiHuo = null;
        target.tvConnectActiveCount = null;
        target.tvLeiJiGas = null;
        target.tvLeiJiRecommend = null;
        target.tvDangYueGas = null;
        target.tvDangRecommendMonth = null;
        target.tvTotalGasAmount = null;
        target.tvRecommendCount = null;
        target.tvGasMonthAmount = null;
        target.tvRecommendMonthCount = null;
        target.recyclerView = null;
        target.htmlwebviewWeb = null;
        target.smartRefreshLayout = null;

        // Listeners are removed because each anonymous listener holds the final target, so a view
        // outliving the binding would otherwise keep the activity reachable.
        tvShouYiView.setOnClickListener(null);
        tvShouYiView = null;
        tvCashbackView.setOnClickListener(null);
        tvCashbackView = null;
        tvYeJiView.setOnClickListener(null);
        tvYeJiView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        tvHistoryView.setOnClickListener(null);
        tvHistoryView = null;

        // The superclass unbind runs last, after this class has released its own bindings, the
        // reverse of the constructor, which ran super first.
        super.unbind();
    }
}
