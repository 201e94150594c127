/*
 * Binds AddressEditActivity's form views by ID on top of the title bar bindings from
 * TitleBarActivity_ViewBinding, and routes clicks on tvAddress, tvDel and btnNext to
 * onViewClicked. The clicked views are kept in fields so that unbind can remove their listeners.
 * unbind clears this class's fields and listeners first, then calls super.unbind for the inherited
 * bindings. A second call to unbind throws.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;

public class AddressEditActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private AddressEditActivity target;

  private View tvAddressView;

  private View tvDelView;

  private View btnNextView;

  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    // The superclass binds the title bar fields before the form views are looked up.
    super(target, source);

    this.target = target;

    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", ClearableEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", ClearableEditText.class);
    // The view is looked up once and serves both the field and the click listener; castView then
    // checks its type.
    View view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", ClearableEditText.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvDel, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tvDel, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnNext has no field on the activity, so its view is kept only in btnNextView for unbinding.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.etName = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.etAddress = null;
    target.check = null;
    target.tvDel = null;

    // The listeners are removed so that these views can no longer call into the released activity.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // The inherited title bar bindings are cleared last, after this class's own.
    super.unbind();
  }
}
