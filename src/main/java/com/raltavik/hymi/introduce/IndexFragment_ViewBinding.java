/*
 * Connects IndexFragment's annotated fields and click handler to its inflated layout. The
 * constructor looks up each view by id in the root view and assigns it to the fragment's fields.
 * For each clickable view it also keeps a private reference and installs a debounced listener that
 * calls onViewClicked. unbind reverses this by nulling the fragment's view fields, detaching each
 * listener and dropping the kept references, and it may run only once.
 */
package com.raltavik.hymi.introduce;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Kept only so that unbind can remove the click listeners from these same views.
   */
  private View view7f0a0213;

  private View view7f0a0227;

  private View view7f0a0226;

  private View view7f0a020a;

  private View view7f0a04be;

  private View view7f0a0209;

  /**
   * findRequiredView throws IllegalStateException when an id is missing from source; the quoted
   * text names the field or method in that error message.
   */
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    // Reused for each clickable view; it holds the found view until it is cast and stored.
    View view;
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgOne, "field 'imgOne' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the quoted description if it
    // is another type.
    target.imgOne = Utils.castView(view, R.id.imgOne, "field 'imgOne'", ImageView.class);
    view7f0a0213 = view;
    // Rapid repeated taps, on this or any other debounced view, are dropped until the main thread
    // re-enables clicks, so a double tap does not launch a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTwo, "field 'imgTwo' and method 'onViewClicked'");
    target.imgTwo = Utils.castView(view, R.id.imgTwo, "field 'imgTwo'", ImageView.class);
    view7f0a0227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgThree, "field 'imgThree' and method 'onViewClicked'");
    target.imgThree = Utils.castView(view, R.id.imgThree, "field 'imgThree'", ImageView.class);
    view7f0a0226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFour, "field 'imgFour' and method 'onViewClicked'");
    target.imgFour = Utils.castView(view, R.id.imgFour, "field 'imgFour'", ImageView.class);
    view7f0a020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    view7f0a04be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BGABanner.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // imgFive has no field in the fragment, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.imgFive, "method 'onViewClicked'");
    view7f0a0209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after they are destroyed.
    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;
    target.imgFour = null;
    target.tvDetail = null;
    target.bannerView = null;
    target.recycler = null;
    target.scrollView = null;

    // Removing the listeners releases the anonymous listeners, which hold the fragment as target.
    view7f0a0213.setOnClickListener(null);
    view7f0a0213 = null;
    view7f0a0227.setOnClickListener(null);
    view7f0a0227 = null;
    view7f0a0226.setOnClickListener(null);
    view7f0a0226 = null;
    view7f0a020a.setOnClickListener(null);
    view7f0a020a = null;
    view7f0a04be.setOnClickListener(null);
    view7f0a04be = null;
    view7f0a0209.setOnClickListener(null);
    view7f0a0209 = null;
  }
}
