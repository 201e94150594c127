/*
 * Binds ApplyPosBuyActivity's view fields to views found by id under a source view, and sends
 * clicks on linAddress, tvSub, tvNum, tvAdd and tvBuy to target.onViewClicked. Those five views
 * are also kept in private fields so unbind can detach their listeners. unbind clears every bound
 * field and kept view, then calls the parent's unbind; since target is cleared first, a second
 * call throws.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;

public class ApplyPosBuyActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    /**
     * Set until unbind; null afterwards marks the binding as cleared.
     */
    private ApplyPosBuyActivity target;

    /**
     * Uses the window's decor view as the lookup root, so it only works after the activity's
     * content view has been set.
     */
    public ApplyPosBuyActivity_ViewBinding(ApplyPosBuyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyPosBuyActivity_ViewBinding(final ApplyPosBuyActivity target, View source) {
        // The parent binds the title-bar fields before this class binds its own.
        super(target, source);

        this.target = target;

        View view;
        // Throws if the id is missing or the view is not of the given type; the quoted text names
        // the field in that error.
        target.tvAddressAdd = Utils.findRequiredViewAsType(source, R.id.tvAddressAdd, "field 'tvAddressAdd'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tbAddress = Utils.findRequiredViewAsType(source, R.id.tbAddress, "field 'tbAddress'", TextView.class);
        target.linAddressChoice = Utils.findRequiredViewAsType(source, R.id.linAddressChoice, "field 'linAddressChoice'", LinearLayout.class);
        // Finding and casting are split so the untyped view can be kept for unbind, which must
        // remove the click listener set below.
        view = Utils.findRequiredView(source, R.id.linAddress, "field 'linAddress' and method 'onViewClicked'");
        target.linAddress = Utils.castView(view, R.id.linAddress, "field 'linAddress'", LinearLayout.class);
        linAddressView = view;
        // The debouncing listener stops a quick double tap from running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.tvPosName = Utils.findRequiredViewAsType(source, R.id.tvPosName, "field 'tvPosName'", TextView.class);
        target.tvPosSummary = Utils.findRequiredViewAsType(source, R.id.tvPosSummary, "field 'tvPosSummary'", TextView.class);
        target.tvPosPrice = Utils.findRequiredViewAsType(source, R.id.tvPosPrice, "field 'tvPosPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSub, "field 'tvSub' and method 'onViewClicked'");
        target.tvSub = Utils.castView(view, R.id.tvSub, "field 'tvSub'", TextView.class);
        tvSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNum, "field 'tvNum' and method 'onViewClicked'");
        target.tvNum = Utils.castView(view, R.id.tvNum, "field 'tvNum'", TextView.class);
        tvNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFangSi = Utils.findRequiredViewAsType(source, R.id.tvFangSi, "field 'tvFangSi'", TextView.class);
        target.tvShip = Utils.findRequiredViewAsType(source, R.id.tvShip, "field 'tvShip'", TextView.class);
        target.tvYunFei = Utils.findRequiredViewAsType(source, R.id.tvYunFei, "field 'tvYunFei'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tvFreight, "field 'tvFreight'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", ClearableEditText.class);
        target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
        tvBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linOperation = Utils.findRequiredViewAsType(source, R.id.linOperation, "field 'linOperation'", LinearLayout.class);
    }

    /**
     * Clears fields in this class first and the parent's title-bar fields last.
     */
    @Override
    public void unbind() {
        ApplyPosBuyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddressAdd = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tbAddress = null;
        target.linAddressChoice = null;
        target.linAddress = null;
        target.image = null;
        target.tvPosName = null;
        target.tvPosSummary = null;
        target.tvPosPrice = null;
        target.tvSub = null;
        target.tvNum = null;
        target.tvAdd = null;
        target.tvFangSi = null;
        target.tvShip = null;
        target.tvYunFei = null;
        target.tvFreight = null;
        target.etRemark = null;
        target.linRoot = null;
        target.scrollView = null;
        target.tvTotalAmount = null;
        target.tvBuy = null;
        target.linOperation = null;

        // Listeners are removed so these views stop holding anonymous listeners that reference the
        // activity.
        linAddressView.setOnClickListener(null);
        linAddressView = null;
        tvSubView.setOnClickListener(null);
        tvSubView = null;
        tvNumView.setOnClickListener(null);
        tvNumView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;

        super.unbind();
    }

    /**
     * Views with click listeners, kept only so unbind can detach the listeners.
     */
    private View linAddressView;
    private View tvSubView;
    private View tvNumView;
    private View tvAddView;
    private View tvBuyView;
}
