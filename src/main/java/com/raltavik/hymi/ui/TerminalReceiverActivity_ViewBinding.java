/*
 * Binds the list, refresh layout, status bar placeholder, toolbar line, search field and search
 * icon of TerminalReceiverActivity, after the title bar binding, and forwards taps on the icon to
 * onViewClicked(View). Every lookup is required: a missing id, or a view of another class, ends
 * construction with an exception that names the field.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TerminalReceiverActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private TerminalReceiverActivity target;

  private View imgSearchView;

  public TerminalReceiverActivity_ViewBinding(TerminalReceiverActivity target) {
    // When only the activity is passed, the decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public TerminalReceiverActivity_ViewBinding(final TerminalReceiverActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    // Repeated taps in quick succession are filtered out by the debouncing listener before they
    // reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TerminalReceiverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.etSearch = null;
    target.imgSearch = null;

    // Detaching the listener drops its hold on the activity captured as target, so it has to
    // happen before imgSearchView is nulled.
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;

    // The parent's unbind runs last, after this class has released everything it set.
    super.unbind();
  }
}
