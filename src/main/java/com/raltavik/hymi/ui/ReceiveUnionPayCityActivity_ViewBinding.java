/*
 * Binds a ReceiveUnionPayCityActivity's status-bar spacer, toolbar line, search input, search icon
 * and result list, and routes taps on the search icon to onViewClicked(View). The parent
 * TitleBarActivity binding runs first, and its unbind runs last, after this class has cleared its
 * fields and the icon's listener.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;

public class ReceiveUnionPayCityActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private ReceiveUnionPayCityActivity target;

  /**
   * Held so the search icon's listener can be removed in unbind after target.imgSearch is set to
   * null.
   */
  private View imgSearchView;

  public ReceiveUnionPayCityActivity_ViewBinding(ReceiveUnionPayCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveUnionPayCityActivity_ViewBinding(final ReceiveUnionPayCityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    // Debouncing keeps one fast double tap on the icon from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReceiveUnionPayCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.etSearch = null;
    target.imgSearch = null;
    target.recyclerView = null;

    // Detaching the listener ends the anonymous class's reference to the activity.
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;

    super.unbind();
  }
}
