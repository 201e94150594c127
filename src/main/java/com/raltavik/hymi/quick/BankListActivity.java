/*
 * Shows the user's bound credit cards for receiving a payment of the amount passed in the intent,
 * then takes the tapped card through onboarding, card binding or verification before asking the
 * presenter to take the payment. Cards are reloaded through the presenter on every resume and on
 * pull-to-refresh, and the list shown comes from onSuccess. A tap stores the card in bankBean. The
 * verification step then uses face check, an SMS code or nothing, and presenter callbacks continue
 * the flow from that shared card, the orderId from a payment result and the City/Location set by
 * the location callback. When the screen closes with a nonzero orderId, it opens the trade detail
 * page for that order.
 */
package com.raltavik.hymi.quick;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.CaptchaTime;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.BDFaceTools;
import com.raltavik.hymi.bdface.DetectLoginActivity;
import com.raltavik.hymi.bdface.utils.ImageSaveUtil;
import com.raltavik.hymi.model.DsPayResult;
import com.raltavik.hymi.model.ReceivePayResult;
import com.raltavik.hymi.ui.CreditCardBindActivity;
import com.raltavik.hymi.ui.H5PayActivity;
import com.raltavik.hymi.ui.LoginedActivity;
import com.raltavik.hymi.ui.OnScanFaceUploadListener;
import com.raltavik.hymi.ui.ReceiveBindSMSActivity;
import com.raltavik.hymi.ui.TradeCenterActivity;
import com.raltavik.hymi.ui.TradeDetailActivity;
import com.raltavik.hymi.utils.AMapManager;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MDDialogUtils;
import com.raltavik.hymi.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view through the BankListV callbacks, as the face-registration listener
 * for BDFaceTools and as the AMap location listener, so results from all three arrive on the
 * methods below.
 */
public class BankListActivity extends LoginedActivity<BankListP> implements BankListV, BDFaceTools.RegisterFaceListener, AMapLocationListener {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private BaseQuickAdapter<BankBean, BaseViewHolder> adapter;
    private TextView tvEmptyHint;
    /**
     * Amount read from the "money" extra; zero aborts initData. It is passed to every card reload
     * and to commPay, except the SMS dialog path, which uses its own receMoney when positive.
     */
    private int money;
    private BDFaceTools faceTools;
    private String facePath;
    /**
     * Card last tapped in the list; checkPayVerifyWay, onBindCardSuccess, startReceive and the SMS
     * dialog read it without a null check, so they rely on a tap having happened first.
     */
    BankBean bankBean;
    /**
     * Set from onPaySuccess only when the returned id is numeric, reset to 0 by onPayError, and
     * read by ConfirmPay, ResendPaySms and onDestroy.
     */
    int orderId = 0;
    private AMapManager aMapManager;
    /**
     * Empty until the first successful location fix; passed as-is to commPay and the onboarding
     * page.
     */
    String City = "";
    /**
     * Holds "latitude,longitude", for example "30.5,114.3", which the item click splits on the
     * comma.
     */
    String Location = "";
    /**
     * Countdown on the SMS resend text, restarted at 60 seconds after each successful resend.
     */
    private CaptchaTime timeCount;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("选择信用卡");
        toolbarTitleView.setRightIcon(R.mipmap.icon_add_white);
        toolbarTitleView.setRightText("绑定信用卡");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Router.newIntent(BankListActivity.this).to(CreditCardBindActivity.class).launch();
            }
        });
        toolbarTitleView.setRightIconOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Router.newIntent(BankListActivity.this).to(CreditCardBindActivity.class).launch();
            }
        });
        // A missing extra also yields 0, so both cases show the message and finish; the return
        // skips building the adapter, the presenter hookup and the location request.
        money = getIntent().getIntExtra("money",0);
        if (money==0)
        {
            T.showShort(context,"金额异常");
            finish();
            return;
        }
        // Each row masks the card number and tints the root with the card's colour string;
        // Color.parseColor throws on a string it can't parse, such as an empty one.
        adapter = new BaseQuickAdapter<BankBean, BaseViewHolder>(R.layout.item_banks) {
            @Override
            protected void convert(BaseViewHolder holder, final BankBean item) {
                ImageView imgLogo = holder.getView(R.id.imgLogo);
                ImageView imgWaterMark = holder.getView(R.id.imgWaterMark);
                holder.setText(R.id.tvName, item.getBankName());
                holder.setText(R.id.tvNum, StringUtil.getBankCardNoShort(item.getBankCardNo()));
                holder.setBackgroundColor(R.id.layRoot, Color.parseColor(item.getBgColor()));
                Glide.with(context).load(item.getLogo()).apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgLogo);
                Glide.with(context).load(item.getWatermark()).apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgWaterMark);
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The lambda parameter named adapter shadows the field, so the row comes from the
                // outer field's data.
                BankBean bankBean = BankListActivity.this.adapter.getData().get(position);
                BankListActivity.this.bankBean =bankBean;
                // Dispatch order: a card without channel info can't be used; a channel with no
                // registration URL goes straight to verification; otherwise state 1 shows the
                // under-review notice, state 2 proceeds to verification, and any other state opens
                // the onboarding page.
                if (BankListActivity.this.bankBean.getChannelInfo() == null) {
                    T.showShort(context, "通道不支持该银行");
                } else if (TextUtils.isEmpty(BankListActivity.this.bankBean.getChannelInfo().getRegUrl())) {
                    checkPayVerifyWay();//普通的收款
                } else {//跳转入网
                    if (1 == BankListActivity.this.bankBean.getChannelInfo().getState()) {
                        //审核中
                        MDDialogUtils.showSureDialog(BankListActivity.this, "温馨提示", "资料审核中", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else if (2 == BankListActivity.this.bankBean.getChannelInfo().getState()) {
                        checkPayVerifyWay();//普通的收款
                    } else {
                        // Coordinates default to "0" when no fix has arrived yet; with Location
                        // "30.5,114.3" the page gets Latitude "30.5" and Longitude "114.3".
                        String Latitude = "0";
                        String Longitude = "0";
                        if (!TextUtils.isEmpty(Location)) {
                            Latitude = Location.split(",")[0];
                            Longitude = Location.split(",")[1];
                        }
                        Router.newIntent(BankListActivity.this).to(InvolveH5Activity.class)
                                .putString("Latitude", Latitude).putString("Longitude", Longitude)
                                .putString("City", City).putString("title", "完善资料")
                                .putString("url", BankListActivity.this.bankBean.getChannelInfo().getRegUrl()).launch();

                    }
                }
            }
        });
        // The empty view reads as a loading hint until onSuccess replaces it, and tapping it
        // retries the card load.
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        tvEmptyHint = view.findViewById(R.id.empty_view_tv);
        tvEmptyHint.setText("获取数据中..");
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetUserCards(money);
            }
        });
        adapter.setEmptyView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Only refresh is handled; load-more is disabled a few lines down, so onLoadMore stays
        // empty.
        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().GetUserCards(money);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        homeSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        homeSmartRefreshLayout.setEnableLoadMore(false);
        // Registering this activity as listener routes face enrollment results to
        // onRegisterFaceSuccess and onRegisterFaceError.
        faceTools = new BDFaceTools(this);
        faceTools.setRegisterFaceListener(this);

        // Both privacy flags are set before the AMapManager below is built, as the AMap location
        // SDK requires privacy consent before a client is created.
        AMapLocationClient.updatePrivacyAgree(context, true);
        AMapLocationClient.updatePrivacyShow(context, true, true);
        // Location tracking starts only when every requested permission is granted; a partial
        // grant just shows a message and leaves City and Location empty. A permanent denial opens
        // the system permission page.
        getRxPermissions(PermissionKit.UsageType.LOCATION).
                permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) {
                    T.showShort(context, "部分授权");
                } else {
                    aMapManager = new AMapManager(context);
                    aMapManager.initLocation(BankListActivity.this);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                String msg = "授权拒绝";
                if (never) {
                    XXPermissions.startPermissionActivity(context, permissions);
                    msg = msg + "，请手动开启权限";
                }
                T.showShort(context, msg);
            }
        });

    }

    /**
     * For a pay-enabled channel, verify way 2 uses the face check (login if the user already has a
     * face on file, otherwise registration), 1 sends an SMS code, and any other value pays at once
     * with an empty code. A channel that isn't pay-enabled binds the card first, and its result
     * arrives in onBindCardSuccess.
     */
    private void checkPayVerifyWay() {
        if (bankBean.getChannelInfo().isIsPay()) {
            if (2 == bankBean.getChannelInfo().getVerifyWay()) {
                if (App.getInstance().getUserInfoBean().isScanFace()) {
                    faceTools.startLoginFace(App.getInstance().getUserInfoBean().getPhone());
                } else {
                    faceTools.startRegFace(null);
                }
            } else if (1 == bankBean.getChannelInfo().getVerifyWay()) {
                getP().SendPhoneCode(bankBean.getPhone(),money);
            } else {
                getP().commPay(bankBean.getId(), bankBean.getChannelInfo().getChannelId(), money, "", City, Location);
            }
        } else {
            getP().BindCardComm(bankBean.getChannelInfo().getChannelId(), bankBean.getId());
        }
    }

    @Override
    public BankListP newP() {
        return new BankListP(this, this);
    }

    /**
     * A null list is replaced with an empty one so the empty view shows, and its hint then
     * switches from loading to the no-card text.
     */
    @Override
    public void onSuccess(List<BankBean> data) {
        homeSmartRefreshLayout.finishRefresh();
        if (data!=null){
            adapter.setList(data);
        }else {
            adapter.setList(new ArrayList<>());
        }
        if (adapter.getData().size()==0)
        {
            tvEmptyHint.setText("未绑定信用卡");
        }
    }

    /**
     * The bind result's return type picks the next step: HTML content or a URL opens a web page,
     * "api" opens the SMS bind screen, and "0000" marks the channel as pay-enabled in memory and
     * starts the payment at once. Other types do nothing.
     */
    @Override
    public void onBindCardSuccess(DsPayResult data, int CardId) {
        if (data == null) {
            T.showShort(context, "获取绑卡信息错误");
            return;
        }
        if ("html".equals(data.getReturnType())) {
            Router.newIntent(context).to(H5PayActivity.class).putString("title", "绑卡").putString("h5source", data.getTransInfo()).launch();
        } else if ("url".equals(data.getReturnType())) {
            AppTools.startH5Activity(context, data.getTransInfo(), "绑卡");
        } else if ("api".equals(data.getReturnType())) {
            Intent intent = new Intent(context, ReceiveBindSMSActivity.class);
            intent.putExtra("OrderId", data.getOrderId());
            intent.putExtra("ChannelId", bankBean.getChannelInfo().getChannelId());
            intent.putExtra("title", "绑卡");
            // The SMS screen offers resend only when the channel's resend setting is 1 or 3.
            intent.putExtra("NeedReSend", 1 == bankBean.getChannelInfo().getResendSms() || 3 == bankBean.getChannelInfo().getResendSms());
            context.startActivity(intent);
        } else if ("0000".equals(data.getReturnType())) {
            bankBean.getChannelInfo().setIsPay(true);
            startReceive();
        }

    }

    /**
     * Reloading the cards picks up the channel's new bind state.
     */
    @Override
    public void onConfirmBindCardSuccess(String data) {
        getP().GetUserCards(money);
    }

    @Override
    public void onError(String error) {
        homeSmartRefreshLayout.finishRefresh();
        T.showShort(context, error);
    }

    /**
     * The card list is reloaded on every resume, which covers the first display and the return
     * from the bind or onboarding pages.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getP().GetUserCards(money);
    }

    /**
     * Return type "0" finishes with a normal result, "1" opens the pay URL, "2" renders returned
     * HTML, and "3" opens the SMS dialog with receMoney 0, so its confirm button calls ConfirmPay
     * with the orderId stored here.
     */
    @Override
    public void onPaySuccess(ReceivePayResult result) {
        if (StringUtil.isNumber(result.getOrderId())) {
            orderId = Integer.parseInt(result.getOrderId());
        }
        if ("0".equals(result.getReturnType())) {
            setResult(AppConstant.INTENT_NORMAL_RESULT);
            finish();
        } else if ("1".equals(result.getReturnType())) {
            Router.newIntent(this).to(H5PayActivity.class).requestCode(AppConstant.INTENT_NORMAL_REQUEST).putString("title", "收款")
                    .putString("url", result.getTransInfo()).launch();
        } else if ("2".equals(result.getReturnType())) {
            Router.newIntent(this).to(H5PayActivity.class).requestCode(AppConstant.INTENT_NORMAL_REQUEST).putString("title", "收款")
                    .putString("h5source", result.getTransInfo()).launch();
        } else if ("3".equals(result.getReturnType())) {
            onSendPhoneSuccess(0);
        }
        // The normal result is set on every branch, so the caller sees it even after an H5 page is
        // opened.
        setResult(AppConstant.INTENT_NORMAL_RESULT);
    }

    @Override
    public void onConfirmSuccess(String title) {
        finish();
    }

    /**
     * Shows a dialog for the payment SMS code. A positive receMoney pays directly with the code; 0
     * confirms the existing order. The keyboard opens 500 ms after the body is built.
     */
    @Override
    public void onSendPhoneSuccess(int receMoney) {
        T.showShort(context, "验证码发送成功");
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setWidth(0.75f)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.dialog_pay_sms, holder -> {
                    EditText editText = holder.findViewById(R.id.editText);
                    TextView tvTitle = holder.findViewById(R.id.tvTitle);
                    TextView tvContent = holder.findViewById(R.id.tvContent);
                    TextView tvRetry = holder.findViewById(R.id.tvRetry);
                    TextView tvAgree = holder.findViewById(R.id.tvAgree);
                    tvAgree.setText("去收款");
                    editText.setVisibility(View.VISIBLE);
                    editText.setSelection(editText.getText().length());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftKeyboard(editText);
                        }
                    }, 500);
                    tvTitle.setText("提示");
                    tvContent.setText("请输入短信验证码");
                    // The resend button and its 60-second countdown appear only for resend
                    // settings 2 and 3.
                    if (2 == bankBean.getChannelInfo().getResendSms() || 3 == bankBean.getChannelInfo().getResendSms()) {
                        tvRetry.setVisibility(View.VISIBLE);
                        timeCount = new CaptchaTime(tvRetry, 60, "秒后可重发", "重新获取");
                    }
                    holder.findViewById(R.id.tvRetry).setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Resend relies on orderId from onPaySuccess and passes the button
                            // along so onResendPaySmsSuccess can restart its countdown.
                            getP().ResendPaySms(orderId, bankBean.getChannelInfo().getChannelId(), tvRetry);
                        }
                    });

                    holder.findViewById(R.id.tvCancel).setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            builder.dismiss();
                        }
                    });
                    holder.findViewById(R.id.tvAgree).setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            String sms = editText.getText().toString().trim();
                            // An empty code keeps the dialog open; a non-empty one is submitted
                            // and then closes it.
                            if (TextUtils.isEmpty(sms)) {
                                T.showShort(context, "请输入验证码");
                            } else {
                                if (receMoney > 0) {//用于立即收款模式
                                    getP().commPay(bankBean.getId(), bankBean.getChannelInfo().getChannelId(), receMoney,
                                            sms, City, Location);
                                } else {
                                    getP().ConfirmPay(orderId, sms);
                                }
                                builder.dismiss();
                            }
                        }
                    });
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        }).show(getSupportFragmentManager());
    }

    /**
     * A normal result from any child screen is passed up and closes this one. Request 1000 with
     * RESULT_OK means a camera photo for face enrollment, and RESULT_USER from the face login
     * compares the user id derived from the stored phone with the returned "user_info".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            setResult(AppConstant.INTENT_NORMAL_RESULT);
            finish();
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            //拍照的本地图片路径
            facePath = ImageSaveUtil.loadCameraBitmapPath(context, "head_tmp.jpg");
            if (TextUtils.isEmpty(facePath)) {
                T.showShort(context, "录入人脸失败");
                return;
            }
            faceTools.reg(facePath);
        } else if (resultCode == DetectLoginActivity.RESULT_USER) {//人脸验证结果返回
            if (data != null) {
                if (BDFaceTools.getBDUserId(App.getInstance().getUserInfoBean().getPhone()).equals(data.getStringExtra("user_info"))) {
                    startReceive();
                } else {
                    T.showShort(context, "人脸识别失败");
                }
            }
        }
    }

    /**
     * Pays the full money with no SMS code, using the selected card and the current City and
     * Location. It runs after a face match, a "0000" bind or a successful face enrollment.
     */
    private void startReceive() {
        getP().commPay(bankBean.getId(), bankBean.getChannelInfo().getChannelId(), money, "", City, Location);
    }

    /**
     * A nonzero orderId that onPayError has not cleared sends the user to that order's detail page
     * as this screen closes.
     */
    @Override
    protected void onDestroy() {
        if (orderId > 0) {
            Router.newIntent(this).putInt("orderId", orderId).putBoolean("isOnLineOrder", true).to(TradeDetailActivity.class).launch();
        }
        if (aMapManager != null) {
            aMapManager.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onScanFaceSuccess(String title) {
        T.showShort(context, "录入成功");
        App.getInstance().getUserInfoBean().setScanFace(true);
        startReceive();
    }


    /**
     * Clearing orderId keeps onDestroy from opening the detail page, since this path already goes
     * to the trade center.
     */
    @Override
    public void onPayError(String message) {
        T.showLong(context, message+"");
        orderId = 0;
        Router.newIntent(this).to(TradeCenterActivity.class).putString("title", AppTools.getTemplateBean().MINE_TRADE).launch();
        finish();
    }

    /**
     * The countdown restarts only when the dialog passed its resend button.
     */
    @Override
    public void onResendPaySmsSuccess(String msg, TextView tvRetry) {
        T.showShort(context, msg);
        if (tvRetry != null) {
            timeCount = new CaptchaTime(tvRetry, 60, "秒后可重发", "重新获取");
        }
    }


    @Override
    public void onRegisterFaceError() {
    }

    /**
     * The enrolled image is uploaded; on success the user is marked as face-registered, so the
     * next verification takes the login path, and the payment starts. Upload errors are ignored.
     */
    @Override
    public void onRegisterFaceSuccess(String path) {
        AppTools.ScanFaceUploadImage(this, this, path, new OnScanFaceUploadListener() {
            @Override
            public void onSuccess(String result) {
                T.showShort(context, "录入成功");
                App.getInstance().getUserInfoBean().setScanFace(true);
                startReceive();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * A fix with error code 0 stores the city and "lat,lng" and then stops the manager, so only
     * the first good fix is kept. Failures are only logged and leave earlier values in place.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                XLog.d("AmapSuccess ", aMapLocation.toString());
                City = aMapLocation.getCity();
                Location = aMapLocation.getLatitude() + "," + aMapLocation.getLongitude();
                aMapManager.onDestroy();
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                XLog.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * The layout supplies the refresh layout and recycler view bound at the top of the class.
     */
    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh;
    }
}
