/*
 * Shows one order's details and lets the user pay, confirm receipt or request after-sales service.
 * initData reads the order id and the isMine flag from the intent, hides the content and asks the
 * OrderTP presenter for the order. onOrderDetailSuccess fills the views and stores the bean in
 * detailBean, which the click handler and onActivityResult then read and change. After payment,
 * confirmation or an after-sale request, detailBean and the status views are updated locally
 * instead of reloading the order.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.OrderDetailBean;
import com.raltavik.hymi.present.OrderTP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.OrderTV;

public class OrderDetailActivity extends LoginedActivity<OrderTP> implements OrderTV {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.imgCover)
    ImageView imgCover;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSummary)
    TextView tvSummary;
    @BindView(R.id.fenge1)
    View fenge1;
    @BindView(R.id.yang1)
    TextView yang1;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.cheng)
    TextView cheng;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.shifukuan)
    TextView shifukuan;
    @BindView(R.id.tvOrderAmount)
    TextView tvOrderAmount;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvOrderCreateTime)
    TextView tvOrderCreateTime;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.dingdanhao)
    TextView dingdanhao;
    @BindView(R.id.tvAfterSale)
    TextView tvAfterSale;
    @BindView(R.id.fenge2)
    View fenge2;
    @BindView(R.id.yang2)
    TextView yang2;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.linAddress)
    LinearLayout linAddress;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.linUser)
    LinearLayout linUser;
    @BindView(R.id.tvShippingType)
    TextView tvShippingType;
    @BindView(R.id.linShippingType)
    LinearLayout linShippingType;
    @BindView(R.id.tvShippingName)
    TextView tvShippingName;
    @BindView(R.id.linShippingName)
    LinearLayout linShippingName;
    @BindView(R.id.tvShippingNo)
    TextView tvShippingNo;
    @BindView(R.id.linShippingNo)
    LinearLayout linShippingNo;

    /**
     * Status text colors, resolved once in initData: orange for the open states, grey for the
     * closed one.
     */
    private int Color_Orange = 0;
    private int Color_Grey = 0;


    /**
     * Read from the intent in initData; OrderId defaults to 0 and isMine to true when the extra is
     * missing.
     */
    private int OrderId;
    private boolean isMine;

    @Override
    public void initData(Bundle savedInstanceState) {

        ImmersionBar.with(this).titleBarMarginTop(toolbarTitleView).statusBarDarkFont(true, 0.2f)
                .init();

        toolbarTitleView.setTitle("订单详情");

        isMine = getIntent().getBooleanExtra("isMine", true);
        OrderId = getIntent().getIntExtra("OrderId", 0);
        Color_Orange = ContextCompat.getColor(context, R.color.text_orange);
        Color_Grey = ContextCompat.getColor(context, R.color.text_66);

        // Stays invisible until onOrderDetailSuccess gets a non-null bean, so the unfilled layout
        // is not shown while waiting.
        linRoot.setVisibility(View.INVISIBLE);
        getP().BuyOrderDetail(OrderId);
    }

    @Override
    public OrderTP newP() {
        return new OrderTP(this,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_orderdetail;
    }

    @Override
    public void onOrderDetailSuccess(OrderDetailBean data) {
        // A null bean means the order cannot be shown, so the else branch gives a message and
        // finishes the activity.
        if (data != null) {
            linRoot.setVisibility(View.VISIBLE);
            detailBean = data;

            // The address block is hidden only when both address and name are empty; a phone
            // number alone does not keep it visible.
            if (TextUtils.isEmpty(data.getAddress())
                    && TextUtils.isEmpty(data.getName())) {
                linAddress.setVisibility(View.GONE);
            } else {
                linAddress.setVisibility(View.VISIBLE);
                tvAddressName.setText(data.getName());
                tvAddressPhone.setText(data.getPhone());
                tvAddress.setText(data.getAddress());
            }

            // An open after-sale request overrides the order state: with service status 1 the
            // switch is skipped and neither tvPay nor tvAfterSale shows, whatever the state.
            if (1 == detailBean.getServiceStatus()) {
                tvState.setText("售后中");
                tvPay.setVisibility(View.GONE);
                tvState.setTextColor(Color_Orange);
                tvAfterSale.setVisibility(View.GONE);
            } else {
                // States 0, 1, 2, 3 and 5 each get their own label and buttons; any other value,
                // such as 4, falls to the default and shows "已关闭" in grey. Only states 0 and 2
                // show tvPay, labelled for the action onViewClicked takes in that state.
                switch (detailBean.getState()) {
                    case 0://待付款
                        tvState.setText("待付款");
                        tvState.setTextColor(Color_Orange);
                        tvPay.setVisibility(View.VISIBLE);
                        tvPay.setText("去付款");
                        tvAfterSale.setVisibility(View.GONE);
                        break;
                    case 1://待发货
                        tvState.setText("待发货");
                        tvState.setTextColor(Color_Orange);
                        tvPay.setVisibility(View.GONE);
                        tvAfterSale.setVisibility(View.VISIBLE);
                        break;
                    case 5://未提货
                        tvState.setText("未提货");
                        tvState.setTextColor(Color_Orange);
                        tvPay.setVisibility(View.GONE);
                        tvAfterSale.setVisibility(View.VISIBLE);
                        break;
                    case 2://待收货
                        tvState.setText("待收货");
                        tvState.setTextColor(Color_Orange);
                        tvPay.setVisibility(View.VISIBLE);
                        tvPay.setText("确认收货");
                        tvAfterSale.setVisibility(View.VISIBLE);
                        break;
                    case 3://交易完成
                        tvState.setText("已完成");
                        tvState.setTextColor(Color_Orange);
                        tvPay.setVisibility(View.GONE);
                        tvAfterSale.setVisibility(View.VISIBLE);
                        break;
                    default://已关闭
                        tvState.setText("已关闭");
                        tvState.setTextColor(Color_Grey);
                        tvPay.setVisibility(View.GONE);
                        tvAfterSale.setVisibility(View.GONE);
                        break;
                }

            }
            // Uses the background color both while loading and on failure, so a missing image
            // shows as a plain block.
            Glide.with(context)
                    .load(detailBean.getImageUrl())
                    .apply(new RequestOptions()
                            .error(R.color.bg_color)
                            .placeholder(R.color.bg_color))
                    .into(imgCover);

            tvName.setText(detailBean.getTitle());
            tvSummary.setText(detailBean.getDesc());
            tvPrice.setText(StringUtil.fen2Yuan(detailBean.getPosPrice()));

            // Prefixing an empty string turns the count into text; passing the int directly would
            // call the setText overload that takes a resource id.
            tvNum.setText("" + detailBean.getCount());
            tvOrderAmount.setText(StringUtil.fen2Yuan(detailBean.getTotalMoney()));
            tvOrderNo.setText(detailBean.getOrderNo());
            tvOrderCreateTime.setText(detailBean.getAddTime());

            // Runs after the state switch so it can override it. For example, with state 2 and
            // isMine false, the switch first shows "确认收货" and the after-sale button, then this
            // branch hides both and fills the buyer's name and phone.
            if (!isMine) {
                tvPay.setVisibility(View.GONE);
                tvAfterSale.setVisibility(View.GONE);
                tvUserName.setText(detailBean.getUserName());
                tvUserPhone.setText(detailBean.getUserPhone());
            } else {
                linUser.setVisibility(View.GONE);
            }

            // Each shipping row is hidden here when its value is empty but never set visible, so
            // the rows depend on the layout's default visibility.
            if (TextUtils.isEmpty(detailBean.getKdWay())){
                linShippingType.setVisibility(View.GONE);
            }else {
                tvShippingType.setText(detailBean.getKdWay());
            }

            if (TextUtils.isEmpty(detailBean.getKdName())){
                linShippingName.setVisibility(View.GONE);
            }else {
                tvShippingName.setText(detailBean.getKdName());
            }

            if (TextUtils.isEmpty(detailBean.getKdNumber())){
                linShippingNo.setVisibility(View.GONE);
            }else {
                tvShippingNo.setText(detailBean.getKdNumber());
            }

        } else {
            T.showShort(context, "订单信息异常");
            finish();
        }
    }

    /**
     * Matches the state 3 branch of onOrderDetailSuccess, so the screen shows a completed order
     * without fetching the details again.
     */
    @Override
    public void onOrderConfirmSuccess(String data) {
        T.showShort(context, "收货成功");
        detailBean.setState(3);
        tvState.setText("已完成");
        tvState.setTextColor(Color_Orange);
        tvPay.setVisibility(View.GONE);
        tvAfterSale.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    @Override
    public void onUploadImageSuccess(String localUrl, String postUrl) {

    }

    @Override
    public void onServiceOrderSuccess(String data) {

    }

    //地址信息
    @BindView(R.id.tvAddressName)
    TextView tvAddressName;
    @BindView(R.id.tvAddressPhone)
    TextView tvAddressPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    private OrderDetailBean detailBean;

    @OnClick({R.id.tvCopy, R.id.tvPay,R.id.tvAfterSale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCopy:
                AppTools.copyToClipBoard(context, detailBean.getOrderNo());
                break;
            case R.id.tvPay:
                // tvPay's action depends on the state: 0 opens PayActivity with the order id as a
                // string and the total money, and 2 asks for confirmation before calling
                // ConfirmOrder. Any other state does nothing, matching the states where
                // onOrderDetailSuccess shows the button.
                if (detailBean.getState() == 0) {
                    //去付款
                    Router.newIntent(this)
                            .to(PayActivity.class)
                            .requestCode(AppConstant.INTENT_PAY_REQUEST)
                            .putBoolean("toOrderCenter", false)
                            .putInt("Type", 1)
                            .putString("Id", "" + detailBean.getId())
                            .putInt("Money", detailBean.getTotalMoney())
                            .launch();
                } else if(2 == detailBean.getState()){
                    MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
                    dialog.message(0, "确认收货？", null);
                    // The dialog callbacks are Kotlin functions returning Unit, so the Java
                    // lambdas return null.
                    dialog.positiveButton(0, "确定", it -> {
                        getP().ConfirmOrder(detailBean.getId());
                        return null;
                    });
                    dialog.negativeButton(0, "取消", it -> null);
                    dialog.show();
                }
                break;
            case R.id.tvAfterSale:
                //申请售后
                Router.newIntent(this)
                        .to(AfterSaleActivity.class)
                        .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                        .putInt("OrderId", detailBean.getId())
                        .launch();
                break;
        }
    }

    /**
     * Branches on resultCode only. INTENT_NORMAL_RESULT sets service status 1 and
     * INTENT_PAY_RESULT sets state 1, and each updates the views to what onOrderDetailSuccess
     * would show for that value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result can arrive before the order has loaded; with no bean there is nothing to
        // update.
        if (detailBean == null) {
            return;
        }
        if(resultCode == AppConstant.INTENT_NORMAL_RESULT){
            detailBean.setServiceStatus(1);
            tvState.setText("售后中");
            tvPay.setVisibility(View.GONE);
            tvState.setTextColor(Color_Orange);
            tvAfterSale.setVisibility(View.GONE);
        }else if(resultCode == AppConstant.INTENT_PAY_RESULT){
            detailBean.setState(1);
            tvState.setText("待发货");
            tvState.setTextColor(Color_Orange);
            tvPay.setVisibility(View.GONE);
            tvAfterSale.setVisibility(View.VISIBLE);
        }
    }
}
