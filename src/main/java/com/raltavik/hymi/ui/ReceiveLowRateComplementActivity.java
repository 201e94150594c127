/*
 * Loads a merchant's identity, bank and shop record, shows it in a form, and sends the corrected
 * record back through the presenter. initData starts the bank, job, business-scope and
 * merchant-info requests, and the results return through the view callbacks that fill the lists
 * and merchantBean. merchantBean is the shared state: picker choices, uploaded image paths,
 * ID-card recognition results and the location fix are all written into its merchant object.
 * doSave reads that object and the edit fields before calling HandRegister. Callbacks that write
 * into merchantBean assume onGetMerchantInfoSuccess has already set it.
 */
package com.raltavik.hymi.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.log.XLog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.utils.FileUtil;
import com.raltavik.hymi.bdocr.OCRManager;
import com.raltavik.hymi.city.RegionBean;
import com.raltavik.hymi.model.BankSupportBean;
import com.raltavik.hymi.model.BusinessBean;
import com.raltavik.hymi.model.CatIncomeBean;
import com.raltavik.hymi.model.IdCardOcrBean;
import com.raltavik.hymi.model.JobBean;
import com.raltavik.hymi.model.ReceiveLowRateMerchantBean;
import com.raltavik.hymi.present.ReceiveLowRateComplementP;
import com.raltavik.hymi.utils.AMapManager;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.utils.GlideEngine;
import com.raltavik.hymi.utils.ImageFileCompressEngine;
import com.raltavik.hymi.utils.ImageFileCropEngine;
import com.raltavik.hymi.utils.InterceptLinearLayout;
import com.raltavik.hymi.view.ReceiveLowRateComplementV;
import com.ymht.library.picker.address.AddressPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the date-set and location listener interfaces so that picker results and location
 * fixes come straight back to the activity.
 */
public class ReceiveLowRateComplementActivity extends LoginedActivity<ReceiveLowRateComplementP> implements ReceiveLowRateComplementV, DatePickerDialog.OnDateSetListener, AMapLocationListener {


    @Override
    public int getLayoutId() {
        // The layout must contain every id bound below, or ButterKnife binding fails.
        return R.layout.activity_receivelowrate_complement;
    }

    /**
     * Starts hidden and is shown once merchant info arrives; for states 1 and 3 it is told to
     * intercept child touches, which makes the whole form read-only.
     */
    @BindView(R.id.linRoot)
    InterceptLinearLayout linRoot;
    @BindView(R.id.frameIDFront)
    FrameLayout frameIDFront;
    @BindView(R.id.imgIDFront)
    ImageView imgIDFront;
    @BindView(R.id.frameIDBack)
    FrameLayout frameIDBack;
    @BindView(R.id.imgIDBack)
    ImageView imgIDBack;
    @BindView(R.id.frameIDHand)
    FrameLayout frameIDHand;
    @BindView(R.id.imgIDHand)
    ImageView imgIDHand;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvIDCard)
    TextView tvIDCard;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.etNation)
    ClearableEditText etNation;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.etIDCardAddress)
    ClearableEditText etIDCardAddress;
    @BindView(R.id.tvValidityStart)
    TextView tvValidityStart;
    @BindView(R.id.etSignOffice)
    ClearableEditText etSignOffice;
    @BindView(R.id.etBankCardNo)
    ClearableEditText etBankCardNo;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvJob)
    TextView tvJob;
    @BindView(R.id.etShopName)
    ClearableEditText etShopName;
    @BindView(R.id.tvBusiness)
    TextView tvBusiness;
    /**
     * Shows the prompt text from the merchant data and is hidden in the read-only state 3.
     */
    @BindView(R.id.tvWarm)
    TextView tvWarm;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.imgUnPass)
    ImageView imgUnPass;
    @BindView(R.id.tvUnPassReason)
    TextView tvUnPassReason;
    @BindView(R.id.relayUnPass)
    RelativeLayout relayUnPass;
    @BindView(R.id.tvUnPass)
    TextView tvUnPass;
    @BindView(R.id.tvValidityEnd)
    TextView tvValidityEnd;
    @BindView(R.id.tvFirstTitle)
    TextView tvFirstTitle;
    @BindView(R.id.tvIDCardHint)
    TextView tvIDCardHint;
    @BindView(R.id.imgTakeNum)
    ImageView imgTakeNum;

    /**
     * Null until onGetMerchantInfoSuccess runs; after that its merchant object holds the values
     * doSave checks and submits.
     */
    private ReceiveLowRateMerchantBean merchantBean;
    /**
     * Replaced wholesale by onCityDataSuccess, which also derives the provinces list from it.
     */
    private List<RegionBean.RegionItem> totalData = new ArrayList<RegionBean.RegionItem>();
    private ArrayList<String> provinces = new ArrayList<String>();
    private ArrayList<String> tempCity = new ArrayList<String>();
    private ArrayList<RegionBean.RegionItem> cacheCity = new ArrayList<RegionBean.RegionItem>();
    private ArrayList<RegionBean.RegionItem> cacheCounty = new ArrayList<RegionBean.RegionItem>();
    private RegionBean.RegionItem selectProvince;
    private RegionBean.RegionItem selectCity;
    /**
     * Filled by onGetBanksSuccess and handed to the bank-name dialog, so the dialog only offers
     * what the last response returned.
     */
    private List<BankSupportBean> supportBankList = new ArrayList<>();

    private int foreColor = Color.parseColor("#A0FFFFFF");

    @Override
    public ReceiveLowRateComplementP newP() {
        return new ReceiveLowRateComplementP();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar's right-hand submit text and the btnNext button both lead to doSave.
        toolbarTitleView.setTitle("完善信息");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightText("提交");
        // The no-double-click listener drops a quick second tap, so one tap gives one submission.
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doSave();
            }
        });
        //定位隐私协议
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);

        // Keeps the form hidden so nothing can be edited before merchantBean exists.
        linRoot.setVisibility(View.INVISIBLE);
        // The three lists feed the bank, job and business pickers, and GetMerchantInfo fills the
        // form and sets merchantBean.
        getP().GetBanks();
        getP().GetJobs();
        getP().GetBusiness();
        getP().GetMerchantInfo();
    }

    /**
     * Runs the checks in form order and stops at the first failure with a toast. Each edit-field
     * value that passes is copied into the merchant object. Values chosen through pickers, such as
     * sex, birthday, bank code, occupation and scope, are checked on the merchant object, because
     * the selection callbacks write them there. The presenter is called only when every check
     * passes.
     */
    private void doSave() {
        // A null bean means merchant info never loaded, so there is nothing to submit and the
        // screen closes.
        if (merchantBean == null) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        //检查身份证正面
        if (TextUtils.isEmpty(merchantBean.getMerchant().getIDCardFront())) {
            T.showShort(context, "请上传身份证人像面");
            return;
        }
        //检查身份证国徽面
        if (TextUtils.isEmpty(merchantBean.getMerchant().getIDCardBack())) {
            T.showShort(context, "请上传身份证国徽面");
            return;
        }
        //检查手持身份证
        if (TextUtils.isEmpty(merchantBean.getMerchant().getIDCardInHand())) {
            T.showShort(context, "请上传手持身份证");
            return;
        }
        //检测性别
        if (TextUtils.isEmpty(merchantBean.getMerchant().getSex())) {
            T.showShort(context, "请选择性别");
            return;
        }

        //检查民族
        String Nation = etNation.getText().toString().trim();
        if (TextUtils.isEmpty(Nation)) {
            T.showShort(context, "请填写民族");
            return;
        }
        merchantBean.getMerchant().setNation(Nation);

        //出生年月检测
        if (TextUtils.isEmpty(merchantBean.getMerchant().getBirthday())) {
            T.showShort(context, "请选择出生年月");
            return;
        }

        //地址检测
        String Address = etIDCardAddress.getText().toString().trim();
        if (TextUtils.isEmpty(Address)) {
            T.showShort(context, "请填写住址");
            return;
        }
        merchantBean.getMerchant().setAddress(Address);

        //身份有效期检测
        String ValidityStart = tvValidityStart.getText().toString().trim();
        if (TextUtils.isEmpty(ValidityStart)) {
            T.showShort(context, "请选择身份有效期");
            return;
        }
        String ValidityEnd = tvValidityEnd.getText().toString().trim();
        if (TextUtils.isEmpty(ValidityEnd)) {
            T.showShort(context, "请选择身份有效期");
            return;
        }
        // Joins the two validity views with a dash, so "2015.03.01" and "2035.03.01" become
        // "2015.03.01-2035.03.01". setValidity splits this same format when the form is filled.
        merchantBean.getMerchant().setIssueDate(ValidityStart + "-" + ValidityEnd);

        //签发机关检测
        String signOffice = etSignOffice.getText().toString().trim();
        if (TextUtils.isEmpty(signOffice)) {
            T.showShort(context, "请填写签发机关");
            return;
        }
        merchantBean.getMerchant().setSignOrg(signOffice);

        //银行名称检测
        if (TextUtils.isEmpty(merchantBean.getMerchant().getBankCode())) {
            T.showShort(context, "请选择银行名称");
            return;
        }

        //银行卡号检测
        String bankno = etBankCardNo.getText().toString().trim();
        if(TextUtils.isEmpty(bankno)){
            T.showShort(context, "请填写银行卡号");
            return;
        }else{
            // Spaces are removed before the length check, so "6222 0212 34" counts as 10 digits
            // and passes, while "6222 0212" counts as 8 and is rejected.
            String noblankno = bankno.replaceAll(" ","");
            if(noblankno.length() < 9){
                T.showShort(context, "请填写正确的银行卡号");
                return;
            }
        }
        // The number is stored without spaces, matching the form that was length-checked.
        merchantBean.getMerchant().setBankCard(bankno.replaceAll(" ",""));

        //职业检测
        if (TextUtils.isEmpty(merchantBean.getMerchant().getOccur())
                || TextUtils.isEmpty(merchantBean.getMerchant().getOccurValue())) {
            T.showShort(context, "请选择职业");
            return;
        }
        //店铺名称检测
        String shopName = etShopName.getText().toString().trim();
        if(TextUtils.isEmpty(shopName)){
            T.showShort(context, "请填写店铺名称");
            return;
        }
        merchantBean.getMerchant().setShopName(shopName);
        //经营范围检测
        if(TextUtils.isEmpty(merchantBean.getMerchant().getBusiScope())){
            T.showShort(context, "请选择经营范围");
            return;
        }
        // Only the merchant object is sent; prompts, titles and the photo URL prefix stay local.
        getP().HandRegister(merchantBean.getMerchant());
    }


    //region 点击事件
    @OnClick({R.id.frameIDFront, R.id.frameIDBack, R.id.frameIDHand, R.id.tvSex
            , R.id.tvBirthday, R.id.tvValidityStart, R.id.tvValidityEnd, R.id.tvJob,R.id.tvBankName
            , R.id.tvBusiness, R.id.btnNext,R.id.imgTakeNum})
    public void onViewClicked(View view) {
        // The three photo frames pass their own id into takeHandPhoto. That id travels through the
        // upload and comes back in onUploadImageSuccess to choose which field to fill. Birthday
        // and validity start share one date picker, told apart by the tag that onDateSet compares.
        switch (view.getId()) {
            case R.id.frameIDFront:
                takeHandPhoto(R.id.frameIDFront);
                break;
            case R.id.frameIDBack:
                takeHandPhoto(R.id.frameIDBack);
                break;
            case R.id.frameIDHand:
                takeHandPhoto(R.id.frameIDHand);
                break;
            case R.id.tvBankName:
                getP().showBankNameDialog(supportBankList);
                break;
            case R.id.tvSex:
                getP().showSexDialog();
                break;
            case R.id.tvBirthday:
                getP().pickBirthday(DATE_TAG_BIRTHDAY, this);
                break;
            case R.id.tvValidityStart:
                getP().pickBirthday(DATE_TAG_VALIDITY_START, this);
                break;
            case R.id.tvValidityEnd:
                getP().showValidityFirstDialog();
                break;
            case R.id.tvJob:
                getP().showJobsDialog(jobs);
                break;
            case R.id.tvBusiness:
                getP().showBusinessDialog(business);
                break;
            case R.id.btnNext:
                doSave();
                break;
            case R.id.imgTakeNum:
                // Index 0 means bank-card capture once camera and image permissions are granted.
                requestPermission(0);
                break;
        }
    }

    /**
     * index chooses the action to run after a full grant; 0, bank-card capture, is the only case.
     * A partial grant shows a toast and runs nothing. A permanent denial opens the system
     * permission page through XXPermissions.
     */
    private void requestPermission(int index) {
        //权限Rx请求
        getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        switch (index){
                            case 0:
                                // The capture result comes back through onActivityResult, which
                                // handles request code 102 with contentType "bankCard".
                                OCRManager.getInstance(context).takeBankCard(ReceiveLowRateComplementActivity.this);
                                break;
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String message = "授权拒绝";
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            message += "，请手动开启权限";
                        }
                        T.showShort(context, message);
                    }
                });
    }

    /**
     * 选择图片并上传
     *
     * @param viewId 触发选择的控件 id
     */
    private void takeHandPhoto(@IdRes int viewId) {
        // Opens the gallery for a single image, with GIFs excluded, then compresses and crops the
        // choice before the callback.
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
                    public void onResult(ArrayList<LocalMedia> result) {
                        // onResult Callback
                        if (result == null || result.isEmpty()) return;
                        XLog.d("头像压缩回调地址：" + result.get(0).getCompressPath());

                        // Reads the compressed file when compression happened and the original
                        // path otherwise, then encodes it as Base64 for upload.
                        boolean compressPath = result.get(0).isCompressed();
                        String base64Str = BitmapUtils.getImageBase64Str(compressPath ? result.get(0).getCompressPath() : result.get(0).getRealPath());
                        // An empty Base64 string means the file could not be read, so nothing is
                        // uploaded and a toast is shown.
                        if (!TextUtils.isEmpty(base64Str)) {
                            // viewId is passed through so the upload result can be matched to the
                            // front, back or in-hand photo.
                            getP().UploadImage(base64Str, viewId);
                        } else {
                            T.showShort(context, "图片数据异常");
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
    //endregion

    public final String DATE_TAG_BIRTHDAY = "DATE_TAG_BIRTHDAY";
    /**
     * These tags are passed to pickBirthday and compared against the dialog's tag in onDateSet to
     * decide which field the date fills.
     */
    public final String DATE_TAG_VALIDITY_START = "VALIDITY_START";
    public final String DATE_TAG_VALIDITY_END = "VALIDITY_END";
    public final String DATE_TAG_VALIDITY_LONG = "长期";


    //region 回调数据
    @Override
    public void onGetMerchantInfoSuccess(ReceiveLowRateMerchantBean merchant) {
        // Without merchant data the form cannot work, so the screen closes.
        if (merchant == null) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }
        linRoot.setVisibility(View.VISIBLE);
        this.merchantBean = merchant;

        //状态：2已通过，1审核中，3只读展示
        if (2 == merchant.getMerchant().getState()) {
            T.showLong(context, "审核已通过");
            finish();
            return;
        }else if (3 == merchantBean.getMerchant().getState()){
            btnNext.setVisibility(View.GONE);
            tvWarm.setVisibility(View.GONE);
            linRoot.setInterceptChildTouchEvent(true);
            toolbarTitleView.setRightTextVisibility(false);
        }else if (1 == merchantBean.getMerchant().getState()){
            btnNext.setText("审核中");
            btnNext.setEnabled(false);
            linRoot.setInterceptChildTouchEvent(true);
            toolbarTitleView.setRightText("");
            toolbarTitleView.setRightTextVisibility(false);
        } else {
            btnNext.setText("提交");
            btnNext.setEnabled(true);
            // Marks that the OCR component was started, so onDestroy releases it only in this
            // case.
            isOCRMangerActivity = true;
            OCRManager.getInstance(context).initAccessTokenLicenseFile();
        }
        tvWarm.setText(merchantBean.getPrompt());

        // A non-empty message turns on the panel that shows the reason and the state text.
        if (!TextUtils.isEmpty(merchantBean.getMerchant().getMsg())) {
            //资料未通过
            relayUnPass.setVisibility(View.VISIBLE);
            tvUnPassReason.setText(merchantBean.getMerchant().getMsg());
            tvUnPass.setText("" + merchantBean.getMerchant().getStateValue());
        }

        //显示图片并请求数据
        if (!TextUtils.isEmpty(merchantBean.getMerchant().getIDCardFront())) {
            // Stored image values are paths appended to the photo URL prefix. A plain colour
            // covers both loading and failure.
            Glide.with(context)
                    .load(merchantBean.getPhotoUrl() + merchantBean.getMerchant().getIDCardFront())
                    .apply(new RequestOptions()
                            .error(R.color.bg_color)
                            .placeholder(R.color.bg_color))
                    .into(imgIDFront);
            // Only in state 0 is the stored front image sent to recognition again. The result
            // arrives in onIdCardOcrSuccess, which overwrites the matching fields and merchant
            // values.
            if (merchantBean.getMerchant().getState() == 0) {
                getP().IdCardOcr(1, merchantBean.getMerchant().getIDCardFront());
            }
        }

        if (!TextUtils.isEmpty(merchantBean.getMerchant().getIDCardBack())) {
            Glide.with(context)
                    .load(merchantBean.getPhotoUrl() + merchantBean.getMerchant().getIDCardBack())
                    .apply(new RequestOptions()
                            .error(R.color.bg_color)
                            .placeholder(R.color.bg_color))
                    .into(imgIDBack);
            if (merchantBean.getMerchant().getState() == 0) {
                getP().IdCardOcr(2, merchantBean.getMerchant().getIDCardBack());
            }
        }

        if (!TextUtils.isEmpty(merchantBean.getMerchant().getIDCardInHand())) {
            Glide.with(context)
                    .load(merchantBean.getPhotoUrl() + merchantBean.getMerchant().getIDCardInHand())
                    .apply(new RequestOptions()
                            .error(R.color.bg_color)
                            .placeholder(R.color.bg_color))
                    .into(imgIDHand);
        }

        tvRealName.setText(merchantBean.getMerchant().getRealName());
        tvIDCard.setText(merchantBean.getMerchant().getIdCode());
        tvSex.setText(merchantBean.getMerchant().getSex());
        etNation.setText(merchantBean.getMerchant().getNation());
        tvBirthday.setText(merchantBean.getMerchant().getBirthday());
        etIDCardAddress.setText(merchantBean.getMerchant().getAddress());
        // Splits the stored "start-end" issue date into the two validity views.
        setValidity(merchantBean.getMerchant().getIssueDate());
        etSignOffice.setText(merchantBean.getMerchant().getSignOrg());
        etBankCardNo.setText(merchantBean.getMerchant().getBankCard());
        // The bank name is shown only when a bank code exists, because doSave treats a missing
        // code as an unselected bank.
        if (!TextUtils.isEmpty(merchantBean.getMerchant().getBankCode())) {
            tvBankName.setText(merchantBean.getMerchant().getBankName());
        }
        tvJob.setText(merchantBean.getMerchant().getOccurValue());
        etShopName.setText(merchantBean.getMerchant().getShopName());
        tvBusiness.setText(merchantBean.getMerchant().getBusiScope());

        tvFirstTitle.setText(merchantBean.getFirstTitle());
        tvIDCardHint.setText(merchantBean.getFirstMsg());

        //申请定位权限
        if (merchantBean.getMerchant().getState() == 0 || 4 == merchantBean.getMerchant().getState()) {
            getRxPermissions(PermissionKit.UsageType.LOCATION)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                T.showShort(context, "部分授权");
                                return;
                            }
                            //权限通过 开始定位
                            aMapManager = new AMapManager(context);
                            aMapManager.initLocation(ReceiveLowRateComplementActivity.this::onLocationChanged);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            String message = "授权拒绝";
                            if (never) {
                                XXPermissions.startPermissionActivity(context, permissions);
                                message += "，请手动开启权限";
                            }
                            T.showShort(context, message);
                        }
                    });
        }

    }

    @Override
    public void onCityDataSuccess(List<RegionBean.RegionItem> regions) {
        // A null list is ignored and the earlier data is kept.
        if (regions == null) return;
        totalData.clear();
        totalData.addAll(regions);

        // Adds each region name once, in order of first appearance: names A, B, A give provinces
        // A, B. Names already in provinces are skipped.
        for (RegionBean.RegionItem item : totalData) {
            if (provinces.contains(item.getRegionName())) continue;
            provinces.add(item.getRegionName());
        }
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    @Override
    public void onUploadImageSuccess(String imgUrl, int viewId) {
        // Front and back images are stored and then sent to recognition with side 1 or 2, and the
        // image is shown when the result arrives. The in-hand photo has no recognition step, so it
        // is shown at once.
        switch (viewId) {
            case R.id.frameIDFront:
                merchantBean.getMerchant().setIDCardFront(imgUrl);
                getP().IdCardOcr(1, imgUrl);
                break;
            case R.id.frameIDBack:
                merchantBean.getMerchant().setIDCardBack(imgUrl);
                getP().IdCardOcr(2, imgUrl);
                break;
            case R.id.frameIDHand:
                merchantBean.getMerchant().setIDCardInHand(imgUrl);
                showImage(imgUrl, imgIDHand);
                break;
        }
    }

    @Override
    public void onIncomeSuccess(CatIncomeBean catIncomeBean) {
        // Shows a success toast and closes the form.
        T.showLong(context, "数据提交成功");
        finish();
    }

    @Override
    public void onValiditySelected(String longStr) {
        // Shows the end value picked through the presenter's validity dialog; doSave reads it back
        // from this view.
        tvValidityEnd.setText(longStr);
    }
    //endregion


    private void showImage(String imgUrl, ImageView imgView) {
        // Unlike the initial loads, this has no placeholder or error colour.
        Glide.with(context)
                .load(merchantBean.getPhotoUrl() + imgUrl)
                .into(imgView);
    }

    @Override
    public void onRecBankCardSuccess(String bankno, String fileuri) {
        // Only the view is updated; doSave later strips spaces and stores the number.
        etBankCardNo.setText(bankno);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //102：银行卡识别请求码
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // 识别成功回调，银行卡识别
            if (null != data) {
                String type = data.getStringExtra("contentType");
                // The saved image path is derived from the contentType extra, and only "bankCard"
                // is passed to recBankCard.
                String filePath = FileUtil.getSaveFile(getApplicationContext(), type).getAbsolutePath();
                if (!TextUtils.isEmpty(type)) {
                    if ("bankCard".equals(type)) {
                        getP().recBankCard(filePath);
                    }
                }
            }
        }
    }

    /**
     * True only when the editable branch started the OCR component.
     */
    private boolean isOCRMangerActivity = false;
    /**
     * Non-null only while a location fix is still being waited for.
     */
    private AMapManager aMapManager;

    @Override
    protected void onDestroy() {
        // Closes the picker if it is still showing, then releases the OCR component and location
        // manager before the base teardown.
        if(addressPicker!= null && addressPicker.isShowing()){
            addressPicker.dismiss();
        }
        if (isOCRMangerActivity) {
            OCRManager.getInstance(context).onDestroy();
        }
        if (aMapManager != null) {
            aMapManager.onDestroy();
            aMapManager = null;
        }
        super.onDestroy();
    }

    private AddressPicker addressPicker;


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1: May arrives as 4 and is written as
        // getLeftFill(5). Birthday goes into the merchant right away, while validity dates stay in
        // their views until doSave joins them.
        if (DATE_TAG_BIRTHDAY.equals(view.getTag())) {
            tvBirthday.setText(year + "." + getP().getLeftFill(monthOfYear + 1) + "." + getP().getLeftFill(dayOfMonth));
            merchantBean.getMerchant().setBirthday(tvBirthday.getText().toString().trim());
        } else if (DATE_TAG_VALIDITY_START.equals(view.getTag())) {
            tvValidityStart.setText(year + "." + getP().getLeftFill(monthOfYear + 1) + "." + getP().getLeftFill(dayOfMonth));
        } else if (DATE_TAG_VALIDITY_END.equals(view.getTag())) {
            tvValidityEnd.setText(year + "." + getP().getLeftFill(monthOfYear + 1) + "." + getP().getLeftFill(dayOfMonth));
        }
    }

    /**
     * Cleared before each refill, so a null or empty response leaves the job picker empty rather
     * than stale.
     */
    private ArrayList<JobBean> jobs = new ArrayList<>();

    @Override
    public void onGetJobsSuccess(List<JobBean> jobBeans) {
        jobs.clear();
        if (null == jobBeans || jobBeans.isEmpty()) return;
        jobs.addAll(jobBeans);
    }


    private ArrayList<BusinessBean> business = new ArrayList<>();

    @Override
    public void onGetBusinessSuccess(List<BusinessBean> businessBeans) {
        // Same clear-then-fill rule as the job list.
        business.clear();
        if (null == businessBeans || businessBeans.isEmpty()) return;
        business.addAll(businessBeans);
    }

    @Override
    public void onGetBanksSuccess(List<BankSupportBean> banks) {
        // Replaces the whole supported-bank list with the latest response.
        supportBankList.clear();
        supportBankList.addAll(banks);
    }

    @Override
    public void onBankNameSelected(BankSupportBean selectBank) {
        // Stores both name and code; doSave checks only the code, and the form shows the name only
        // when a code exists.
        tvBankName.setText(selectBank.getBankName());
        merchantBean.getMerchant().setBankName(selectBank.getBankName());
        merchantBean.getMerchant().setBankCode(selectBank.getBankCode());
    }

    @Override
    public void onSexSelected(String sex) {
        merchantBean.getMerchant().setSex(sex);
        tvSex.setText(sex);
    }

    @Override
    public void onJobSelected(JobBean job) {
        // The job's mcc becomes the occupation code and its name the display value, and doSave
        // needs both.
        tvJob.setText(job.getMccName());
        merchantBean.getMerchant().setOccur(job.getMcc());
        merchantBean.getMerchant().setOccurValue(job.getMccName());
    }

    @Override
    public void onBusinessSelected(BusinessBean business) {
        tvBusiness.setText(business.getName());
        // The business name itself is stored as the business scope.
        merchantBean.getMerchant().setBusiScope(business.getName());
    }

    @Override
    public void onIdCardOcrSuccess(int idCardSide, String imgUrl, IdCardOcrBean idCardOcr) {
        // A null result changes nothing, and the image stays unshown.
        if (idCardOcr == null) {
            T.showShort(context, "识别异常");
            return;
        }
        //1：人像面，2：国徽面
        if (1 == idCardSide) {
            showImage(imgUrl, imgIDFront);
            tvBirthday.setText(idCardOcr.getBirthday());
            etNation.setText(idCardOcr.getNation());
            etIDCardAddress.setText(idCardOcr.getAddress());
            tvSex.setText(idCardOcr.getSex());

            merchantBean.getMerchant().setIDCardFront(imgUrl);
            merchantBean.getMerchant().setBirthday(idCardOcr.getBirthday());
            merchantBean.getMerchant().setNation(idCardOcr.getNation());
            merchantBean.getMerchant().setAddress(idCardOcr.getAddress());
            merchantBean.getMerchant().setSex(idCardOcr.getSex());

        } else if (2 == idCardSide) {
            showImage(imgUrl, imgIDBack);
            merchantBean.getMerchant().setIDCardBack(imgUrl);
            etSignOffice.setText(idCardOcr.getSignOrg());
            // A date string that does not split into exactly two parts leaves the validity views
            // unchanged.
            setValidity(idCardOcr.getIssueDate());

            merchantBean.getMerchant().setSignOrg(idCardOcr.getSignOrg());
        }
    }

    /**
     * Splits on every dash, so it works only when neither date contains one.
     * "2015.03.01-2035.03.01" fills both views, but "2015-03-01-2035-03-01" splits into six parts
     * and is ignored, as is an empty or one-part string.
     */
    private void setValidity(String valStr) {
        if (!TextUtils.isEmpty(valStr)) {
            String[] vss = valStr.split("-");
            if (vss != null && 2 == vss.length) {
                tvValidityStart.setText(vss[0]);
                tvValidityEnd.setText(vss[1]);
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means a valid fix.
            if (aMapLocation.getErrorCode() == 0) {
                //记录经纬度并停止定位
                XLog.d("AmapSuccess ", aMapLocation.toString());
                // Stored as "latitude,longitude", for example "30.5,114.3". The manager is then
                // released, so only the first successful fix is recorded.
                merchantBean.getMerchant().setLocation(aMapLocation.getLatitude() + "," + aMapLocation.getLongitude());
                if (aMapManager != null) {
                    aMapManager.onDestroy();
                    aMapManager = null;
                }
            } else {
                // On error the manager is kept, so a later fix can still be recorded.
                XLog.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    }
}
