/*
 * Shows the first-start guide pages as full-screen images in a pager, shows the next button only
 * on the last page, and hands off to the home or login screen through enterNext(). The pages come
 * from the "guides" intent extra; with none, the screen goes straight to enterNext().
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.LaunchBean;
import com.raltavik.hymi.present.GuideP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.view.GuideV;

import java.util.List;

/**
 * First-start guide: swipes through the "guides" pages LaunchActivity passes (their ImageUrl); the
 * button on the last page clears the first-start flag and goes on as LaunchActivity does.
 */
public class GuideActivity extends XActivity<GuideP> implements GuideV {

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public GuideP newP() {
        return new GuideP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        final List<LaunchBean> guides = getIntent().getParcelableArrayListExtra("guides");
        // A null or empty list would give a pager with nothing to swipe and no button, so the
        // guide is skipped.
        if (guides == null || guides.isEmpty()) {
            enterNext();
            return;
        }
        ViewPager viewPager = findViewById(R.id.viewPager);
        final View btnNext = findViewById(R.id.btnNext);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guides.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a new centre-cropped ImageView, and instantiateItem returns the
                // view itself. That is why isViewFromObject compares by identity and destroyItem
                // removes the object as a view.
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The background colour is shown while the image loads and stays if loading fails.
                Glide.with(context)
                        .load(guides.get(position).getImageUrl())
                        .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color))
                        .into(image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // onPageSelected does not fire for the first page, so the starting state is set here: with
        // one guide the button shows at once, otherwise it waits for the last page.
        btnNext.setVisibility(guides.size() == 1 ? View.VISIBLE : View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three guides the button is hidden at positions 0 and 1 and shown at 2,
                // which is size - 1.
                btnNext.setVisibility(position == guides.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // The no-double-click listener stops two quick taps from launching the next screen twice.
        btnNext.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                enterNext();
            }
        });
    }

    /**
     * The guide is shown once: the first-start flag is cleared, then home when logged in, else login.
     */
    void enterNext() {
        // The flag is saved before launching, and finish() removes the guide from the back stack
        // so back does not return to it.
        AppTools.saveIsFirst(context, false);
        if (AppTools.isLogined()) {
            Router.newIntent(this).to(HomeActivity.class).launch();
        } else {
            Router.newIntent(this).to(LoginActivity.class).launch();
        }
        finish();
    }
}
