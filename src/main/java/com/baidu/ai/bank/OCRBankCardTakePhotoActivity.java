/*
 * Takes a bank card photo with the OCR camera screen and returns its file path. onCreate picks the
 * output file and starts the camera once. onActivityResult hands the path back with RESULT_OK only
 * when the camera succeeded, and closes the screen either way.
 */
package com.baidu.ai.bank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.raltavik.hymi.bdface.utils.FileUtil;

import java.io.File;

/**
 * 银行卡正面手动拍照：OCRBankCardActivity 转到这里（extra "extra"：mask_type 3 银行卡正面，
 * noInput 1 只支持拍照）。用 OCR 相机拍卡，照片路径以 extra "filePath" 交回（RESULT_OK），
 * 与 BankCardActivity 的检测结果相同；取消拍照时直接关闭。
 */
public class OCRBankCardTakePhotoActivity extends Activity {
    private static final int REQUEST_TAKE_PHOTO = 1;

    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Computed on every creation, so after the activity is recreated the path is set again
        // before the camera's result arrives.
        photo = FileUtil.getSaveFile(this, CameraActivity.CONTENT_TYPE_BANK_CARD);
        // Only the first creation starts the camera; a recreated instance just waits for the
        // result.
        if (savedInstanceState == null) {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, photo.getAbsolutePath());
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD);
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().putExtra("filePath", photo.getAbsolutePath()));
        }
        // Also reached on cancel; the caller then gets the default RESULT_CANCELED with no data.
        finish();
    }
}
