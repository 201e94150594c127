/*
 * Binds the earnings summary screen's two text views, a radio group with three buttons, the list,
 * the refresh layout, and the title-bar container and title view onto the activity. It runs the
 * base title-bar binding first and returns to it last in unbind(), which nulls the eleven fields
 * bound here.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EarningsSummaryActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private EarningsSummaryActivity target;

  public EarningsSummaryActivity_ViewBinding(EarningsSummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EarningsSummaryActivity_ViewBinding(EarningsSummaryActivity target, View source) {
    super(target, source);

    this.target = target;

    // This class assigns fakeStatusBar itself after super() has run, so this lookup's result is
    // what the field ends up holding.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvZSY = Utils.findRequiredViewAsType(source, R.id.tvZSY, "field 'tvZSY'", TextView.class);
    // The three radio buttons and their group are bound as separate fields, so each button and the
    // group are reachable directly.
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rbLeft, "field 'rbLeft'", RadioButton.class);
    target.rbMiddle = Utils.findRequiredViewAsType(source, R.id.rbMiddle, "field 'rbMiddle'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rbRight, "field 'rbRight'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
  }

  @Override
  public void unbind() {
    EarningsSummaryActivity target = this.target;
    // A second unbind() throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.tvTotalAmount = null;
    target.tvZSY = null;
    target.rbLeft = null;
    target.rbMiddle = null;
    target.rbRight = null;
    target.rg = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.toolbarTitleLl = null;
    target.toolbarTitleView = null;

    super.unbind();
  }
}
