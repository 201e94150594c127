package com.raltavik.hymi.bdocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.raltavik.hymi.bdface.utils.FileUtil;

import java.io.File;

import cn.droidlover.xdroidmvp.log.XLog;

/**
 * Baidu OCR for the ID-card and bank-card screens: the token (from apiKey / secretKey), the OCR
 * camera and recognition. The camera answers the screen as request 102 with extra "contentType";
 * the picture is at FileUtil.getSaveFile(context, contentType).
 */
public class OCRManager {
    public static String apiKey = "YOUR_BAIDU_OCR_API_KEY";
    public static String secretKey = "YOUR_BAIDU_OCR_SECRET_KEY";

    private static final int REQUEST_CODE_CAMERA = 102;
    private static final long RETRY_DELAY = 3000;

    private static OCRManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable retry = () -> initAccessTokenLicenseFile(true);

    private OCRManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized OCRManager getInstance(Context context) {
        if (instance == null) {
            instance = new OCRManager(context);
        }
        return instance;
    }

    public void initAccessTokenLicenseFile() {
        initAccessTokenLicenseFile(false);
    }

    /**
     * Gets the OCR token. With keepTrying (screens that cannot work without it) a failure is
     * retried every few seconds until a token comes or onActivityDestroy() stops it.
     */
    public void initAccessTokenLicenseFile(final boolean keepTrying) {
        handler.removeCallbacks(retry);
        OCR.getInstance(context).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                XLog.d("OCR token 获取成功");
            }

            @Override
            public void onError(OCRError error) {
                XLog.e("OCRManager", "OCR token 获取失败:" + error.getMessage());
                if (keepTrying) {
                    handler.postDelayed(retry, RETRY_DELAY);
                }
            }
        }, context, apiKey, secretKey);
    }

    /** contentType: "IDCardFront" or "IDCardBack". */
    public void IDCardScan(Activity activity, String contentType) {
        openCamera(activity, contentType);
    }

    public void takeBankCard(Activity activity) {
        openCamera(activity, CameraActivity.CONTENT_TYPE_BANK_CARD);
    }

    public void recBankCard(Context context, String filePath, OnResultListener<BankCardResult> listener) {
        BankCardParams params = new BankCardParams();
        params.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeBankCard(params, listener);
    }

    /** idCardSide: "front" or "back". */
    public void recIDCard(String idCardSide, String filePath, OnResultListener<IDCardResult> listener) {
        IDCardParams params = new IDCardParams();
        params.setIdCardSide(idCardSide);
        params.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeIDCard(params, listener);
    }

    /** The screen that asked for a token with keepTrying is gone: no more retries. */
    public void onActivityDestroy() {
        handler.removeCallbacks(retry);
    }

    /** Releases the OCR SDK (its token and worker); the next screen initialises it again. */
    public void onDestroy() {
        OCR.getInstance(context).release();
    }

    private void openCamera(Activity activity, String contentType) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(activity.getApplicationContext(), contentType).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, contentType);
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }
}
