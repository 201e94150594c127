/*
 * Runs a real-name verification screen where the user types a name and ID-card number, or scans
 * the card's front so OCR fills both fields. takeIDCard checks permissions and the OCR token, then
 * starts OCRManager's scanner. onActivityResult maps the returned content type to a card side and
 * hands the saved image to recIDCard. doNext validates the input and submits it through the
 * presenter; it is reached from the title bar's right text or the next button. OCRManager is set
 * up in initData and released in onDestroy.
 */
package com.raltavik.hymi.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
import com.baidu.ocr.sdk.model.Word;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.IdCardUtils;
import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.BDFaceTools;
import com.raltavik.hymi.bdface.utils.FileUtil;
import com.raltavik.hymi.bdocr.OCRManager;
import com.raltavik.hymi.present.AuthIDCardP;
import com.raltavik.hymi.view.AuthIDCardV;

import java.util.List;

/**
 * Pairs with the AuthIDCardP presenter through the TitleBarActivity base and serves as the
 * AuthIDCardV view that the presenter reports back to.
 */
public class AuthRealNameActivity extends TitleBarActivity<AuthIDCardP> implements AuthIDCardV, BDFaceTools.RegisterFaceListener {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.etRealName)
    ClearableEditText etRealName;
    @BindView(R.id.etID)
    ClearableEditText etID;

    private BDFaceTools bdFaceTools;
    private String filePath;
    /**
     * Hold the last name and ID number taken from a front-side OCR result; they are written only
     * when both are non-empty.
     */
    private String ocr_name;
    private String ocr_idnumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authrealname;
    }

    @Override
    public AuthIDCardP newP() {
        return new AuthIDCardP(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The right-hand title text ("submit") runs the same doNext as the next button, and the
        // no-double-click listener keeps a quick double tap from submitting twice.
        toolbarTitleView.setTitle("实名认证");
        toolbarTitleView.setRightText("提交");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doNext();
            }
        });
        // Starts fetching the OCR access token as the screen opens, so it is usually ready by the
        // first scan; takeIDCard requests it again if not.
        OCRManager.getInstance(this).initAccessTokenLicenseFile(true);
        bdFaceTools = new BDFaceTools(this);
        bdFaceTools.setRegisterFaceListener(this);
    }

    /**
     * Checks, in order, that the name is present, the ID is present and the ID format is valid,
     * and stops with a toast at the first failure. For example, a name of only spaces trims to
     * empty and shows "please enter real name" without the ID being checked. UpdateUser runs with
     * the trimmed values only when IdCardUtils.isCorrect() returns 0; otherwise the toast shows
     * its getErrMsg().
     */
    private void doNext() {
        String realname = etRealName.getText().toString().trim();
        String idnumber = etID.getText().toString().trim();
        if (TextUtils.isEmpty(realname)){
            T.showShort(context,"请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idnumber)){
            T.showShort(context,"请输入身份证号码");
            return;
        }
        IdCardUtils idCardUtils = new IdCardUtils(idnumber);
        if (idCardUtils.isCorrect() != 0){
            T.showShort(context,idCardUtils.getErrMsg());
            return;
        }
        getP().UpdateUser(realname,idnumber);
    }

    /**
     * The scan image always asks for the front side; nothing on this screen requests the back.
     */
    @OnClick({R.id.imgScan, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgScan:
                takeIDCard("IDCardFront");
                break;
            case R.id.btnNext:
                doNext();
                break;
        }
    }

    /**
     * contentType names the image to capture; onActivityResult later reads a "contentType" extra
     * to choose the card side.
     */
    private void takeIDCard(final String contentType) {
        getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                .permission("android.permission.CAMERA")
                .permission("android.permission.READ_MEDIA_IMAGES")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Scanning needs every requested permission, so a partial grant shows a
                        // toast and stops.
                        if (!all) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        AccessToken accessToken = OCR.getInstance(context).getAccessToken();
                        // Without a token the scan is not started: a fetch begins and the user is
                        // asked to retry, so a second tap is needed once the token arrives.
                        if (accessToken == null || TextUtils.isEmpty(accessToken.getAccessToken())) {
                            OCRManager.getInstance(context).initAccessTokenLicenseFile();
                            Toast.makeText(context, "OCR token 正在拉取，请稍后再试 ", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        OCRManager.getInstance(context).IDCardScan(AuthRealNameActivity.this, contentType);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String str = "授权拒绝";
                        // If the user chose never to be asked again, the permission settings page
                        // is opened and the toast asks them to enable the permissions by hand.
                        if (never) {
                            str = "授权拒绝" + "，请手动开启权限";
                            XXPermissions.startPermissionActivity(context, permissions);
                        }
                        T.showShort(context, str);
                    }
                });
    }

    /**
     * Reads the name and ID number from the recognised card; either may be missing, so each
     * defaults to an empty string.
     */
    private void recIDCard(String idCardSide, String filePath) {
        OCRManager.getInstance(context).recIDCard(idCardSide, filePath, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    XLog.d("识别结果", "filePath->" + result.toString());
                    Word wordname = result.getName();
                    Word idNumber = result.getIdNumber();
                    result.getExpiryDate();
                    String strId = "";
                    if (idNumber != null) {
                        strId = idNumber.getWords();
                    }
                    String strName = "";
                    if (wordname != null) {
                        strName = wordname.getWords();
                    }
                    // Only a front-side result with both name and number overwrites the fields, so
                    // a partial read leaves typed values untouched.
                    if ("front".equals(idCardSide) && !TextUtils.isEmpty(strId) && !TextUtils.isEmpty(strName)) {
                        ocr_name = strName;
                        ocr_idnumber = strId;
                        etID.setText(ocr_idnumber);
                        etRealName.setText(ocr_name);
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // A failed recognition only shows the error message; the fields keep their current
                // values.
                T.showShort(context, "失败：" + error.getMessage());
                XLog.d("识别结果异常", error.getMessage());
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 102 with RESULT_OK and non-null data; any other result gets
        // only the super call.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            String contentType = data.getStringExtra("contentType");
            // The image comes from the save file that FileUtil derives from contentType, not from
            // the intent itself.
            String filePath = FileUtil.getSaveFile(getApplicationContext(), contentType).getAbsolutePath();
            if (!TextUtils.isEmpty(contentType)) {
                // Content types other than the two card sides are ignored.
                if ("IDCardFront".equals(contentType)) {
                    recIDCard("front", filePath);
                } else if ("IDCardBack".equals(contentType)) {
                    recIDCard("back", filePath);
                }
            }
        }
    }

    @Override
    public void onRegisterFaceSuccess(String base64) {

    }

    @Override
    public void onRegisterFaceError() {

    }

    @Override
    public void onUpdateUserIdImgSuccess(String msg) {

    }

    @Override
    public void onUploadImageSuccess(String url, String serverurl) {

    }

    @Override
    public void onBindSuccess() {
        T.showShort(context, "认证成功");
        finish();
    }

    @Override
    public void onScanFaceSuccess() {

    }

    @Override
    protected void onDestroy() {
        // Releases OCRManager, which initData set up, before the activity's own teardown.
        OCRManager.getInstance(this).onActivityDestroy();
        OCRManager.getInstance(this).onDestroy();
        super.onDestroy();
    }
}
