/*
 * Lets a logged-in user type a collection amount on a custom money keyboard and start a QR payment
 * for the current channel. Channel info is requested from the presenter on every resume and
 * arrives in onGetChannelInfo, which fills the logo, rate, name and keyboard. The other handlers
 * use the channelBean set there. The keyboard builds inputAmount one key at a time, and onDone
 * converts it with yuan2fen and checks it against the channel's limits. Depending on the channel,
 * it then opens the info-completion screen or the pay screen. A normal result code from a launched
 * screen closes this one.
 */
package com.raltavik.hymi.kft;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.LoginedActivity;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.utils.keyboard.KeyboardInputDoneListener;
import com.raltavik.hymi.utils.keyboard.KeyboardUtil;
import com.raltavik.hymi.utils.keyboard.MyKeyBoardView;
import com.raltavik.hymi.utils.keyboard.Params;

public class ReceiveQRCodeActivity extends LoginedActivity<ReceiveQRCodeP> implements ReceiveQRCodeV, KeyboardInputDoneListener {
    @BindView(R.id.channelLogo)
    ImageView channelLogo;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvChoice)
    TextView tvChoice;
    @BindView(R.id.tvChannelName)
    TextView tvChannelName;

    /**
     * Keeps the raw digits and dot typed so far, without the currency sign; etMoney shows a
     * formatted copy of it.
     */
    private String inputAmount = "";// 获取键盘输入的金额
    private int orderId = 0;

    @BindView(R.id.keyboardView)
    MyKeyBoardView keyboardView;

    /**
     * Set by onGetChannelInfo and null until the first channel info arrives.
     */
    private QRChannelBean channelBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("收款");
        // The right toolbar action opens card binding only when the channel state is 2, the same
        // state in which onGetChannelInfo makes that action visible.
        toolbarTitleView.setRightOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (channelBean != null) {
                    if (2 == channelBean.getState()) {
                        Router.newIntent(ReceiveQRCodeActivity.this).putParcelable("channelBean", channelBean).to(QRCodeBankCardBindActivity.class).requestCode(100).launch();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume means a return from the bind or completion screen shows the
        // channel's current state.
        getP().GetChannelInfo();
    }

    @Override
    public ReceiveQRCodeP newP() {
        return new ReceiveQRCodeP(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive;
    }

    /**
     * 获取输入的金额
     *
     * @return
     */
    private int getInputMoney() {
        // Any exception, including one from a null channelBean, ends in 0, which the caller treats
        // as no valid amount.
        try {
            // substring(1) drops the leading currency sign that onInput and onDelete put in front
            // of the text.
            String realAmount = etMoney.getText().toString().substring(1);
            // A trailing dot is dropped before the number check, e.g. "￥12." becomes "12".
            if (realAmount.endsWith(".")) {
                realAmount = realAmount.substring(0, realAmount.length() - 1);
            }
            if (!StringUtil.isDoubleNumber(realAmount)) {
                T.showShort(context, "金额格式错误");
                return 0;
            }

            int money = StringUtil.yuan2fen(realAmount);
            // An amount outside the channel's range shows the limit converted back with fen2Yuan
            // and returns 0.
            if (money > channelBean.getMaxTradeAmount()) {
                T.showShort(context, "收款金额不可大于" + StringUtil.fen2Yuan(channelBean.getMaxTradeAmount()));
                return 0;
            }

            if (money < channelBean.getMinTradeAmount()) {
                T.showShort(context, "收款金额不可小于" + StringUtil.fen2Yuan(channelBean.getMinTradeAmount()));
                return 0;
            }

            return money;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onDone(String data) {
        // getInputMoney has already shown a message for each rejection, so a 0 just ends here.
        int money = getInputMoney();

        if (money == 0) {
            return;
        }

        if (money > channelBean.getMaxTradeAmount()) {
            T.showShort(context, "收款金额不可大于" + StringUtil.fen2Yuan(channelBean.getMaxTradeAmount()));
            return;
        }

        if (money < channelBean.getMinTradeAmount()) {
            T.showShort(context, "收款金额不可小于" + StringUtil.fen2Yuan(channelBean.getMinTradeAmount()));
            return;
        }


        // A non-empty reason from the channel blocks collection and is shown as it is. Without a
        // reason, state 2 goes on to payment and any other state first sends the user to complete
        // their info.
        if (TextUtils.isEmpty(channelBean.getReason())) {
            if (2 != channelBean.getState()) {
                T.showShort(context, "请先完善信息");
                Router.newIntent(this)
                        .putBoolean("isQRCode", true)
                        .to(ReceiveQRCodeComplementActivity.class)
                        .launch();
                return;
            }

            // The pay screen receives the amount from yuan2fen and the channel; it is launched for
            // a result, so a normal result code closes this screen as well.
            Router.newIntent(this)
                    .putInt("money", money)
                    .putParcelable("channelBean", channelBean)
                    .to(ReceiveQRCodePayActivity.class)
                    .requestCode(100)
                    .launch();
            return;
        }

        T.showShort(context, "" + channelBean.getReason());
    }

    public void onInputAmountChange() {
    }

    @Override
    public void onInput(String key) {
        // The key is appended first and then trimmed back by the rules below; len is the key's
        // length, so a multi-character key is removed whole.
        inputAmount += key;
        int len = key.length();
        // A leading dot becomes "0.", so a dot is never at index 0 and the indexOf(".") > 0 tests
        // below just mean a dot is present.
        if (inputAmount.equals(".")) {
            inputAmount = "0.";
        }

        // 只能输入一个"."
        if (inputAmount.indexOf(".") > 0) {
            // A second dot is cut off together with anything after it, e.g. "1.2" plus "." gives
            // "1.2." and is cut back to "1.2".
            if (StringUtil.appearNumber(inputAmount, ".") > 1) {
                inputAmount = inputAmount.substring(0, inputAmount.lastIndexOf("."));
            }
        }

        // 小数后最多2个数字
        if (inputAmount.indexOf(".") > 0) {
            // For example, "1.23" plus "4" splits into "1" and "234"; three decimals exceed two,
            // so the last key is removed again, leaving "1.23".
            if (!inputAmount.endsWith(".")) {
                String[] tmp = inputAmount.split("\\.");
                if (tmp[1].length() > 2) {
                    inputAmount = inputAmount.substring(0, inputAmount.length() - len);
                }
            }
        }

        // 整数长度不超过 moneymaxlen - 4
        if (inputAmount.indexOf(".") <= 0) {
            // Without a dot, the integer part may hold at most moneymaxlen minus 4 characters, and
            // a key that goes past that is removed.
            if (inputAmount.length() > getResources().getInteger(R.integer.moneymaxlen) - 4) {
                inputAmount = inputAmount.substring(0, inputAmount.length() - len);
            }
        }

        // The display is rebuilt from inputAmount with the currency sign after every key.
        etMoney.setText("￥" + StringUtil.setMoney(inputAmount));

        onInputAmountChange();
    }

    @Override
    public void onDelete() {
        // An empty amount leaves the text unchanged and only fires the change hook.
        if (!inputAmount.equals("")) {
            // A trailing dot is removed together with the digit before it, e.g. "12." becomes "1"
            // and "0." becomes empty.
            if (inputAmount.endsWith(".")) {
                inputAmount = inputAmount.substring(0, inputAmount.length() - 2);
            } else {
                inputAmount = inputAmount.substring(0, inputAmount.length() - 1);
            }
            try {
                etMoney.setText("￥" + StringUtil.setMoney(inputAmount));

                // If the formatted amount parses to zero, the field goes back to "￥0.00" and the
                // input is cleared.
                if (Double.parseDouble(StringUtil.setMoney(inputAmount)) == 0) {
                    resetChoice();
                }
            } catch (Exception e) {
                // If formatting or parsing throws, the same reset is applied.
                e.printStackTrace();
                etMoney.setText("￥0.00");
                inputAmount = "";
            }
        }
        onInputAmountChange();
    }

    private void resetChoice() {
        etMoney.setText("￥0.00");
        inputAmount = "";
    }

    @Override
    public void onGetChannelInfo(QRChannelBean data) {
        channelBean = data;
        // A null channel is treated as an error and the screen closes, so the code below can rely
        // on channelBean being set.
        if (channelBean == null) {
            T.showShort(context, "收款信息异常");
            finish();
            return;
        }

        keyboardView.setVisibility(View.VISIBLE);

        // The background color stands in for the logo while it loads and when loading fails.
        Glide.with(context).load(channelBean.getIcon())
                .apply(new RequestOptions()
                        .error(R.color.bg_color)
                        .placeholder(R.color.bg_color))
                .into(channelLogo);

        // %% prints a literal percent sign and the rate gets two decimals, e.g. rate 0.6 gives
        // "费率：0.60% ，" followed by the description, and the whole text is rendered as HTML.
        String desc = String.format("费率：%.2f%% ，%s", channelBean.getRate(), channelBean.getDesc());
        tvChoice.setText(Html.fromHtml(desc));

        tvChannelName.setText(channelBean.getName());

        // A new KeyboardUtil is attached to etMoney each time channel info arrives, which happens
        // on every resume.
        KeyboardUtil keyboardUtil = new KeyboardUtil();
        keyboardUtil.initEditText(this, etMoney, keyboardView, ReceiveQRCodeActivity.this, Params.KeyboardType.Money);

        // State 2 is the same value that allows payment in onDone and the bind action in initData;
        // only then is the "更换结算卡" text shown.
        if (2 == channelBean.getState()) {
            toolbarTitleView.setRightTextVisibility(true);
            toolbarTitleView.setRightText("更换结算卡");
        } else {
            toolbarTitleView.setRightTextVisibility(false);
        }
    }

    /**
     * Pay callbacks are left empty and this screen takes no action on them.
     */
    @Override
    public void onPayError(String msg) {
    }

    @Override
    public void onPaySuccess(QRPayResult data) {
    }

    @Override
    public void onConfirmSuccess(String data) {
        // After a confirmation succeeds, a toast is shown and the screen closes.
        T.showShort(context, "提交成功");
        finish();
    }

    @Override
    public void onError(String msg) {
        T.showShort(context, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code is accepted; only the result code decides whether this screen closes.
        if (AppConstant.INTENT_NORMAL_RESULT == resultCode) {
            finish();
        }
    }

    @Override
    public void onBindSuccess(BindBean data) {

    }

    @Override
    public void onConfirmBindSuccess(ConfirmBindBean data) {

    }
}
