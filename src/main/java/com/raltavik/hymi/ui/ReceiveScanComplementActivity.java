/*
 * Lets a merchant complete and submit onboarding details: identity and store photos, a settlement
 * bank card, bank and branch, and a business address. On start it asks the presenter for regions,
 * supported banks and the merchant record. The presenter answers through the on...Success
 * callbacks, which fill the views and the shared merchantBean. Taps open a gallery picker, a
 * camera-plus-OCR flow for the bank card, bank and branch dialogs, or an address picker, and each
 * result is written back into merchantBean. doSave validates that same object and hands it to the
 * presenter. merchantBean stays null until the merchant record arrives, and most handlers
 * dereference it.
 */
package com.raltavik.hymi.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.utils.FileUtil;
import com.raltavik.hymi.bdocr.OCRManager;
import com.raltavik.hymi.city.RegionBean;
import com.raltavik.hymi.model.BranchBean;
import com.raltavik.hymi.model.CatIncomeBean;
import com.raltavik.hymi.model.ReceiveScanBankBean;
import com.raltavik.hymi.model.ReceiveScanMerchantBean;
import com.raltavik.hymi.present.ReceiveScanComplementP;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.utils.GlideEngine;
import com.raltavik.hymi.utils.ImageFileCompressEngine;
import com.raltavik.hymi.utils.ImageFileCropEngine;
import com.raltavik.hymi.utils.InterceptLinearLayout;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.ReceiveScanComplementV;
import com.ymht.library.picker.address.AddressPicker;
import com.ymht.library.picker.address.OnAddressPickerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * View half of ReceiveScanComplementP. The presenter does all network work and calls back the
 * ReceiveScanComplementV methods here.
 */
public class ReceiveScanComplementActivity extends LoginedActivity<ReceiveScanComplementP> implements ReceiveScanComplementV {

    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.frameIDFront)
    FrameLayout frameIDFront;
    @BindView(R.id.frameIDBack)
    FrameLayout frameIDBack;
    @BindView(R.id.frameIDHand)
    FrameLayout frameIDHand;
    @BindView(R.id.frameBankFront)
    FrameLayout frameBankFront;
    @BindView(R.id.frameStoreDoor)
    FrameLayout frameStoreDoor;
    @BindView(R.id.frameStoreCheckStand)
    FrameLayout frameStoreCheckStand;
    @BindView(R.id.frameStoreInterior)
    FrameLayout frameStoreInterior;
    @BindView(R.id.frameStoreOutdoor)
    FrameLayout frameStoreOutdoor;


    @BindView(R.id.imgStoreOutdoor)
    ImageView imgStoreOutdoor;
    @BindView(R.id.imgIDFront)
    ImageView imgIDFront;
    @BindView(R.id.imgIDBack)
    ImageView imgIDBack;
    @BindView(R.id.imgIDHand)
    ImageView imgIDHand;
    @BindView(R.id.imgBankFront)
    ImageView imgBankFront;
    @BindView(R.id.imgStoreDoor)
    ImageView imgStoreDoor;
    @BindView(R.id.imgStoreCheckStand)
    ImageView imgStoreCheckStand;
    @BindView(R.id.imgStoreInterior)
    ImageView imgStoreInterior;
    @BindView(R.id.etBankCardNo)
    ClearableEditText etBankCardNo;
    @BindView(R.id.etPhone)
    ClearableEditText etPhone;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankAddress)
    TextView tvBankAddress;
    @BindView(R.id.tvBankSubName)
    TextView tvBankSubName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etAddress)
    ClearableEditText etAddress;
    @BindView(R.id.tvUnPassReason)
    TextView tvUnPassReason;
    @BindView(R.id.tvUnPass)
    TextView tvUnPass;
    @BindView(R.id.relayUnPass)
    RelativeLayout relayUnPass;
    @BindView(R.id.linStore)
    LinearLayout linStore;
    @BindView(R.id.imgTakeNum)
    ImageView imgTakeNum;
    @BindView(R.id.imgUnPass)
    ImageView imgUnPass;
    /**
     * onGetMerchantInfoSuccess switches this block to intercept child touches in one state branch,
     * so the bank fields show but cannot be edited there.
     */
    @BindView(R.id.linBankInfo)
    InterceptLinearLayout linBankInfo;
    @BindView(R.id.tvFirstTitle)
    TextView tvFirstTitle;
    @BindView(R.id.tvSecondTitle)
    TextView tvSecondTitle;
    @BindView(R.id.tvIDCardHint)
    TextView tvIDCardHint;
    @BindView(R.id.tvStoreHint)
    TextView tvStoreHint;
    /**
     * Made visible only once the merchant record arrives. In the state-1 branch it intercepts
     * child touches, which locks the whole form.
     */
    @BindView(R.id.linRoot)
    InterceptLinearLayout linRoot;

    /**
     * The single merchant record this screen edits. Upload results, dialog picks and picker picks
     * all write into getMerchant(), and doSave submits that object. It is null until
     * onGetMerchantInfoSuccess runs.
     */
    private ReceiveScanMerchantBean merchantBean;
    /**
     * A new picker is built on each showAddressDialog call. It is kept in a field so its own
     * callbacks and onDestroy can dismiss it.
     */
    private AddressPicker addressPicker;
    /**
     * Set by the picker callbacks as the user moves through the tabs. Later callbacks read it to
     * build ids and the joined address text.
     */
    private RegionBean.RegionItem selectProvince;
    private RegionBean.RegionItem selectCity;
    /**
     * Full region tree from onCityDataSuccess. While it is empty, showAddressDialog re-requests
     * the data instead of opening the picker.
     */
    private List<RegionBean.RegionItem> totalData = new ArrayList<>();
    /**
     * Distinct province names in region order, shown as the first picker tab. The picker's
     * provincePosition indexes this list.
     */
    private ArrayList<String> provinces = new ArrayList<>();
    /**
     * City names of the currently chosen province. The picker's cityPosition indexes this list.
     */
    private ArrayList<String> tempCity = new ArrayList<>();

    /**
     * RegionItems behind tempCity. They are searched by name to recover the id and child list of
     * the chosen city.
     */
    private ArrayList<RegionBean.RegionItem> cacheCity = new ArrayList<>();
    /**
     * District RegionItems of the chosen city. onEnsure searches them by name to find the county
     * id.
     */
    private ArrayList<RegionBean.RegionItem> cacheCounty = new ArrayList<>();
    /**
     * Card number read by OCR. It is held here until the card photo upload succeeds, then copied
     * into the form.
     */
    private String bankCardTemp = "";
    /**
     * Filled by onGetBanksSuccess and handed to the bank-name dialog. It stays empty if that
     * response has not arrived yet.
     */
    private List<ReceiveScanBankBean> supportBankList = new ArrayList<>();
    /**
     * ARGB overlay with alpha 0xA0 (160 of 255) white. It is laid over photo frames whose image is
     * locked.
     */
    private int foreColor = Color.parseColor("#A0FFFFFF");
    /**
     * Set only in the branches that call initAccessTokenLicenseFile. onDestroy releases the OCR
     * manager only when this is true.
     */
    private boolean isOCRMangerActivity = false;

    /**
     * The toolbar's right text is a second submit control beside btnNext, and both call doSave.
     * BGAOnNoDoubleClickListener drops rapid repeat taps.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("完善信息");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightText("提交");
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doSave();
            }
        });
        // The three requests go out together and may answer in any order. That is why the address
        // and bank pickers cope with lists that are still empty.
        getP().getCityData();
        getP().GetBanks();
        getP().GetMerchantInfo();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. A photo is required
     * only when its Show flag is set, so a hidden slot never blocks submission. Card number, phone
     * and detail address are written into the merchant as each passes, so they stay written even
     * if a later check fails.
     */
    private void doSave() {
        // A null record means the merchant info never arrived. The screen closes rather than
        // submitting.
        if (merchantBean == null) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        if (merchantBean.getMerchant().getPhotoStates().isIDCardFrontShow() && TextUtils.isEmpty(merchantBean.getMerchant().getIDCardFront())) {
            T.showShort(context, "请上传身份证人像面");
            return;
        }
        if (merchantBean.getMerchant().getPhotoStates().isIDCardBackShow() && TextUtils.isEmpty(merchantBean.getMerchant().getIDCardBack())) {
            T.showShort(context, "请上传身份证国徽面");
            return;
        }

        if (merchantBean.getMerchant().getPhotoStates().isIDCardInHandShow() && TextUtils.isEmpty(merchantBean.getMerchant().getIDCardInHand())) {
            T.showShort(context, "请上传手持身份证");
            return;
        }


        if (merchantBean.getMerchant().getPhotoStates().isBankCardFrontShow() && TextUtils.isEmpty(merchantBean.getMerchant().getBankCardFront())) {
            T.showShort(context, "请上传结算银行卡正面");
            return;
        }

        if (merchantBean.getMerchant().getPhotoStates().isDoorShow() && TextUtils.isEmpty(merchantBean.getMerchant().getDoor())) {
            T.showShort(context, "请上传店铺门头照");
            return;
        }
        if (merchantBean.getMerchant().getPhotoStates().isCashierShow() && TextUtils.isEmpty(merchantBean.getMerchant().getCashier())) {
            T.showShort(context, "请上传店铺收银台照");
            return;
        }
        if (merchantBean.getMerchant().getPhotoStates().isInstoreShow() && TextUtils.isEmpty(merchantBean.getMerchant().getInstore())) {
            T.showShort(context, "请上传店内实景照");
            return;
        }

        if (merchantBean.getMerchant().getPhotoStates().isSceneShow() && TextUtils.isEmpty(merchantBean.getMerchant().getScene())) {
            T.showShort(context, "请上传店铺外景照");
            return;
        }
        // Only emptiness and a minimum length of 9 are checked. For example, "12345678" (8
        // characters) is rejected and "123456789" passes.
        String bankCardNo = etBankCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(bankCardNo)) {
            T.showShort(context, "请填写结算卡号");
            return;
        }
        if (bankCardNo.length() < 9) {
            T.showShort(context, "请填写正确的结算卡号");
            return;
        }
        merchantBean.getMerchant().setBankCard(bankCardNo);

        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            T.showShort(context, "请填写预留手机号");
            return;
        }
        if (!StringUtil.isMobileNO(phone)) {
            T.showShort(context, "请填写正确的手机号");
            return;
        }
        merchantBean.getMerchant().setBankMobile(phone);
        // Bank, opening place, branch and address are never read from the views. They are set only
        // by the dialogs and the picker, so the merchant fields are checked instead.
        if (TextUtils.isEmpty(merchantBean.getMerchant().getBankName())) {
            T.showShort(context, "请选择开户银行");
            return;
        }
        if (TextUtils.isEmpty(merchantBean.getMerchant().getCityNameBank())) {
            T.showShort(context, "请选择开户地");
            return;
        }
        if (TextUtils.isEmpty(merchantBean.getMerchant().getBranchName())) {
            T.showShort(context, "请选择开户支行");
            return;
        }
        if (TextUtils.isEmpty(merchantBean.getMerchant().getAddress())) {
            T.showShort(context, "请选择经营地址");
            return;
        }
        String detailAddress = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(detailAddress)) {
            T.showShort(context, "请填写详细地址");
            return;
        }
        merchantBean.getMerchant().setDetailAddress(detailAddress);
        // The submission result comes back through onIncomeSuccess.
        getP().InCome(merchantBean.getMerchant());
    }


    @Override
    public ReceiveScanComplementP newP() {
        return new ReceiveScanComplementP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receivescan_complement;
    }

    /**
     * Each photo frame passes its own view id to takeHandPhoto. That id travels as the upload
     * request code and selects the target field in onUploadImageSuccess. The bank-card frame and
     * imgTakeNum use the camera and OCR flow instead of the gallery.
     */
    @OnClick({R.id.btnNext, R.id.frameIDFront, R.id.frameIDBack, R.id.frameIDHand,
            R.id.frameBankFront, R.id.frameStoreDoor, R.id.frameStoreCheckStand, R.id.frameStoreInterior, R.id.frameStoreOutdoor, R.id.tvBankName, R.id.tvBankSubName, R.id.imgTakeNum, R.id.tvBankAddress, R.id.tvAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                doSave();
                break;
            case R.id.frameIDFront:
                takeHandPhoto(R.id.frameIDFront);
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
            case R.id.imgTakeNum:
                requestPermission(0);
                break;
            case R.id.frameStoreDoor:
                takeHandPhoto(R.id.frameStoreDoor);
                break;
            case R.id.frameStoreCheckStand:
                takeHandPhoto(R.id.frameStoreCheckStand);
                break;
            case R.id.frameStoreInterior:
                takeHandPhoto(R.id.frameStoreInterior);
                break;
            case R.id.frameStoreOutdoor:
                takeHandPhoto(R.id.frameStoreOutdoor);
                break;
            case R.id.tvBankAddress:
                showAddressDialog(true);
                break;
            case R.id.tvAddress:
                showAddressDialog(false);
                break;
            case R.id.tvBankName:
                getP().showBankNameDialog(supportBankList);
                break;
            case R.id.tvBankSubName:
                // The branch list needs both a bank and an opening city. If one is missing, its
                // chooser opens instead, with the bank checked first. The lookup sends the
                // province and city names, not their ids.
                if (TextUtils.isEmpty(merchantBean.getMerchant().getBankId())) {
                    T.showShort(context, "请先选择银行");
                    getP().showBankNameDialog(supportBankList);
                } else if (TextUtils.isEmpty(merchantBean.getMerchant().getCityIdBank())) {
                    T.showShort(context, "请先选择开户地");
                    showAddressDialog(true);
                } else {
                    getP().GetBranchList(merchantBean.getMerchant().getBankId(), merchantBean.getMerchant().getProvinceNameBank(), merchantBean.getMerchant().getCityNameBank());
                }
                break;
        }
    }

    /**
     * Asks for CAMERA and READ_MEDIA_IMAGES together. The OCR bank-card capture starts only when
     * every permission is granted and position is 0, and a partial grant just shows a toast.
     */
    private void requestPermission(int position) {
        getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                .permission("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        if (position == 0) {
                            OCRManager.getInstance(context).takeBankCard(ReceiveScanComplementActivity.this);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String result = "授权拒绝";
                        // never is true when the user has blocked the prompt. In that case
                        // XXPermissions opens the app's permission settings, and the toast gets an
                        // extra hint to enable them by hand.
                        if (never) {
                            XXPermissions.startPermissionActivity(ReceiveScanComplementActivity.this.context, permissions);
                            result += "，请手动开启权限";
                        }
                        T.showShort(context, result);
                    }
                });
    }

    /**
     * If regions are not loaded yet, it only re-requests them and shows nothing, so the user must
     * tap again. Otherwise it builds a picker with streets turned off. When isBank is true,
     * selection stops at the city level for the bank's opening place. When it is false, selection
     * goes down to district for the business address.
     */
    private void showAddressDialog(boolean isBank) {
        if (totalData == null || totalData.isEmpty()) {
            getP().getCityData();
        } else {
            addressPicker = new AddressPicker(this);
            addressPicker.setOpenStreet(false);
            addressPicker.setIndicatorColor(Color.parseColor("#1777ff"));
            addressPicker.setTabSelectedColor(Color.parseColor("#1777ff"));
            addressPicker.setTabUnselectedColor(Color.parseColor("#111111"));
            addressPicker.setOnAddressPickerListener(new OnAddressPickerListener() {
                @Override
                public void onProvinceStart() {
                    addressPicker.provinceSuccess(provinces);
                }

                @Override
                public void onCityStart(int provincePosition) {
                    // Moving back to the province tab resets the city and district caches, so
                    // stale children from an earlier province are not reused.
                    tempCity.clear();
                    cacheCity.clear();
                    cacheCounty.clear();
                    String selectProvince = provinces.get(provincePosition);
                    for (RegionBean.RegionItem item : totalData) {
                        // Matching is by name and the first hit wins, so duplicate province names
                        // always resolve to the first region with that name.
                        if (selectProvince.equals(item.getRegionName())) {
                            ReceiveScanComplementActivity.this.selectProvince = item;
                            cacheCity.addAll(item.getList());
                            for (RegionBean.RegionItem data : item.getList()) {
                                tempCity.add(data.getRegionName());
                            }
                            break;
                        }
                    }
                    // The city list reaches the picker 200 ms later through a Handler, not
                    // directly inside this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addressPicker.citySuccess(tempCity);
                        }
                    }, 200);
                }

                @Override
                public void onDistrictStart(int cityPosition) {
                    ArrayList<String> districtData = new ArrayList<>();
                    cacheCounty.clear();
                    // cityPosition indexes tempCity. The name found there is used to look up the
                    // matching RegionItem in cacheCity.
                    String selectCityName = tempCity.get(cityPosition);
                    for (RegionBean.RegionItem item : cacheCity) {
                        if (selectCityName.equals(item.getRegionName())) {
                            selectCity = item;
                            cacheCounty.addAll(item.getList());
                            String selectCityId = item.getId();
                            for (RegionBean.RegionItem data : item.getList()) {
                                districtData.add(data.getRegionName());
                            }
                            break;
                        }
                    }

                    // The bank's opening place stops at city: it stores the province name, city
                    // name and city id. For example, the label becomes the province name followed
                    // directly by the city name. Changing the city clears any chosen branch,
                    // because branches are fetched per city.
                    if (isBank) {
                        merchantBean.getMerchant().setProvinceNameBank(selectProvince.getRegionName());
                        merchantBean.getMerchant().setCityNameBank(selectCityName);
                        merchantBean.getMerchant().setCityIdBank(selectCity.getId());
                        tvBankAddress.setText(selectProvince.getRegionName() + selectCity.getRegionName());
                        onBankSelectChange();
                        addressPicker.dismiss();
                    } else {
                        // A city without districts ends selection here, with an empty county id
                        // and an address of province plus city names.
                        if (districtData.isEmpty()) {
                            merchantBean.getMerchant().setProvinceId(selectProvince.getId());
                            merchantBean.getMerchant().setCityId(selectCity.getId());
                            merchantBean.getMerchant().setCountyId("");
                            merchantBean.getMerchant().setAddress(selectProvince.getRegionName() + selectCity.getRegionName());
                            tvAddress.setText(merchantBean.getMerchant().getAddress());
                            addressPicker.dismiss();
                        } else {
                            // Otherwise the district tab is shown, and the final choice arrives in
                            // onEnsure.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    addressPicker.districtSuccess(districtData);
                                }
                            }, 200);
                        }
                    }
                }

                @Override
                public void onStreetStart(int districtPosition) {

                }

                @Override
                public void onEnsure(int streetPosition, String province, String city, String district, String street) {
                    for (RegionBean.RegionItem item : cacheCounty) {
                        if (district.equals(item.getRegionName())) {
                            merchantBean.getMerchant().setProvinceId(selectProvince.getId());
                            merchantBean.getMerchant().setCityId(selectCity.getId());
                            merchantBean.getMerchant().setCountyId(item.getId());
                            merchantBean.getMerchant().setAddress(selectProvince.getRegionName() + selectCity.getRegionName() + item.getRegionName());
                            tvAddress.setText(merchantBean.getMerchant().getAddress());
                            break;
                        }
                    }
                }
            });
            addressPicker.show();
        }
    }

    /**
     * Opens the gallery for one non-GIF image, with compression and cropping. id is the tapped
     * frame's view id and comes back as the upload request code.
     */
    private void takeHandPhoto(int id) {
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
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        XLog.d("头像压缩回调地址：" + result.get(0).getCompressPath());
                        // The compressed file is used when compression ran, otherwise the
                        // original. The image is sent as a Base64 string, and an empty encoding is
                        // reported instead of uploaded.
                        String str = BitmapUtils.getImageBase64Str(result.get(0).isCompressed() ? result.get(0).getCompressPath() : result.get(0).getRealPath());
                        if (!TextUtils.isEmpty(str)) {
                            getP().UploadImage(str, id);
                        } else {
                            T.showShort(context, "图片数据异常");
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * A null record closes the screen. Otherwise the record is stored, its state may be rewritten,
     * and the layout is set per state. Then each of the eight photo slots is handled. A slot is
     * hidden unless its Show flag is set. If it has a stored path, that path is loaded after
     * getPhotoUrl(). If its State flag is set, the slot gets the overlay and is disabled so it
     * cannot be replaced.
     */
    @Override
    public void onGetMerchantInfoSuccess(ReceiveScanMerchantBean data) {
        if (data == null) {
            T.showShort(context, "数据异常");
            finish();
        } else {
            linRoot.setVisibility(View.VISIBLE);
            this.merchantBean = data;
            // State 1 is kept only when all eight State flags are true. If any one is false, the
            // state becomes 4. For example, seven true and the scene flag false turns state 1 into
            // 4.
            if (1 == this.merchantBean.getMerchant().getState()) {
                if (!merchantBean.getMerchant().getPhotoStates().isSceneState()
                        || !merchantBean.getMerchant().getPhotoStates().isInstoreState()
                        || !merchantBean.getMerchant().getPhotoStates().isCashierState()
                        || !merchantBean.getMerchant().getPhotoStates().isDoorState()
                        || !merchantBean.getMerchant().getPhotoStates().isBankCardFrontState()
                        || !merchantBean.getMerchant().getPhotoStates().isIDCardFrontState()
                        || !merchantBean.getMerchant().getPhotoStates().isIDCardInHandState()
                        || !merchantBean.getMerchant().getPhotoStates().isIDCardBackState()) {
                    this.merchantBean.getMerchant().setState(4);
                }
            }
            // State 2 closes the screen at once, and nothing below is filled.
            if (2 == merchantBean.getMerchant().getState()) {
                finish();
                return;
            } else if (4 == merchantBean.getMerchant().getState()) {
                // State 4 locks the bank block, enables submit and initialises OCR.
                linBankInfo.setInterceptChildTouchEvent(true);
                btnNext.setText("提交");
                btnNext.setEnabled(true);
                isOCRMangerActivity = true;
                OCRManager.getInstance(context).initAccessTokenLicenseFile();
            } else if (3 == merchantBean.getMerchant().getState()) {
                isOCRMangerActivity = true;
                OCRManager.getInstance(context).initAccessTokenLicenseFile();
            } else if (1 == merchantBean.getMerchant().getState()) {
                btnNext.setText("审核中");
                linRoot.setInterceptChildTouchEvent(true);
                toolbarTitleView.setRightText("");
            } else {
                btnNext.setText("提交");
                btnNext.setEnabled(true);
                isOCRMangerActivity = true;
                OCRManager.getInstance(context).initAccessTokenLicenseFile();
            }

            // The message box shows whenever a message is present, whatever the state, together
            // with getStateValue().
            if (!TextUtils.isEmpty(merchantBean.getMerchant().getMsg())) {
                relayUnPass.setVisibility(View.VISIBLE);
                tvUnPassReason.setText(merchantBean.getMerchant().getMsg());
                tvUnPass.setText(merchantBean.getMerchant().getStateValue() + "");
            }
            if (merchantBean.getMerchant().getPhotoStates().isIDCardFrontShow()) {
                if (!TextUtils.isEmpty(merchantBean.getMerchant().getIDCardFront())) {
                    Glide.with(context).load(merchantBean.getPhotoUrl() + merchantBean.getMerchant().getIDCardFront())
                            .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgIDFront);
                }
                if (merchantBean.getMerchant().getPhotoStates().isIDCardFrontState()) {
                    frameIDFront.setForeground(new ColorDrawable(foreColor));
                    frameIDFront.setEnabled(false);
                }
            } else {
                frameIDFront.setVisibility(View.GONE);
            }
            if (merchantBean.getMerchant().getPhotoStates().isIDCardBackShow()) {
                if (!TextUtils.isEmpty(merchantBean.getMerchant().getIDCardBack())) {
                    Glide.with(context).load(merchantBean.getPhotoUrl() + merchantBean.getMerchant().getIDCardBack())
                            .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgIDBack);
                }
                if (merchantBean.getMerchant().getPhotoStates().isIDCardBackState()) {
                    frameIDBack.setForeground(new ColorDrawable(foreColor));
                    frameIDBack.setEnabled(false);
                }
            } else {
                frameIDBack.setVisibility(View.GONE);
            }

            if (merchantBean.getMerchant().getPhotoStates().isIDCardInHandShow()) {
                if (!TextUtils.isEmpty(merchantBean.getMerchant().getIDCardInHand())) {
                    Glide.with(context).load(merchantBean.getPhotoUrl() + merchantBean.getMerchant().getIDCardInHand())
                            .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgIDHand);
                }
                if (merchantBean.getMerchant().getPhotoStates().isIDCardInHandState()) {
                    frameIDHand.setForeground(new ColorDrawable(foreColor));
                    frameIDHand.setEnabled(false);
                }
            } else {
                frameIDHand.setVisibility(View.GONE);
            }

            if (merchantBean.getMerchant().getPhotoStates().isBankCardFrontShow()) {
                if (!TextUtils.isEmpty(merchantBean.getMerchant().getBankCardFront())) {
                    Glide.with(context).load(merchantBean.getPhotoUrl() + merchantBean.getMerchant().getBankCardFront())
                            .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgBankFront);
                }
                if (merchantBean.getMerchant().getPhotoStates().isBankCardFrontState()) {
                    frameBankFront.setForeground(new ColorDrawable(foreColor));
                    frameBankFront.setEnabled(false);
                }
            } else {
                frameBankFront.setVisibility(View.GONE);
            }

            if (merchantBean.getMerchant().getPhotoStates().isDoorShow()) {
                if (!TextUtils.isEmpty(merchantBean.getMerchant().getDoor())) {
                    Glide.with(context).load(merchantBean.getPhotoUrl() + merchantBean.getMerchant().getDoor())
                            .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgStoreDoor);
                }
                if (merchantBean.getMerchant().getPhotoStates().isDoorState()) {
                    frameStoreDoor.setForeground(new ColorDrawable(foreColor));
                    frameStoreDoor.setEnabled(false);
                }
            } else {
                frameStoreDoor.setVisibility(View.GONE);
            }
            if (merchantBean.getMerchant().getPhotoStates().isCashierShow()) {
                if (!TextUtils.isEmpty(merchantBean.getMerchant().getCashier())) {
                    Glide.with(context).load(merchantBean.getPhotoUrl() + merchantBean.getMerchant().getCashier())
                            .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgStoreCheckStand);
                }
                if (merchantBean.getMerchant().getPhotoStates().isCashierState()) {
                    frameStoreCheckStand.setForeground(new ColorDrawable(foreColor));
                    frameStoreCheckStand.setEnabled(false);
                }
            } else {
                frameStoreCheckStand.setVisibility(View.GONE);
            }
            if (merchantBean.getMerchant().getPhotoStates().isInstoreShow()) {
                if (!TextUtils.isEmpty(merchantBean.getMerchant().getInstore())) {
                    Glide.with(context).load(merchantBean.getPhotoUrl() + merchantBean.getMerchant().getInstore())
                            .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgStoreInterior);
                }
                if (merchantBean.getMerchant().getPhotoStates().isInstoreState()) {
                    frameStoreInterior.setForeground(new ColorDrawable(foreColor));
                    frameStoreInterior.setEnabled(false);
                }
            } else {
                frameStoreInterior.setVisibility(View.GONE);
            }
            if (merchantBean.getMerchant().getPhotoStates().isSceneShow()) {
                // data and merchantBean are the same object here, because merchantBean was
                // assigned from data above.
                if (!TextUtils.isEmpty(data.getMerchant().getScene())) {
                    Glide.with(context).load(merchantBean.getPhotoUrl() + merchantBean.getMerchant().getScene())
                            .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgStoreOutdoor);
                }
                if (merchantBean.getMerchant().getPhotoStates().isSceneState()) {
                    frameStoreOutdoor.setForeground(new ColorDrawable(foreColor));
                    frameStoreOutdoor.setEnabled(false);
                }
            } else {
                frameStoreOutdoor.setVisibility(View.GONE);
            }
            // The whole store section is hidden when none of its four photo slots is shown.
            if (!merchantBean.getMerchant().getPhotoStates().isDoorShow()
                    && !merchantBean.getMerchant().getPhotoStates().isCashierShow()
                    && !merchantBean.getMerchant().getPhotoStates().isInstoreShow()
                    && !merchantBean.getMerchant().getPhotoStates().isSceneShow()) {
                linStore.setVisibility(View.GONE);
            }
            // Card number and phone are always prefilled. The bank, opening place, branch and
            // address fields are prefilled only when a bank id is present.
            etBankCardNo.setText(merchantBean.getMerchant().getBankCard());
            etPhone.setText(merchantBean.getMerchant().getBankMobile());
            if (!TextUtils.isEmpty(merchantBean.getMerchant().getBankId())) {
                tvBankName.setText(merchantBean.getMerchant().getBankName());
                tvBankAddress.setText(merchantBean.getMerchant().getCityNameBank());
                tvBankSubName.setText(merchantBean.getMerchant().getBranchName());
                tvAddress.setText(merchantBean.getMerchant().getAddress());
                etAddress.setText(merchantBean.getMerchant().getDetailAddress());
            }
            tvFirstTitle.setText(merchantBean.getFirstTitle());
            tvSecondTitle.setText(merchantBean.getSecondTitle());
            tvIDCardHint.setText(merchantBean.getFirstMsg());
            tvStoreHint.setText(merchantBean.getSecondMsg());
        }
    }

    /**
     * A null list is ignored, so earlier data is kept. totalData is replaced, but provinces is not
     * cleared. Only names not already present are appended, so for regions named A, B, A the list
     * becomes [A, B].
     */
    @Override
    public void onCityDataSuccess(List<RegionBean.RegionItem> data) {
        if (data == null) return;
        totalData.clear();
        totalData.addAll(data);
        for (RegionBean.RegionItem item : totalData) {
            if (provinces.contains(item.getRegionName())) continue;
            provinces.add(item.getRegionName());
        }
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    /**
     * reqCode is the frame view id that was passed to UploadImage. The returned path is stored in
     * the matching merchant field and shown after getPhotoUrl(). A code that matches no case is
     * ignored.
     */
    @Override
    public void onUploadImageSuccess(String url, int reqCode) {
        switch (reqCode) {
            case R.id.frameIDFront:
                merchantBean.getMerchant().setIDCardFront(url);
                showImage(url, imgIDFront);
                break;
            case R.id.frameIDBack:
                merchantBean.getMerchant().setIDCardBack(url);
                showImage(url, imgIDBack);
                break;
            case R.id.frameIDHand:
                merchantBean.getMerchant().setIDCardInHand(url);
                showImage(url, imgIDHand);
                break;
            case R.id.frameStoreDoor:
                merchantBean.getMerchant().setDoor(url);
                showImage(url, imgStoreDoor);
                break;
            case R.id.frameStoreCheckStand:
                merchantBean.getMerchant().setCashier(url);
                showImage(url, imgStoreCheckStand);
                break;
            case R.id.frameStoreInterior:
                merchantBean.getMerchant().setInstore(url);
                showImage(url, imgStoreInterior);
                break;
            case R.id.frameStoreOutdoor:
                merchantBean.getMerchant().setScene(url);
                showImage(url, imgStoreOutdoor);
                break;
            // The OCR card number in bankCardTemp is applied only at this point, once the card
            // photo upload has succeeded.
            case R.id.frameBankFront:
                showImage(url, imgBankFront);
                etBankCardNo.setText(bankCardTemp);
                merchantBean.getMerchant().setBankCardFront(url);
                merchantBean.getMerchant().setBankCard(bankCardTemp);
                break;
        }
    }

    /**
     * State 3 keeps the user on the screen: it stores the state and message and shows the reason
     * box, but tvUnPass is not refreshed. Any other result state closes the screen.
     */
    @Override
    public void onIncomeSuccess(CatIncomeBean incomeBean) {
        if (3 == incomeBean.getState()) {
            T.showShort(context, "审核失败");
            merchantBean.getMerchant().setState(incomeBean.getState());
            merchantBean.getMerchant().setMsg(incomeBean.getMsg());
            relayUnPass.setVisibility(View.VISIBLE);
            tvUnPassReason.setText(merchantBean.getMerchant().getMsg());
        } else {
            T.showShort(context, "数据提交成功");
            finish();
        }
    }

    /**
     * Unlike the initial loads, this one sets no placeholder or error image.
     */
    private void showImage(String url, ImageView img) {
        Glide.with(context).load(merchantBean.getPhotoUrl() + url).into(img);
    }

    /**
     * The number is stored first and applied only after the upload succeeds. If encoding throws,
     * the error is printed and shown, nothing is uploaded, and the number stays unapplied.
     */
    @Override
    public void onRecBankCardSuccess(String bankCardNum, String imgPath) {
        bankCardTemp = bankCardNum;
        try {
            String str = BitmapUtils.getImageBase64Str(imgPath);
            // R.id.frameBankFront as the request code sends the result to the bank-card case in
            // onUploadImageSuccess.
            getP().UploadImage(str, R.id.frameBankFront);
        } catch (Exception e) {
            e.printStackTrace();
            T.showShort(context, "图片数据异常");
        }
    }

    /**
     * The contents are replaced in place, so the same list instance always feeds the bank-name
     * dialog.
     */
    @Override
    public void onGetBanksSuccess(List<ReceiveScanBankBean> list) {
        supportBankList.clear();
        supportBankList.addAll(list);
    }

    /**
     * A non-empty list opens the presenter's branch dialog. The chosen branch comes back through
     * onBankBranchSelected.
     */
    @Override
    public void onGetBranchSuccess(List<BranchBean> list) {
        if (list == null || list.isEmpty()) {
            T.showShort(context, "支行数据为空");
        } else {
            getP().showBankAddressDialog(list);
        }
    }

    /**
     * Stores the bank's name, id and clear number. Any chosen branch is cleared, because branches
     * belong to one bank.
     */
    @Override
    public void onBankNameSelected(ReceiveScanBankBean bankBean) {
        tvBankName.setText(bankBean.getBankName());
        merchantBean.getMerchant().setBankName(bankBean.getBankName());
        merchantBean.getMerchant().setBankId(bankBean.getId());
        merchantBean.getMerchant().setBankClearNo(bankBean.getClearNo());
        onBankSelectChange();
    }

    /**
     * Stores the branch's name and clear number. These are the fields that doSave checks and that
     * the bank-change reset clears.
     */
    @Override
    public void onBankBranchSelected(BranchBean bankBean) {
        merchantBean.getMerchant().setBranchName(bankBean.getBankName());
        merchantBean.getMerchant().setBranchClearNo(bankBean.getClearNo());
        tvBankSubName.setText(bankBean.getBankName());
    }

    /**
     * Resets the branch name, clear number and label. It runs when the bank or the opening city
     * changes, so doSave then demands a new branch choice.
     */
    private void onBankSelectChange() {
        merchantBean.getMerchant().setBranchName("");
        merchantBean.getMerchant().setBranchClearNo("");
        tvBankSubName.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102: result of the OCR camera screen
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The saved file is located from contentType by FileUtil.getSaveFile. Only the
                // "bankCard" type is passed on to the presenter's recBankCard.
                String contentType = data.getStringExtra("contentType");
                String filePath = FileUtil.getSaveFile(getApplicationContext(), contentType).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("bankCard".equals(contentType)) {
                        getP().recBankCard(filePath);
                    }
                }
            }
        }
    }

    /**
     * Dismisses a showing picker and releases the OCR manager only if this screen initialised it,
     * then calls through to super.
     */
    @Override
    protected void onDestroy() {
        if (addressPicker != null && addressPicker.isShowing())
            addressPicker.dismiss();
        if (isOCRMangerActivity) {
            OCRManager.getInstance(context).onDestroy();
        }
        super.onDestroy();
    }
}
