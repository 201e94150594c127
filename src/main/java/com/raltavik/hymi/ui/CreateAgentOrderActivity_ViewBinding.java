/*
 * Connects CreateAgentOrderActivity's @BindView fields and its @OnClick handler to views found
 * under a source view, and undoes that in unbind. The constructor looks up each required view by
 * id, casts it to the field's type, and gives tvBuy and linAddress a DebouncingOnClickListener
 * that forwards to onViewClicked. Those two clickable views are kept in fields so unbind can
 * detach their listeners. unbind may run only once, because it clears target and a second call
 * throws IllegalStateException.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;

public class CreateAgentOrderActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Kept so unbind can null the activity's fields; it becomes null once unbinding starts.
   */
  private CreateAgentOrderActivity target;

  private View view2131362416;

  private View view2131362970;

  /**
   * The one-argument form uses the window's decor view as the root for all lookups.
   */
  public CreateAgentOrderActivity_ViewBinding(CreateAgentOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateAgentOrderActivity_ViewBinding(final CreateAgentOrderActivity target, View source) {
    // The superclass binds its own fields first, so this class only handles the fields declared in
    // CreateAgentOrderActivity.
    super(target, source);

    this.target = target;

    View view;
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.tvAddressAdd = Utils.findRequiredViewAsType(source, R.id.tvAddressAdd, "field 'tvAddressAdd'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tbAddress = Utils.findRequiredViewAsType(source, R.id.tbAddress, "field 'tbAddress'", TextView.class);
    target.linAddressChoice = Utils.findRequiredViewAsType(source, R.id.linAddressChoice, "field 'linAddressChoice'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rbSelf = Utils.findRequiredViewAsType(source, R.id.rbSelf, "field 'rbSelf'", RadioButton.class);
    target.rbPayOnNet = Utils.findRequiredViewAsType(source, R.id.rbPayOnNet, "field 'rbPayOnNet'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", ClearableEditText.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    // tvBuy is both a bound field and a click source, so it is found once as a plain View, stored,
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    view2131362970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tvPostName, "field 'tvPostName'", TextView.class);
    target.layUnAgent = Utils.findRequiredViewAsType(source, R.id.layUnAgent, "field 'layUnAgent'", LinearLayout.class);
    target.layAgent = Utils.findRequiredViewAsType(source, R.id.layAgent, "field 'layAgent'", LinearLayout.class);
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tvAgent, "field 'tvAgent'", TextView.class);
    // linAddress has no field in the activity; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.linAddress, "method 'onViewClicked'");
    view2131362416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateAgentOrderActivity target = this.target;
    // A second unbind fails here instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.tvAddressAdd = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tbAddress = null;
    target.linAddressChoice = null;
    target.recyclerView = null;
    target.rbSelf = null;
    target.rbPayOnNet = null;
    target.rg = null;
    target.etPhone = null;
    target.tvTotalAmount = null;
    target.tvBuy = null;
    target.linRoot = null;
    target.tvPostName = null;
    target.layUnAgent = null;
    target.layAgent = null;
    target.tvAgent = null;

    // Detaching the listeners stops clicks from reaching onViewClicked after the activity's fields
    // are cleared.
    view2131362970.setOnClickListener(null);
    view2131362970 = null;
    view2131362416.setOnClickListener(null);
    view2131362416 = null;

    // The base fields are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
