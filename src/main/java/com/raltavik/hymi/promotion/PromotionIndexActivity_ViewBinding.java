/*
 * Binds six views from the PromotionIndexActivity layout into fields of the activity, and clears
 * them again on unbind. The one-argument constructor hands the window's decor view to the
 * two-argument one as the root to search. That constructor first lets the TitleBarActivity binding
 * do its own lookups, then looks up each id below. unbind nulls the same six fields, then hands on
 * to the parent's unbind. The binding can be released only once.
 */
package com.raltavik.hymi.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity_ViewBinding;
import com.raltavik.hymi.utils.NoAnimationViewPager;

public class PromotionIndexActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private PromotionIndexActivity target;

  @UiThread
  public PromotionIndexActivity_ViewBinding(PromotionIndexActivity target) {
    // The decor view holds the whole window, so every id in the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionIndexActivity_ViewBinding(PromotionIndexActivity target, View source) {
    super(target, source);

    // The target is kept only so that unbind can reach the same fields later.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.linNav = Utils.findRequiredViewAsType(source, R.id.linNav, "field 'linNav'", LinearLayout.class);
    target.recyclerNav = Utils.findRequiredViewAsType(source, R.id.recyclerNav, "field 'recyclerNav'", RecyclerView.class);
    target.imgNavBottom = Utils.findRequiredViewAsType(source, R.id.imgNavBottom, "field 'imgNavBottom'", ImageView.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewPagerTab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoAnimationViewPager.class);
  }

  @Override
  public void unbind() {
    PromotionIndexActivity target = this.target;
    // A null target means unbind already ran. A second call therefore throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.linNav = null;
    target.recyclerNav = null;
    target.imgNavBottom = null;
    target.viewPagerTab = null;
    target.viewPager = null;

    super.unbind();
  }
}
