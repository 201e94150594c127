/*
 * Collects the details needed to bind a credit card (phone, card number, bank, a four-character
 * expiry and CVN2), checks them, and passes them as one parameter map to
 * CreditCardBindNextActivity for SMS verification. On start it asks the presenter for the
 * supported banks; the answer arrives in onBankSupportSuccess and fills the list that the bank
 * picker shows. Picking a bank sets the BankId and BankName fields that doNext reads. The card
 * number can also come from camera OCR: the permission request opens the OCR capture, its result
 * comes back through onActivityResult to the presenter, and onRecBankCardSuccess writes the number
 * into the field. When the next screen reports a successful bind, this screen closes as well.
 */
package com.raltavik.hymi.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.raltavik.hymi.present.CreditCardBindP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.view.CreditCardBindV;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditCardBindActivity extends LoginedActivity<CreditCardBindP> implements CreditCardBindV {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.etPhone)
    ClearableEditText etPhone;
    @BindView(R.id.kahao)
    TextView kahao;
    @BindView(R.id.etBankCardNo)
    ClearableEditText etBankCardNo;
    @BindView(R.id.imgTakeNum)
    ImageView imgTakeNum;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.cvv2)
    TextView cvv2;
    @BindView(R.id.etCVV2)
    ClearableEditText etCVV2;
    @BindView(R.id.etExpDate)
    ClearableEditText etExpDate;
    @BindView(R.id.imgTakeCVV2)
    ImageView imgTakeCVV2;

    /**
     * Stays null until onBankSupportSuccess delivers a non-null list, and showBankSupportDialog
     * treats null as not loaded yet.
     */
    private List<BankSupportBean> supportBankList;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("绑定信用卡");
        toolbarTitleView.setRightText("下一步");
        toolbarTitleView.setRightTextVisibility(true);
        // The toolbar's right text and btnNext both run doNext, and the no-double-click listener
        // keeps a quick second tap from opening the next screen twice.
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doNext();
            }
        });
        // Without the user's info there is no real name to show, so the screen closes before any
        // field is filled or any request is made.
        if (App.getInstance().getUserInfoBean() == null) {
            T.showShort(context, "数据异常，请稍候重试");
            finish();
            return;
        }
        tvRealName.setText(App.getInstance().getUserInfoBean().getRealName());
        // The OCR access token and license are set up here, ahead of any takeBankCard call, and
        // onDestroy releases the same OCR instance.
        OCRManager.getInstance(context).initAccessTokenLicenseFile();
        // The bank list is requested up front so the picker can usually open on the first tap.
        getP().GetBanks();
    }

    @OnClick({R.id.btnNext, R.id.imgTakeCVV2, R.id.imgTakeNum, R.id.tvBankName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                doNext();
                break;
            case R.id.imgTakeCVV2:
                showCVN2Dialog();
                break;
            case R.id.imgTakeNum:
                // 相机，用于拍摄银行卡并识别卡号
                getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                        .permission("android.permission.CAMERA",
                                "android.permission.READ_MEDIA_IMAGES")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // If only some permissions are granted, the camera is not opened
                                // and the user only sees a toast.
                                if (!all) {
                                    T.showShort(context, "部分授权");
                                    return;
                                }
                                OCRManager.getInstance(context).takeBankCard(CreditCardBindActivity.this);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                String toastContent = "授权拒绝";
                                // never means the permission was refused for good, so the system
                                // permission page is opened and the user can enable it by hand.
                                if (never) {
                                    XXPermissions.startPermissionActivity(context, permissions);
                                    toastContent += "，请手动开启权限";
                                }
                                T.showShort(context, toastContent);
                            }
                        });
                break;
            case R.id.tvBankName:
                showBankSupportDialog();
                break;
            default:
                break;
        }
    }

    private String BankName;
    /**
     * 0 means no bank has been chosen, and doNext refuses to continue while it is 0; only a
     * bank-picker selection sets it, together with BankName.
     */
    private int BankId = 0;

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast: phone, then
     * a card number that is non-empty and at least 10 characters, then a chosen bank, then an
     * expiry of exactly 4 characters, then a non-empty CVN2. For example, card "6222" passes the
     * empty check but fails 4 < 10, so the wrong-number toast shows and nothing after it is
     * checked.
     */
    private void doNext() {
        String phone = etPhone.getText().toString().trim();
        if (!CheckIegal.checkPhone(context, phone)) {
            return;
        }
        String Card = etBankCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(Card)) {
            T.showShort(context, "请输入银行卡号");
            return;
        }
        if (Card.length() < 10) {
            T.showShort(context, "请输入正确的银行卡号");
            return;
        }
        if (BankId == 0) {
            T.showShort(context, "请选择银行");
            return;
        }
        String ExpDate = etExpDate.getText().toString().trim();
        if (TextUtils.isEmpty(ExpDate)) {
            T.showShort(context, "请输入卡有效期");
            return;
        }
        if (ExpDate.length() != 4) {
            T.showShort(context, "请输入4位有效期");
            return;
        }
        String cvv = etCVV2.getText().toString().trim();
        if (TextUtils.isEmpty(cvv)) {
            T.showShort(context, "请输入CVN2码");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // UserId is sent as a string built from the login bean, while BankId goes in as an int.
        params.put("UserId", "" + AppTools.getLoginBean().getUserId());
        params.put("BankId", BankId);
        params.put("BankName", BankName);
        params.put("CardNo", Card);
        params.put("Phone", phone);
        params.put("cvn2", cvv);
        params.put("ExpDate", ExpDate);
        Intent intent = new Intent(context, CreditCardBindNextActivity.class);
        // HashMap is Serializable, so the whole map travels in the intent under "params", the key
        // CreditCardBindNextActivity reads back.
        intent.putExtra("params", (Serializable) params);
        // Request code 105 is not checked in onActivityResult, and the return from the next screen
        // is recognised by its result code alone.
        startActivityForResult(intent, 105);
    }

    @Override
    public CreditCardBindP newP() {
        return new CreditCardBindP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindcreditcard;
    }

    private void showCVN2Dialog() {
        // Inflates dialog_cvn2 into a plain Dialog; nothing inside it is wired here, so it carries
        // no input back.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_cvn2, null);
        Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    private void showBankSupportDialog() {
        // While the list is not loaded, this tap only requests it again and no dialog opens, so
        // the user must tap again after onBankSupportSuccess has run.
        if (supportBankList == null) {
            getP().GetBanks();
            return;
        }
        BottomSheet style = new BottomSheet(LayoutMode.MATCH_PARENT);
        final MaterialDialog dialog = new MaterialDialog(this, style);
        BaseQuickAdapter<BankSupportBean, BaseViewHolder> adapter = new BaseQuickAdapter<BankSupportBean, BaseViewHolder>(R.layout.dialog_item_banks) {
            @Override
            protected void convert(BaseViewHolder holder, final BankSupportBean item) {
                ImageView imgLogo = holder.getView(R.id.imgLogo);
                holder.setText(R.id.tvName, item.getBankName());
                // Logos are circle-cropped, and icon_avatar shows while loading and when loading
                // fails.
                Glide.with(context).load(item.getLogo()).apply(new RequestOptions().error(R.mipmap.icon_avatar).placeholder(R.mipmap.icon_avatar)).circleCrop().into(imgLogo);
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The label, BankId and BankName are set together, so the bank shown always
                // matches what doNext sends.
                BankSupportBean item = (BankSupportBean) adapter.getItem(position);
                tvBankName.setText(item.getBankName());
                BankId = item.getId();
                BankName = item.getBankName();
                dialog.dismiss();
            }
        });
        adapter.setList(supportBankList);
        dialog.title(0, "请选择银行卡");
        DialogListExtKt.customListAdapter(dialog, adapter, new LinearLayoutManager(context));
        dialog.show();
    }

    private void showBankSupportDialog1() {
        if (supportBankList == null) {
            getP().GetBanks();
            return;
        }
        List<String> names = new ArrayList<>();
        for (BankSupportBean b : supportBankList) {
            names.add(b.getBankName());
        }
        BottomSheet style = new BottomSheet(LayoutMode.WRAP_CONTENT);
        MaterialDialog dialog = new MaterialDialog(this, style);
        dialog.title(0, "请选择银行卡");
        DialogListExtKt.listItems(dialog, 0, names, null, false, (dialog1, index, text) -> {
            tvBankName.setText(text);
            for (BankSupportBean b : supportBankList) {
                if (text.equals(b.getBankName())) {
                    BankId = b.getId();
                    BankName = b.getBankName();
                    break;
                }
            }
            return null;
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 102 with RESULT_OK is the capture return; only a "bankCard" contentType
        // sends the saved image path to recBankCard, whose result arrives in onRecBankCardSuccess.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                // 读取图片
                String filePath = FileUtil.getSaveFile(getApplicationContext(), contentType).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("bankCard".equals(contentType)) {
                        getP().recBankCard(filePath);// 银行卡识别
                    }
                }
            }
        } else if (resultCode == AppConstant.INTENT_CREDITCARD_RESULT) {
            finish();
        }
    }

    @Override
    public void onRecBankCardSuccess(String bankCard) {
        // Replaces whatever the user typed with the recognised number.
        etBankCardNo.setText(bankCard);
    }

    @Override
    public void onBankSupportSuccess(List<BankSupportBean> bankSupportList) {
        // A null list leaves the previous one in place, and a non-null one is copied into a fresh
        // ArrayList so later changes to the caller's list do not reach the picker.
        if (bankSupportList != null) {
            supportBankList = new ArrayList<>();
            supportBankList.addAll(bankSupportList);
        }
    }

    @Override
    public void onBindSuccess() {
        T.showShort(context, "提交成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        // OCR is released before super.onDestroy tears the activity down.
        OCRManager.getInstance(context).onDestroy();
        super.onDestroy();
    }
}
