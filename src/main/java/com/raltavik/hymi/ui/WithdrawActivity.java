/*
 * Runs a withdrawal screen for one wallet type. On start it asks the presenter for balance data,
 * and onGetBalanceSuccess stores the returned WithdrawBean, reveals the content, and fills in the
 * bank card, available amount, frozen amount, rule text and past withdrawals. The amount field is
 * checked on every edit against the bean's minimum and maximum, so the withdraw button is enabled
 * only for an in-range amount. A click repeats those checks plus a bank card check before asking
 * the presenter to withdraw. Pull-to-refresh and a result from the card picker both reload the
 * balance, and a successful withdrawal writes the new balance into the app's user info and closes
 * the screen.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.baselib.widget.ClearableEditText;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.WithdrawBean;
import com.raltavik.hymi.present.WithdrawP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.MyItemDecoration;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.WithdrawV;

public class WithdrawActivity extends LoginedActivity<WithdrawP> implements WithdrawV {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.jiesuanka)
    TextView jiesuanka;
    @BindView(R.id.tvBankTime)
    TextView tvBankTime;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.linBank)
    LinearLayout linBank;
    @BindView(R.id.relayBank)
    RelativeLayout relayBank;
    @BindView(R.id.etMoney)
    ClearableEditText etMoney;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.btnWithdraw)
    Button btnWithdraw;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    @BindView(R.id.tvBankSelect)
    TextView tvBankSelect;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvFreezeMoney)
    TextView tvFreezeMoney;
    @BindView(R.id.tvFreezeHint)
    TextView tvFreezeHint;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Selects which wallet is loaded and withdrawn from; read from the launching intent with a
     * default of 1, and also picks which balance setter onWithdrawSuccess updates.
     */
    private int WalletType;
    private BaseQuickAdapter<WithdrawBean.CashRecordBean, BaseViewHolder> adapter;

    /**
     * Latest data from the presenter; null until the first successful balance load, and the
     * limits, bank card and available amount are all read from it.
     */
    private WithdrawBean withdrawBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        WalletType = getIntent().getIntExtra("WalletType",1);
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        // Hidden until onGetBalanceSuccess receives data, so the fields are never shown before
        // they are filled.
        linRoot.setVisibility(View.INVISIBLE);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString().trim();
                // Empty or non-numeric input disables the button and skips the conversion below.
                if (TextUtils.isEmpty(money) || !StringUtil.isDoubleNumber(money)) {
                    btnWithdraw.setEnabled(false);
                    return;
                }
                // The converted amount is compared with the bean's limits; zero, below minimum or
                // above maximum each disable the button, so it is enabled only for a nonzero
                // amount with min <= amount <= max.
                int inputFenMoney = StringUtil.yuan2fen(money);

                if (inputFenMoney == 0) {
                    btnWithdraw.setEnabled(false);
                } else if (inputFenMoney < withdrawBean.getMinCaskAmount()) {
                    btnWithdraw.setEnabled(false);
                } else if (inputFenMoney > withdrawBean.getMaxCaskAmount()) {
                    btnWithdraw.setEnabled(false);
                }else {
                    btnWithdraw.setEnabled(true);
                }
            }
        });
        // Each withdrawal record row shows name, time and state, and the amount formatted by
        // fen2YuanShort with a leading minus sign.
        adapter = new BaseQuickAdapter<WithdrawBean.CashRecordBean, BaseViewHolder>(R.layout.item_withdraw) {
            @Override
            protected void convert(BaseViewHolder holder, final WithdrawBean.CashRecordBean item) {
                holder.setText(R.id.tvTitle, item.getName());
                holder.setText(R.id.tvDate, item.getAddTime());
                holder.setText(R.id.tvState, item.getState());
                holder.setText(R.id.tvMoney, "-" + StringUtil.fen2YuanShort(item.getAmount()));
            }
        };
        // Shown by the adapter when the record list is empty; its click listener does nothing.
        View empty = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        empty.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        adapter.setEmptyView(empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context,RecyclerView.VERTICAL, R.drawable.divider_20,false));
        recyclerView.setAdapter(adapter);

        // Only pull-to-refresh is used: load more is disabled below and its callback is empty. A
        // refresh reloads the same wallet's balance, and onGetBalanceSuccess or onError ends the
        // indicator.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().GetBalance( WalletType);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);
        // Initial load; the rest of the screen waits for its callback.
        getP().GetBalance( WalletType);
    }

    @OnClick({R.id.tvAll, R.id.btnWithdraw, R.id.linBank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAll:
                // Fills the field with the available amount from getTotalAmount, which also runs
                // the text watcher, then puts the cursor at the end.
                etMoney.setText(getTotalAmount());
                etMoney.setSelection(etMoney.getText().toString().trim().length());
                break;
            case R.id.linBank:
                // Opens the bank card screen in settlement-selection mode; its result is handled
                // in onActivityResult.
                Router.newIntent(WithdrawActivity.this).to(BankCardCenterActivity.class).putBoolean("isSelectSettlement", true).requestCode(AppConstant.INTENT_NORMAL_REQUEST).launch();
                break;
            case R.id.btnWithdraw:
                // Repeats the watcher's checks with a toast for each failure, in this order:
                // empty, not numeric, zero, below minimum, above maximum, then no bank card on
                // file. Only when all pass is the amount sent to the presenter.
                String money = etMoney.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    T.showShort(context,"金额为空");
                    return;
                }
                if (!StringUtil.isDoubleNumber(money)) {
                    T.showShort(context,"金额异常");
                    return;
                }
                int inputFenMoney = StringUtil.yuan2fen(money);

                if (inputFenMoney == 0) {
                    T.showShort(context,"请输入提现金额");
                } else if (inputFenMoney < withdrawBean.getMinCaskAmount()) {
                    T.showShort(context, "提现金额不可小于" + StringUtil.fen2Yuan(withdrawBean.getMinCaskAmount()));
                } else if (inputFenMoney > withdrawBean.getMaxCaskAmount()) {
                    T.showShort(context, "提现金额不可大于" + StringUtil.fen2Yuan(withdrawBean.getMaxCaskAmount()));
                } else if (TextUtils.isEmpty(withdrawBean.getBankCardNo())) {
                    T.showShort(context,"请选择银行卡");
                } else {
                    getP().AccountCash(inputFenMoney, WalletType);
                }
                break;
        }
    }

    @Override
    public void onGetBalanceSuccess(WithdrawBean withdrawBean) {
        // Stops the refresh indicator whether or not data arrived; a null bean leaves the screen
        // unchanged.
        smartRefreshLayout.finishRefresh();
        if (withdrawBean != null) {
            this.withdrawBean = withdrawBean;
            linRoot.setVisibility(View.VISIBLE);
            // No card number hides the card row and shows the prompt to pick one; otherwise the
            // card row is shown.
            if (TextUtils.isEmpty(this.withdrawBean.getBankCardNo())) {
                relayBank.setVisibility(View.GONE);
                tvBankSelect.setVisibility(View.VISIBLE);
            } else {
                relayBank.setVisibility(View.VISIBLE);
                tvBankSelect.setVisibility(View.GONE);
                // Shows the bank name followed by the last four characters of the card number in
                // full-width parentheses; a number ending 6789 gives name（6789）.
                tvBankName.setText(String.format("%s（%s）", this.withdrawBean.getBankName(), this.withdrawBean.getBankCardNo().substring(this.withdrawBean.getBankCardNo().length()-4)));
                Glide.with(context).load(this.withdrawBean.getBankLogo()).apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into( imgLogo);

            }
            tvAmount.setText(getTotalAmount());
            // Frozen amount label, four spaces, a yuan sign, then the frozen balance.
            tvFreezeMoney.setText(withdrawBean.getFreezeMoneyName()+"    ￥" + StringUtil.fen2Yuan(withdrawBean.getFreezeBalance()));
            tvFreezeHint.setText(withdrawBean.getPromptMsg());
            tvRule.setText(this.withdrawBean.getRule());
            // Replaces the list and the count line with the records from this load.
            adapter.setList(this.withdrawBean.getCashRecords());
            tvCount.setText(String.format("提现明细共%d笔",withdrawBean.getCashRecords().size()));
        }
    }

    @Override
    public void onWithdrawSuccess(WithdrawBean withdrawBean, String msg) {
        T.showShort(context, msg);
        // Stores the returned bean and copies its balance into the shared user info. Wallet type 1
        // sets the back balance, 2 the profit balance and 4 updates nothing, while every other
        // type, such as 3, sets the task balance.
        this.withdrawBean = withdrawBean;
        switch (WalletType) {
            case 1:
               App.getInstance().getUserInfoBean().setBackBalance(withdrawBean.getBalance());
                break;
            case 2:
               App.getInstance().getUserInfoBean().setProfitBalance(withdrawBean.getBalance());
                break;
            case 4:
                break;
            default:
                App.getInstance().getUserInfoBean().setTaskBalance(withdrawBean.getBalance());
                break;
        }

        // Clears the field and refreshes the shown amount before the screen closes.
        etMoney.setText("");
        tvAmount.setText(getTotalAmount());
        finish();

    }

    @Override
    public void onError(String msg) {
        // Ends the refresh indicator so a failed reload does not leave it running, then shows the
        // message.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, msg);
    }

    @Override
    public WithdrawP newP() {
        return new WithdrawP();
    }

    /**
     * Available amount is the balance minus the frozen balance, clamped at zero. A balance of 5000
     * with 7000 frozen gives -2000, so "0.00" is returned without calling fen2Yuan.
     */
    private String getTotalAmount() {
        long totalamount = withdrawBean.getBalance() - withdrawBean.getFreezeBalance();
        if (totalamount < 0) {
            return "0.00";
        }
        return  StringUtil.fen2Yuan(totalamount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity returning INTENT_NORMAL_RESULT triggers a reload, whatever the request
        // code, so a newly chosen card is shown.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            getP().GetBalance(WalletType);
        }
    }
}
