package com.raltavik.hymi.ui;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.AppConstant;

/**
 * A POS product's web page ("url", "title") with a buy button that orders a package of the
 * "PosType" devices through CreateAgentOrderActivity.
 */
public class PosMallActivity extends H5Activity {

    @BindView(R.id.btnBuy)
    Button btnBuy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_posmall;
    }

    @OnClick(R.id.btnBuy)
    public void onViewClicked() {
        Router.newIntent(this)
                .to(CreateAgentOrderActivity.class)
                .putInt("PosType", getIntent().getIntExtra("PosType", 0))
                .requestCode(100)
                .launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CreateAgentOrderActivity answers 100 once the order is placed
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            finish();
        }
    }
}
