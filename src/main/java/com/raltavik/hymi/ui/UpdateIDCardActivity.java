/*
 * Lets the user replace the ID-card front, back and in-hand photos stored in the app's user info,
 * then submit them. Front and back go through a permission request and a Baidu OCR scan via
 * OCRManager. The result arrives in onActivityResult, and recIDCard recognises the saved image,
 * requires the front's name and number to match the user info, then uploads it base64-encoded
 * through the presenter. The hand photo is picked with PictureSelector and uploaded without
 * recognition. Each onUploadImageSuccess stores the returned server path, and submitting sends
 * those paths; on success they are written back to the user info and the screen closes.
 */
package com.raltavik.hymi.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.log.XLog;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.raltavik.baselib.T;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.utils.FileUtil;
import com.raltavik.hymi.bdocr.OCRManager;
import com.raltavik.hymi.present.AuthIDCardP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.utils.GlideEngine;
import com.raltavik.hymi.utils.ImageFileCompressEngine;
import com.raltavik.hymi.utils.ImageFileCropEngine;
import com.raltavik.hymi.view.AuthIDCardV;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新证件照
 */
public class UpdateIDCardActivity extends TitleBarActivity<AuthIDCardP> implements AuthIDCardV {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.etRealName)
    TextView etRealName;
    @BindView(R.id.etID)
    TextView etID;
    @BindView(R.id.imgIDFront)
    ImageView imgIDFront;
    @BindView(R.id.frameIDFront)
    FrameLayout frameIDFront;
    @BindView(R.id.imgIDBack)
    ImageView imgIDBack;
    @BindView(R.id.frameIDBack)
    FrameLayout frameIDBack;
    @BindView(R.id.imgIDHand)
    ImageView imgIDHand;
    @BindView(R.id.frameIDHand)
    FrameLayout frameIDHand;

    /**
     * Server paths returned by successful uploads. Each stays empty until an upload of that kind
     * succeeds, and doNext sends them as they are, so a side left untouched is submitted as an
     * empty string.
     */
    private String server_front_url = "";
    private String server_back_url = "";
    private String server_hand_url = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_updateidcard;
    }
    @Override
    public AuthIDCardP newP() {
        return new AuthIDCardP(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The screen title comes from the launching intent's "title" extra.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        //需要继续一个提交按钮
        toolbarTitleView.setRightText("提交");
        toolbarTitleView.setRightTextVisibility(true);
        // The right-hand toolbar text is a second submit control; it runs the same doNext as
        // btnNext.
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doNext();
            }
        });

        // Token fetching starts as the screen opens so that takeIDCard normally finds the OCR
        // access token ready.
        OCRManager.getInstance(this).initAccessTokenLicenseFile(true);

        // These are the same user-info values that recIDCard compares a recognised front side
        // against.
        etRealName.setText(App.getInstance().getUserInfoBean().getRealName());
        etID.setText(App.getInstance().getUserInfoBean().getIDCard());
        // The current images are shown from the user info, each with a corner radius of 25.
        Glide.with(context).load(AppTools.getImgUrl(App.getInstance().getUserInfoBean().getIdCardFront()))
                .apply(new RequestOptions().transform(new RoundedCorners(25)))
                .into(imgIDFront);
        Glide.with(context).load(AppTools.getImgUrl(App.getInstance().getUserInfoBean().getIdCardBack()))
                .apply(new RequestOptions().transform(new RoundedCorners(25)))
                .into(imgIDBack);
        Glide.with(context).load(AppTools.getImgUrl(App.getInstance().getUserInfoBean().getIdCardInHand()))
                .apply(new RequestOptions().transform(new RoundedCorners(25)))
                .into(imgIDHand);

    }

    private void doNext() {

        // Submission is refused only when all three paths are empty. One replaced photo is enough:
        // with only the hand photo uploaded, the call sends "", "" and the hand path.
        if (TextUtils.isEmpty(server_front_url) && TextUtils.isEmpty(server_back_url) && TextUtils.isEmpty(server_hand_url)) {
            T.showLong(context, "请选择图片");
            return;
        }

        // The outcome arrives in onUpdateUserIdImgSuccess.
        getP().UpdateUserIdImg(server_front_url, server_back_url, server_hand_url);


    }

    @OnClick({R.id.frameIDFront, R.id.frameIDBack, R.id.frameIDHand, R.id.btnNext})
    public void onViewClicked(View view) {
        // The front and back frames go through the OCR scan, while the hand frame skips
        // recognition.
        switch (view.getId()) {
            case R.id.frameIDFront: {
                //拍即 识别文字或者裁图
                takeIDCard("IDCardFront");
            }
            break;
            case R.id.frameIDBack: {
                takeIDCard("IDCardBack");
            }
            break;
            case R.id.frameIDHand: {
                //拍摄手持裁证件照
                takeHandPhoto();
            }
            break;

            case R.id.btnNext: {
                doNext();
            }
            break;
        }
    }

    //拍摄照片 （拍照或者相册）
    private void takeHandPhoto() {
        // Opens the picker for one still image from the gallery or camera, with compression and
        // cropping engines attached.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isCameraForegroundService(true)
                .isGif(false)
                .setCompressEngine(new ImageFileCompressEngine())
                .setCropEngine(new ImageFileCropEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> list) {
                        if (list != null && !list.isEmpty()) {
                            // 头像压缩回调地址
                            XLog.d("头像压缩回调地址：" + list.get(0).getCompressPath());
                            // The compressed file is used when compression happened; otherwise the
                            // original real path is encoded.
                            boolean isCompressing = list.get(0).isCompressed();


                            //上传手持证件照
                            String imagestr = BitmapUtils.getImageBase64Str(isCompressing ? list.get(0).getCompressPath() : list.get(0).getRealPath());
                            if (!TextUtils.isEmpty(imagestr)) {
                                // The "hand" tag reaches the else branch of onUploadImageSuccess,
                                // which fills server_hand_url.
                                getP().UploadImage("hand", imagestr);
                            } else {
                                T.showShort(context, "图片数据异常");
                            }

                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * contentType is "IDCardFront" or "IDCardBack", the same strings onActivityResult later
     * compares against.
     */
    private void takeIDCard(String contentType) {
        //动态权限赋予
        getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        // A partial grant aborts, because both camera and image access are
                        // requested together.
                        if (!allGranted) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        // 百度OCR 识别
                        AccessToken accessToken = OCR.getInstance(context).getAccessToken();
                        // Without a usable token, no scan starts. The token is requested again and
                        // the user has to tap the frame again.
                        if (accessToken != null && !TextUtils.isEmpty(accessToken.getAccessToken())) {
                            OCRManager.getInstance(context).IDCardScan(com.raltavik.hymi.ui.UpdateIDCardActivity.this, contentType);
                        } else {
                            OCRManager.getInstance(context).initAccessTokenLicenseFile();
                            Toast.makeText(context, "OCR token 正在拉取，请稍后再试 ", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        String toastText = "授权拒绝";
                        if (doNotAskAgain) {
                            /*
                             * 如果是被永久拒绝就跳转到应用权限系统设置页面
                             * Turn on the app rights in the System Permission settings page
                             */
                            XXPermissions.startPermissionActivity(context, permissions);
                            toastText += "，请手动开启权限";
                        }
                        T.showShort(context, toastText);

                    }
                });
    }

    //照片识别处理
    private void recIDCard(String idCardSide, String filePath) {
        OCRManager.getInstance(context)
                .recIDCard(idCardSide, filePath, new OnResultListener<IDCardResult>() {
                    @Override
                    public void onResult(IDCardResult result) {
                        // The recognition callback can arrive after the screen has closed;
                        // returning here avoids toasts and uploads for a dead activity.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (result != null) {
                            XLog.d("识别结果", "filePath->" + result.toString());

                            //正面处理识别
                            String cardNum = "";
                            String name = "";
                            if (result.getIdNumber() != null) {
                                cardNum = result.getIdNumber().getWords();
                            }
                            if (result.getName() != null) {
                                name = result.getName().getWords();
                            }

                            // Only the front is validated. Name and number must equal the stored
                            // values exactly, as String.equals is case- and whitespace-sensitive.
                            // The back side is uploaded without any check.
                            if ("front".equals(idCardSide)) {
                                //前端
                                if (TextUtils.isEmpty(cardNum) || TextUtils.isEmpty(name)) {
                                    T.showShort(context, "识别失败");
                                    return;
                                }

                                if (!App.getInstance().getUserInfoBean().getRealName().equals(name)) {
                                    T.showShort(context, "姓名不匹配");
                                    return;
                                }

                                if (!App.getInstance().getUserInfoBean().getIDCard().equals(cardNum)) {
                                    T.showShort(context, "身份证号不匹配");
                                    return;
                                }

                                // The same file that was recognised is encoded and uploaded,
                                // tagged "front" so its path lands in server_front_url.
                                String imagestr = BitmapUtils.getImageBase64Str(filePath);
                                if (!TextUtils.isEmpty(imagestr)) {
                                    getP().UploadImage("front", imagestr);
                                } else {
                                    T.showShort(context, "获取识别图片失败，请稍候重试");
                                }

                            } else if ("back".equals(idCardSide)) {
                                String imagestr = BitmapUtils.getImageBase64Str(filePath);
                                if (!TextUtils.isEmpty(imagestr)) {
                                    getP().UploadImage("back", imagestr);
                                } else {
                                    T.showShort(context, "获取识别图片失败，请稍候重试");
                                }
                            }


                        }
                    }

                    @Override
                    public void onError(OCRError error) {
                        // Recognition errors are only reported, and nothing is uploaded for that
                        // side.
                        com.raltavik.baselib.T.showShort(context, "失败：" + error.getMessage());
                        XLog.d("识别结果异常", error.getMessage());
                    }
                });

    }


    //拍照返回处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 with RESULT_OK is handled; a cancelled scan changes nothing.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");

                // The image is read from the file FileUtil.getSaveFile gives for this contentType,
                // not from the intent's data.
                String filePath = FileUtil.getSaveFile(getApplicationContext(), contentType).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    // Maps the scan type to the side string recIDCard expects: "IDCardFront"
                    // becomes "front". Unknown types are ignored.
                    if ("IDCardFront".equals(contentType)) {
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard("back", filePath);
                    }
                }

            }
        }
    }

    @Override
    public void onUploadImageSuccess(String imgtype, String data) {
        // Memory and disk caching are disabled for these loads, so each image is fetched from the
        // server.
        if ("front".equals(imgtype)) {
            server_front_url = data;
            Glide.with(context).load(AppTools.getImgUrl(data))
                    .apply(new RequestOptions().transform(new RoundedCorners(25))).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(imgIDFront);
        } else if ("back".equals(imgtype)) {
            server_back_url = data;

            Glide.with(context).load(AppTools.getImgUrl(data)).
                    apply(new RequestOptions().transform(new RoundedCorners(25)))
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgIDBack);
        } else {
            server_hand_url = data;
            Glide.with(context).load(AppTools.getImgUrl(data))
                    .apply(new RequestOptions().transform(new RoundedCorners(25))).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(imgIDHand);
        }
    }

    @Override
    public void onUpdateUserIdImgSuccess(String msg) {

        // Only non-empty paths overwrite the user info, so sides that were not re-uploaded keep
        // their previous values.
        if (!TextUtils.isEmpty(server_front_url)){
            App.getInstance().getUserInfoBean().setIdCardFront(server_front_url);
        }

        if (!TextUtils.isEmpty(server_back_url)){
            App.getInstance().getUserInfoBean().setIdCardBack(server_back_url);
        }

        if (!TextUtils.isEmpty(server_hand_url)){
            App.getInstance().getUserInfoBean().setIdCardInHand(server_hand_url);
        }

        T.showShort(context, msg);

        // The screen closes after the toast, and the updated user info is what other screens will
        // read.
        finish();

    }

    /**
     * This screen does not use these AuthIDCardV callbacks, so they do nothing here.
     */
    @Override
    public void onBindSuccess() {

    }

    @Override
    public void onScanFaceSuccess() {

    }

    @Override
    protected void onDestroy() {
        // 释放内存资源
        OCRManager.getInstance(this).onActivityDestroy();
        OCRManager.getInstance(this).onDestroy();
        super.onDestroy();
    }
}
