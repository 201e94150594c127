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

/**
 * Binds a MerchantDetailActivity's status bar spacer, toolbar line, refresh layout, list and
 * search box on top of the title bar binding. Clicks on the search and date icons go to the
 * activity's onViewClicked. Both clickable views are kept here so unbind can clear the activity's
 * fields, strip their listeners and then defer to the superclass.
 */
public class MerchantDetailActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private MerchantDetailActivity target;

  /**
   * Held only to reach these views again in unbind, since the activity's own fields are nulled
   * first.
   */
  private View imgSearchView;

  private View imgDateView;

  public MerchantDetailActivity_ViewBinding(MerchantDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantDetailActivity_ViewBinding(final MerchantDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
    // The local view is reused for each clickable lookup, so it must be stored in its own field
    // before being reassigned.
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDate, "field 'imgDate' and method 'onViewClicked'");
    target.imgDate = Utils.castView(view, R.id.imgDate, "field 'imgDate'", ImageView.class);
    imgDateView = view;
    // Same handler as the search icon: onViewClicked receives the date icon itself and must tell
    // the two apart by view or id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantDetailActivity target = this.target;
    // Clearing target before anything else makes a repeat unbind throw instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.etSearch = null;
    target.imgSearch = null;
    target.imgDate = null;

    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    imgDateView.setOnClickListener(null);
    imgDateView = null;

    super.unbind();
  }
}
