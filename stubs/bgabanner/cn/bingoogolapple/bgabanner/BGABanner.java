/* Stand-in for BGABanner (cn.bingoogolapple.bgabanner), whose served 2.1.7 is built on android.support: a
   banner on the androidx ViewPager, one page per model, with a row of dots for the current page. Pages are
   filled through the Adapter and taps reported through the Delegate. It does not turn pages by itself. */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Only FrameLayout receives attrs here. This stub does not read the real BGABanner's own XML
 * attributes, such as the point drawable, auto-play and tip settings, so the dots are always fixed
 * white ovals and nothing else can be set from a layout.
 */
public class BGABanner extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout points;
    private final List<View> views = new ArrayList<>();
    private Adapter adapter;
    private Delegate delegate;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean indicatorVisible = true;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        points.setGravity(Gravity.CENTER);
        int pad = dp(8);
        points.setPadding(pad, pad, pad, pad);
        addView(points, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                markPoint(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** One page per model, each inflated from layoutResId. The tips are not shown. */
    public void setData(int layoutResId, List<?> models, List<String> tips) {
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            pages.add(LayoutInflater.from(getContext()).inflate(layoutResId, viewPager, false));
        }
        show(pages, models);
    }

    /** One ImageView page per model. The tips are not shown. */
    public void setData(List<?> models, List<String> tips) {
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pages.add(image);
        }
        show(pages, models);
    }

    private void show(final List<View> pages, final List<?> models) {
        views.clear();
        views.addAll(pages);
        for (int i = 0; i < pages.size(); i++) {
            final int position = i;
            pages.get(i).setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onNoDoubleClick(View v) {
                    if (delegate != null) {
                        delegate.onBannerItemClick(BGABanner.this, v, models.get(position), position);
                    }
                }
            });
        }
        points.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View point = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            point.setBackground(dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            points.addView(point, lp);
        }
        points.setVisibility(indicatorVisible && pages.size() > 1 ? VISIBLE : GONE);
        // Every page stays attached, so the pager's children are the pages in order.
        viewPager.setOffscreenPageLimit(Math.max(1, pages.size() - 1));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                if (adapter != null) {
                    adapter.fillBannerItem(BGABanner.this, page, models.get(position), position);
                }
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        markPoint(viewPager.getCurrentItem());
    }

    private void markPoint(int position) {
        for (int i = 0; i < points.getChildCount(); i++) {
            ((GradientDrawable) points.getChildAt(i).getBackground())
                    .setColor(i == position ? Color.WHITE : Color.argb(128, 255, 255, 255));
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(Adapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate<?, ?> delegate) {
        this.delegate = delegate;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
        points.setVisibility(visible && views.size() > 1 ? VISIBLE : GONE);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public List<? extends View> getViews() {
        return views;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Fills the page view of one model. */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    /** Told when a page is tapped. */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }
}
