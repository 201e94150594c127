/*
 * Shows an order-confirmation screen for buying POS terminals: it reads the POS item from the
 * launching intent, asks the presenter for product and default-address details, and fills the
 * views once onGetInfoSuccess delivers them. The buyer changes the quantity with step buttons or a
 * numeric dialog, and each change goes through calTotalMoney to refresh the total and the freight
 * text. Address choice is handed to other screens by request code, and the choice comes back
 * through onActivityResult or an address-deletion event on the bus. Buying sends price, total,
 * count, address id and remark to the presenter, and onBuySuccess opens payment and closes this
 * screen. Handlers other than the buy button expect buyBean to have been set by the first info
 * response.
 */
package com.raltavik.hymi.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.CircleViewHolder;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.AddressBean;
import com.raltavik.hymi.model.ApplyPosBean;
import com.raltavik.hymi.model.ApplyPosBuyBean;
import com.raltavik.hymi.model.CreateOrderResult;
import com.raltavik.hymi.present.ApplyPosBuyP;
import com.raltavik.hymi.utils.AddressDelEvent;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.ApplyPosBuyV;

public class ApplyPosBuyActivity extends LoginedActivity<ApplyPosBuyP> implements ApplyPosBuyV {
    /**
     * Product and default-address data from the latest info response. Each reload replaces it, and
     * the quantity controls change its PosInfoBean's current count in place.
     */
    private ApplyPosBuyBean buyBean;
    /**
     * Item passed in under "posDataBean"; only its POS type is used, as the key for every info
     * request and for the purchase.
     */
    private ApplyPosBean.PosDataBean posDataBean;

    @BindView(R.id.tvAddressAdd)
    TextView tvAddressAdd;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tbAddress)
    TextView tbAddress;
    @BindView(R.id.linAddressChoice)
    LinearLayout linAddressChoice;
    @BindView(R.id.linAddress)
    LinearLayout linAddress;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tvPosName)
    TextView tvPosName;
    @BindView(R.id.tvPosSummary)
    TextView tvPosSummary;
    @BindView(R.id.tvPosPrice)
    TextView tvPosPrice;
    @BindView(R.id.tvSub)
    TextView tvSub;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvFangSi)
    TextView tvFangSi;
    @BindView(R.id.tvShip)
    TextView tvShip;
    @BindView(R.id.tvYunFei)
    TextView tvYunFei;
    @BindView(R.id.tvFreight)
    TextView tvFreight;
    @BindView(R.id.etRemark)
    ClearableEditText etRemark;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.linOperation)
    LinearLayout linOperation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_applyposbuy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the extra is missing the screen closes at once, so later uses of posDataBean can
        // assume it is non-null.
        posDataBean = getIntent().getParcelableExtra("posDataBean");
        if (posDataBean == null) {
            T.showShort(context, "POS数据异常");
            finish();
            return;
        }
        toolbarTitleView.setTitle("确认订单");
        toolbarTitleView.setLeftFinish(this);
        // Made visible in onGetInfoSuccess, so the empty layout is not shown before data arrives.
        linRoot.setVisibility(View.INVISIBLE);
        // Reload when the currently selected address is deleted elsewhere
        BusProvider.getBus().subscribe(this, new RxBus.Callback<AddressDelEvent>() {
            @Override
            public void onEvent(AddressDelEvent addressDelEvent) {
                // Only an event whose id matches the address now shown causes a refetch; with no
                // address shown there is nothing to invalidate.
                if (buyBean.getDefaultAddress() != null) {
                    if (addressDelEvent.getAddressID() == buyBean.getDefaultAddress().getId()) {
                        getP().GetPosInfo(posDataBean.getPosType());
                    }
                }
            }
        });
        // First info request; its result arrives in onGetInfoSuccess or, on failure, in onError.
        getP().GetPosInfo(posDataBean.getPosType());
    }

    @Override
    public ApplyPosBuyP newP() {
        return new ApplyPosBuyP();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * One handler for all five bound views, chosen by id. The step buttons move the count by the
     * item's addCount, with the sign giving the direction.
     */
    @OnClick({R.id.tvSub, R.id.tvAdd, R.id.tvBuy, R.id.tvNum, R.id.linAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSub:
                setBuyCount(-buyBean.getPosInfo().getAddCount());
                break;
            case R.id.tvNum:
                showInputDialog(tvNum, buyBean.getPosInfo());
                break;
            case R.id.tvAdd:
                setBuyCount(buyBean.getPosInfo().getAddCount());
                break;
            case R.id.linAddress:
                // With no default address the user goes to create one; otherwise to the address
                // list in selection mode. Both use the same request code, and onActivityResult
                // tells the outcomes apart by result code only.
                if (buyBean.getDefaultAddress() == null) {
                    Router.newIntent(this)
                            .to(AddressEditActivity.class).requestCode(AppConstant.INTENT_ADDRESS_REQUEST)
                            .launch();
                } else {
                    Router.newIntent(this)
                            .to(AddressCenterActivity.class)
                            .putBoolean("isSelect", true)
                            .requestCode(AppConstant.INTENT_ADDRESS_REQUEST)
                            .launch();
                }
                break;
            case R.id.tvBuy:
                // If info has not loaded yet, or the last load failed, tapping buy retries the
                // fetch instead of placing an order.
                if (buyBean == null || buyBean.getPosInfo() == null) {
                    getP().GetPosInfo(posDataBean.getPosType());
                    break;
                }

                if (buyBean.getDefaultAddress() == null) {
                    T.showShort(context, "请选择收货地址");
                    break;
                }
                // Total is currCount × price, the same int product calTotalMoney displays;
                // calTotalMoney keeps it below Integer.MAX_VALUE, so it does not overflow here.
                // Example: price 9900, count 3 gives 29700.
                getP().BuyPos(posDataBean.getPosType(),
                        buyBean.getPosInfo().getPrice(),
                        buyBean.getPosInfo().getCurrCount() * buyBean.getPosInfo().getPrice(),
                        buyBean.getPosInfo().getCurrCount(),
                        buyBean.getDefaultAddress().getId(),
                        etRemark.getText().toString().trim());
                break;
        }
    }


    /**
     * Lets the buyer type a quantity directly. An accepted value is written both to tvNum and to
     * bean, then totals are recalculated; the tvNum parameter shadows the field of the same name.
     */
    public void showInputDialog(TextView tvNum, ApplyPosBuyBean.PosInfoBean bean) {
        final CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setWidth(0.75f)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.dialog_nor, new CircleDialog.OnBodyViewBinder() {
                    @Override
                    public void onBinder(CircleViewHolder holder) {
                        final EditText editText = holder.findViewById(R.id.editText);
                        TextView tvTitle = holder.findViewById(R.id.tvTitle);
                        TextView tvContent = holder.findViewById(R.id.tvContent);
                        View tvCancel = holder.findViewById(R.id.tvCancel);

                        editText.setText(bean.getCurrCount() + "");
                        editText.setVisibility(View.VISIBLE);
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        // Digits only and at most 6 characters, so any accepted text is at most
                        // 999999 and always fits an int.
                        editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        editText.setSelection(editText.getText().length());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                KeyboardUtils.showSoftKeyboard(editText);
                            }
                        }, 500);


                        tvTitle.setText("请输入购买数量");
                        tvContent.setText(String.format("输入数量不得少于%d台", bean.getMinCount()));
                        tvContent.setVisibility(View.GONE);
                        holder.findViewById(R.id.tvCancel).setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                builder.dismiss();
                            }
                        });
                        holder.findViewById(R.id.tvAgree).setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // Empty input or a value below the minimum shows a toast and keeps
                                // the dialog open; input that StringUtil.isNumber rejects does
                                // nothing. Example: minimum 5, typing 3 gives a toast, typing 8
                                // sets tvNum to "8" and the count to 8.
                                String s = editText.getText().toString().trim();
                                if (TextUtils.isEmpty(s)) {
                                    T.showShort(context, "请输入购买数量");
                                    return;
                                }
                                if (StringUtil.isNumber(s)) {
                                    int value = Integer.valueOf(s);
                                    if (value < bean.getMinCount()) {
                                        T.showShort(context, "购买数量不少于" + bean.getMinCount());
                                        return;
                                    }

                                    tvNum.setText(s);
                                    bean.setCurrCount(value);
                                    // calTotalMoney can still reset the count to the minimum if
                                    // the total is too large, overwriting the text just set.
                                    calTotalMoney();
                                    KeyboardUtils.hideSoftKeyboard(editText);
                                    builder.dismiss();
                                }


                            }
                        });
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        }).show(getSupportFragmentManager());
    }


    /**
     * value is a signed step. A decrease is refused if it would go below the minimum: count 5,
     * minimum 5, step 1 gives 4, which is refused. Increases are not checked here; calTotalMoney
     * bounds them. If the result still ends below 1, the count falls back to the minimum.
     */
    private void setBuyCount(int value) {
        if (value < 0 && buyBean.getPosInfo().getCurrCount() + value < buyBean.getPosInfo().getMinCount()) {
            T.showShort(context, "购买数量不可以少于" + buyBean.getPosInfo().getMinCount());
            return;
        }

        buyBean.getPosInfo().setCurrCount(buyBean.getPosInfo().getCurrCount() + value);
        if (buyBean.getPosInfo().getCurrCount() < 1)
            buyBean.getPosInfo().setCurrCount(buyBean.getPosInfo().getMinCount());
        tvNum.setText(String.valueOf(buyBean.getPosInfo().getCurrCount()));
        calTotalMoney();

    }


    /**
     * The size check multiplies by 1L so the product is computed as a long and cannot overflow
     * itself. Example: price 10000 × count 300000 = 3,000,000,000 ≥ 2,147,483,647, so the count
     * drops to the minimum. This keeps the later int products for display, the order and the
     * payment amount in range.
     */
    final void calTotalMoney() {
        // Reset to the minimum count when the total would overflow an int
        if (buyBean.getPosInfo().getCurrCount() * 1L * buyBean.getPosInfo().getPrice() >= Integer.MAX_VALUE) {
            T.showShort(context, "金额过大");
            buyBean.getPosInfo().setCurrCount(buyBean.getPosInfo().getMinCount());
            tvNum.setText(String.valueOf(buyBean.getPosInfo().getCurrCount()));
        }
        tvTotalAmount.setText(StringUtil.fen2Yuan(buyBean.getPosInfo().getCurrCount() * buyBean.getPosInfo().getPrice()));

        // Freight text is taken as given by the response. Below freightBuyPosCount it shows
        // freightPay; at or above it shows freight. Example: threshold 10, count 9 shows
        // freightPay, count 10 shows freight.
        if (buyBean.getPosInfo().getCurrCount() < buyBean.getPosInfo().getFreightBuyPosCount()) {
            tvFreight.setText(buyBean.getPosInfo().getFreightPay());
        } else {
            tvFreight.setText(buyBean.getPosInfo().getFreight());
        }


    }

    @Override
    public void onGetInfoSuccess(ApplyPosBuyBean data) {
        // A null response closes the screen rather than showing empty fields.
        if (data == null) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }
        linRoot.setVisibility(View.VISIBLE);
        this.buyBean = data;
        // Switches between the add-address prompt and the filled address; the address line joins
        // province, city, area and street with no separators.
        if (buyBean.getDefaultAddress() == null) {
            tvAddressAdd.setVisibility(View.VISIBLE);
            linAddressChoice.setVisibility(View.GONE);
        } else {
            tvAddressAdd.setVisibility(View.GONE);
            linAddressChoice.setVisibility(View.VISIBLE);
            tvName.setText(buyBean.getDefaultAddress().getName());
            tvPhone.setText(buyBean.getDefaultAddress().getPhone());
            tbAddress.setText(buyBean.getDefaultAddress().getProvince() +
                    buyBean.getDefaultAddress().getCity() +
                    buyBean.getDefaultAddress().getArea() +
                    buyBean.getDefaultAddress().getAddress());
        }
        Glide.with(context).load(buyBean.getPosInfo().getImageUrl()).apply(new RequestOptions()
                .error(R.color.bg_color).placeholder(R.color.bg_color)).into(image);
        // Provisional total for one unit; calTotalMoney at the end of this method overwrites it
        // using the minimum count.
        tvTotalAmount.setText(StringUtil.fen2Yuan(buyBean.getPosInfo().getPrice()));

        tvPosName.setText(buyBean.getPosInfo().getName());
        tvPosSummary.setText(buyBean.getPosInfo().getDesc());
        tvPosPrice.setText("￥" + StringUtil.fen2Yuan(buyBean.getPosInfo().getPrice()));
        tvFangSi.setText(buyBean.getPosInfo().getDistributionFieldName());
        tvShip.setText(buyBean.getPosInfo().getDistribution());

        tvYunFei.setText(buyBean.getPosInfo().getFreightFieldName());
        // Every load resets the count to the minimum, so a reload after an address deletion or an
        // emptied address list discards the quantity the buyer chose.
        buyBean.getPosInfo().setCurrCount(buyBean.getPosInfo().getMinCount());
        tvNum.setText(String.valueOf(buyBean.getPosInfo().getCurrCount()));
        calTotalMoney();
    }

    @Override
    public void onBuySuccess(CreateOrderResult data) {
        // Passes the order id and an amount recomputed from the current count × price. The result
        // code tells the launching screen an order was placed before this screen finishes.
        Router.newIntent(this)
                .to(PayActivity.class)
                .putBoolean("toOrderCenter", true)
                .putInt("Type", 1)
                .putString("Id", data.getId())
                .putInt("Money", buyBean.getPosInfo().getCurrCount() * buyBean.getPosInfo().getPrice())
                .launch();
        setResult(AppConstant.INTENT_APPLYPOS_RESULT);
        finish();
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    /**
     * Only the result code is checked, not the request code. An empty-address result refetches
     * everything; a chosen address replaces the shown one locally without a refetch, and is the id
     * the buy button submits.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == AppConstant.INTENT_ADDRESS_RESULT_EMPTY) {
            getP().GetPosInfo(posDataBean.getPosType());
        } else if (resultCode == AppConstant.INTENT_ADDRESS_RESULT && data != null) {
            AddressBean addressBean = data.getParcelableExtra("addressBean");
            if (addressBean != null) {
                buyBean.setDefaultAddress(addressBean);
                tvAddressAdd.setVisibility(View.GONE);
                linAddressChoice.setVisibility(View.VISIBLE);
                tvName.setText(addressBean.getName());
                tvPhone.setText(addressBean.getPhone());
                tbAddress.setText(addressBean.getProvince() +
                        addressBean.getCity() +
                        addressBean.getArea() +
                        addressBean.getAddress());
            }
        }
    }
}
