/*
 * Screen where the user types an amount to receive on a custom money keyboard and, when done,
 * moves on to the bank-card list with that amount. onInput and onDelete keep the raw text in
 * inputAmount and redraw etMoney as ￥ followed by StringUtil.setMoney of it. getInputMoney later
 * reads the displayed text back, strips the ￥, validates it and converts it with yuan2fen. The
 * card list is started for a result, and this screen closes when that result is
 * AppConstant.INTENT_NORMAL_RESULT.
 */
package com.raltavik.hymi.quick;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.location.AMapLocationClient;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.kft.ReceiveQRCodeP;
import com.raltavik.hymi.ui.LoginedActivity;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.utils.keyboard.KeyboardInputDoneListener;
import com.raltavik.hymi.utils.keyboard.KeyboardUtil;
import com.raltavik.hymi.utils.keyboard.MyKeyBoardView;
import com.raltavik.hymi.utils.keyboard.Params;

public class InputActivity extends LoginedActivity implements KeyboardInputDoneListener {
    @BindView(R.id.channelLogo)
    ImageView channelLogo;
    @BindView(R.id.tvLimit)
    TextView tvLimit;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvChannelName)
    TextView tvChannelName;
    @BindView(R.id.keyboardView)
    MyKeyBoardView keyboardView;
    /**
     * Raw keyboard input before formatting. It is the value that editing works on, while etMoney
     * only displays it; an empty string means no amount.
     */
    private String inputAmount = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_input;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("收款");
        // Attaches the custom keyboard to etMoney with this activity as the listener, so key
        // presses arrive in onInput, onDelete and onDone.
        new KeyboardUtil().initEditText(this, etMoney, keyboardView, this, Params.KeyboardType.Money);
        // Records privacy agreement and display with the AMap location SDK, which needs both
        // before its location client is used.
        AMapLocationClient.updatePrivacyAgree(context, true);
        AMapLocationClient.updatePrivacyShow(context, true, true);
        tvLimit.setText(AppTools.getTemplateBean().RECEIVE_MONEY_LIMIT_TABLE_HINT);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public ReceiveQRCodeP newP() {
        // The presenter here is a ReceiveQRCodeP, built with this activity as both arguments.
        return new ReceiveQRCodeP(this, this);
    }


    @OnClick({R.id.relayLimit})
    public void onViewClicked(View view) {
        final int id = view.getId();
        if (id == R.id.relayLimit) {
            // Opens the limit table as a web page titled 限额表.
            AppTools.startH5Activity(context, "https://mapi.example".concat("/about/limitTable"), "限额表");

        }


    }


    private int getInputMoney() {
        try {
            // Reads the formatted field rather than inputAmount, so it first drops the leading ￥
            // prefix that onInput always writes.
            String editMoneyStr = etMoney.getText().toString().substring("￥".length());
            // A trailing point is trimmed before validation; for example, ￥12. is read as 12.
            if (editMoneyStr.endsWith(".")) {
                editMoneyStr = editMoneyStr.substring(0, editMoneyStr.length() - 1);
            }
            //验证金额是否合法
            if (!StringUtil.isDoubleNumber(editMoneyStr)) {
                T.showShort(context, "金额格式错误");
                return 0;
            }
            int editMoneyInt = StringUtil.yuan2fen(editMoneyStr);

            // The converted value must lie between 100 and 1e8 inclusive, otherwise a toast
            // explains and 0 is returned. For example, 99 is too small, 100 passes, and 100000001
            // is too large.
            if (editMoneyInt > 1e8) {
                T.showShort(context, "收款金额过大");
                return 0;
            }
            if (editMoneyInt < 100) {
                T.showShort(context, "收款金额过小");
                return 0;
            }
            return editMoneyInt;
        } catch (Exception e) {
            // Any exception, such as field text shorter than the ￥ prefix, also yields 0, but
            // without a toast.
            e.printStackTrace();
        }
        return 0;

    }

    @Override
    public void onDone(String data) {
        int editMoneyInt = getInputMoney();
        // 0 is getInputMoney's failure signal and it has already shown any message, so nothing is
        // launched.
        if (editMoneyInt == 0) return;
        // The amount travels as the int extra money, and the card list is started with request
        // code 100 so that onActivityResult sees its result.
        Router
                .newIntent(this)
                .putInt("money", editMoneyInt)
                .to(BankListActivity.class)
                .requestCode(100)
                .launch();

    }


    @Override
    public void onInput(String input) {
        // input is the key's text and may be longer than one character; deleteCount is its length,
        // so later checks can undo exactly this key.
        inputAmount += input;
        //判断第一个字符输入的是不是小数点，如果是，默认添加成0.
        int deleteCount = input.length();
        // A point typed first becomes 0., so the amount never starts with a point.
        if (inputAmount.equals(".")) {
            inputAmount = "0.";
        }
        //判断"."是否超过一个。
        if (inputAmount.indexOf(".") > 0 && StringUtil.appearNumber(inputAmount, ".") > 1) {
            // A second point is cut off together with anything after it; for example, 1.2 plus .
            // gives 1.2. and then back to 1.2.
            inputAmount = inputAmount.substring(0, inputAmount.lastIndexOf("."));
        }
        //是否输入两位小数
        if (inputAmount.indexOf(".") > 0 &&
                !inputAmount.endsWith(".") &&
                inputAmount.split("\\.")[1].length() > 2) {
            // A third decimal undoes the last key; for example, 1.23 plus 4 gives 1.234, whose
            // fraction has 3 digits, so it returns to 1.23.
            inputAmount = inputAmount.substring(0, inputAmount.length() - deleteCount);
        }
        int length = getResources().getInteger(R.integer.moneymaxlen);
        // Without a point, the integer part may be at most moneymaxlen minus 4 characters long,
        // and a longer one undoes the last key. For example, with moneymaxlen 12 the limit is 8
        // digits.
        if (inputAmount.indexOf(".") <= 0 && inputAmount.length() > length - 4) {
            inputAmount = inputAmount.substring(0, inputAmount.length() - deleteCount);
        }
        // The field always shows ￥ plus the formatted amount, and getInputMoney depends on that
        // prefix.
        etMoney.setText("￥" + StringUtil.setMoney(inputAmount));

    }

    @Override
    public void onDelete() {
        // Deleting from empty input does nothing.
        if (!inputAmount.equals("")) {
            if (inputAmount.endsWith(".")) {
                inputAmount = inputAmount.substring(0, inputAmount.length() - 2);
            } else {
                inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
            }
            try {
                etMoney.setText("￥" + StringUtil.setMoney(inputAmount));
                // The formatted string is parsed only to detect zero; an amount that reaches 0
                // clears the field to ￥0.00 and empties inputAmount.
                double cashAmount = Double.parseDouble(StringUtil.setMoney(inputAmount));
                if (cashAmount == 0) {
                    resetChoice();
                }
            } catch (Exception e) {
                // If formatting or parsing throws, both the field and inputAmount are reset rather
                // than left holding a bad value.
                e.printStackTrace();
                etMoney.setText("￥0.00");
                inputAmount = "";
            }

        }
    }

    // 金额置空
    private void resetChoice() {
        etMoney.setText("￥0.00");
        inputAmount = "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any returning activity that sets INTENT_NORMAL_RESULT
        // closes this screen.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            finish();
        }
    }
}
