/*
 * Shows a hand-drawn signature pad and sends what the user draws to the server. The pad is built
 * in code and placed in a frame. Clear resets it. On confirm, the cached bitmap must exist and
 * hold a signature; it is then uploaded as Base64. After that, read-images permission is
 * requested, and once it is fully granted and a bundled asset image loads through Glide, the
 * signature bitmap is saved to the gallery. Both network methods build the same signed map of user
 * id and image and differ only in endpoint and success handling. Both are tied to the activity
 * lifecycle.
 */
package com.raltavik.hymi.ui;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.SignatureView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手写签名
 */
public class SignatureActivity extends LoginedActivity {

    @BindView(R.id.frameContent)
    FrameLayout frameContent;
    /**
     * Created in initData rather than bound from the layout, so the click handler relies on
     * initData having run first.
     */
    private SignatureView signatureView;

    @Override
    public Object newP() {
        // No presenter is used; network calls are made directly from this activity.
        return null;
    }

    @Override
    public int getLayoutId() { 
        return R.layout.activity_signature;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The pad is added to frameContent at runtime and given focus so it is the active view
        // once the screen opens.
        signatureView = new SignatureView(this);
        frameContent.addView(signatureView);
        signatureView.requestFocus();

        toolbarTitleView.setTitle("手写签名");
        // 28 dp is converted to pixels for the current screen density before being used as the
        // title size.
        toolbarTitleView.setTitleSize(DensityUtils.dip2px(context, 28));
        toolbarTitleView.setTitleColor(Color.parseColor("#B5D8FF"));
    }

    @OnClick({R.id.btn_ok, R.id.btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear://清除
                // Calls clear without a null check, relying on the view created in initData.
                signatureView.clear();
                break;
            case R.id.btn_ok://提交
                // First guard: stops with a toast if the pad or its cached bitmap is missing,
                // before any upload or permission request.
                if (signatureView == null || signatureView.getCacheBitmap() == null) {
                    T.showShort(context, "签名为空，请退出重试");
                    return;
                }

                // Second guard: even with a bitmap present, submission stops unless the view
                // reports a signature.
                if (!signatureView.isSignature()) {
                    T.showShort(context, "签名为空，请签名");
                    return;
                }

                // The upload starts immediately and does not wait for, or depend on, the
                // permission result below.
                UploadImage(BitmapUtils.bitmapToBase64(signatureView.getCacheBitmap()));
                // The callback only decides whether the local gallery copy is written; the upload
                // above has already been sent.
                getRxPermissions(PermissionKit.UsageType.IMG_SAVE).permission(Manifest.permission.READ_MEDIA_IMAGES).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some requested permissions were granted; in that
                        // case nothing is saved.
                        if (!all) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        // The loaded asset bitmap is only checked for null; the file written to
                        // DCIM is the signature's cached bitmap.
                        Glide.with(context)
                                .asBitmap()
                                .load("file:///android_asset/shangchengxieyi.jpg")
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (resource != null) {
                                            BitmapUtils.saveToDCIM(signatureView.getCacheBitmap(), "", context);
                                        }

                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });


                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String message = "授权拒绝";
                        if (never) {
                            // never means the permission was permanently denied, so the system
                            // permission page is opened and the toast asks the user to enable it
                            // by hand.
                            XXPermissions.startPermissionActivity(context, permissions);
                            message = "授权拒绝" + "，请手动开启权限";
                        }
                        T.showShort(context, message);
                    }
                });

                break;
        }
    }


    /**
     * Builds the same signed map as UploadImage but posts to the CombineImage endpoint and does
     * nothing on success.
     */
    public void CombineImage(String Image) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Image", Image);

        String token = AppTools.getLoginBean().getToken();
        // Sign is computed from a map holding only UserId and Image; it is added afterwards so it
        // is never part of its own input.
        String Sign = StringUtil.getSignToken(params, token);
        params.put("Sign", Sign);
        // The stream passes through the API transformer and scheduler, and is bound to the
        // lifecycle so the subscription ends with the activity.
        Api.getService().CombineImage(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(context, "提交数据中, 请稍等..") {

                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {


                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Toast choice: network errors first, then the server's own message for an
                        // error response code, else a generic server error.
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else if (e instanceof ErrorResponseCodeException) {
                            // String concatenation turns a null message into the text "null"
                            // rather than throwing.
                            T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                        } else {
                            T.showShort(mContext, "服务器异常");
                        }
                    }
                });
    }


    public void UploadImage(String Image) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Image", Image);

        String token = AppTools.getLoginBean().getToken();
        String Sign = StringUtil.getSignToken(params, token);
        params.put("Sign", Sign);
        Api.getService().UploadImage(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(bindToLifecycle())

                .subscribe(new BaseFlowAble<String>(context, "提交数据中, 请稍等..") {


                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // On success the returned data is only printed to standard output.
                        System.out.println("======>"+t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else if (e instanceof ErrorResponseCodeException) {
                            T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                        } else {
                            T.showShort(mContext, "服务器异常");
                        }
                    }
                });
    }

}
