/*
 * Checks camera frames of the front of a bank card with an on-device quality model and hands on
 * the first frame that passes every check as the captured result. Model setup runs on a background
 * thread started from onCreate. Frame processing does nothing until the wrapper exists and stops
 * once collectFinishFlag is set. A frame that fails a check produces a prompt shown on the UI
 * thread, and the wrapper is released in onDestroy.
 */
package com.baidu.ai.bank;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.ai.base.activity.BankCardActivity;
import com.baidu.ai.base.api.PredictorWrapper;
import com.baidu.ai.base.listener.Detect2TakePhotoListener;
import com.baidu.ai.base.util.LogUtil;
import com.baidu.vis.qualitybankid.QualityResponse;

import java.nio.ByteBuffer;

/**
 * 银行卡识别正面
 */
public class OCRBankCardActivity extends BankCardActivity {
    private PredictorWrapper predictorWrapper = null;

    /**
     * 检测过程
     * 初始化密钥
     */
    @Override
    protected void initMode() {
        // Loading runs off the main thread. An empty key ends it before the wrapper is created,
        // and the license must initialise successfully before the model is loaded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String bankCardkey = parameter.getBankCardKey();
                if (TextUtils.isEmpty(bankCardkey)) {
                    LogUtil.error("bank quality apikey is null");
                    return;
                }

                if (predictorWrapper == null) {
                    predictorWrapper = new PredictorWrapper();
                }

                if (!predictorWrapper.initLicense(OCRBankCardActivity.this, bankCardkey)) {
                    return;
                }
                if (!predictorWrapper.initModel(OCRBankCardActivity.this)) {

                    return;
                }
            }
        }).start();

    }

    @Override
    protected void onDispatchCreate(Bundle savedInstanceState) {
        super.onDispatchCreate(savedInstanceState);
        //重写回调 跳转到拍摄页面
        detect2TakePhotoListener = detect2TakePhotoListener == null ? new Detect2TakePhotoListener() {
            // Opens the manual capture screen with the card key and the capture settings packed
            // into a Bundle stored under "extra", then finishes this screen.
            @Override
            public void detect2TakePhoto() {
                try {
                    //跳转到银行卡拍摄页面
                    Intent intent = new Intent(mContext, OCRBankCardTakePhotoActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString("bankCardKey", parameter.getBankCardKey());
                    extras.putInt("take_picture_type", 1);
                    //银行卡正面类型
                    extras.putInt("mask_type", 3);
                    //只支持拍照
                    extras.putInt("noInput", 1);
                    extras.putInt("noEdit", parameter.getNoEdit());
                    intent.putExtra("extra", extras);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } : detect2TakePhotoListener;

    }

    @Override
    protected View getCustomizedTopView() {
        return View.inflate(mContext, com.baidu.ai.base.R.layout.bank_top_bar_views, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (predictorWrapper != null) {
            predictorWrapper.unint();
        }

    }

    /**
     * 检测过程 像素数据，需要展示的图片，是否需要取中间部分
     */
    @Override
    protected synchronized void onPictureProcess(Bitmap bitmap, Bitmap showBitmap, boolean iscrop) {
        // Frames that arrive before the background thread assigns the wrapper are ignored. Because
        // the method is synchronized, the collectFinishFlag check and the point where the flag is
        // set cannot interleave across calls.
        if (predictorWrapper == null) {
            return;
        }
        //是否采集完毕
        if (collectFinishFlag) {
            return;
        }
        String result = "";
        try {
            //获取像素数据总字节
            ByteBuffer b = ByteBuffer.allocate(bitmap.getByteCount());
            //数据写入buffer
            bitmap.copyPixelsToBuffer(b);
            //执行规则判读
            QualityResponse resp = predictorWrapper.processQualitybankid(b.array(), 10,
                    bitmap.getWidth(), bitmap.getHeight(), 0);
            // The eight coords are read as four corner points (x0,y0) to (x3,y3), and the shoelace
            // formula gives the enclosed area. For corners (0,0), (10,0), (10,10), (0,10) the two
            // sums are 200 and 0, so the area is 100.
            if (resp != null) {
                //计算 识别结果的坐标的面积 下文直接比较是否小于图像大小的1/2
                float area_cover_size = (resp.coords[0] * resp.coords[3] + resp.coords[2] * resp.coords[5]
                        + resp.coords[4] * resp.coords[7] + resp.coords[6] * resp.coords[1]
                        - (resp.coords[0] * resp.coords[7] + resp.coords[2] * resp.coords[1]
                        + resp.coords[4] * resp.coords[3] + resp.coords[6] * resp.coords[5])) * 0.5f;
                // The shoelace sum is negative when the corners run in the opposite winding order,
                // so only its magnitude is kept.
                if (area_cover_size < 0) area_cover_size = -area_cover_size;
                // The checks run in order and only the first failing one sets the prompt: a type
                // other than 6, clarity below 0.8, a card area under half the frame (a 640x480
                // frame needs at least 153600), then integrity and cover confidence below 0.8.
                if (resp.types != 6) {
                    result = "请将银行卡移入框内";
                } else if (resp.clearConfidence < 0.8f) {
                    result = "对准焦点，避免出现模糊";
                } else if (area_cover_size < bitmap.getHeight() * bitmap.getWidth() * 0.5f) {//银行卡检测框的面积太小
                    result = "请将银行卡边缘对齐扫描框";
                } else if (resp.intConfidence < 0.8f) {
                    result = "请将银行卡边缘对齐扫描框";
                } else if (resp.coverConfidence < 0.8f) {
                    result = "请将银行卡边缘对齐扫描框";
                } else { //全部达标
                    // Once the flag is set, every later frame returns early, so this branch runs
                    // only once.
                    collectFinishFlag = true;

                    //标记此图为原始图片
                    frontOrigin = showBitmap;
                    //标记裁切后的图片
                    frontBitmap = bitmap;
                    callBackResult();
                }
                // On success the result is still empty, so this call clears the prompt text.
                setTextOnUiThread(result);
                Log.e("bank-tag", "response.types:"+resp.types);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
