package com.raltavik.hymi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.ApplyPosBean;
import com.raltavik.hymi.utils.AppConstant;

/**
 * A POS device's detail page (the "posDataBean" extra: its PageUrl under its Name) with a buy button
 * that opens ApplyPosBuyActivity. A purchase there answers 110, which is passed back to the caller
 * (ApplyPosActivity reloads its list on it).
 */
public class ApplyPosDetailActivity extends H5Activity {

    @BindView(R.id.btnBuy)
    Button btnBuy;

    private ApplyPosBean.PosDataBean posDataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_posmall;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        posDataBean = getIntent().getParcelableExtra("posDataBean");
        if (posDataBean == null) {
            T.showShort(context, "POS数据异常");
            finish();
            return;
        }
        super.initData(savedInstanceState);
    }

    @Override
    protected String getPageUrl() {
        return posDataBean.getPageUrl();
    }

    @Override
    protected String getPageTitle() {
        return posDataBean.getName();
    }

    @OnClick(R.id.btnBuy)
    public void onViewClicked() {
        Router.newIntent(this)
                .to(ApplyPosBuyActivity.class)
                .putParcelable("posDataBean", posDataBean)
                .requestCode(110)
                .launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == AppConstant.INTENT_APPLYPOS_RESULT) {
            setResult(AppConstant.INTENT_APPLYPOS_RESULT);
            finish();
        }
    }
}
