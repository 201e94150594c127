/*
 * Shows a share page whose content comes from the presenter. Each resume asks ShareFP for share
 * info, and onSuccess puts the button text on btnShare and loads the detail image URL into the
 * HTML web view. Tapping the share button first requests the image-media permission, then opens
 * the Umeng share board with the share image for QQ, QZone, WeChat and WeChat Moments; if no data
 * has arrived yet, it asks for the data again. The web view's state is saved to and restored from
 * the instance-state bundle, and the activity's resume, pause, stop and destroy callbacks are
 * forwarded to it.
 */
package com.raltavik.hymi.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.html.HTMLWebView;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.ShareBean;
import com.raltavik.hymi.present.ShareFP;
import com.raltavik.hymi.view.ShareFV;

import java.util.List;

/**
 * 分享
 */
@Deprecated
public class ShareActivity extends XActivity<ShareFP> implements ShareFV, IFragment {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.htmlwebview_web)
    HTMLWebView htmlwebviewWeb;
    @BindView(R.id.btnShare)
    Button btnShare;

    /**
     * Last share data applied to the screen. It is null until the first successful fetch; it is
     * used to skip redundant reloads and as the source of the image to share.
     */
    private ShareBean shareBean;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    public View getBarView() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2F)
                .init();
        // A non-null bundle means the activity is being recreated, so the web view gets back the
        // history and page stored by saveState in onSaveInstanceState instead of starting blank.
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        }
    }

    @Override
    public ShareFP newP() {
        return new ShareFP();
    }

    /**
     * Fetch failures show nothing. The screen keeps whatever data it had, and the share button
     * fetches again when nothing was loaded.
     */
    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(ShareBean data) {
        if (data != null) {

            // onResume fetches on every return to the screen, so data equal to the current one in
            // button text, detail image and share image is ignored and the web view is not
            // reloaded. A change in any of the three replaces shareBean and refreshes the page.
            if (shareBean!=null&&shareBean.getShareButtonText().equals(data.getShareButtonText())&&shareBean.getShareDetailImage().equals(data.getShareDetailImage())&&shareBean.getShareImage().equals(data.getShareImage())) {
                return;
            }
            shareBean = data;
            btnShare.setText(data.getShareButtonText());
            htmlwebviewWeb.loadUrl( data.getShareDetailImage());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The web view field becomes null once the view bindings are cleared, so each lifecycle
        // forward checks it first.
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.saveState(savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onResume();
        }
        // Refetches on every resume, so share info changed elsewhere appears when the user comes
        // back; the result arrives in onSuccess or onError.
        getP().GetShareInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onStop();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onPause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.doDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the Umeng share API so that a share started from this activity can
        // report its outcome to the listener set in onViewClicked.
        UMShareAPI.get(ShareActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.imgBack, R.id.btnShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btnShare:
                // No data yet, so the tap only starts another fetch and nothing is shared. The
                // user has to tap again after it loads.
                if (shareBean == null) {
                    getP().GetShareInfo();
                    return;
                }
                // Sharing waits for READ_MEDIA_IMAGES. The request goes through the base
                // activity's permission helper, tagged with the image-share usage type.
                getRxPermissions(PermissionKit.UsageType.IMG_SHARE)
                        .permission(Manifest.permission.READ_MEDIA_IMAGES)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // all is false when only some of the requested permissions were
                                // granted. The share is then dropped with a partial-authorization
                                // toast.
                                if (!all) {
                                    T.showShort(context, "部分授权");
                                    return;
                                }
                                // The image is built from the value stored in shareBean, not from
                                // the page shown in the web view.
                                UMImage image = new UMImage(context, shareBean.getShareImage());
                                new ShareAction(context).withMedia(image)
                                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .setCallback(new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {
                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                                // Success, failure and cancel each show a short
                                                // toast; onStart does nothing.
                                                T.showShort(context, "分享成功");
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                T.showShort(context, "分享失败");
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
                                // settings page is opened, and the toast also tells them to enable
                                // the permission by hand.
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

}
