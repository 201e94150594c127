/*
 * Shows a promotion web page in an X5 WebView and bridges it to native features. initData reads
 * "Sid" from the arguments, registers a JavaScript bridge, and loads a page built from sid, the
 * logged-in user id and a timestamp, unless saved WebView state can be restored instead. A long
 * press on an image offers to save it: saveImage asks for image permission, downloads the bitmap
 * with Glide and writes it to DCIM. When the presenter delivers a list, onListSuccess replaces the
 * page with the first record's content URL. onSaveInstanceState and onDestroy keep the WebView's
 * history across recreation and release it when the fragment ends.
 */
package com.raltavik.hymi.promotion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.smtt.sdk.WebView;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.VideoActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.utils.HYMIAndroid;
import com.raltavik.hymi.utils.X5WebView;

import java.util.List;

/**
 * 推广
 */
public class WebFragment extends XFragment<PromotionP> implements PromotionV {
    @BindView(R.id.webView)
    X5WebView webView;

    /**
     * Sent as the sid query parameter; stays 0 when the arguments lack "Sid".
     */
    private int Sid = 0;

    public int getLayoutId() {
        return R.layout.fragment_promotion_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle or this throws.
        Sid = getArguments().getInt("Sid", 0);

        // The bridge is registered before the first loadUrl so that script on the page can reach
        // it.
        webView.addJavascriptInterface(new JSInterface(getActivity()), HYMIAndroid.JSInterfaceTag);
        // restoreState returns null when nothing could be restored, so a fresh start and a failed
        // restore both fall through to a new load.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            // The millisecond timestamp makes every load URL distinct, e.g. sid 3 and user 42 give
            // /yxtg/Index?sid=3&uid=42&t=<current millis>.
            webView.loadUrl("https://mapi.example".concat(
                    String.format("/yxtg/Index?sid=%d&uid=%d&t=%d", Sid, AppTools.getLoginBean().getUserId(), System.currentTimeMillis())
            ));
        }

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The hit test is read at press time and captured, so the dialog's confirm button
                // uses the image that was pressed even if the page changes later.
                X5WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // For the image hit types checked above, getExtra carries the image
                            // URL; an empty one is silently ignored.
                            String picUrl = hitTestResult.getExtra();
                            if (!TextUtils.isEmpty(picUrl)) {
                                saveImage(picUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                }
                // Returning true consumes every long press, images or not, so the WebView's own
                // long-press handling never runs.
                return true;
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Writes the WebView history into the same bundle that initData later hands to
            // restoreState.
            webView.saveState(outState);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy so its native resources are released
            // while the fragment still holds it.
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public PromotionP newP() {
        return new PromotionP(this, context);
    }

    @Override
    public void onSuccess(List<PromotionLeftBean> data) {

    }

    @Override
    public void onListSuccess(PromotionListBean data) {
        // Only the first record is used; null or empty records leave the current page as it is,
        // but data itself must not be null.
        if (data.getRecords() != null && !data.getRecords().isEmpty()) {
            webView.loadUrl(data.getRecords().get(0).getContent());
        }
    }

    @Override
    public void onGroupSuccess(List<GroupDetailBean> data) {

    }

    @Override
    public void onError(String code) {
        // The error code is shown to the user as the toast text.
        T.showShort(context, code);
    }

    public void saveImage(final String url) {
        try {
            getRxPermissions(PermissionKit.UsageType.IMG_SAVE)
                    .permission("android.permission.READ_MEDIA_IMAGES")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is false when only some of the requested permissions were
                            // granted; the save is then abandoned with a notice.
                            if (!all) {
                                T.showShort(context, "部分授权");
                                return;
                            }
                            // The bitmap is fetched asynchronously and saved only once Glide
                            // delivers it.
                            Glide.with(context)
                                    .asBitmap()
                                    .load(url)
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            if (resource != null) {
                                                BitmapUtils.saveToDCIM(resource, "", context);
                                            }
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            String msg = "授权拒绝";
                            // never is true when the permission was permanently denied; the system
                            // settings page is then opened so the user can grant it.
                            if (never) {
                                msg += "，请手动开启权限";
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                            T.showShort(context, msg);
                        }
                    });
        } catch (Exception e) {
            // Failures while building or sending the permission request are logged and swallowed,
            // so a failed save never crashes the fragment.
            e.printStackTrace();
        }
    }

    public class JSInterface extends HYMIAndroid {
        public JSInterface(FragmentActivity activity) {
            super(activity);
        }

        @JavascriptInterface
        public void onVideoPlayCall(String url) {
            // Opens the native video player, passing the page-supplied URL as the "url" extra.
            Router.newIntent(WebFragment.this.context)
                    .to(VideoActivity.class)
                    .putString("url", url)
                    .launch();
        }

        @JavascriptInterface
        public void onShareCall(String title, String url, String cover) {
            // Hands title, link and cover straight to the native share flow.
            AppTools.toShareVideo(WebFragment.this.getActivity(), title, url, cover);
        }
    }
}
