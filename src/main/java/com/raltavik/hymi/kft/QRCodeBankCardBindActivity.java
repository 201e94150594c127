/*
 * Runs the screen for changing the bank card bound to a payment channel: the user enters a phone
 * number and card number, picks a bank and photographs the card front. A photo taken via
 * OCRManager comes back through onActivityResult and goes to recBankCard on the object from
 * getP(). Its result fills or checks the card number and triggers UploadImage, whose URL lands in
 * server_front_url. The completion path runs doComplete, a confirmation dialog, requestALIOpenId,
 * an SMS-code dialog and ConfirmBind, then finishes the activity. BankCode, server_front_url and
 * supportBankList are filled by callbacks and read by later steps, so a bank must be picked and an
 * upload must succeed before completion passes.
 */
package com.raltavik.hymi.kft;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.CircleViewHolder;
import com.raltavik.baselib.CheckIegal;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.utils.FileUtil;
import com.raltavik.hymi.bdocr.OCRManager;
import com.raltavik.hymi.model.BankSupportBean;
import com.raltavik.hymi.ui.LoginedActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.utils.MDDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the QRCodeBankCardBindV callbacks (bank list, recognition, upload, bind, confirm,
 * error) from the object returned by getP().
 */
public class QRCodeBankCardBindActivity extends LoginedActivity<QRCodeBankCardBindP> implements QRCodeBankCardBindV {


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
     * Read from the "channelBean" intent extra; its getAlipayBankNo value is sent with the bind
     * request.
     */
    private QRChannelBean channelBean;
    /**
     * Empty until a bank is picked in the bottom sheet; doComplete refuses to continue while it is
     * empty.
     */
    private String BankCode = "";
    /**
     * Stays null until onBankSupportSuccess gets a non-null list; showBankSupportDialog treats
     * null as "fetch again".
     */
    private List<BankSupportBean> supportBankList;
    /**
     * server_front_url stays empty until an upload succeeds and gates completion; ocr_cardnumber
     * keeps the last recognized card number.
     */
    private String server_front_url = "",
    ocr_cardnumber;


    @Override
    public void initData(Bundle savedInstanceState) {

        // 标题栏
        toolbarTitleView.setTitle("更换银行卡");
        toolbarTitleView.setRightText("完成");
        toolbarTitleView.setRightTextVisibility(true);
        // The title-bar "完成" text runs the same doComplete as the btnNext button, behind a
        // no-double-click listener.
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doComplete();
            }
        });
        // User info is checked before getRealName is called on it; without user info the screen
        // closes at once.
        if (App.getInstance().getUserInfoBean() == null) {
            T.showShort(context, "数据异常，请稍候重试");
            finish();
            return;
        }
        tvRealName.setText(App.getInstance().getUserInfoBean().getRealName());

        // Without a channel the bind request has no Alipay bank number, so the screen closes.
        channelBean = getIntent().getParcelableExtra("channelBean");
        if (channelBean == null) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }

        // OCR is set up before any capture can start, and the bank list is requested now; the list
        // arrives in onBankSupportSuccess.
        OCRManager.getInstance(context).initAccessTokenLicenseFile();
        getP().GetBanks();
    }

    /**
     * 处理完成点击
     */
    private void doComplete() {
        // Checks run in a fixed order and stop at the first failure with a message: phone (via
        // CheckIegal), empty card, short card, bank chosen, front photo uploaded. Only when all
        // pass does the confirmation dialog open.
        String phone = etPhone.getText().toString().trim();
        if (!CheckIegal.checkPhone(context, phone)) return;
        String cardNo = etBankCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(cardNo)) {
            T.showShort(context, "请输入银行卡号");
            return;
        }
        // Length is taken after trim only, so inner spaces count: "6222 0000" is 9 characters and
        // is rejected, while "6222 00000" (10) passes.
        if (cardNo.length() < 10) {
            T.showShort(context, "请输入正确的银行卡号");
            return;
        }
        if (TextUtils.isEmpty(BankCode)) {
            T.showShort(context, "请选择银行");
            return;
        }
        if (TextUtils.isEmpty(server_front_url)) {
            T.showShort(context, "请上传银行卡正面照");
            return;
        }
        showBindDialog();
    }

    @Override
    public QRCodeBankCardBindP newP() {
        return new QRCodeBankCardBindP();
    }


    /**
     * Both the card-front frame and the imgTakeNum icon start the same camera flow with position
     * 0.
     */
    @OnClick({R.id.tvBankName, R.id.frameBankFront, R.id.imgTakeNum, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frameBankFront:
                requestPermission(0);
                break;
            case R.id.imgTakeNum:
                requestPermission(0);
                break;
            case R.id.btnNext:
                doComplete();
                break;
            case R.id.tvBankName:
                showBankSupportDialog();
                break;
        }
    }

    /**
     * Requests camera and READ_MEDIA_IMAGES together. A partial grant only shows a message; a
     * denial with doNotAskAgain also opens the app's permission settings page.
     */
    private void requestPermission(int position) {
        getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                .permission("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        // Only position 0 launches bank-card capture; any other value grants
                        // permission but starts nothing.
                        if (position == 0) {
                            OCRManager.getInstance(context).takeBankCard(QRCodeBankCardBindActivity.this);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        String msg = "授权拒绝";
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            msg += "，请手动开启权限";
                        }
                        T.showShort(context, msg);
                    }
                });
    }


    /**
     * 展示银行卡支持的银行列表
     */
    private void showBankSupportDialog() {
        // A null list means the fetch has not succeeded yet, so it is requested again and no
        // dialog opens; the user has to tap again after the list arrives.
        if (supportBankList == null) {
            getP().GetBanks();
            return;
        }
        BottomSheet bo = new BottomSheet(LayoutMode.MATCH_PARENT);
        MaterialDialog dialog = new MaterialDialog(QRCodeBankCardBindActivity.this, bo);
        // Each row shows the bank name and a circle-cropped logo, with icon_avatar as both
        // placeholder and error image.
        BaseQuickAdapter<BankSupportBean, BaseViewHolder> adapter = new BaseQuickAdapter<BankSupportBean, BaseViewHolder>(R.layout.dialog_item_banks) {
            @Override
            protected void convert(BaseViewHolder viewHolder, BankSupportBean item) {
                ImageView img = viewHolder.getView(R.id.imgLogo);
                viewHolder.setText(R.id.tvName, item.getBankName());
                // 获取图片
                Glide.with(QRCodeBankCardBindActivity.this.context).load(item.getLogo())
                        .apply(new RequestOptions().error(R.mipmap.icon_avatar)
                                .placeholder(R.mipmap.icon_avatar)).circleCrop().into(img);
            }
        };

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Picking a row sets both the shown name and BankCode, which is the value
                // doComplete checks and the bind request sends.
                BankSupportBean bean = (BankSupportBean) adapter.getItem(position);
                tvBankName.setText(bean.getBankName());
                BankCode = bean.getBankCode();
                dialog.dismiss();
            }
        });
        adapter.setList(supportBankList);
        dialog.title(0, "请选择银行卡");
        DialogListExtKt.customListAdapter(dialog, adapter, new LinearLayoutManager(context));
        dialog.show();
    }

    private void showBindDialog() {
        // On confirm, phone and card number are read again from the fields and sent with the
        // channel's Alipay bank number, BankCode and server_front_url; a success arrives in
        // onBindSuccess.
        MDDialogUtils.showDialog(this, "温馨提示", "更换银行卡需要重新绑定支付宝", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();
                String BankCard = etBankCardNo.getText().toString().trim();
                getP().requestALIOpenId(channelBean.getAlipayBankNo(), BankCard, phone,
                        BankCode, server_front_url);
            }
        });
    }

    /**
     * 银行卡识别入口
     *
     * @param requestCode 请求码
     * @param resultCode  结果码，成功表示-1
     * @param data        结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 102 with RESULT_OK and non-null data; the saved file path
        // comes from FileUtil.getSaveFile for the returned contentType.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            String contentType = data.getStringExtra("contentType");
            String filePath = FileUtil.getSaveFile(getApplicationContext(), contentType).getAbsolutePath();
            // Only a "bankCard" result is sent for recognition; other content types are ignored.
            if (!TextUtils.isEmpty(contentType) && "bankCard".equals(contentType)) {
                getP().recBankCard(filePath);

            }
        }
    }


    @Override
    public void onBankSupportSuccess(List<BankSupportBean> beanList) {
        // A null list leaves any earlier list in place; a non-null one is copied into a fresh
        // ArrayList.
        if (beanList != null) {
            supportBankList = new ArrayList<>();
            supportBankList.addAll(beanList);
        }
    }


    @Override
    public void onRecBankCardSuccess(String ocrBankNo, String filePath) {
        // Spaces are removed from the typed number before comparing. An empty field takes the OCR
        // number; a different typed number only warns and is kept. Typed "6222 1234" and OCR
        // "62221234" match, so no warning.
        this.ocr_cardnumber = ocrBankNo;
        String cardNo = etBankCardNo.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(cardNo)) {
            etBankCardNo.setText(ocrBankNo);
            T.showLong(context, "识别卡号成功，请检查是否识别正确");
        } else {
            if (!cardNo.equals(ocrBankNo)) {
                T.showLong(context, "识别卡号与填写不匹配，请检查");
            }
        }
        // The photo is uploaded only if there is a file path and it converts to a non-empty Base64
        // string; either failure stops here with a message.
        if (TextUtils.isEmpty(filePath)) {
            T.showLong(context, "图片数据为空");
            return;
        }

        String s = BitmapUtils.getImageBase64Str(filePath);
        if (TextUtils.isEmpty(s)) {
            T.showShort(context, "图片信息错误");
            return;
        }

        getP().UploadImage(s);
    }


    @Override
    public void onUploadImageSuccess(String url) {
        // The stored value is the relative URL sent in the bind request; for display it is
        // prefixed with getPhotoUrl and loaded with memory and disk caching turned off, with
        // corners rounded by 25.
        server_front_url = url;
        Glide.with(context).load(AppTools.getUserBean().getPhotoUrl() + url).apply(RequestOptions.bitmapTransform(new RoundedCorners(25)))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(imgBankFront);
    }


    @Override
    public void onBindSuccess(BindBean data) {
        // Opens a dialog for the SMS code, using the order number from this bind result when
        // confirming.
        T.showLong(context, "验证码发送成功");

        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder
                .setWidth(0.75f)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.dialog_nor, (CircleViewHolder holder) -> {
                    EditText editText = holder.findViewById(R.id.editText);
                    TextView tvTitle = holder.findViewById(R.id.tvTitle);
                    TextView tvContent = holder.findViewById(R.id.tvContent);
                    TextView tvAgree = holder.findViewById(R.id.tvAgree);
                    tvAgree.setText("确定绑定");
                    editText.setVisibility(View.VISIBLE);
                    // The code field accepts digits only, at most 10 characters; the keyboard is
                    // shown 500 ms after the body view is set up.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    editText.setSelection(editText.getText().length());
                    // 软键盘
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftKeyboard(editText);
                        }
                    }, 500);
                    tvTitle.setText("输入短信验证码完成绑定");
                    tvContent.setText("请输入短信验证码");
                    holder.findViewById(R.id.tvCancel).setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            builder.dismiss();
                        }
                    });
                    holder.findViewById(R.id.tvAgree).setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // An empty code is rejected with a message; otherwise ConfirmBind is
                            // sent and the dialog closed, with the answer arriving in
                            // onConfirmBindSuccess.
                            String code = editText.getText().toString().trim();
                            if (TextUtils.isEmpty(code)) {
                                T.showShort(context, "请输入验证码");
                                return;
                            }
                            getP().ConfirmBind(data.getOrderNo(), code);
                            builder.dismiss();
                        }
                    });
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Override
    public void onConfirmBindSuccess(ConfirmBindBean data) {
        // State 1 means bound; null or any other state shows a "processing" message. The screen
        // finishes either way.
        if (data.getState() != null && 1 == data.getState()) {
            T.showShort(context, "绑定成功");
            finish();
        } else {
            T.showShort(context, "绑定处理中，请稍后查看");
            finish();
        }
    }

    @Override
    public void onError(String msg) {
        // Any error reported by the presenter side is shown as its message only; no state is
        // reset.
        T.showShort(context, msg);
    }

    @Override
    protected void onDestroy() {
        // The OCR manager is released before the activity's own teardown.
        OCRManager.getInstance(context).onDestroy();
        super.onDestroy();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bindbankcard;
    }
}
