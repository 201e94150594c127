/*
 * Binds the search box of PromotionSearchActivity into its etSearch field after the
 * TitleBarActivity binding runs, and clears it on unbind. The one-argument constructor searches
 * from the window's decor view. A second unbind throws because the target is already cleared.
 */
package com.raltavik.hymi.promotion;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.raltavik.baselib.widget.SearchEditText;
import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity_ViewBinding;

public class PromotionSearchActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private PromotionSearchActivity target;

  @UiThread
  public PromotionSearchActivity_ViewBinding(PromotionSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionSearchActivity_ViewBinding(PromotionSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if etSearch is missing or is not a SearchEditText.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SearchEditText.class);
  }

  @Override
  public void unbind() {
    PromotionSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;

    super.unbind();
  }
}
