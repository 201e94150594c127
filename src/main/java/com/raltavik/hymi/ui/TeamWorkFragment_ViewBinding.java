/*
 * Connects TeamWorkFragment's view fields to views found by id in the inflated layout, and
 * releases them again. The constructor assigns each field from source. Utils.findRequiredView and
 * findRequiredViewAsType fail with the quoted field name in the message if a required view is
 * missing or has another type. unbind clears the stored target first and then nulls every field,
 * so a second call throws instead of running silently.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;

public class TeamWorkFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null after unbind, which is the state that the guard in unbind checks.
   */
  private TeamWorkFragment target;

  public TeamWorkFragment_ViewBinding(TeamWorkFragment target, View source) {
    this.target = target;

    // fakeStatusBar is typed as a plain View, so it is looked up without a type check.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.tvT1T0TeamTitle = Utils.findRequiredViewAsType(source, R.id.tvT1T0TeamTitle, "field 'tvT1T0TeamTitle'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvT1T1TeamTitle = Utils.findRequiredViewAsType(source, R.id.tvT1T1TeamTitle, "field 'tvT1T1TeamTitle'", TextView.class);
    target.tvPOSLJ = Utils.findRequiredViewAsType(source, R.id.tvPOSLJ, "field 'tvPOSLJ'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    target.tvPosCount = Utils.findRequiredViewAsType(source, R.id.tvPosCount, "field 'tvPosCount'", TextView.class);
    target.linTotalDetail = Utils.findRequiredViewAsType(source, R.id.linTotalDetail, "field 'linTotalDetail'", LinearLayout.class);
    target.rbTeam = Utils.findRequiredViewAsType(source, R.id.rbTeam, "field 'rbTeam'", RadioButton.class);
    target.rbPersonal = Utils.findRequiredViewAsType(source, R.id.rbPersonal, "field 'rbPersonal'", RadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TeamWorkFragment target = this.target;
    // A second unbind is treated as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment afterwards.
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.tvT1T0TeamTitle = null;
    target.tvTotalAmount = null;
    target.tvT1T1TeamTitle = null;
    target.tvPOSLJ = null;
    target.tvTotalCount = null;
    target.tvPosCount = null;
    target.linTotalDetail = null;
    target.rbTeam = null;
    target.rbPersonal = null;
    target.recyclerView = null;
    target.rg = null;
    target.smartRefreshLayout = null;
  }
}
