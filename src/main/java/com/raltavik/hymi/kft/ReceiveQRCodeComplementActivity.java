/*
 * Runs a three-step form where a merchant completes identity, settlement bank card and storefront
 * details, one section at a time. On start it asks the presenter for city data, supported banks
 * and the existing merchant record. The merchant bean returned fills the form and then collects
 * every uploaded image id and every picked value, so the upload and selection callbacks rely on
 * that record having arrived first. Photos come from a gallery picker, except the bank card front,
 * which goes through a camera permission request and OCR recognition before upload. Moving forward
 * from the last step runs doSave, which validates the fields in a fixed order and then submits the
 * record through the presenter.
 */
package com.raltavik.hymi.kft;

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

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.log.XLog;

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
import com.raltavik.baselib.util.DataUtils;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.utils.FileUtil;
import com.raltavik.hymi.bdocr.OCRManager;
import com.raltavik.hymi.model.BankSupportBean;
import com.raltavik.hymi.model.CatIncomeBean;
import com.raltavik.hymi.model.ReceiveQRCodeMerchantBean;
import com.raltavik.hymi.ui.LoginedActivity;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.utils.GlideEngine;
import com.raltavik.hymi.utils.ImageFileCompressEngine;
import com.raltavik.hymi.utils.ImageFileCropEngine;
import com.raltavik.hymi.utils.InterceptLinearLayout;
import com.raltavik.hymi.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for completing merchant details: it shows the presenter's results and sends taps to it
 * through the view callbacks, and it also handles the date picker callback for the ID validity end
 * date.
 */
public class ReceiveQRCodeComplementActivity extends LoginedActivity<ReceiveQRCodeComplementP> implements ReceiveQRCodeComplementV, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.frameIDFront)
    FrameLayout frameIDFront;
    @BindView(R.id.frameIDBack)
    FrameLayout frameIDBack;
    @BindView(R.id.frameIDHand)
    FrameLayout frameIDHand;
    @BindView(R.id.frameBankFront)
    FrameLayout frameBankFront;
    @BindView(R.id.frameBankBack)
    FrameLayout frameBankBack;
    @BindView(R.id.frameStoreDoor)
    FrameLayout frameStoreDoor;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvBankCardHint)
    TextView tvBankCardHint;
    @BindView(R.id.tvIDCardHint)
    TextView tvIDCardHint;
    @BindView(R.id.linIDCard)
    InterceptLinearLayout linIDCard;
    @BindView(R.id.imgUnPass)
    ImageView imgUnPass;
    @BindView(R.id.tvUnPassReason)
    TextView tvUnPassReason;
    @BindView(R.id.tvUnPass)
    TextView tvUnPass;
    @BindView(R.id.relayUnPass)
    RelativeLayout relayUnPass;
    @BindView(R.id.tvStoreHint)
    TextView tvStoreHint;
    @BindView(R.id.etShopScene)
    ClearableEditText etShopScene;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvValidityEnd)
    TextView tvValidityEnd;
    @BindView(R.id.tvIDCard)
    TextView tvIDCard;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.etAddress)
    ClearableEditText etAddress;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etShopEmail)
    ClearableEditText etShopEmail;
    @BindView(R.id.etShopPhone)
    ClearableEditText etShopPhone;
    @BindView(R.id.tvBusiness)
    TextView tvBusiness;
    @BindView(R.id.etBankPhone)
    ClearableEditText etBankPhone;
    @BindView(R.id.linBankInfo)
    InterceptLinearLayout linBankInfo;
    @BindView(R.id.etBankCardNo)
    ClearableEditText etBankCardNo;
    @BindView(R.id.tvFirstTitle)
    TextView tvFirstTitle;
    @BindView(R.id.tvSecondTitle)
    TextView tvSecondTitle;
    @BindView(R.id.tvThirdTitle)
    TextView tvThirdTitle;
    @BindView(R.id.linRoot)
    InterceptLinearLayout linRoot;
    @BindView(R.id.linStore)
    InterceptLinearLayout linStore;
    @BindView(R.id.imgIDHand)
    ImageView imgIDHand;
    @BindView(R.id.imgIDBack)
    ImageView imgIDBack;
    @BindView(R.id.imgIDFront)
    ImageView imgIDFront;
    @BindView(R.id.imgTakeNum)
    ImageView imgTakeNum;
    @BindView(R.id.imgBankFront)
    ImageView imgBankFront;
    @BindView(R.id.imgBankBack)
    ImageView imgBankBack;
    @BindView(R.id.imgStoreDoor)
    ImageView imgStoreDoor;
    /**
     * Null until onGetMerchantInfoSuccess stores the server record; the upload, selection and date
     * callbacks all write into it without a null check, while doSave checks first.
     */
    private ReceiveQRCodeMerchantBean merchantBean;
    /**
     * Card number recognised by OCR, kept until the matching image upload succeeds so the number
     * field and the image are filled together.
     */
    private String bankCardTemp = "";

    /**
     * The same list object is cleared and refilled by onGetBanksSuccess and passed to the bank
     * name dialog, so the dialog stays empty until the bank list response has arrived.
     */
    private List<BankSupportBean> supportBankList = new ArrayList<>();

    private int foreColor = Color.parseColor("#A0FFFFFF");
    /**
     * Set only when the OCR manager was initialised for an editable record, so onDestroy releases
     * OCR only in that case.
     */
    private boolean isOCRMangerActivity = false;
    /**
     * Current form section, from 1 (ID card) through 2 (bank card) to 3 (store); onStepChange is
     * the only place that changes it.
     */
    private int CURR_STEP = 1;
    private int FORWARD = 1;
    private int BACKOFF = -1;

    public final String DATE_TAG_BIRTHDAY = "DATE_TAG_BIRTHDAY";
    public final String DATE_TAG_VALIDITY_START = "VALIDITY_START";
    /**
     * Compared with the date picker's tag in onDateSet to recognise the validity end-date dialog.
     */
    public final String DATE_TAG_VALIDITY_END = "VALIDITY_END";
    public final String DATE_TAG_VALIDITY_LONG = "长期";

    /**
     * Defaults to true and is then replaced by the launching intent's extra; it is passed to
     * GetMerchantInfo to choose which merchant record to load.
     */
    public boolean isQRCode = true;
    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("完善信息");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightText("下一步");
        // The toolbar's right text acts as a second "next" button; the no-double-click listener
        // stops quick repeated taps from skipping steps or submitting twice.
        toolbarTitleView.setRightOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onStepChange(FORWARD);
            }
        });
        // The toolbar's left button steps back one section, or closes the screen on the first
        // section.
        toolbarTitleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStepChange(BACKOFF);
            }
        });


        isQRCode = getIntent().getBooleanExtra("isQRCode", true);

        // All three requests go out at once and their answers arrive through separate callbacks,
        // in no fixed order.
        getP().getCityData();
        getP().GetBanks();
        getP().GetMerchantInfo(isQRCode);

    }

    /**
     * Checks run in form order, and the first failure shows a toast and returns, so nothing is
     * submitted. Values that pass are written into the merchant record as they are checked, so a
     * later failure still leaves the earlier fields updated.
     */
    private void doSave() {
        if (merchantBean == null) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        if (TextUtils.isEmpty(merchantBean.getMerchant().getIDCardFront())) {
            T.showShort(context, "请上传身份证人像面");
            return;
        }
        if (TextUtils.isEmpty(merchantBean.getMerchant().getIDCardBack())) {
            T.showShort(context, "请上传身份证国徽面");
            return;
        }
        if (TextUtils.isEmpty(merchantBean.getMerchant().getIDCardInHand())) {
            T.showShort(context, "请上传手持身份证");
            return;
        }
        if (TextUtils.isEmpty(merchantBean.getMerchant().getCertValidDate())) {
            T.showShort(context, "请选择身份证有效期");
            return;
        } else {
            // Dashes are stripped before submission, e.g. "2030-05-01" becomes "20300501"; the
            // stripped value is stored back in the record, so later saves see it without dashes.
            merchantBean.getMerchant().setCertValidDate(merchantBean.getMerchant().getCertValidDate().replaceAll("-", ""));
        }
        if (TextUtils.isEmpty(merchantBean.getMerchant().getBankCardFront())) {
            T.showShort(context, "请上传结算银行卡正面");
            return;
        }
        if (TextUtils.isEmpty(merchantBean.getMerchant().getBankCardBack())) {
            T.showShort(context, "请上传结算银行卡反面");
            return;
        }
        if (TextUtils.isEmpty(merchantBean.getMerchant().getSettleBankNo())) {
            T.showShort(context, "请选择银行名称");
            return;
        }
        String bankCardNo = etBankCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(bankCardNo)) {
            T.showShort(context, "请填写结算卡号");
            return;
        } else if (bankCardNo.length() < 9) {
            T.showShort(context, "请填写正确的结算卡号");
            return;
        }
        merchantBean.getMerchant().setSettleBankAccountNo(bankCardNo);
        String bankPhone = etBankPhone.getText().toString().trim();
        if (!StringUtil.isMobileNO(bankPhone)) {
            T.showShort(context, "请输入正确的银行预留手机号");
            return;
        } else {
            merchantBean.getMerchant().setMobileNo(bankPhone);
        }
        // The store door photo is checked only after the bank fields pass, matching the order of
        // the three sections.
        if (TextUtils.isEmpty(merchantBean.getMerchant().getDoor())) {
            T.showShort(context, "请上传店铺门头照");
            return;
        }
        String shopPhone = etShopPhone.getText().toString().trim();
        if (TextUtils.isEmpty(shopPhone)) {
            T.showShort(context, "请填写联系手机号");
            return;
        } else if (!StringUtil.isMobileNO(shopPhone)) {
            T.showShort(context, "请填写正确的手机号");
            return;
        } else {
            merchantBean.getMerchant().setContactPhone(shopPhone);
        }
        String shopEmail = etShopEmail.getText().toString().trim();
        if (TextUtils.isEmpty(shopEmail)) {
            T.showShort(context, "请填写联系邮箱");
            return;
        } else if (!DataUtils.isEmail(shopEmail)) {
            T.showShort(context, "请填写正确的邮箱");
            return;
        } else {
            merchantBean.getMerchant().setContactEmail(shopEmail);
        }
        // The district is read from the record rather than from the address label, so it must
        // already have been set by the address selection flow.
        if (TextUtils.isEmpty(merchantBean.getMerchant().getDistrict())) {
            T.showShort(context, "请选择注册地址");
            return;
        }
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            T.showShort(context, "请填写详细地址");
            return;
        } else {
            merchantBean.getMerchant().setAddress(address);
        }
        // Business scene is optional and is saved even when empty, after every required check has
        // passed.
        merchantBean.getMerchant().setBusinessScene(etShopScene.getText().toString().trim());
        //开始提交
        getP().register(merchantBean.getMerchant());
    }

    @Override
    public ReceiveQRCodeComplementP newP() {
        return new ReceiveQRCodeComplementP();
    }

    /**
     * Routes taps on photo frames, pickers and the next button. Most photo frames pass their own
     * view id through upload so onUploadImageSuccess knows which field to fill; the bank card
     * front and imgTakeNum instead start the camera permission and OCR flow.
     */
    @OnClick({R.id.frameIDFront, R.id.imgTakeNum, R.id.frameIDBack, R.id.frameIDHand, R.id.frameBankFront, R.id.frameBankBack, R.id.frameStoreDoor, R.id.btnNext, R.id.tvValidityEnd, R.id.tvAddress, R.id.tvBankName, R.id.tvBusiness})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frameIDFront:
                takeHandPhoto(R.id.frameIDFront);
                break;
            case R.id.imgTakeNum:
                requestPermission(0);
                break;
            case R.id.frameIDBack:
                takeHandPhoto(R.id.frameIDBack);
                break;
            case R.id.frameIDHand:
                takeHandPhoto(R.id.frameIDHand);
                break;
            case R.id.frameBankFront:
                requestPermission(0);
                break;
            case R.id.frameBankBack:
                takeHandPhoto(R.id.frameBankBack);
                break;
            case R.id.frameStoreDoor:
                takeHandPhoto(R.id.frameStoreDoor);
                break;
            case R.id.btnNext:
                onStepChange(FORWARD);
                break;
            case R.id.tvValidityEnd:
                // The presenter's dialogs answer through onValiditySelected, onAddressSelect,
                // onBankNameSelected and onCategorySelect.
                getP().showValidityFirstDialog();
                break;
            case R.id.tvAddress:
                getP().showAddressDialog();
                break;
            case R.id.tvBankName:
                getP().showBankNameDialog(supportBankList);
                break;
            case R.id.tvBusiness:
                getP().showCategoryDialog();
                break;
        }
    }

    /**
     * Asks for camera and image-read permission; position 0 is the only case that does anything
     * after the grant, and it opens OCR bank card capture with this activity as the host.
     */
    private void requestPermission(final int position) {
        getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                .permission("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant stops here with a toast, so OCR never starts without
                        // every requested permission.
                        if (!all) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        if (position == 0) {
                            OCRManager.getInstance(context).takeBankCard(ReceiveQRCodeComplementActivity.this);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String hint = "授权拒绝";
                        // When the denial is permanent, the permission settings page is opened and
                        // the toast tells the user to enable the permission manually.
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            hint = hint + "，请手动开启权限";
                        }
                        T.showShort(context, hint);
                    }
                });
    }

    /**
     * Opens a single-image gallery with GIFs excluded, compressing and cropping the choice, then
     * uploads it as Base64 tagged with the tapped frame's view id.
     */
    private void takeHandPhoto(final int viewId) {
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
                        if (result != null && !result.isEmpty()) {
                            XLog.d("头像压缩回调地址：" + result.get(0).getCompressPath());
                            String picturePath = "";
                            // The compressed file is used when compression ran; otherwise the real
                            // path of the original file is used.
                            boolean compress = result.get(0).isCompressed();
                            if (compress) {
                                //压缩了
                                picturePath = result.get(0).getCompressPath();
                            } else {
                                picturePath = result.get(0).getRealPath();
                            }
                            // An empty Base64 result means the file could not be read, so a toast
                            // is shown instead of uploading.
                            String imageBase64Str = BitmapUtils.getImageBase64Str(picturePath);
                            if (!TextUtils.isEmpty(imageBase64Str)) {
                                getP().UploadImage(imageBase64Str, viewId);
                            } else {
                                T.showShort(context, "图片数据异常");
                            }
                        }
                    }

                    // Cancelling the picker changes nothing on the form.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    public ReceiveQRCodeMerchantBean getMerchantBean() {
        return merchantBean;
    }

    /**
     * A null record closes the screen. A record with state 2 also closes it. State 1 locks the
     * whole form by intercepting child touches and removes the toolbar's next action. Any other
     * state enables editing and initialises OCR.
     */
    @Override
    public void onGetMerchantInfoSuccess(ReceiveQRCodeMerchantBean data) {
        if (data == null) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }
        linRoot.setVisibility(View.VISIBLE);
        merchantBean = data;
        if (2 == merchantBean.getMerchant().getState()) {
            finish();
        } else if (1 == merchantBean.getMerchant().getState()) {
            btnNext.setText("审核中");
            // With touches intercepted, the fields stay visible but cannot be edited.
            linRoot.setInterceptChildTouchEvent(true);
            toolbarTitleView.setRightText("");
            toolbarTitleView.setRightTextVisibility(false);
            toolbarTitleView.setRightOnClickListener(null);
        } else {
            btnNext.setText("下一步");
            btnNext.setEnabled(true);
            isOCRMangerActivity = true;
            OCRManager.getInstance(context).initAccessTokenLicenseFile();
        }
        if (2 != merchantBean.getMerchant().getState()) {
            // The rejection banner appears only when the server sent a message, and shows the
            // state text beside it.
            if (!TextUtils.isEmpty(merchantBean.getMerchant().getMsg())) {
                relayUnPass.setVisibility(View.VISIBLE);
                tvUnPassReason.setText(merchantBean.getMerchant().getMsg());
                tvUnPass.setText("" + merchantBean.getMerchant().getStateValue());
            }
            // Each stored image id is shown by prefixing it with the record's photo URL; the
            // background colour serves as placeholder and as error image.
            if (!TextUtils.isEmpty(merchantBean.getMerchant().getIDCardFront())) {
                Glide.with(context)
                        .load(merchantBean.getPhotoUrl() + merchantBean.getMerchant().getIDCardFront())
                        .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color))
                        .into(imgIDFront);
            }
            if (!TextUtils.isEmpty(merchantBean.getMerchant().getIDCardBack())) {
                Glide.with(context)
                        .load(merchantBean.getPhotoUrl() + merchantBean.getMerchant().getIDCardBack())
                        .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color))
                        .into(imgIDBack);
            }
            if (!TextUtils.isEmpty(merchantBean.getMerchant().getIDCardInHand())) {
                Glide.with(context)
                        .load(merchantBean.getPhotoUrl() + merchantBean.getMerchant().getIDCardInHand())
                        .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color))
                        .into(imgIDHand);
            }
            if (!TextUtils.isEmpty(merchantBean.getMerchant().getBankCardFront())) {
                Glide.with(context)
                        .load(merchantBean.getPhotoUrl() + merchantBean.getMerchant().getBankCardFront())
                        .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color))
                        .into(imgBankFront);
            }
            if (!TextUtils.isEmpty(merchantBean.getMerchant().getBankCardBack())) {
                Glide.with(context)
                        .load(merchantBean.getPhotoUrl() + merchantBean.getMerchant().getBankCardBack())
                        .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color))
                        .into(imgBankBack);
            }
            if (!TextUtils.isEmpty(merchantBean.getMerchant().getDoor())) {
                Glide.with(context)
                        .load(merchantBean.getPhotoUrl() + merchantBean.getMerchant().getDoor())
                        .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color))
                        .into(imgStoreDoor);
            }
            tvRealName.setText(merchantBean.getMerchant().getLegalName());
            // The certificate number is displayed with its middle part hidden.
            tvIDCard.setText(StringUtil.hideMiddleString(merchantBean.getMerchant().getCertNo()));
            tvValidityEnd.setText(getP().getMiddleFill(merchantBean.getMerchant().getCertValidDate()));
            etBankCardNo.setText(merchantBean.getMerchant().getSettleBankAccountNo());
            etBankPhone.setText(merchantBean.getMerchant().getMobileNo());
            // The bank name label is filled only when a bank code exists, because doSave treats
            // the code as the proof that a bank was chosen.
            if (!TextUtils.isEmpty(merchantBean.getMerchant().getSettleBankNo())) {
                tvBankName.setText(merchantBean.getMerchant().getBankName());
            }
            etShopPhone.setText(merchantBean.getMerchant().getContactPhone());
            etShopEmail.setText(merchantBean.getMerchant().getContactEmail());
            etShopScene.setText(merchantBean.getMerchant().getBusinessScene());
            tvAddress.setText(merchantBean.getMerchant().getArea());
            etAddress.setText(merchantBean.getMerchant().getAddress());
            tvFirstTitle.setText(merchantBean.getFirstTitle());
            tvSecondTitle.setText(merchantBean.getSecondTitle());
            tvThirdTitle.setText(merchantBean.getThirdTitle());
            tvIDCardHint.setText(merchantBean.getFirstMsg());
            tvBankCardHint.setText(merchantBean.getSecondMsg());
            tvStoreHint.setText(merchantBean.getThirdMsg());
        } else {
            finish();
        }


    }

    @Override
    public void onError(String localizedMessage) {

        T.showShort(context, localizedMessage);
    }

    /**
     * Maps the view id sent with the upload back to the matching record field and image view; an
     * id not listed is ignored.
     */
    @Override
    public void onUploadImageSuccess(String imgId, int viewId) {
        switch (viewId) {
            case R.id.frameBankBack:
                merchantBean.getMerchant().setBankCardBack(imgId);
                showImage(imgId, imgBankBack);
                break;
            // The bank front upload comes from OCR, so the recognised number is copied into the
            // card number field and into the record together with the image id.
            case R.id.frameBankFront:
                showImage(imgId, imgBankFront);
                etBankCardNo.setText(bankCardTemp);
                merchantBean.getMerchant().setBankCardFront(imgId);
                merchantBean.getMerchant().setSettleBankAccountNo(bankCardTemp);
                break;
            case R.id.frameIDBack:
                merchantBean.getMerchant().setIDCardBack(imgId);
                showImage(imgId, imgIDBack);
                break;
            case R.id.frameIDFront:
                merchantBean.getMerchant().setIDCardFront(imgId);
                showImage(imgId, imgIDFront);
                break;
            case R.id.frameIDHand:
                merchantBean.getMerchant().setIDCardInHand(imgId);
                showImage(imgId, imgIDHand);
                break;
            case R.id.frameStoreDoor:
                merchantBean.getMerchant().setDoor(imgId);
                showImage(imgId, imgStoreDoor);
                break;
        }
    }

    /**
     * State 3 keeps the user on the form, records the returned state and message, and shows the
     * failure reason; any other state counts as success and closes the screen.
     */
    @Override
    public void onIncomeSuccess(CatIncomeBean CatIncomeBean) {
        if (3 == CatIncomeBean.getState()) {
            T.showShort(context, "审核失败");
            merchantBean.getMerchant().setState(CatIncomeBean.getState());
            merchantBean.getMerchant().setMsg(CatIncomeBean.getMsg());
            relayUnPass.setVisibility(View.VISIBLE);
            tvUnPassReason.setText(merchantBean.getMerchant().getMsg());
        } else {
            T.showShort(context, "数据提交成功");
            finish();
        }

    }

    /**
     * The value is stored as given, and doSave removes its dashes before submitting.
     */
    @Override
    public void onValiditySelected(String validityEnd) {
        tvValidityEnd.setText(validityEnd);
        merchantBean.getMerchant().setCertValidDate(validityEnd);
    }

    @Override
    public void onAddressSelect(String address) {
        tvAddress.setText(address);
    }

    @Override
    public void onCategorySelect(String category) {
        tvBusiness.setText(category);
    }

    /**
     * Image ids are relative, so the record's photo URL prefix is needed to build a loadable
     * address.
     */
    private void showImage(String url, ImageView imageView) {
        Glide.with(context).load(merchantBean.getPhotoUrl() + url).into(imageView);
    }

    /**
     * Keeps the recognised number, then uploads the scanned image tagged as the bank front so
     * onUploadImageSuccess fills the number and the image at the same time.
     */
    @Override
    public void onRecBankCardSuccess(String cardNo, String filePath) {
        bankCardTemp = cardNo;
        try {
            String imageBase64Str = BitmapUtils.getImageBase64Str(filePath);
            getP().UploadImage(imageBase64Str, R.id.frameBankFront);
        } catch (Exception e) {
            e.printStackTrace();
            T.showShort(context, "图片数据异常");
        }
    }

    @Override
    public void onGetBanksSuccess(List<BankSupportBean> bankList) {
        // Refills the list in place so the list already passed to the bank dialog stays the same
        // object.
        supportBankList.clear();
        supportBankList.addAll(bankList);
    }

    @Override
    public void onBankNameSelected(BankSupportBean bean) {
        tvBankName.setText(bean.getBankName());
        merchantBean.getMerchant().setBankName(bean.getBankName());
        // The bank code is what doSave checks under "choose a bank name", so choosing here
        // satisfies that check.
        merchantBean.getMerchant().setSettleBankNo(bean.getBankCode());
        onBankSelectChange();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only results with request code 102 that returned OK with data; then the saved
        // capture file goes to bank card recognition only when contentType is "bankCard".
        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            String contentType = data.getStringExtra("contentType");
            String filePath = FileUtil.getSaveFile(getApplicationContext(), contentType).getAbsolutePath();
            if (!TextUtils.isEmpty(contentType) && "bankCard".equals(contentType)) {
                getP().recBankCard(filePath);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // OCR is released only if onGetMerchantInfoSuccess initialised it.
        if (isOCRMangerActivity) {
            OCRManager.getInstance(context).onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receiveqrcode_complement;
    }

    @Override
    public void onBackPressed() {
        // On the first section the back key closes the screen; on later sections it falls to the
        // default back handling instead of going through onStepChange.
        if (CURR_STEP == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Forward from step 3 submits through doSave and keeps the step. Back from step 1 closes the
     * screen. Otherwise the step moves by one and exactly one section is shown: e.g. back from
     * step 2 gives step 1, showing the ID section and the "next" labels.
     */
    private void onStepChange(int offset) {
        if (offset > 0) {
            if (CURR_STEP == 3) {
                doSave();
                return;
            }
        } else if (offset < 0) {
            if (CURR_STEP == 1) {
                finish();
                return;
            }
        }

        if (offset > 0) {
            CURR_STEP++;
        } else if (offset < 0) {
            CURR_STEP--;
        }
        if (1 == CURR_STEP) {
            linIDCard.setVisibility(View.VISIBLE);
            linBankInfo.setVisibility(View.GONE);
            linStore.setVisibility(View.GONE);
            toolbarTitleView.setRightText("下一步");
            btnNext.setText("下一步");
        } else if (2 == CURR_STEP) {
            linIDCard.setVisibility(View.GONE);
            linBankInfo.setVisibility(View.VISIBLE);
            linStore.setVisibility(View.GONE);
            toolbarTitleView.setRightText("下一步");
            btnNext.setText("下一步");
        } else if (3 == CURR_STEP) {
            linIDCard.setVisibility(View.GONE);
            linBankInfo.setVisibility(View.GONE);
            linStore.setVisibility(View.VISIBLE);
            toolbarTitleView.setRightText("提交");
            btnNext.setText("提交");
        }
    }

    private void onBankSelectChange() {
    }

    /**
     * Reacts only to the validity end dialog. monthOfYear is zero-based, so 4 becomes 5 before
     * getLeftFill formats it, giving a display such as "2030-05-01". The record then stores that
     * text with its dashes removed.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (DATE_TAG_VALIDITY_END.equals(view.getTag())) {
            tvValidityEnd.setText(year + "-" + getP().getLeftFill(monthOfYear + 1) + "-" + getP().getLeftFill(dayOfMonth));
            merchantBean.getMerchant().setCertValidDate(tvValidityEnd.getText().toString().replaceAll("-", ""));
        }
    }
}
