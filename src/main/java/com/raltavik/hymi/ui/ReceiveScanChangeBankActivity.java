/*
 * Drives the screen for replacing the settlement bank card, with ReceiveScanChangeBankP doing the
 * requests and dialogs and calling back into this activity through ReceiveScanChangeBankV. The
 * shared bankBean starts as the server's current card. Image upload, bank, address and branch
 * selections change it, and doSave checks it before sending it to UpdateBankCard. Card capture
 * runs as a chain: permission request, OCR camera, onActivityResult, the presenter's recognition,
 * onRecBankCardSuccess, image upload and onUploadImageSuccess. The address picker reads the region
 * tree cached by onCityDataSuccess, so that data must arrive before the picker can open.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.utils.FileUtil;
import com.raltavik.hymi.bdocr.OCRManager;
import com.raltavik.hymi.city.RegionBean;
import com.raltavik.hymi.model.BranchBean;
import com.raltavik.hymi.model.ReceiveScanBankBean;
import com.raltavik.hymi.model.ReceiveScanChangeBankBean;
import com.raltavik.hymi.present.ReceiveScanChangeBankP;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.utils.InterceptLinearLayout;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.ReceiveScanChangeBankV;
import com.ymht.library.picker.address.AddressPicker;
import com.ymht.library.picker.address.OnAddressPickerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter comes from newP. Every network result reaches this class through the view
 * callbacks below, never as return values.
 */
public class ReceiveScanChangeBankActivity extends LoginedActivity<ReceiveScanChangeBankP> implements ReceiveScanChangeBankV {
    @BindView(R.id.tvFirstTitle)
    TextView tvFirstTitle;
    @BindView(R.id.relayUnPass)
    RelativeLayout relayUnPass;
    @BindView(R.id.tvUnPass)
    TextView tvUnPass;
    @BindView(R.id.tvUnPassReason)
    TextView tvUnPassReason;
    @BindView(R.id.imgUnPass)
    ImageView imgUnPass;

    @BindView(R.id.frameBankFront)
    FrameLayout frameBankFront;
    @BindView(R.id.imgBankFront)
    ImageView imgBankFront;

    @BindView(R.id.etBankCardNo)
    ClearableEditText etBankCardNo;
    @BindView(R.id.imgTakeNum)
    ImageView imgTakeNum;
    @BindView(R.id.etPhone)
    ClearableEditText etPhone;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankAddress)
    TextView tvBankAddress;
    @BindView(R.id.tvBankSubName)
    TextView tvBankSubName;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.linRoot)
    InterceptLinearLayout linRoot;
    @BindView(R.id.linContent)
    InterceptLinearLayout linContent;

    /**
     * Working copy of the form. It stays null until onGetBankCardSuccess runs, and an empty bean
     * replaces a null server result so the later setters always have a target.
     */
    private ReceiveScanChangeBankBean bankBean;
    /**
     * Card number read by OCR, held until the card image upload succeeds so that the number and
     * the image are applied together.
     */
    private String bankCardTemp = "";

    private List<ReceiveScanBankBean> supportBankList = new ArrayList<>();
    /**
     * Full province tree from onCityDataSuccess. Each item's list holds its cities, and each
     * city's list holds its districts.
     */
    private List<RegionBean.RegionItem> totalData = new ArrayList<>();
    /**
     * Province names with duplicates removed, indexed by the picker's province position.
     */
    private ArrayList<String> provinces = new ArrayList<>();
    /**
     * City names of the province last opened in the picker, in the same order as cacheCity, so a
     * picker index selects the matching item in both.
     */
    private ArrayList<String> tempCity = new ArrayList<>();

    private RegionBean.RegionItem selectProvince;
    private RegionBean.RegionItem selectCity;
    private ArrayList<RegionBean.RegionItem> cacheCity = new ArrayList<>();
    private ArrayList<RegionBean.RegionItem> cacheCounty = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_receivescan_changebankcard;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("更换结算卡");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightText("提交");
        // The toolbar "提交" text runs the same doSave as btnNext. BGAOnNoDoubleClickListener
        // ignores rapid repeat taps.
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doSave();
            }
        });
        // The OCR licence and token are set up here, before any card capture can start.
        OCRManager.getInstance(context).initAccessTokenLicenseFile();
        // Each request answers later through onCityDataSuccess, onGetBankCardSuccess or
        // onGetBanksSuccess.
        getP().getCityData();//初始化省市区
        getP().GetBankCard();
        getP().GetBanks();
    }

    @Override
    public ReceiveScanChangeBankP newP() {
        return new ReceiveScanChangeBankP();
    }


    @Override
    public void onGetBankCardSuccess(ReceiveScanChangeBankBean data) {
        // The form root becomes visible only once card data has come back.
        linRoot.setVisibility(View.VISIBLE);
        bankBean = data;
        if (data == null) {
            bankBean = new ReceiveScanChangeBankBean();
        }
        // State 2 shows the rejection banner, and only when there is a message to show. State 3
        // locks the form: it hides submit, disables and relabels the button, and makes linContent
        // swallow child touches. Other states leave the form editable.
        if (2 == bankBean.getState()) {
            if (!TextUtils.isEmpty(bankBean.getMsg())) {
                relayUnPass.setVisibility(View.VISIBLE);
                tvUnPassReason.setText(bankBean.getMsg());
            }
        } else if (3 == bankBean.getState()) {
            toolbarTitleView.setRightTextVisibility(false);
            btnNext.setEnabled(false);
            btnNext.setText("审核中");
            linContent.setInterceptChildTouchEvent(true);
        }
        if (!TextUtils.isEmpty(bankBean.getBankCardFront())) {
            // The stored path is relative, so the user's photo base URL is prefixed to it. The
            // background colour fills in while loading and on error.
            Glide.with(context)
                    .load(AppTools.getUserBean().getPhotoUrl() + bankBean.getBankCardFront())
                    .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color))
                    .into(imgBankFront);
        }
        etBankCardNo.setText(bankBean.getBankCard());
        etPhone.setText(bankBean.getBankMobile());
        // The bank name, address and branch labels are filled only when a bank id exists. Without
        // one the three labels keep their layout defaults.
        if (!TextUtils.isEmpty(bankBean.getBankId())) {
            tvBankName.setText(bankBean.getBankName());
            tvBankAddress.setText(bankBean.getCityNameBank());
            tvBankSubName.setText(bankBean.getBranchName());
        }
    }

    @Override
    public void onError(String msg) {
        T.showShort(context, msg);
    }

    @OnClick({R.id.tvBankName, R.id.tvBankAddress, R.id.tvBankSubName, R.id.frameBankFront, R.id.imgTakeNum, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The image frame and the camera icon fall through to the same permission and OCR
            // flow, with type 0.
            case R.id.frameBankFront:
            case R.id.imgTakeNum:
                requestPermission(0);
                break;
            case R.id.btnNext:
                doSave();
                break;
            case R.id.tvBankName:
                getP().showBankNameDialog(supportBankList);
                break;
            case R.id.tvBankAddress:
                //弹出地址选择框
                showAddressDialog(true);
                break;
            case R.id.tvBankSubName:
                // A branch lookup needs both a bank and a city. If either is missing, the user is
                // sent to the matching picker instead of querying.
                if (TextUtils.isEmpty(bankBean.getBankId())) {
                    T.showShort(context, "请先选择银行");
                    getP().showBankNameDialog(supportBankList);
                    return;
                }
                if (TextUtils.isEmpty(bankBean.getCityIdBank())) {
                    T.showShort(context, "请先选择开户地");
                    showAddressDialog(true);
                    return;
                }
                // Branches are queried by bank id plus the province and city names, not the stored
                // city id.
                getP().GetBranchList(bankBean.getBankId(), bankBean.getProvinceNameBank(), bankBean.getCityNameBank());
                break;
        }
    }


    /**
     * Checks run in order and stop at the first failure with a toast. The card number and phone
     * are written into bankBean as they pass, so a later failure still leaves them updated. A null
     * bankBean means the card load never completed, so the screen closes.
     */
    private void doSave() {
        KeyboardUtils.hideSoftInput(this);
        if (bankBean == null) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }
        if (TextUtils.isEmpty(bankBean.getBankCardFront())) {
            T.showShort(context, "请上传结算银行卡正面");
            return;
        }
        String bankNo = etBankCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(bankNo)) {
            T.showShort(context, "请填写结算卡号");
            return;
        }
        // Only the length is checked here. For example, "12345678" (8 characters) is rejected and
        // "123456789" passes.
        if (bankNo.length() < 9) {
            T.showShort(context, "请填写正确的结算卡号");
            return;
        }
        bankBean.setBankCard(bankNo);
        String bankMobile = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(bankMobile)) {
            T.showShort(context, "请填写预留手机号");
            return;
        }
        if (!StringUtil.isMobileNO(bankMobile)) {
            T.showShort(context, "请填写正确的手机号");
            return;
        }
        bankBean.setBankMobile(bankMobile);
        if (TextUtils.isEmpty(bankBean.getBankName())) {
            T.showShort(context, "请选择开户银行");
            return;
        }
        if (TextUtils.isEmpty(bankBean.getCityNameBank())) {
            T.showShort(context, "请选择开户地");
            return;
        }
        // The branch is cleared by onBankSelectChange whenever the bank or address changes, so
        // either change forces a new branch pick before saving.
        if (TextUtils.isEmpty(bankBean.getBranchName())) {
            T.showShort(context, "请选择开户支行");
            return;
        }

        getP().UpdateBankCard(bankBean);
    }

    /**
     * Only type 0 leads anywhere after the grant, where it opens bank card capture. Any other
     * value just requests the permissions.
     */
    private void requestPermission(int type) {
        //申请相机、图片读取权限
        getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                .permission("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some of the two permissions were granted, and
                        // then nothing is launched.
                        if (!all) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        if (type == 0) {
                            OCRManager.getInstance(context).takeBankCard(ReceiveScanChangeBankActivity.this);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String showTips = "授权拒绝";
                        // When a denial is permanent, the system permission settings open for the
                        // denied permissions, besides the toast.
                        if (never) {
                            showTips += "，请手动开启权限";
                            XXPermissions.startPermissionActivity(context, permissions);
                        }
                        T.showShort(context, showTips);
                    }
                });

    }

    /**
     * The recognised number is cached and the saved photo is uploaded as Base64. The
     * frameBankFront id goes with the upload so onUploadImageSuccess can tell which image
     * returned. If encoding fails, only a toast is shown and nothing is uploaded.
     */
    @Override
    public void onRecBankCardSuccess(String no, String savePath) {
        bankCardTemp = no;
        //上传图片
        try {
            String str64 = BitmapUtils.getImageBase64Str(savePath);
            getP().UploadImage(str64, R.id.frameBankFront);
        } catch (Exception e) {
            e.printStackTrace();
            T.showShort(context, "图片数据异常");
        }
    }

    @Override
    public void onUploadImageSuccess(String url, int id) {

        // Only the frameBankFront id is handled. The OCR number then replaces whatever the user
        // had typed, in both the field and the bean.
        if (id == R.id.frameBankFront) {
            showImage(url, imgBankFront);
            etBankCardNo.setText(bankCardTemp);

            bankBean.setBankCardFront(url);
            bankBean.setBankCard(bankCardTemp);
        }
    }

    @Override
    public void onCityDataSuccess(List<RegionBean.RegionItem> data) {
        // A null result is ignored. totalData is replaced outright, but provinces is not cleared.
        // The contains check keeps a repeated load of the same list from adding any names twice.
        if (data == null) return;
        totalData.clear();
        totalData.addAll(data);
        for (RegionBean.RegionItem p : totalData) {
            if (provinces.contains(p.getRegionName())) continue;
            provinces.add(p.getRegionName());
        }
    }

    @Override
    public void onGetBanksSuccess(List<ReceiveScanBankBean> data) {
        supportBankList.clear();
        supportBankList.addAll(data);
    }

    @Override
    public void onBankNameSelected(ReceiveScanBankBean data) {
        // Stores the bank's name, id and clearing number, then clears the branch, which belonged
        // to the old bank.
        tvBankName.setText(data.getBankName());
        bankBean.setBankName(data.getBankName());
        bankBean.setBankId(data.getId());
        bankBean.setBankClearNo(data.getClearNo());

        //bank change
        onBankSelectChange();
    }

    @Override
    public void onGetBranchSuccess(List<BranchBean> data) {
        // A null or empty branch list stops at a toast, with no dialog.
        if (data == null || data.isEmpty()) {
            T.showShort(context, "支行数据为空");
            return;
        }
        getP().showBankAddressDialog(data);
    }

    /**
     * Resets the branch name, the branch clearing number and the label together. It is called
     * after a new bank or a new address, since a branch depends on both.
     */
    private void onBankSelectChange() {
        bankBean.setBranchName("");
        bankBean.setBranchClearNo("");
        tvBankSubName.setText("");
    }

    @Override
    public void onBankBranchSelected(BranchBean data) {
        // The branch's display name comes from BranchBean.getBankName.
        bankBean.setBranchName(data.getBankName());
        bankBean.setBranchClearNo(data.getClearNo());
        tvBankSubName.setText(data.getBankName());
    }

    @Override
    public void onUpdateBankCardSuccess(String msg) {
        T.showShort(context, "" + msg);
        finish();
    }

    /**
     * Unlike the load in onGetBankCardSuccess, this has no placeholder or error image.
     */
    private void showImage(String url, ImageView img) {
        Glide.with(context)
                .load(AppTools.getUserBean().getPhotoUrl() + url)
                .into(img);
    }

    private AddressPicker addressPicker;

    /**
     * When region data is missing, it is requested again and the method returns without a picker,
     * so the user has to tap again once the data arrives. When isBank is true, the picker stops
     * after the city and writes into bankBean. Otherwise it goes on to districts.
     */
    private void showAddressDialog(boolean isBank) {
        if (totalData == null || totalData.isEmpty()) {
            getP().getCityData();//初始化省市区
            return;
        }
        addressPicker = new AddressPicker(this);
        // The street level is switched off, so onStreetStart is left empty.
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
            public void onCityStart(int pPos) {
                // The caches are cleared on every province choice so that cities and districts
                // from an earlier choice don't mix in.
                tempCity.clear();
                cacheCity.clear();
                cacheCounty.clear();
                //获取市集合
                String pName = provinces.get(pPos);
                // The first totalData item whose name matches the chosen province supplies the
                // cities, and it is remembered as selectProvince.
                for (RegionBean.RegionItem item : totalData) {
                    if (!pName.equals(item.getRegionName())) continue;
                    selectProvince = item;
                    cacheCity.addAll(item.getList());
                    for (RegionBean.RegionItem city : item.getList()) {
                        tempCity.add(city.getRegionName());
                    }
                    break;
                }
                // The city list is handed to the picker through a Handler 200 ms later, not within
                // this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addressPicker.citySuccess(tempCity);
                    }
                }, 200);
            }

            @Override
            public void onDistrictStart(int cPos) {
                ArrayList<String> tempDistrict = new ArrayList<>();
                // Both cPos and tempCity follow the order from onCityStart, so the name found here
                // matches the city shown.
                String cName = tempCity.get(cPos);
                for (RegionBean.RegionItem item : cacheCity) {
                    if (!cName.equals(item.getRegionName())) continue;
                    selectCity = item;
                    cacheCounty.addAll(item.getList());
                    String tempCode = item.getId();
                    for (RegionBean.RegionItem district : item.getList()) {
                        tempDistrict.add(district.getRegionName());
                    }
                    break;
                }
                // In bank mode, the province name, city name and city id are stored. The label
                // joins the province and city names with no separator, the branch is cleared, and
                // the picker closes without a district stage.
                if (isBank) {
                    bankBean.setProvinceNameBank(selectProvince.getRegionName());
                    bankBean.setCityNameBank(cName);
                    bankBean.setCityIdBank(selectCity.getId());
                    tvBankAddress.setText(selectProvince.getRegionName() + selectCity.getRegionName());
                    onBankSelectChange();
                    addressPicker.dismiss();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addressPicker.districtSuccess(tempDistrict);
                        }
                    }, 200);
                }
            }

            @Override
            public void onStreetStart(int streetPos) {

            }

            @Override
            public void onEnsure(int dPos, String province, String city, String district, String street) {

            }
        });
        addressPicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 with RESULT_OK and an intent is handled. Of those, only a
        // "bankCard" content type sends the saved file to recognition, whose result comes back in
        // onRecBankCardSuccess.
        if (requestCode == 102 && resultCode == RESULT_OK && data != null) {
            String contentType = data.getStringExtra("contentType");
            String absolutePath = FileUtil.getSaveFile(getApplicationContext(), contentType).getAbsolutePath();
            if (!TextUtils.isEmpty(contentType)) {
                if ("bankCard".equals(contentType)) {
                    //银行卡
                    getP().recBankCard(absolutePath);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The OCR resources are released before the activity's own teardown.
        OCRManager.getInstance(context).onDestroy();
        super.onDestroy();
    }

}
