/*
 * Collects a phone number, bank card number, bank choice and a photo of the card front, then binds
 * the card through the presenter. The bank list is fetched at start and cached in supportBankList
 * for the picker dialogs. The front photo comes from an OCR capture: its result arrives in
 * onActivityResult, the presenter recognizes it, and onRecBankCardSuccess fills in the card number
 * and sets front_url. Submitting runs doComplete, which validates the input and uploads the front
 * photo as Base64. onUploadImageSuccess records the server URL and only then calls BindBankCard,
 * and onBindSuccess closes the screen.
 */
package com.raltavik.hymi.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.raltavik.baselib.CheckIegal;
import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.utils.FileUtil;
import com.raltavik.hymi.bdocr.OCRManager;
import com.raltavik.hymi.model.BankSupportBean;
import com.raltavik.hymi.present.BankCardBindP;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.view.BankCardBindV;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the BankCardBindV view for BankCardBindP; the presenter reports each finished request
 * through the on...Success methods below.
 */
public class BankCardBindActivity extends LoginedActivity<BankCardBindP> implements BankCardBindV {
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.etPhone)
    ClearableEditText etPhone;
    @BindView(R.id.etBankCardNo)
    ClearableEditText etBankCardNo;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.imgBankFront)
    ImageView imgBankFront;
    @BindView(R.id.frameBankFront)
    FrameLayout frameBankFront;
    @BindView(R.id.imgBankBack)
    ImageView imgBankBack;
    @BindView(R.id.frameBankBack)
    FrameLayout frameBankBack;
    @BindView(R.id.imgBankHand)
    ImageView imgBankHand;
    @BindView(R.id.frameBankHand)
    FrameLayout frameBankHand;
    /**
     * Id of the chosen bank, set from the picker dialogs; 0 means none is chosen, and doComplete
     * rejects it.
     */
    private int BankId = 0;

    private static final int PERMISSIONS_REQUEST_CAMERA = 800;
    private static final int REQUEST_CODE_PICK_IMAGE = 100;
    /**
     * Card number from the last OCR recognition; the number actually submitted is the one in
     * etBankCardNo.
     */
    private String ocr_cardnumber;
    private List<BankSupportBean> supportBankList;
    /**
     * Local path of the recognized front photo; only onRecBankCardSuccess sets it, and doComplete
     * requires it before any upload starts.
     */
    private String front_url;
    private String hand_url;
    private String back_url;
    /**
     * Server URLs start as empty strings, so BindBankCard receives empty strings rather than null
     * for any photo that has no recorded URL.
     */
    private String server_front_url = "";
    private String server_hand_url = "";
    private String server_back_url = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindbankcard;
    }

    @Override
    public BankCardBindP newP() {
        return new BankCardBindP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // isNew defaults to 0, which picks the replace-card title; BankCardCenterActivity passes 1
        // when no card is bound yet.
        int isNew = getIntent().getIntExtra("isNew", 0);
        toolbarTitleView.setTitle(isNew == 0 ? "更换银行卡" : "绑定银行卡");
        toolbarTitleView.setRightText("完成");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doComplete();
            }
        });
        // User info is checked before it is read for the real name; without it the screen closes
        // at once, before the OCR setup and the bank request.
        if (App.getInstance().getUserInfoBean() == null) {
            T.showShort(context, "数据异常，请稍候重试");
            finish();
            return;
        }
        tvRealName.setText(App.getInstance().getUserInfoBean().getRealName());
        //初始化
        OCRManager.getInstance(context).initAccessTokenLicenseFile();
        // Loads the bank list early so the picker can open on the first tap; the result arrives in
        // onBankSupportSuccess.
        getP().GetBanks();

    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: the phone via
     * CheckIegal, then a card number of at least 10 characters, then a chosen bank, then a front
     * photo. trim removes only the outer spaces, so inner ones count: "6222 00001" is 10
     * characters and passes. On success this only starts the upload; the bind request waits for
     * onUploadImageSuccess.
     */
    private void doComplete() {
        String phone = etPhone.getText().toString().trim();
        if (!CheckIegal.checkPhone(context, phone))
            return;
        String cardNo = etBankCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(cardNo)) {
            T.showShort(context, "请输入银行卡号");
            return;
        }
        if (cardNo.length() < 10) {
            T.showShort(context, "请输入正确的银行卡号");
            return;
        }
        if (BankId == 0) {
            T.showShort(context, "请选择银行");
            return;
        }
        if (TextUtils.isEmpty(front_url)) {
            T.showShort(context, "请上传银行卡正面照");
            return;
        }
        perPostImg(front_url);
    }

    /**
     * The button and the toolbar's right text both lead to doComplete. imgTakeNum and the front
     * frame share slot 0, so either one starts the card capture.
     */
    @OnClick({R.id.btnNext, R.id.tvBankName, R.id.imgTakeNum, R.id.frameBankFront, R.id.frameBankBack, R.id.frameBankHand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                doComplete();
                break;
            case R.id.tvBankName:
                showBankSupportDialog();
                break;
            case R.id.imgTakeNum://开启拍照界面
            case R.id.frameBankFront:
                requestPermission(0);
                break;
            case R.id.frameBankBack:
                requestPermission(1);
                break;
            case R.id.frameBankHand:
                requestPermission(2);
                break;
        }
    }

    /**
     * position names the photo slot that asked; once every permission is granted, only slot 0 (the
     * front) starts the OCR bank card capture, and its result returns through onActivityResult.
     */
    private void requestPermission(int position) {
        getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // allGranted is false when only part of the list was granted, and the
                        // capture is not started in that case.
                        if (!allGranted) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        if (position == 0)
                            OCRManager.getInstance(context).takeBankCard(BankCardBindActivity.this);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        String msg = "授权拒绝";
                        // When the user chose not to be asked again, the settings page for these
                        // permissions is opened and the toast asks the user to turn them on by
                        // hand.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            msg = msg + "，请手动开启权限";
                        }
                        T.showShort(context, msg);
                    }
                });


    }

    /**
     * Shows the banks as a full-height bottom sheet list with logos. If the list has not arrived
     * yet, it requests it again and returns, so the user must tap again once it has loaded.
     */
    private void showBankSupportDialog() {
        if (supportBankList == null) {
            getP().GetBanks();
            return;
        }
        MaterialDialog dialog = null;
        BottomSheet bottomSheet = new BottomSheet(LayoutMode.MATCH_PARENT);
        dialog = new MaterialDialog(this, bottomSheet);
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<BankSupportBean, BaseViewHolder>(R.layout.dialog_item_banks) {
            @Override
            protected void convert(BaseViewHolder holder, BankSupportBean item) {
                ImageView header = holder.getView(R.id.imgLogo);
                holder.setText(R.id.tvName, item.getBankName());
                // Logos are circle-cropped, and the avatar icon shows while loading and on error.
                Glide.with(context)
                        .load(item.getLogo())
                        .apply(new RequestOptions()
                                .error(R.mipmap.icon_avatar)
                                .placeholder(R.mipmap.icon_avatar))
                        .circleCrop()
                        .into(header);
            }
        };
        // dialog is assigned twice above, so it is not effectively final; this copy lets the
        // anonymous listener dismiss it.
        MaterialDialog finalDialog = dialog;
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Picking an item sets both the shown name and BankId, which doComplete checks.
                BankSupportBean bean = (BankSupportBean) adapter.getItem(position);
                tvBankName.setText(bean.getBankName());
                BankId = bean.getId();
                finalDialog.dismiss();
            }
        });
        baseQuickAdapter.setList(supportBankList);
        //定义Dialog
        dialog.title(0, "请选择银行卡");
        DialogListExtKt.customListAdapter(dialog, baseQuickAdapter, new LinearLayoutManager(context));
        dialog.show();
    }

    /**
     * 选择银行
     */
    private void showBankSupportDialog1() {
        if (supportBankList == null) {
            getP().GetBanks();
            return;
        }
        MaterialDialog dialog = null;
        // Lists only the bank names, in supportBankList order, in a wrap-content bottom sheet.
        List<String> mBankNames = new ArrayList<>();
        for (BankSupportBean bean : supportBankList) {
            mBankNames.add(bean.getBankName());
        }
        BottomSheet bottomSheet = new BottomSheet(LayoutMode.WRAP_CONTENT);
        dialog = new MaterialDialog(this, bottomSheet);
        //定义Dialog
        dialog.title(0, "请选择银行卡");
        DialogListExtKt.listItems(dialog, 0, mBankNames, null, false, (dialog1, index, text) -> {
            tvBankName.setText(text);
            // The tapped name is mapped back to an id through the first bean with that name, so
            // when names repeat the earlier bank's id wins; if none matches, BankId keeps its old
            // value.
            for (BankSupportBean bean1 : supportBankList) {
                if (text.equals(bean1.getBankName())) {
                    BankId = bean1.getId();
                    break;
                }
            }
            // The callback is a Kotlin lambda that returns Unit, so the Java side returns null.
            return null;
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 102, RESULT_OK and non-null data are handled. The photo
        // is read from the save file FileUtil gives for the returned contentType, and only the
        // bankCard type is sent for recognition.
        if (requestCode == 102 && resultCode == RESULT_OK && data != null) {
            String contentType = data.getStringExtra("contentType");
            String filePath = FileUtil.getSaveFile(getApplicationContext(), contentType).getAbsolutePath();
            if (!TextUtils.isEmpty(contentType)) {
                if ("bankCard".equals(contentType)) {
                    getP().recBankCard(filePath);
                }

            }
        }
    }

    @Override
    public void onRecBankCardSuccess(String cardNumber, String filePath) {
        this.ocr_cardnumber = cardNumber;
        String inputCardNumber = etBankCardNo.getText().toString().trim();
        // Spaces are stripped from the typed number before the comparison, so "6222 0211 1234"
        // matches an OCR result of "622202111234". An empty field is filled with the OCR number
        // instead, and a mismatch only warns and keeps the typed number.
        inputCardNumber = inputCardNumber.replaceAll(" ", "");
        if (TextUtils.isEmpty(inputCardNumber)) {
            etBankCardNo.setText(cardNumber);
            T.showLong(context, "识别卡号成功，请检查是否识别正确");
        } else {
            if (!inputCardNumber.equals(cardNumber)) {
                T.showLong(context, "识别卡号与填写不匹配，请检查");
            }
        }
        // The front photo is kept even on a mismatch, so doComplete can still upload it.
        this.front_url = filePath;
        // Memory and disk caching are off, so if a newer capture is saved under the same path it
        // is shown instead of a cached image.
        Glide.with(context)
                .load(filePath)
                .apply(new RequestOptions()
                        .bitmapTransform(new RoundedCorners(25)))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imgBankFront);
    }

    @Override
    public void onBankSupportSuccess(List<BankSupportBean> list) {
        // A null result leaves any earlier list in place; otherwise the items are copied into a
        // fresh ArrayList.
        if (list == null)
            return;
        supportBankList = new ArrayList<>();
        supportBankList.addAll(list);
    }

    @Override
    public void onUploadImageSuccess(String localurl, String serverurl) {
        // The server URL is stored only when the finished upload is the current front photo. While
        // that URL is still empty, the front photo is uploaded again. Once it is set, BindBankCard
        // sends the bank id, the trimmed phone, the card number (inner spaces kept) and the three
        // server URLs.
        if (front_url.equals(localurl)) {
            this.server_front_url = serverurl;
        }
        if (TextUtils.isEmpty(server_front_url)) {
            perPostImg(front_url);
            return;
        }
        String phone = etPhone.getText().toString().trim();
        String cardNo = etBankCardNo.getText().toString().trim();
        getP().BindBankCard(BankId, phone, cardNo, server_front_url, server_back_url, server_hand_url);
    }

    @Override
    public void onBindSuccess() {
        T.showShort(context, "提交成功");
        finish();
    }

    /**
     * Encodes the image file as Base64 and passes both the local path and the string to the
     * presenter; the path comes back in onUploadImageSuccess, where it is matched against
     * front_url. An empty encoding stops with a toast and no upload.
     */
    private void perPostImg(String file_url) {
        String imgBase64Str = BitmapUtils.getImageBase64Str(file_url);
        if (TextUtils.isEmpty(imgBase64Str)) {
            T.showShort(context, "图片信息错误");
            return;
        }
        getP().UploadImage(file_url, imgBase64Str);
    }

    @Override
    protected void onDestroy() {
        // The OCR manager is released before the activity's own teardown.
        OCRManager.getInstance(context).onDestroy();
        super.onDestroy();
    }

}
