/*
 * Shows an order-confirmation screen where the user picks one package for a device type, sets its
 * quantity, an address, an optional referrer phone and a payment mode, then submits the order
 * through the presenter. initData reads the PosType extra, builds the list adapter and its
 * listeners, and asks the presenter for packages. onSuccess stores the reply in orderBean, selects
 * the first package at its minimum count and reveals the root layout. Quantity changes from the
 * step buttons or the input dialog are written into the package bean, and calTotalMoney then shows
 * price times count of the selected package. Address changes come back through onActivityResult or
 * an AddressDelEvent on the bus, and onCreateOrderSuccess goes to either the order list or the
 * payment screen, depending on the radio choice.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mylhyl.circledialog.CircleDialog;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.KeyboardUtils;
import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.AddressBean;
import com.raltavik.hymi.model.CreateAgentOrderBean;
import com.raltavik.hymi.model.CreateOrderResult;
import com.raltavik.hymi.present.CreateAgentOrderP;
import com.raltavik.hymi.utils.AddressDelEvent;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.CreateAgentOrderV;

/**
 * The presenter comes from newP. It reports back through the CreateAgentOrderV callbacks
 * onSuccess, onCreateOrderSuccess and onError.
 */
public class CreateAgentOrderActivity extends LoginedActivity<CreateAgentOrderP> implements CreateAgentOrderV {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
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
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rbSelf)
    RadioButton rbSelf;
    @BindView(R.id.rbPayOnNet)
    RadioButton rbPayOnNet;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.etPhone)
    ClearableEditText etPhone;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    @BindView(R.id.tvPostName)
    TextView tvPostName;
    @BindView(R.id.layUnAgent)
    LinearLayout layUnAgent;
    @BindView(R.id.layAgent)
    LinearLayout layAgent;
    @BindView(R.id.tvAgent)
    TextView tvAgent;
    /**
     * Each row's selection flag and current count live in the PackagesBean itself, so the
     * adapter's data list is the source for both calTotalMoney and the submit loop in
     * onViewClicked.
     */
    private BaseQuickAdapter<CreateAgentOrderBean.PackagesBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_createagentorder;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("确认订单");
        // The value defaults to 0 when the extra is absent, and the same value is sent on every
        // GetPosPackages reload and in CreateOrder.
        PosType = getIntent().getIntExtra("PosType", 0);
        // The form stays invisible until onSuccess gets a non-empty package list, so nothing can
        // be tapped before data exists.
        linRoot.setVisibility(View.INVISIBLE);
        adapter = new BaseQuickAdapter<CreateAgentOrderBean.PackagesBean, BaseViewHolder>(R.layout.item_order_pos) {
            @Override
            protected void convert(BaseViewHolder helper, final CreateAgentOrderBean.PackagesBean item) {
                ImageView image = helper.getView(R.id.image);
                ImageView imgCheck = helper.getView(R.id.imgCheck);
                Glide.with(CreateAgentOrderActivity.this.context)
                        .load(item.getIcon())
                        .apply(new RequestOptions()
                                .error(R.color.bg_color)
                                .placeholder(R.color.bg_color))
                        .into(image);
                // A count of 0 is taken as "not set yet" and seeded from the minimum, so a row
                // with minCount 5 first shows 5.
                if (item.getCurrCount() == 0) {
                    item.setCurrCount(item.getMinCount());
                }
                helper.setText(R.id.tvName, item.getName());
                helper.setText(R.id.tvSummary, item.getDesc());
                helper.setText(R.id.tvPrice, "￥" + StringUtil.fen2Yuan(item.getPrice()));
                helper.setText(R.id.tvNum, item.getCurrCount() + "");
                imgCheck.setImageResource(item.isSelect() ? R.mipmap.icon_check_blue : R.mipmap.icon_check_gray);
            }
        };
        // Only these ids reach the child-click listener below; clicks on other views in the row
        // are not dispatched.
        adapter.addChildClickViewIds(R.id.tvSub, R.id.tvAdd, R.id.tvNum, R.id.imgCheck);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CreateAgentOrderBean.PackagesBean packagesBean = CreateAgentOrderActivity.this.adapter.getData().get(position);
                if (view.getId() == R.id.imgCheck) {
                    // Tapping the already selected row does nothing. Otherwise every flag is
                    // cleared before this one is set, which keeps a single selection.
                    // calTotalMoney and the submit loop both stop at the first selected entry.
                    if (packagesBean.isSelect()) {
                        return;
                    }
                    for (CreateAgentOrderBean.PackagesBean temp : CreateAgentOrderActivity.this.adapter.getData()) {
                        temp.setSelect(false);
                    }
                    packagesBean.setSelect(true);
                    CreateAgentOrderActivity.this.adapter.notifyDataSetChanged();
                    calTotalMoney();
                } else if (view.getId() == R.id.tvSub) {
                    // The count view for this row is fetched from the adapter because numOperation
                    // parses its displayed text, not only the bean's count.
                    TextView viewByPosition = (TextView) adapter.getViewByPosition(position, R.id.tvNum);
                    numOperation(viewByPosition, false, packagesBean);
                } else if (view.getId() == R.id.tvAdd) {
                    TextView viewByPosition = (TextView) adapter.getViewByPosition(position, R.id.tvNum);
                    numOperation(viewByPosition, true, packagesBean);
                } else if (view.getId() == R.id.tvNum) {
                    TextView viewByPosition = (TextView) adapter.getViewByPosition(position, R.id.tvNum);
                    showInputDialog(viewByPosition, packagesBean);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Only the button label follows the radio choice here. The payment mode itself is read
        // from rbSelf at submit time and again in onCreateOrderSuccess.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (rbPayOnNet.isChecked()) {
                    tvBuy.setText("立即付款");
                } else tvBuy.setText("提交订单");
            }
        });

        // When the deleted address is the current default address, the packages are reloaded so
        // that onSuccess rebuilds the address block from the new reply.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<AddressDelEvent>() {
            @Override
            public void onEvent(AddressDelEvent addressDelEvent) {
                if (orderBean.getDefaultAddress() != null) {
                    if (addressDelEvent.getAddressID() == orderBean.getDefaultAddress().getId()) {
                        getP().GetPosPackages(PosType);
                    }
                }
            }
        });
        // This is the first load. The reply arrives in onSuccess, or in onError on failure.
        getP().GetPosPackages(PosType);
    }

    @Override
    public CreateAgentOrderP newP() {
        return new CreateAgentOrderP();
    }

    @OnClick({R.id.linAddress, R.id.tvBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linAddress:
                // Without a default address the user goes straight to the edit screen; otherwise
                // to the address list in select mode. Both use INTENT_ADDRESS_REQUEST and answer
                // in onActivityResult.
                if (orderBean.getDefaultAddress() == null) {
                    Router.newIntent(this).to(AddressEditActivity.class).requestCode(AppConstant.INTENT_ADDRESS_REQUEST).launch();
                } else {
                    Router.newIntent(this).to(AddressCenterActivity.class).putBoolean("isSelect", true).requestCode(AppConstant.INTENT_ADDRESS_REQUEST).launch();
                }
                break;
            case R.id.tvBuy:
                if (orderBean == null || orderBean.getDefaultAddress() == null) {
                    T.showShort(context, "请选择地址");
                    return;
                }
                // A referrer phone sent by the server wins over the typed text. Otherwise the
                // typed number is optional, but if present it must be at least 11 characters and
                // differ from the logged-in user's phone, so a 7-character entry is rejected.
                String agent = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(orderBean.getAgentPhone())) {
                    if (!TextUtils.isEmpty(agent)) {
                        if (agent.length() < 11) {
                            T.showShort(context, "请输入正确的手机号");
                            return;
                        }
                        if(agent.equals(App.getInstance().getUserInfoBean().getPhone())){
                            T.showShort(context, "推荐人不能是自己");
                            return;
                        }
                    }
                } else {
                    agent = orderBean.getAgentPhone() + "";
                }
                // Only the first selected package is submitted. The total is price times count
                // (for example 9900 × 3 = 29700), and the mode argument is 1 when rbSelf is
                // checked, otherwise 2.
                for (CreateAgentOrderBean.PackagesBean temp : adapter.getData()) {
                    if (temp.isSelect()) {
                        getP().CreateOrder(temp.getId(), PosType, temp.getPrice(), temp.getPrice() * temp.getCurrCount(),
                                temp.getCurrCount(), rbSelf.isChecked() ? 1 : 2, orderBean.getDefaultAddress().getId(), agent);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Stays null until the first successful load. onActivityResult later replaces its default
     * address locally.
     */
    private CreateAgentOrderBean orderBean;
    /**
     * Set once in initData from the intent and reused for every reload and for the order request.
     */
    private int PosType;

    @Override
    public void onSuccess(CreateAgentOrderBean data) {
        // Any reply other than a non-empty package list shows a message and closes the screen.
        if (data != null && data.getPackages() != null && !data.getPackages().isEmpty()) {
            orderBean = data;
            linRoot.setVisibility(View.VISIBLE);
            if (data.getDefaultAddress() == null) {
                tvAddressAdd.setVisibility(View.VISIBLE);
                linAddressChoice.setVisibility(View.GONE);
            } else {
                tvAddressAdd.setVisibility(View.GONE);
                linAddressChoice.setVisibility(View.VISIBLE);
                tvName.setText(orderBean.getDefaultAddress().getName());
                tvPhone.setText(orderBean.getDefaultAddress().getPhone());
                // Province, city, area and street are joined with no separator.
                tbAddress.setText(orderBean.getDefaultAddress().getProvince() + orderBean.getDefaultAddress().getCity() + orderBean.getDefaultAddress().getArea() + orderBean.getDefaultAddress().getAddress());
            }
            //推荐人
            if (TextUtils.isEmpty(data.getAgentPhone())) {
                layAgent.setVisibility(View.GONE);
                layUnAgent.setVisibility(View.VISIBLE);
            } else {
                layAgent.setVisibility(View.VISIBLE);
                layUnAgent.setVisibility(View.GONE);
                // When a name is known, the label is the name, two spaces, then the phone;
                // otherwise it is the phone alone.
                String tempStr = "";
                if (!TextUtils.isEmpty(data.getAgentName())) {
                    tempStr = data.getAgentName() + "  ";
                }
                tempStr = tempStr + data.getAgentPhone();
                tvAgent.setText(tempStr);
            }
            tvPostName.setText(data.getPackages().get(0).getPosName());
            if (data.getPackages() != null && !data.getPackages().isEmpty()) {
                // Every reload resets the selection to the first package at its minimum count.
                // setNewInstance replaces the adapter list with the new beans, so earlier choices
                // are dropped.
                data.getPackages().get(0).setSelect(true);
                data.getPackages().get(0).setCurrCount(data.getPackages().get(0).getMinCount());
                adapter.setNewInstance(data.getPackages());
                calTotalMoney();
            }
        } else {
            T.showShort(context, "订单数据异常");
            finish();
        }
    }

    @Override
    public void onCreateOrderSuccess(CreateOrderResult data, int TotalMoney) {
        // With rbSelf checked, the user goes to the order list. Otherwise PayActivity opens with
        // the new order id and the TotalMoney the presenter handed back. In both cases
        // INTENT_NORMAL_RESULT is set for the caller before finishing.
        if (rbSelf.isChecked()) {
            T.showShort(context, "下单成功");
            Router.newIntent(this).to(OrderCenterActivity.class).putString("title", AppTools.getTemplateBean().MINE_ORDERMANAGER).launch();
        } else {
            //跳转到支付
            Router.newIntent(this).to(PayActivity.class).putBoolean("toOrderCenter", true).putInt("Type", 1).putString("Id", data.getId()).putInt("Money", TotalMoney).launch();
        }
        setResult(AppConstant.INTENT_NORMAL_RESULT);
        finish();
    }

    @Override
    public void onError(String message) {
        // The presenter's message is passed to T.showShort unchanged, and the screen stays open.
        T.showShort(context, message);
    }

    /**
     * 自定义View
     */
    public void showInputDialog(TextView tvNum, CreateAgentOrderBean.PackagesBean packagesBean) {
        // Confirming the dialog writes the typed count to both the row's count view and the bean,
        // then recomputes the total. Cancel dismisses it without changes.
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setWidth(0.75f)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.dialog_nor, holder -> {
                    final EditText editText = holder.findViewById(R.id.editText);
                    TextView tvTitle = holder.findViewById(R.id.tvTitle);
                    TextView tvContent = holder.findViewById(R.id.tvContent);
                    final TextView tvCancel = holder.findViewById(R.id.tvCancel);
                    editText.setText(packagesBean.getCurrCount() + "");
                    editText.setVisibility(View.VISIBLE);
                    // Only digits up to 10 characters can be typed. A ten-digit value above
                    // Integer.MAX_VALUE makes Integer.valueOf throw, and the catch below then
                    // leaves the dialog open with no message.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    editText.setSelection(editText.getText().length());
                    // The soft keyboard request is posted 500 ms later instead of being made at
                    // once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftKeyboard(editText);
                        }
                    }, 500);
                    tvTitle.setText("请输入购买数量");
                    tvContent.setText(String.format("输入数量不得少于%d台", packagesBean.getMinCount()));
                    holder.findViewById(R.id.tvCancel).setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            builder.dismiss();
                        }
                    });
                    holder.findViewById(R.id.tvAgree).setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            String editString = editText.getText().toString().trim();
                            if (TextUtils.isEmpty(editString)) {
                                T.showShort(context, "请输入购买数量");
                                return;
                            }
                            if (StringUtil.isNumber(editString)) {
                                int num;
                                try {
                                    num = Integer.valueOf(editString);
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // With minCount 5, entering 3 is refused with a message. Entering
                                // 8 sets the bean to 8 and closes the dialog.
                                if (num < packagesBean.getMinCount()) {
                                    T.showShort(context, "购买数量不少于" + packagesBean.getMinCount());
                                    return;
                                }
                                tvNum.setText(editString);
                                packagesBean.setCurrCount(num);
                                KeyboardUtils.hideSoftKeyboard(editText);
                                calTotalMoney();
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
     * Add takes the displayed number plus addCount. Subtract snaps to minCount once a step would
     * go below it. Example with minCount 5, addCount 5 and count 10: subtract gives 5, a second
     * subtract stays at 5, and add from 5 gives 10. Non-numeric text resets only the displayed
     * value to minCount, leaving the bean's count as it was. The method returns false on every
     * path.
     */
    public boolean numOperation(TextView tvNum, boolean isAdd, CreateAgentOrderBean.PackagesBean packagesBean) {
        String numStr = tvNum.getText().toString().trim();
        if (StringUtil.isNumber(numStr)) {
            //数字
            if (isAdd) {
                packagesBean.setCurrCount(Integer.parseInt(numStr) + packagesBean.getAddCount());
                tvNum.setText(packagesBean.getCurrCount() + "");
            } else {
                if (packagesBean.getCurrCount() - packagesBean.getAddCount() < packagesBean.getMinCount()) {
                    tvNum.setText(packagesBean.getMinCount() + "");
                    packagesBean.setCurrCount(packagesBean.getMinCount());
                } else {
                    // This branch lowers the count by addCount from the displayed value, and only
                    // while that value is above the minimum.
                    if (Integer.parseInt(numStr) > packagesBean.getMinCount()) {
                        packagesBean.setCurrCount(Integer.parseInt(numStr) - packagesBean.getAddCount());
                        tvNum.setText(packagesBean.getCurrCount() + "");
                    }
                }
            }
        } else {
            //非数字
            tvNum.setText(packagesBean.getMinCount() + "");
        }
        calTotalMoney();
        return false;
    }

    /**
     * If no package is selected, the label keeps its previous text. The product is computed in int
     * before fen2Yuan formats it.
     */
    public void calTotalMoney() {
        for (CreateAgentOrderBean.PackagesBean temp : adapter.getData()) {
            if (temp.isSelect()) {
                tvTotalAmount.setText(StringUtil.fen2Yuan(temp.getPrice() * temp.getCurrCount()));
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An INTENT_ADDRESS_RESULT_EMPTY result triggers a full reload from the server. An
        // INTENT_ADDRESS_RESULT carrying an addressBean only updates orderBean and the address
        // views locally.
        if (resultCode == AppConstant.INTENT_ADDRESS_RESULT_EMPTY) {
            getP().GetPosPackages(PosType);
        } else if (resultCode == AppConstant.INTENT_ADDRESS_RESULT) {
            if (data != null) {
                AddressBean addressBean = data.getParcelableExtra("addressBean");
                if (addressBean != null) {
                    orderBean.setDefaultAddress(addressBean);
                    tvAddressAdd.setVisibility(View.GONE);
                    linAddressChoice.setVisibility(View.VISIBLE);
                    tvName.setText(addressBean.getName());
                    tvPhone.setText(addressBean.getPhone());
                    tbAddress.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getAddress());
                }
            }
        }
    }
}
