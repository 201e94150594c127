/*
 * Collects what is needed to bind a stored bank card to a quick-pay wallet account and submits it
 * through the presenter. initData checks the two extras, fills the read-only fields and requests
 * bind options; onGyfHelpInfoSuccess stores them in bindBean and preselects the default account
 * level. While bindBean is null, every tap on the city, level or submit controls only re-requests
 * those options. The city comes back through onActivityResult from ReceiveUnionPayCityActivity and
 * the level through onSetSelectLevel. doSave then validates everything and calls BindUnionPay, and
 * onBindSuccess hands the returned sn or URL to another app or an in-app web page.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.ChannelBean;
import com.raltavik.hymi.model.CreditCardBean;
import com.raltavik.hymi.model.ReceiveUnionPayBean;
import com.raltavik.hymi.model.UnionPayBindBean;
import com.raltavik.hymi.present.ReceiveUnionPayP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.ReceiveUnionPayV;

public class ReceiveUnionPayBindActivity extends LoginedActivity<ReceiveUnionPayP> implements ReceiveUnionPayV {


    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvBankNum)
    TextView tvBankNum;
    @BindView(R.id.tvBankType)
    TextView tvBankType;
    @BindView(R.id.tvBankCity)
    TextView tvBankCity;
    @BindView(R.id.etPhone)
    ClearableEditText etPhone;
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Required intent extras; doSave reads their ids, so initData finishes the screen when either
     * is missing.
     */
    private ChannelBean channelBean;
    private CreditCardBean cardBean;
    /**
     * Stays null until the presenter delivers bind options, and that null gates every action on
     * the screen.
     */
    private UnionPayBindBean bindBean;

    /**
     * -1 means no account level chosen yet; doSave refuses to submit while it is still -1.
     */
    private int BankAccountLevel = -1;
    /**
     * Stays empty until a city is picked, and doSave blocks submission while it is empty.
     */
    private String CityCode = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("绑定云闪付");
        toolbarTitleView.setRightText("提交");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The toolbar submit works like btnNext: without bind options it re-requests them
                // instead of saving.
                if (bindBean == null) {
                    getP().GetGyfHelpInfo();
                } else {
                    doSave();
                }
            }
        });
        channelBean = getIntent().getParcelableExtra("channelBean");
        cardBean = getIntent().getParcelableExtra("cardBean");
        // The return stops initData from reaching the lines below that read cardBean.
        if (null == cardBean || null == channelBean) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }

        tvRealName.setText(App.getInstance().getUserInfoBean().getRealName());
        tvPhone.setText(cardBean.getPhone());
        tvBankNum.setText(StringUtil.String2four(cardBean.getBankCardNo()));
        getP().GetGyfHelpInfo();
    }

    @Override
    public ReceiveUnionPayP newP() {
        return new ReceiveUnionPayP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_unionpay;
    }

    @OnClick({R.id.tvBankCity, R.id.tvBankType, R.id.btnNext})
    public void onViewClicked(View view) {
        // The city list and level list both come from bindBean, so no branch can run until it is
        // loaded.
        if (bindBean == null) {
            getP().GetGyfHelpInfo();
            return;
        }
        switch (view.getId()) {
            case R.id.tvBankCity:
                // The chosen city returns through onActivityResult, which matches on the result
                // code only, not on this request code.
                Router.newIntent(context).putParcelableArrayList("cityList", bindBean.getCityList())
                        .to(ReceiveUnionPayCityActivity.class)
                        .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                        .launch();
                break;
            case R.id.tvBankType:
                getP().showLevelDialog(bindBean.getLevelList());
                break;
            case R.id.btnNext:
                doSave();
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and stops, so only one
     * message appears per tap.
     */
    private void doSave() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            T.showShort(context, "请输入云闪付注册手机号");
            return;
        }
        if (!StringUtil.isMobileNO(phone)) {
            T.showShort(context, "请输入正确的云闪付注册手机号");
            return;
        }
        if (-1 == BankAccountLevel) {
            T.showShort(context, "请选择账户类型");
            return;
        }
        if (TextUtils.isEmpty(CityCode)) {
            T.showShort(context, "请选择开卡城市");
            return;
        }
        // Both phones are sent: the one typed for the wallet account and the one stored on the
        // card.
        getP().BindUnionPay(cardBean.getId(), channelBean.getId(), BankAccountLevel, CityCode, phone, cardBean.getPhone());
    }

    @Override
    public void onGyfHelpInfoSuccess(UnionPayBindBean bean) {
        if (null == bean) {
            T.showShort(context, "绑定数据异常");
            finish();
            return;
        }
        this.bindBean = bean;
        // Preselects the level equal to the default; if none matches, BankAccountLevel stays -1
        // and the user must pick one, and if several match, the last one wins.
        if (null != bean.getLevelList()) {
            for (UnionPayBindBean.LevelBean item : bean.getLevelList()) {
                if (bean.getDefaultLevel() == item.getLevel()) {
                    tvBankType.setText(item.getName());
                    BankAccountLevel = item.getLevel();
                }
            }
        }

    }

    @Override
    public void onBindSuccess(ReceiveUnionPayBean bean) {
        if (null == bean) {
            T.showShort(context, "后台数据异常");
            return;
        }
        // checkUnionPay picks the route: true opens a deep link carrying the returned sn, false
        // shows the returned URL in a web page; the screen finishes either way.
        if (getP().checkUnionPay()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("upwallet://quickbindcard?sn=" + bean.getSn()));
            startActivity(intent);
        } else {
            AppTools.startH5Activity(context, bean.getUrl(), "绑定云闪付");
        }
        finish();
    }

    @Override
    public void onSetSelectLevel(UnionPayBindBean.LevelBean item) {
        BankAccountLevel = item.getLevel();
        tvBankType.setText(item.getName());
    }

    @Override
    public void onError(String msg) {
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // failing.
        T.showShort(context, "" + msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker sends back a whole CityBean under the key "cityCode"; its code feeds doSave
        // and its name is only displayed.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            if (data != null) {
                UnionPayBindBean.CityBean cityBean = data.getParcelableExtra("cityCode");
                if (null != cityBean) {
                    CityCode = cityBean.getCode();
                    tvBankCity.setText(cityBean.getName());
                }
            }
        }
    }
}
