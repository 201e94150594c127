/*
 * Shows the logged-in user's payment channels in a list and sends a tap to the screen that fits
 * the tapped channel. initData must run first because it builds the adapter that the fetch
 * callback fills, and onResume refetches the list every time, so states changed on a child screen
 * show when the user returns. A tap on a channel with a non-empty reason only shows that reason.
 * Otherwise the channel id and state pick the next screen, most of them started with a request
 * code. A result of INTENT_NORMAL_RESULT from any of those closes this list as well.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.kft.ReceiveQRCodeComplementActivity;
import com.raltavik.hymi.model.ChannelBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceiveListActivity extends LoginedActivity {

    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Built once in initFunc and reused for the life of the screen; each fetch replaces its whole
     * data set rather than appending to it.
     */
    private BaseQuickAdapter<ChannelBean, BaseViewHolder> adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title comes from the launching intent's "title" extra; getStringExtra returns null
        // if the launcher did not put one.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleView.setRightText(AppTools.getTemplateBean().MINE_TRADE);
        toolbarTitleView.setRightTextVisibility(true);
        // The no-double-click listener keeps a quick double tap from opening the trade screen
        // twice, and the same template text is passed on as that screen's title.
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Router.newIntent(ReceiveListActivity.this)
                        .to(TradeCenterActivity.class)
                        .putString("title", AppTools.getTemplateBean().MINE_TRADE)
                        .launch();
            }
        });
        // Must run here, before onResume starts the first fetch, because the fetch callback writes
        // into adapter.
        initFunc();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here rather than in initData means the list is reloaded each time the screen
        // comes back to the front, not only when it is first created.
        GetPayChannel();
    }

    private void initFunc() {
        adapter = new BaseQuickAdapter<ChannelBean, BaseViewHolder>(R.layout.item_receive) {

            @Override
            protected void convert(BaseViewHolder helper, final ChannelBean item) {
                ImageView image = helper.getView(R.id.image);
                TextView tvName = helper.getView(R.id.tvSummary);

                Glide.with(ReceiveListActivity.this.context)
                        .load(item.getIcon())
                        .apply(new RequestOptions()
                                .error(R.mipmap.ic_launcher)
                                .placeholder(R.mipmap.ic_launcher))
                        .into(image);

                // The rate is printed to two decimals in blue HTML, followed by the description;
                // %% yields a literal percent sign, so a rate of 0.6 shows as 费率：0.60% and the
                // value is never multiplied by 100.
                tvName.setText(Html.fromHtml(String.format("<font color='#1777ff'>费率：%.2f%%</font> %s", item.getRate(), item.getDesc())));

                helper.setText(R.id.tvName, item.getName());

            }

        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChannelBean channelBean = (ChannelBean) adapter.getItem(position);
                // A non-empty reason blocks navigation entirely and is shown instead, whatever the
                // channel's id or state.
                if (TextUtils.isEmpty(channelBean.getReason())) {
                    // For id 7, a state other than 2 opens the complement screen and state 2 opens
                    // the bank list, both with the bean and a request code.
                    if (channelBean.getId() == 7) {//低费率通道
                        if (2 != channelBean.getState()) {
                            Router.newIntent(ReceiveListActivity.this)
                                    .to(ReceiveLowRateComplementActivity.class)
                                    .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                                    .putParcelable("channelBean", channelBean)
                                    .launch();
                        } else {
                            Router.newIntent(ReceiveListActivity.this)
                                    .to(ReceiveBankListActivity.class)
                                    .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                                    .putParcelable("channelBean", channelBean)
                                    .launch();
                        }
                    } else if (12 == channelBean.getId()) {
                        // For id 12, a state other than 2 opens the QR-code complement screen with
                        // isQRCode set to false, launched without a request code and without the
                        // channel bean.
                        if (2 != channelBean.getState()) {
                            T.showShort(context, "请先完善信息");
                            Router.newIntent(ReceiveListActivity.this)
                                    .putBoolean("isQRCode", false)
                                    .to(ReceiveQRCodeComplementActivity.class)
                                    .launch();
                        } else {
                            Router.newIntent(ReceiveListActivity.this)
                                    .to(ReceiveBankListActivity.class)
                                    .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                                    .putParcelable("channelBean", channelBean)
                                    .launch();

                        }
                    } else {
                        // Every other id goes straight to the bank list with the bean, whatever
                        // its state.
                        Router.newIntent(ReceiveListActivity.this)
                                .to(ReceiveBankListActivity.class)
                                .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                                .putParcelable("channelBean", channelBean)
                                .launch();
                    }
                } else {
                    T.showShort(context, channelBean.getReason());
                }
            }
        });
        // The adapter is attached only after its item click listener is set, so every row responds
        // from the first layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

    }

    //获取支付通道
    public void GetPayChannel() {
        Map<String, Object> param = new HashMap<>();
        // Sign is computed while the map holds only UserId, together with the login token, and is
        // then added to the same map.
        param.put("UserId", AppTools.getLoginBean().getUserId());
        param.put("Sign", StringUtil.getSignToken(param, AppTools.getLoginBean().getToken()));

        // Transformers apply in order: the API transformer, then the scheduler, then the lifecycle
        // binding, so the subscription is released along with the activity.
        Api.getService()
                .GetPayV2Channel(param)
                .compose(XApi.<BaseEntity<List<ChannelBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<ChannelBean>>>getScheduler())
                .compose(this.<BaseEntity<List<ChannelBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<ChannelBean>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<ChannelBean>> t) throws Exception {
                        // setNewInstance swaps in the returned list as the adapter's data.
                        adapter.setNewInstance(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The network message is the default; only a non-network
                        // ErrorResponseCodeException replaces it with the server's message.
                        String error = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            error = "" + ((ErrorResponseCodeException) e).getMsg();
                        }
                        T.showLong(ReceiveListActivity.this.context, error + "");
                    }
                });
    }

    @Override
    public Object newP() {
        // No presenter is used; this screen calls the API directly.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child launched for a result that returns
        // INTENT_NORMAL_RESULT closes this list too.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            finish();
        }
    }


}
