/*
 * Lets the user pick one of several share posters in a looping horizontal carousel, then save it
 * to the album or share it through Umeng. initData sets up the title bar, whose right-hand text
 * calls toShare. It also wraps ShareAdapter in an InfiniteScrollAdapter and asks ShareTP for the
 * images. onSuccess fills the shared list, gives the adapter the share-code URL and reveals the
 * save button. currItem tracks the real, unwrapped index of the centred poster; save and share
 * both use it to get that poster's bitmap from the adapter. Both actions request the image-media
 * permission first, and both refetch instead when no data is loaded.
 */
package com.raltavik.hymi.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;
import com.raltavik.hymi.adapter.ShareAdapter;
import com.raltavik.hymi.bdface.utils.ImageSaveUtil;
import com.raltavik.hymi.model.ShareImageBean;
import com.raltavik.hymi.present.ShareTP;
import com.raltavik.hymi.view.ShareTV;
import com.zlylib.horizontalviewlib.HorizontalView;
import com.zlylib.horizontalviewlib.InfiniteScrollAdapter;
import com.zlylib.horizontalviewlib.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享
 */
public class ShareFinalActivity extends XActivity<ShareTP> implements ShareTV {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.forecast_city_picker)
    HorizontalView forecastCityPicker;
    @BindView(R.id.tvSave)
    LinearLayout tvSave;
    @BindView(R.id.relayContent)
    LinearLayout relayContent;

    /**
     * This backing list is also held by ShareAdapter. It is refilled in place in onSuccess, so the
     * adapter sees the new items without being recreated.
     */
    private List<ShareImageBean.ShareImage> list = new ArrayList<>();
    /**
     * Makes the carousel loop. Its positions are virtual and must be mapped back with
     * getRealPosition before they index list.
     */
    private InfiniteScrollAdapter infiniteAdapter;
    /**
     * Null until a non-empty image list has arrived. Save and share treat null as the signal to
     * fetch again.
     */
    private ShareImageBean shareBean;


    private ShareAdapter adapter;
    /**
     * Real index into list of the centred poster. Before data arrives, it holds the "index" extra
     * as the requested start position.
     */
    private int currItem = 0;


    @Override
    public ShareTP newP() {
        return new ShareTP(this, this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2F)
                .titleBar(toolbarTitleView)
                .init();

        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleView.setLeftOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
        toolbarTitleView.setTitleColor(Color.BLACK);
        // Sizes are converted from dp to pixels for the device, e.g. 17 dp at density 2 gives 34
        // px.
        toolbarTitleView.setTitleSize(DensityUtils.dip2px(context, 17));

        toolbarTitleView.setRightTextSize(DensityUtils.dip2px(context, 16));
        toolbarTitleView.setRightTextColor(Color.BLACK);
        toolbarTitleView.setRightText("分享");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                toShare();

            }
        });
        toolbarTitleView.setBackgroundColor(Color.parseColor("#F4F5F7"));
        adapter = new ShareAdapter(context, list);
        infiniteAdapter = InfiniteScrollAdapter.wrap(adapter);

        // Sets the content's bottom margin to the action-bar height plus 5 dp; e.g. a 112 px bar
        // at density 2 gives 112 + 10 = 122 px.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) relayContent.getLayoutParams();
        p.bottomMargin = ImmersionBar.getActionBarHeight(this) + DensityUtils.dip2px(context, 5);

        forecastCityPicker.setSlideOnFling(true);
        forecastCityPicker.setAdapter(infiniteAdapter);
        forecastCityPicker.scrollToPosition(0);
        // A fling faster than a velocity of 3500 slides on to another item. Item transitions take
        // 150 ms, and the side items shrink to as little as 75% scale.
        forecastCityPicker.setSlideOnFlingThreshold(3500);
        forecastCityPicker.setItemTransitionTimeMillis(150);
        forecastCityPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.75f)
                .build());
        forecastCityPicker.addOnItemChangedListener(new HorizontalView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                // adapterPosition belongs to the looping adapter, so it is mapped back to an index
                // in list before being stored for save and share.
                currItem = infiniteAdapter.getRealPosition(adapterPosition);
            }
        });
        forecastCityPicker.addScrollStateChangeListener(new HorizontalView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScrollStart(@Nullable RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

            }

            @Override
            public void onScroll(float scrollPosition, int currentIndex, int newIndex, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {

            }

            @Override
            public void onScrollEnd(@Nullable RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

            }
        });
        // Hidden until onSuccess receives data, so save cannot be tapped on an empty carousel.
        tvSave.setVisibility(View.INVISIBLE);
        getP().GetShareImage();
        // Start index from the caller. onSuccess scrolls forward by this amount, and the
        // item-changed listener then replaces it with the real centred index.
        currItem = getIntent().getIntExtra("index", 0);


    }

    @Override
    public void onSuccess(ShareImageBean data) {
        // A null bean, missing list or empty list is treated the same way: a toast, then the
        // screen closes because there is nothing to show.
        if (data != null && data.getShareImage() != null && !data.getShareImage().isEmpty()) {
            tvSave.setVisibility(View.VISIBLE);
            shareBean = data;
            // The list is cleared and refilled rather than replaced, because the adapter holds
            // this same list object.
            list.clear();
            list.addAll(data.getShareImage());
            adapter.setShareCodeUrl(data.getShareCodeUrl());
            adapter.notifyDataSetChanged();
            // Moves forward by currItem from the current virtual position rather than to currItem
            // itself, because positions in the looping adapter are virtual. A start index of 0
            // needs no move.
            if (currItem > 0) {
                forecastCityPicker.scrollToPosition(forecastCityPicker.getCurrentItem() + currItem);
            }

        } else {
            T.showShort(context, "分享数据异常，请稍候重试");
            finish();
        }

    }

    @Override
    public void onError(String msg) {
        T.showShort(context, msg);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the Umeng share API so that a share started from toShare can report
        // back to its listener.
        UMShareAPI.get(ShareFinalActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                if (shareBean == null) {
                    getP().GetShareImage();
                    return;
                }
                // The bitmap is read before permission is asked, so a poster that has not rendered
                // is reported at once. It is final so the callback can use it.
                final Bitmap shareBit = adapter.getCurrBitmap(currItem);
                if (shareBit == null) {
                    T.showShort(context, "图片数据异常");
                    return;
                }
                getRxPermissions(PermissionKit.UsageType.IMG_SAVE)
                        .permission(Manifest.permission.READ_MEDIA_IMAGES)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    T.showShort(context, "部分授权");
                                    return;
                                }
                                // Writes the captured bitmap to the album as JPEG at quality 100.
                                ImageSaveUtil.saveAlbum(context, shareBit
                                        , Bitmap.CompressFormat.JPEG, 100, false);

                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                String msg = "授权拒绝";
                                if (never) {
                                    XXPermissions.startPermissionActivity(context, permissions);
                                    msg += "，请手动开启权限";
                                }
                                T.showShort(context, msg);
                            }
                        });
                break;
        }
    }



    /**
     * Shares the centred poster as a bitmap. Unlike save, the bitmap is read only after permission
     * is granted, so it is the item centred at that moment. The board lists WeChat and Moments
     * before QQ and QZone.
     */
    public void toShare() {
        if (shareBean == null) {
            getP().GetShareImage();
            return;
        }
        getRxPermissions(PermissionKit.UsageType.IMG_SHARE)
                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant drops the share, the same as in the save path.
                        if (!all) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        Bitmap currBitmap = adapter.getCurrBitmap(currItem);
                        if (currBitmap == null) {
                            T.showShort(context, "分享数据异常");
                            return;
                        }
                        UMImage image = new UMImage(context, currBitmap);
                        new ShareAction(context).withMedia(image)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        // The failure toast includes the throwable's message. A
                                        // successful share shows nothing, since onResult is empty.
                                        T.showShort(context, "分享失败：" + throwable.getMessage());
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                        T.showShort(context, "分享取消");
                                    }
                                }).open();

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String msg = "授权拒绝";
                        // never means the user chose not to be asked again. The permission
                        // settings page is opened, and the toast asks them to enable the
                        // permission by hand.
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            msg += "，请手动开启权限";
                        }
                        T.showShort(context, msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sharefinal;
    }


}
