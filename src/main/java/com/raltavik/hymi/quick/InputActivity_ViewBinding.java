/*
 * Wires InputActivity's annotated views and its click handler. The constructor finds each required
 * view by id and stores it in the activity's fields, then sets a debouncing click listener on
 * relayLimit that calls onViewClicked. unbind reverses this, clearing the fields and the listener
 * before the parent binding unbinds its own views.
 */
package com.raltavik.hymi.quick;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity_ViewBinding;
import com.raltavik.hymi.utils.keyboard.MyKeyBoardView;

public class InputActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private InputActivity target;

  /**
   * Keeps the relayLimit view so that unbind can remove its listener.
   */
  private View view2131362700;

  public InputActivity_ViewBinding(InputActivity target) {
    // When no root is given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InputActivity_ViewBinding(final InputActivity target, View source) {
    // The parent binding runs first and binds the title bar views it handles.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or has another type, so the layout must
    // contain every id bound here.
    target.channelLogo = Utils.findRequiredViewAsType(source, R.id.channelLogo, "field 'channelLogo'", ImageView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tvChannelName, "field 'tvChannelName'", TextView.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'keyboardView'", MyKeyBoardView.class);
    view = Utils.findRequiredView(source, R.id.relayLimit, "method 'onViewClicked'");
    view2131362700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelLogo = null;
    target.tvLimit = null;
    target.etMoney = null;
    target.tvChannelName = null;
    target.keyboardView = null;

    view2131362700.setOnClickListener(null);
    view2131362700 = null;

    super.unbind();
  }
}
