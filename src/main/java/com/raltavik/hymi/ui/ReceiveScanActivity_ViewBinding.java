/*
 * Binds the scan-to-collect activity's views into its fields by id and wires the change-card link
 * to onViewClicked, on top of the title bar binding for the shared toolbar views. The fields are
 * usable only after construction. unbind reverses the work, nulling each field and the link's
 * listener before the parent binding clears its own. A second unbind throws, because the target
 * reference is dropped on the first.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.keyboard.MyKeyBoardView;

public class ReceiveScanActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private ReceiveScanActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View tvChangeBankCardView;

  @UiThread
  public ReceiveScanActivity_ViewBinding(ReceiveScanActivity target) {
    // Searches the whole window content for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveScanActivity_ViewBinding(final ReceiveScanActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails at bind time if the layout lacks the id or the view has a
    // different type. The error message names the field.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.channelLogo = Utils.findRequiredViewAsType(source, R.id.channelLogo, "field 'channelLogo'", ImageView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tvChoice, "field 'tvChoice'", TextView.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tvChannelName, "field 'tvChannelName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewUsage = Utils.findRequiredViewAsType(source, R.id.recycler_view_usage, "field 'recyclerViewUsage'", RecyclerView.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'keyboardView'", MyKeyBoardView.class);
    View view = Utils.findRequiredView(source, R.id.tvChangeBankCard, "field 'tvChangeBankCard' and method 'onViewClicked'");
    target.tvChangeBankCard = Utils.castView(view, R.id.tvChangeBankCard, "field 'tvChangeBankCard'", TextView.class);
    tvChangeBankCardView = view;
    // The debouncing listener drops rapid repeat taps, so quick double taps do not each open the
    // change-card screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.channelLogo = null;
    target.etMoney = null;
    target.tvChoice = null;
    target.tvChannelName = null;
    target.recyclerView = null;
    target.recyclerViewUsage = null;
    target.keyboardView = null;
    target.tvChangeBankCard = null;

    // Removing the listener drops its reference to the activity.
    tvChangeBankCardView.setOnClickListener(null);
    tvChangeBankCardView = null;

    super.unbind();
  }
}
