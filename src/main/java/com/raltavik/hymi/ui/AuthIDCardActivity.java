/*
 * Runs real-name verification: the user scans both sides of an ID card, OCR fills in the name and
 * number, a liveness capture is checked against the identity record, and the card images are
 * uploaded before the user is bound. Control runs from takeIDCard to the request-102 branch of
 * onActivityResult and then recIDCard. It continues from doNext through the liveness screen,
 * onActivityResult, policeVerify and face registration to perPostImg. After that,
 * onUploadImageSuccess chains the front and back uploads and calls BindUser. The OCR values, local
 * image paths and server URLs are shared fields that each later step reads, so the steps only work
 * in this order.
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.log.XLog;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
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
import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.APIService;
import com.raltavik.hymi.bdface.BDFaceTools;
import com.raltavik.hymi.bdface.Config;
import com.raltavik.hymi.bdface.FaceOnlineVerifyActivity;
import com.raltavik.hymi.bdface.OfflineFaceLivenessActivity;
import com.raltavik.hymi.bdface.OnResultListener;
import com.raltavik.hymi.bdface.exception.FaceException;
import com.raltavik.hymi.bdface.model.AccessToken;
import com.raltavik.hymi.bdface.model.LivenessVsIdcardResult;
import com.raltavik.hymi.bdface.utils.FileUtil;
import com.raltavik.hymi.bdocr.OCRManager;
import com.raltavik.hymi.present.AuthIDCardP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.utils.GlideEngine;
import com.raltavik.hymi.utils.ImageFileCompressEngine;
import com.raltavik.hymi.utils.ImageFileCropEngine;
import com.raltavik.hymi.view.AuthIDCardV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AuthIDCardActivity extends TitleBarActivity<AuthIDCardP> implements AuthIDCardV, BDFaceTools.RegisterFaceListener {

    @BindView(R.id.etRealName)
    ClearableEditText etRealName;
    @BindView(R.id.etID)
    ClearableEditText etID;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.frameIDFront)
    FrameLayout frameIDFront;
    @BindView(R.id.imgIDFront)
    ImageView imgIDFront;
    @BindView(R.id.frameIDBack)
    FrameLayout frameIDBack;
    @BindView(R.id.imgIDBack)
    ImageView imgIDBack;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.frameIDHand)
    FrameLayout frameIDHand;
    @BindView(R.id.imgIDHand)
    ImageView imgIDHand;


    /**
     * Name and number read by OCR from the front side. doNext requires the typed text to equal
     * these, and policeVerify sends these values rather than the field text.
     */
    private String ocr_name;
    private String ocr_idnumber;
    /**
     * Local paths of the accepted card images. They also serve as the keys that tell
     * onUploadImageSuccess which side an upload result belongs to.
     */
    private String front_url;
    private String back_url;
    private String hand_url;
    /**
     * Path of the best liveness frame. delete() removes this file and never the card images.
     */
    private String filePath;
    /**
     * Server results stored by onUploadImageSuccess. An empty value means that side still has to
     * be uploaded.
     */
    private String server_front_url = "";
    private String server_back_url = "";
    private String server_hand_url = "";
    private BDFaceTools bdFaceTools;
    /**
     * Stays true until the face API returns a non-empty token, and an init error leaves it true.
     * While it is true, policeVerify returns without doing anything.
     */
    private boolean waitAccesstoken = true;

    /**
     * Request code for the liveness capture, matched in onActivityResult.
     */
    public static final int OFFLINE_FACE_LIVENESS_REQUEST = 100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authidcard;
    }

    @Override
    public AuthIDCardP newP() {
        return new AuthIDCardP(this, this);
    }

    /**
     * Starts the OCR and face API token requests before any scan or check needs them. takeIDCard
     * and policeVerify each test for their own token before going on.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("实名认证");
        toolbarTitleView.setRightText("提交");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doNext();
            }
        });
        OCRManager.getInstance(this).initAccessTokenLicenseFile(true);
        initAccessToken();
        bdFaceTools = new BDFaceTools(this);
        bdFaceTools.setRegisterFaceListener(this);
        // The hand-held photo frame starts hidden, so its click case only runs if the frame is
        // made visible.
        frameIDHand.setVisibility(View.GONE);
    }

    /**
     * Checks input in order and stops at the first failure: name and number present, both card
     * sides captured, then exact equality with the OCR values. Because trim runs first, a trailing
     * space passes, but any other edit fails. Only after every check passes does it ask for the
     * camera and open the liveness screen.
     */
    private void doNext() {
        String realName = etRealName.getText().toString().trim();
        String idnumber = etID.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            T.showShort(context, "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idnumber)) {
            T.showShort(context, "请输入身份证号码");
            return;
        }
        if (TextUtils.isEmpty(front_url)) {
            T.showShort(context, "请选择身份证正面照");
            return;
        }
        if (TextUtils.isEmpty(back_url)) {
            T.showShort(context, "请选择身份证反面照");
            return;
        }
        // front_url is set only together with ocr_name and ocr_idnumber, so by this point both OCR
        // values come from a real front scan.
        if (!realName.equals(ocr_name)) {
            T.showLong(context, "检测到身份证姓名与输入姓名不同");
            return;
        }
        if (!idnumber.equals(ocr_idnumber)) {
            T.showLong(context, "检测到身份证号码与输入号码不同");
            return;
        }
        getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    // A partial grant counts as failure. When never is true, onDenied opens the
                    // permission settings page so the user can grant access by hand.
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        Intent intent = new Intent(context,
                                OfflineFaceLivenessActivity.class);
                        startActivityForResult(intent, OFFLINE_FACE_LIVENESS_REQUEST);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String tips = "授权拒绝";
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            tips += "，请手动开启权限";
                        }
                        T.showShort(context, tips);
                    }
                });
    }

    /**
     * Sets up the face API client and asks for a token with the configured key pair. A null result
     * or an empty token is ignored, which leaves waitAccesstoken set.
     */
    private void initAccessToken() {
        APIService.getInstance().init(getApplicationContext());
        APIService.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                if (result != null && !TextUtils.isEmpty(result.getAccessToken())) {
                    waitAccesstoken = false;
                    return;
                }
            }

            @Override
            public void onError(FaceException error) {
                T.showLong(context, "在线识别初始化失败:" + error.getErrorMessage());
            }
        }, Config.apiKey, Config.secretKey);
    }

    /**
     * The toolbar's right text also reaches doNext, through a listener that ignores rapid repeat
     * taps.
     */
    @OnClick({R.id.frameIDFront, R.id.frameIDBack, R.id.btnNext, R.id.frameIDHand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frameIDHand:
                takeHandPhoto();
                break;
            case R.id.frameIDFront:
                takeIDCard("IDCardFront");
                break;
            case R.id.frameIDBack:
                takeIDCard("IDCardBack");
                break;
            case R.id.btnNext:
                doNext();
                break;
        }
    }

    /**
     * Picks one image from the gallery or camera, with compression and cropping. The compressed
     * path is used when the library marks the item compressed, otherwise the real path. The chosen
     * path goes to hand_url and is shown with rounded corners.
     */
    private void takeHandPhoto() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isCameraForegroundService(true)
                .isGif(false)
                .setCompressEngine(new ImageFileCompressEngine())//这里可以实现自定义压缩
                .setCropEngine(new ImageFileCropEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result means nothing was picked and leaves hand_url
                        // unchanged.
                        if (result == null || result.isEmpty()) return;
                        XLog.d("头像压缩回调地址：" + result.get(0).getCompressPath());
                        String realPath;
                        if (result.get(0).isCompressed()) realPath = result.get(0).getCompressPath();
                        else realPath = result.get(0).getRealPath();
                        hand_url = realPath;
                        // Memory and disk caching are off, so a new file at a path that was
                        // already shown is read again instead of being served from cache.
                        Glide.with(context)
                                .load(hand_url)
                                .apply(new RequestOptions().bitmapTransform(new RoundedCorners(25)))
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(imgIDHand);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    private static final int PERMISSIONS_EXTERNAL_STORAGE = 801;
    private static final int REQUEST_CODE_PICK_IMAGE = 100;
    private static final int PERMISSIONS_REQUEST_CAMERA = 800;

    /**
     * @param contentType "IDCardFront" 或 "IDCardBack"
     */
    private void takeIDCard(String contentType) {

        // Both camera and image-read permission must be granted. If the OCR token is missing, a
        // new fetch starts and the user has to tap again, because this call does not wait for the
        // fetch.
        getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        com.baidu.ocr.sdk.model.AccessToken token = OCR.getInstance(context).getAccessToken();
                        if (token == null || TextUtils.isEmpty(token.getAccessToken())) {
                            OCRManager.getInstance(context).initAccessTokenLicenseFile();
                            Toast.makeText(context, "OCR token 正在拉取，请稍后再试 ", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The request-102 branch of onActivityResult reads a contentType extra
                        // that must match these side names to choose which side to recognise.
                        OCRManager.getInstance(context).IDCardScan(AuthIDCardActivity.this, contentType);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String tips = "授权拒绝";
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            tips += "，请手动开启权限";
                        }
                        T.showShort(context, tips);
                    }
                });
    }

    /**
     * Sends a saved card image to OCR for side "front" or "back"; any other side does nothing in
     * onResult. The filePath parameter hides the field of the same name, so the liveness path is
     * never touched here.
     */
    private void recIDCard(final String idCardSide, final String filePath) {
        OCRManager.getInstance(context).recIDCard(idCardSide, filePath, new com.baidu.ocr.sdk.OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    XLog.d("识别结果", "filePath->" + result.toString());
                    Word iDCard = result.getIdNumber();
                    Word name = result.getName();

                    // Missing words become empty strings, so the front check below can reject them
                    // in one test.
                    String idnumm = iDCard != null ? iDCard.getWords() : "";
                    String nameNum = name != null ? name.getWords() : "";


                    if ("front".equals(idCardSide)) {
                        // A front scan missing the name or the number is dropped entirely: no
                        // fields, no front_url, no preview and no message.
                        if (TextUtils.isEmpty(idnumm) || TextUtils.isEmpty(nameNum)) return;
                        ocr_name = nameNum;
                        ocr_idnumber = idnumm;
                        etID.setText(ocr_idnumber);
                        etRealName.setText(ocr_name);
                        front_url = filePath;
                        Glide.with(context)
                                .load(filePath)
                                .apply(new RequestOptions().bitmapTransform(new RoundedCorners(25)))
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(imgIDFront);

                    } else if ("back".equals(idCardSide)) {
                        // The back side is accepted without checking any recognised text.
                        back_url = filePath;
                        Glide.with(context)
                                .load(filePath)
                                .apply(new RequestOptions().bitmapTransform(new RoundedCorners(25)))
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(imgIDBack);
                    }

                }
            }

            @Override
            public void onError(OCRError error) {
                // OCR failures only show a toast and a log line, and leave any earlier scan of
                // that side in place.
                T.showShort(context, "失败：" + error.getMessage());
                XLog.d("识别结果异常", error.getMessage());
            }
        });
    }


    /**
     * Opens the online verification screen with the given name and number under request code 103.
     */
    private void jumpToOnlineVerify(String username, String idnumber) {
        Intent intent = new Intent(context, FaceOnlineVerifyActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("idnumber", idnumber);
        startActivityForResult(intent, 103);
    }

    /**
     * Compares the liveness image with the identity record for ocr_name and ocr_idnumber. It
     * returns quietly if the path is empty, the face token is still pending, or the file no longer
     * exists. A score of 80 or more passes: 79 shows a toast, while 80 goes on to face
     * registration, whose success arrives in onRegisterFaceSuccess.
     */
    private void policeVerify(final String filePath) {
        if (TextUtils.isEmpty(filePath) || waitAccesstoken) return;
        final File file = new File(filePath);
        if (!file.exists()) return;
        APIService.getInstance().policeVerify(ocr_name, ocr_idnumber, filePath, new OnResultListener<LivenessVsIdcardResult>() {
            @Override
            public void onResult(LivenessVsIdcardResult result) {
                if (result != null && result.getScore() >= 80) {
                    //先注册人脸，注册成功后再上传
                    bdFaceTools.faceReg(file);
                    XLog.d("公安验证分数:" + result.getScore());
                } else T.showShort(context, "人证验证失败");
            }

            @Override
            public void onError(FaceException error) {
                // A service error deletes the liveness image, so the user must capture again. A
                // low score keeps the file.
                delete();
                T.showLong(context, "公安身份核实失败:" + error.getMessage());
            }
        });
    }

    private void delete() {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Two flows end here. Request 102 with RESULT_OK carries an ID card scan, and
     * OFFLINE_FACE_LIVENESS_REQUEST carries the liveness capture unless the result code is 104.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 识别成功回调，身份证识别
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String contentType = intent.getStringExtra("contentType");
                // The saved image location is looked up from contentType alone, because the intent
                // carries no path.
                String filePath = FileUtil.getSaveFile(getApplicationContext(), contentType).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard("back", filePath);
                    }


                }
            }
        } else if (resultCode != 104 && requestCode == OFFLINE_FACE_LIVENESS_REQUEST && intent != null) {
            // 获取最优的一张图片
            filePath = intent.getStringExtra("bestimage_path");
            // An empty best-image path stops the flow with a toast, before policeVerify is called.
            if (TextUtils.isEmpty(filePath)) {
                Toast.makeText(this, "离线活体图片没找到", Toast.LENGTH_SHORT).show();
                return;
            }
            // 进行人证核实
            policeVerify(filePath);
        }
    }

    /**
     * Presenter callback after an upload: url is the key that was passed to UploadImage and img is
     * the returned value. The "scanFace" key sends img on to ScanFace instead. Otherwise the
     * matching side is recorded and the next missing side is uploaded. For example,
     * perPostImg(front_url) returns here with url equal to front_url. That fills server_front_url,
     * the back is still empty so perPostImg(back_url) runs, and its callback fills server_back_url
     * and then calls BindUser.
     */
    @Override
    public void onUploadImageSuccess(String url, String img) {

        if ("scanFace".equals(url)) {
            getP().ScanFace(img);
            return;
        }
        // The upload chain starts only after doNext, which refused to go on without both paths, so
        // these fields hold values here.
        if (front_url.equals(url)) {
            server_front_url = img;
        } else if (back_url.equals(url)) {
            server_back_url = img;
        }
        if (TextUtils.isEmpty(server_front_url)) perPostImg(front_url);
        else if (TextUtils.isEmpty(server_back_url)) perPostImg(back_url);
        else {
            String realName = etRealName.getText().toString().trim();
            String idnumber = etID.getText().toString().trim();
            // BindUser takes the text in the fields, which doNext required to match the OCR
            // values, together with the stored server results.
            getP().BindUser(realName, idnumber, server_front_url, server_back_url, server_hand_url);
        }
    }

    /**
     * Encodes the file as Base64 and passes both the path and the data to UploadImage. The path
     * comes back as url in onUploadImageSuccess. An empty encoding stops the chain with a toast.
     */
    private void perPostImg(String filePath) {
        String img64 = BitmapUtils.getImageBase64Str(filePath);
        if (TextUtils.isEmpty(img64)) {
            T.showShort(context, "图片信息错误");
            return;
        }
        getP().UploadImage(filePath, img64);

    }

    /**
     * Sets the cached user to state 2 when a user object is loaded, then closes the screen.
     */
    @Override
    public void onBindSuccess() {
        T.showShort(context, "认证成功");
        if (App.getInstance().getUserInfoBean() != null) {
            App.getInstance().getUserInfoBean().setState(2);
        }
        finish();
    }

    @Override
    public void onUpdateUserIdImgSuccess(String msg) {
    }

    /**
     * Same next step as a successful face upload: remove the liveness image and start the card
     * uploads with the front side.
     */
    @Override
    public void onScanFaceSuccess() {
        delete();
        perPostImg(front_url);

    }

    /**
     * Called by BDFaceTools after faceReg succeeds. The registered face image is uploaded, and the
     * card uploads start only if that upload succeeds; an upload error ends the flow without a
     * message.
     */
    @Override
    public void onRegisterFaceSuccess(String img64) {
        AppTools.ScanFaceUploadImage(AuthIDCardActivity.this, this, img64, new OnScanFaceUploadListener() {
            @Override
            public void onSuccess(String img) {
                delete();
                perPostImg(front_url);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * A failed face registration leaves the user on this screen with no message.
     */
    @Override
    public void onRegisterFaceError() {
    }

    /**
     * Releases the OCR manager's resources before the activity is torn down by the superclass.
     */
    @Override
    protected void onDestroy() {
        OCRManager.getInstance(this).onActivityDestroy();
        OCRManager.getInstance(this).onDestroy();
        super.onDestroy();
    }
}
