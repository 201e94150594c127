/*
 * Binds the views of WithdrawActivity's layout to its fields and wires click handling, after the
 * parent binding has done the same for TitleBarActivity. The constructor looks up each view by id
 * under the source view and stores it in the activity. The three clickable views also get a
 * debouncing listener that forwards to onViewClicked. unbind reverses this by nulling every field,
 * removing the three listeners and then letting the parent unbind, and it may run only once.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;

public class WithdrawActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private WithdrawActivity target;

  /**
   * These views are kept so unbind can detach their listeners after the activity's own fields are
   * nulled.
   */
  private View linBankClick;
  private View tvAllClick;
  private View btnWithdrawClick;

  /**
   * Searches from the window's decor view, so the activity's content must already be set when this
   * form is used.
   */
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.jiesuanka = Utils.findRequiredViewAsType(source, R.id.jiesuanka, "field 'jiesuanka'", TextView.class);
    target.tvBankTime = Utils.findRequiredViewAsType(source, R.id.tvBankTime, "field 'tvBankTime'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    // A required lookup stops binding with an exception naming the field if the id is absent. The
    // cast is a separate step so the same View can also take the click listener.
    View view = Utils.findRequiredView(source, R.id.linBank, "field 'linBank' and method 'onViewClicked'");
    target.linBank = Utils.castView(view, R.id.linBank, "field 'linBank'", LinearLayout.class);
    linBankClick = view;
    // The debouncing listener ignores further clicks until the current one has been processed, so
    // rapid taps do not reach onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relayBank = Utils.findRequiredViewAsType(source, R.id.relayBank, "field 'relayBank'", RelativeLayout.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
    tvAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnWithdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btnWithdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    target.tvBankSelect = Utils.findRequiredViewAsType(source, R.id.tvBankSelect, "field 'tvBankSelect'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvFreezeMoney = Utils.findRequiredViewAsType(source, R.id.tvFreezeMoney, "field 'tvFreezeMoney'", TextView.class);
    target.tvFreezeHint = Utils.findRequiredViewAsType(source, R.id.tvFreezeHint, "field 'tvFreezeHint'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind fails at once instead of clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.jiesuanka = null;
    target.tvBankTime = null;
    target.imgLogo = null;
    target.tvBankName = null;
    target.linBank = null;
    target.relayBank = null;
    target.etMoney = null;
    target.tvAll = null;
    target.tvRule = null;
    target.btnWithdraw = null;
    target.linRoot = null;
    target.tvBankSelect = null;
    target.tvAmount = null;
    target.tvFreezeMoney = null;
    target.tvFreezeHint = null;
    target.tvCount = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Removing the listeners stops the views from holding the activity through onViewClicked.
    linBankClick.setOnClickListener(null);
    linBankClick = null;
    tvAllClick.setOnClickListener(null);
    tvAllClick = null;
    btnWithdrawClick.setOnClickListener(null);
    btnWithdrawClick = null;

    // The parent is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
