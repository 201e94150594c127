/*
 * Shows one user's settlement card: bank name, account number and a reason text. The card is
 * loaded from the URL and token passed in the intent. initData reads the extras and closes the
 * screen if the URL or token is empty. It then wires the change button and requests the card
 * detail through ZYFHelper. The response is parsed on the UI thread and fills the views. For code
 * 1000 it also stores dataBean, which the change button needs before it opens ZYFH5Activity.
 */
package com.raltavik.hymi.zyf;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ZYFCardDetailActivity extends TitleBarActivity {
    /**
     * These three fields are copied from the intent extras in initData and reused by the request
     * and the change button.
     */
    private int CodeUserId;
    private String Url;
    private String Token;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvSettleBankAccountNo)
    TextView tvSettleBankAccountNo;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.btnChange)
    AppCompatButton btnChange;
    private ZYFHelper zyfHelper;

    private ZYFDetailBean.DataBean dataBean;

    @Override
    public int getLayoutId() {
        return R.layout.zyf_activity_detail;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("我的结算卡");
        // CodeUserId defaults to 0 when the extra is missing; only Url and Token are checked
        // below.
        CodeUserId = getIntent().getIntExtra("CodeUserId", 0);
        Url = getIntent().getStringExtra("Url");
        Token = getIntent().getStringExtra("Token");
        if (TextUtils.isEmpty(Url) || TextUtils.isEmpty(Token)) {
            T.showShort(context, "没有数据");
            finish();
            // finish does not end initData, so return stops the button and request from being set
            // up.
            return;
        }

        btnChange.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // dataBean is only set for code 1000, so after a 1008 or 1012 response, or before
                // any response, a tap does nothing.
                if (dataBean != null) {
                    Router.newIntent(context)
                            .putString("title", "修改结算卡")
                            .putString("url", dataBean.getUrl())
                            .putString("token", Token)
                            .putInt("CodeUserId", CodeUserId)
                            .putString("AccountType", dataBean.getAccountType())
                            .to(ZYFH5Activity.class)
                            .launch();
                }
            }
        });
        zyfHelper = new ZYFHelper();
        zyfHelper.GetCardDetail(Url, Token, CodeUserId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                T.showOnMainThread(context, "网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read off the UI thread because string() blocks; only the text
                    // crosses to the UI thread.
                    String responseData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ZYFDetailBean zyfDetailBean = new Gson().fromJson(responseData, ZYFDetailBean.class);
                                if (zyfDetailBean != null) {
                                    String Reason = "";
                                    // Codes 1008 and 1012 show the server message as the reason
                                    // and fill the card fields from data when present. Code 1000 takes
                                    // the reason from data. Any other code only shows the message
                                    // and leaves the views unchanged.
                                    if (1008 == (zyfDetailBean.getCode()) ||
                                            1012 == (zyfDetailBean.getCode())) {
                                        Reason = zyfDetailBean.getMsg();
                                        // Without data the card fields cannot be read, so only the
                                        // message is shown as the reason.
                                        if (zyfDetailBean.getData() == null) {
                                            tvReason.setText(Reason);
                                            return;
                                        }
                                    } else if (1000 == (zyfDetailBean.getCode())) {
                                        dataBean = zyfDetailBean.getData();
                                        // Code 1000 expects a data object; if it is absent the
                                        // read throws and lands in the catch below with the views
                                        // untouched.
                                        Reason = zyfDetailBean.getData().getReason();
                                    } else {
                                        T.showOnMainThread(context, zyfDetailBean.getMsg() + "");
                                        return;
                                    }
                                    tvBankName.setText(zyfDetailBean.getData().getBankName());
                                    tvSettleBankAccountNo.setText(zyfDetailBean.getData().getSettleBankAccountNo());
                                    tvReason.setText(Reason);
                                    // The change button hides when the account number is null or
                                    // empty, for example a 1012 response whose data has no account
                                    // number.
                                    btnChange.setVisibility(TextUtils.isEmpty(zyfDetailBean.getData().getSettleBankAccountNo()) ? View.GONE : View.VISIBLE);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    T.showOnMainThread(context, "网络不给力" + response.message());
                    // The unsuccessful response is closed here; its body is never read.
                    response.close();
                }
            }
        });
    }
}
