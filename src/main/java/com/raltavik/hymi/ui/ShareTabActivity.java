/*
 * Shows a set of share posters fetched by the presenter in a full-screen banner, with a horizontal
 * thumbnail strip below, and draws a QR code of the share link onto each poster. initData wires up
 * the banner, the strip and the syncing between them, then asks ShareP for data. onSuccess fills
 * both views from the same list, so banner positions and adapter positions index the same items.
 * Merged posters are cached in tempMap by position and reused by the save and share buttons, which
 * fall back to snapshotting the current banner page. shareBean must be set before getQRCodeBitmap
 * runs, because it supplies the QR contents.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.ShareImageBean;
import com.raltavik.hymi.present.ShareP;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.view.ShareV;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class ShareTabActivity extends XActivity<ShareP> implements ShareV {
    @BindView(R.id.banner_guide_background)
    BGABanner mBackgroundBanner;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.rayTitle)
    RelativeLayout rayTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Thumbnail strip. Its data list also supplies the theme colours for banner page backgrounds,
     * looked up by banner position.
     */
    private BaseQuickAdapter<ShareImageBean.ShareImage, BaseViewHolder> adapter;
    /**
     * Set only by onSuccess. While it is null the save and share buttons re-request the data
     * instead of acting.
     */
    private ShareImageBean shareBean;
    /**
     * Merged poster bitmaps keyed by banner position, filled when a banner image load finishes. A
     * position is absent until its image has loaded, so every reader must handle null.
     */
    private Map<Integer, Bitmap> tempMap = new HashMap<>();

    @Override
    public void initData(Bundle bundle) {
        // Pushes the title bar below the status bar and uses dark status-bar icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBarMarginTop(rayTitle)
                .init();

        mBackgroundBanner.setAdapter(new BGABanner.Adapter<ImageView, ShareImageBean.ShareImage>() {
            @Override
            public void fillBannerItem(BGABanner banner, final ImageView itemView, final ShareImageBean.ShareImage model, final int position) {
                // Reuses the cached merge result for this page, so the QR code is not encoded and
                // merged again each time the banner rebinds a view.
                Bitmap bitmap = tempMap.get(position);
                if (bitmap == null) {
                    Glide.with(context)
                            .asBitmap()
                            .load(model.getImageUrl())
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Overlays the QR code onto the downloaded poster by passing
                                    // the fixed values 734 and 1305 plus the item's own x/y point
                                    // to BitmapUtils.mergeBitmap.
                                    Bitmap newBitmap = BitmapUtils.mergeBitmap(context, resource, getQRCodeBitmap(model.getSize(), model.getColor()), 734, 1305, model.getXPoint(), model.getYPoint());
                                    itemView.setImageBitmap(newBitmap);
                                    // The pixel at (10, 3) of the raw poster becomes the item's
                                    // theme colour, used as the page background while the strip is
                                    // shown.
                                    model.setThemeColor(resource.getPixel(10, 3));
                                    // The background follows the strip: coloured while the strip
                                    // is visible, transparent otherwise. The colour is read by
                                    // position from the adapter list, which onSuccess fills from
                                    // the same list as the banner.
                                    itemView.setBackgroundColor(recyclerView.getVisibility() == View.VISIBLE ? adapter.getData().get(position).getThemeColor() : Color.TRANSPARENT);
                                    tempMap.put(position, newBitmap);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                } else {
                    itemView.setImageBitmap(bitmap);
                    itemView.setBackgroundColor(recyclerView.getVisibility() == View.VISIBLE ? adapter.getData().get(position).getThemeColor() : Color.TRANSPARENT);
                }
            }
        });
        mBackgroundBanner.setIndicatorVisibility(false);
        mBackgroundBanner.setDelegate(new BGABanner.Delegate<ImageView, ShareImageBean.ShareImage>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, ShareImageBean.ShareImage model, int position) {
                // Tapping a page toggles a preview mode in which the strip, title bar and save
                // button hide or show. Each one flips from its own current state.
                recyclerView.setVisibility(recyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                rayTitle.setVisibility(rayTitle.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tvSave.setVisibility(tvSave.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                // Recolours every existing page view to match the new strip visibility, using the
                // adapter item at the same index.
                for (int i = 0; i < mBackgroundBanner.getViews().size(); i++) {
                    mBackgroundBanner.getViews().get(i).setBackgroundColor(recyclerView.getVisibility() == View.VISIBLE ? adapter.getData().get(i).getThemeColor() : Color.TRANSPARENT);
                }
            }
        });
        mBackgroundBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step with the banner. The full rebind re-runs convert, so the
                // dim overlay moves to the newly selected thumbnail.
                recyclerView.scrollToPosition(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        (adapter = new BaseQuickAdapter<ShareImageBean.ShareImage, BaseViewHolder>(R.layout.item_share) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final ShareImageBean.ShareImage item) {
                final ImageView imgBig = baseViewHolder.getView(R.id.imgBig);
                FrameLayout layRoot = baseViewHolder.getView(R.id.layRoot);
                // The tag records which item this recycled view now shows, so that a late Glide
                // result for an earlier item is not drawn into it.
                imgBig.setTag(item);
                Glide.with(context)
                        .asBitmap()
                        .load(item.getImageUrl())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Identity check against the tag. If the view has since been
                                // rebound to another item, the bitmap is dropped.
                                if (imgBig.getTag() == item) {
                                    imgBig.setImageBitmap(resource);
                                }
                                // The theme colour is stored even when the view has moved on,
                                // because it belongs to the item, not the view.
                                item.setThemeColor(resource.getPixel(10, 3));
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                // The thumbnail of the current banner page gets a fully transparent foreground.
                // Every other thumbnail gets a black overlay with alpha 0x55, which dims it.
                if (mBackgroundBanner.getCurrentItem() == baseViewHolder.getLayoutPosition()) {
                    layRoot.setForeground(new ColorDrawable(Color.parseColor("#00000000")));
                } else {
                    layRoot.setForeground(new ColorDrawable(Color.parseColor("#55000000")));
                }
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Selecting a thumbnail moves the banner, which fires onPageSelected and so
                // rebinds the strip.
                mBackgroundBanner.setCurrentItem(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // The data request comes last, so both adapters and all listeners exist before onSuccess
        // fills them.
        getP().GetShareImage();
    }

    @Override
    public ShareP newP() {
        return new ShareP();
    }


    @Override
    public void onSuccess(ShareImageBean data) {
        // Null data shows an error toast and closes the screen. Otherwise the list goes to both
        // views, which stay index-aligned from here on.
        if (data != null) {
            shareBean = data;
            adapter.setList(data.getShareImage());
            mBackgroundBanner.setData(data.getShareImage(), null);
        } else {
            T.showShort(context, "分享数据异常，请稍候重试");
            finish();
        }
    }

    @Override
    public void onError(String msg) {
        // Only shows the message and leaves the screen open. The save and share buttons retry the
        // request while shareBean is still null.
        T.showShort(context, msg);
    }

    /**
     * Encodes shareBean's share URL as a QR bitmap of side size + 10 with no margin, so a size of
     * 200 gives 210. color must be a string that Color.parseColor accepts, or parseColor throws.
     */
    private Bitmap getQRCodeBitmap(int size, String color) {
        QREncode qrEncode = new QREncode.Builder(this).setSize(size + 10)
                .setMargin(0)
                .setColor(Color.parseColor(color))
                .setContents(shareBean.getShareCodeUrl())
                .build();
        return qrEncode.encodeAsBitmap();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sharetab;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, so it can report the outcome of a share
        // started here to the UMShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tvCancel, R.id.tvSave, R.id.tvShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvSave:
                // Without data there is nothing to save, so the tap triggers a fresh request
                // instead.
                if (shareBean == null) {
                    getP().GetShareImage();
                    return;
                }
                Bitmap bitmap = tempMap.get(mBackgroundBanner.getCurrentItem());
                if (bitmap == null) {
                    // If this page's merged bitmap is not cached yet, the visible banner page is
                    // snapshotted instead.
                    bitmap = convertViewToBitmap(mBackgroundBanner.getViews().get(mBackgroundBanner.getCurrentItem()));
                }
                if (bitmap == null) {
                    T.showShort(context, "分享数据异常");
                    return;
                }
                // The current time in milliseconds becomes the file name, so repeated saves
                // produce distinct files.
                saveImageToGallery(bitmap, System.currentTimeMillis() + "");
                break;
            case R.id.tvShare:
                if (shareBean == null) {
                    getP().GetShareImage();
                } else {
                    // Sharing needs image read permission first. The bitmap is picked inside the
                    // callback, so it is the page shown when permission is granted.
                    getRxPermissions(PermissionKit.UsageType.IMG_SHARE).permission(Permission.READ_MEDIA_IMAGES)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissionS, boolean allGranted) {

                                    if (allGranted) {
                                        Bitmap bitmap = tempMap.get(mBackgroundBanner.getCurrentItem());
                                        if (bitmap == null) {
                                            bitmap = convertViewToBitmap(mBackgroundBanner.getViews().get(mBackgroundBanner.getCurrentItem()));
                                        }
                                        if (bitmap == null) {
                                            T.showShort(context, "分享数据异常");
                                            return;
                                        }
                                        UMImage image = new UMImage(context, bitmap);
                                        // Opens the share panel with four targets. The listener
                                        // reports success, failure with the error message, or
                                        // cancel only as toasts.
                                        new ShareAction(context).withMedia(image).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setCallback(new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {
                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                                T.showShort(context, "分享成功");
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                T.showShort(context, "分享失败：" + throwable.getMessage());
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {
                                                T.showShort(context, "分享取消");
                                            }
                                        }).open();
                                    } else {
                                        // Not every requested permission was granted, so only a
                                        // toast is shown and nothing is shared.
                                        T.showShort(context, "部分授权");
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    String tips = "授权拒绝";
                                    // When the user has chosen not to be asked again, the app's
                                    // permission settings page is opened and the toast asks them
                                    // to enable the permission by hand.
                                    if (doNotAskAgain) {
                                        XXPermissions.startPermissionActivity(context, permissions);
                                        tips += "，请手动开启权限";
                                    }
                                    T.showShort(context, tips);
                                }
                            });
                }
                break;
        }
    }

    /**
     * View转换成bitmap
     */
    public Bitmap convertViewToBitmap(View view) {
        // Returns the view's drawing cache built at its current size. The result may be null,
        // which both callers check.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Saves the bitmap as a JPEG once image permission is granted, then asks the media scanner to
     * index the file so it shows in the gallery.
     */
    public void saveImageToGallery(Bitmap bmp, String name) {

        getRxPermissions(PermissionKit.UsageType.IMG_SAVE).permission(Permission.READ_MEDIA_IMAGES).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // The file goes into a "huiyoumi" folder under the shared Pictures folder, which is
                // created if absent. From Android 11 an app may add its own images there without write
                // access.
                if (allGranted) {
                    //获取目录路径
                    String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                    //new目录
                    File dirFile = new File(dir, "huiyoumi");
                    //在这个目录下创建文件夹目录
                    if (!dirFile.exists()) dirFile.mkdirs();  //不存在的话就创建目录
                    //创建文件
                    File myCaptureFile = new File(dirFile, name + ".jpg");
                    FileOutputStream outputStream = null;
                    try {
                        outputStream = new FileOutputStream(myCaptureFile);
                        // Quality 100 is the highest JPEG quality. The flush comes before the scan
                        // broadcast so the file is complete when it is scanned.
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                        // Asks the media scanner to index the new file by its file URI.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(myCaptureFile.getPath()))));
                        T.showShort(context, "保存成功" + dirFile.getAbsolutePath());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        T.showShort(context, "保存失败");
                    } catch (IOException e) {
                        e.printStackTrace();
                        T.showShort(context, "保存失败");
                    } finally {
                        // The stream is closed on every path, including after a failed compress. A
                        // null stream means opening the file itself failed.
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    T.showShort(context, "部分授权");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                String tips = "授权拒绝";
                if (doNotAskAgain) {
                    XXPermissions.startPermissionActivity(context, permissions);
                    tips += "，请手动开启权限";
                }
                T.showShort(context, tips);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
