/*
 * Lists the user's credit cards for the channel passed in the intent, and sends each tap either to
 * the receive screen or into a card-binding step. The presenter is asked for the cards on every
 * resume, on pull-to-refresh and on a tap of the empty view, and onSuccess puts them into the
 * adapter. Each card's isPay flag decides whether a tap opens ReceiveActivity or starts a bind
 * request. Bind and unbind results flip that flag in the adapter's own list. Bind results are sent
 * on by their return type to an HTML page, a URL, the SMS confirmation screen or straight to the
 * receive screen.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.ChannelBean;
import com.raltavik.hymi.model.CreditCardBean;
import com.raltavik.hymi.model.DsPayResult;
import com.raltavik.hymi.present.ReceiveBankListP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MDDialogUtils;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.ReceiveBankListV;

import java.util.ArrayList;
import java.util.List;

public class ReceiveBankListActivity extends LoginedActivity<ReceiveBankListP> implements ReceiveBankListV {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;

    /**
     * The adapter's data list is the only copy of the cards here; toReceiveAct and the bind and
     * unbind callbacks find cards in it by id.
     */
    private BaseQuickAdapter<CreditCardBean, BaseViewHolder> adapter;
    /**
     * Read once in initData and required: every presenter call and every launch of ReceiveActivity
     * uses it.
     */
    private ChannelBean channelBean;
    /**
     * Shows a loading text until the first onSuccess, which changes it only when the list comes
     * back empty.
     */
    private TextView tvEmptyHint;

    @Override
    public void initData(Bundle savedInstanceState) {

        toolbarTitleView.setTitle("选择信用卡");
        toolbarTitleView.setRightIcon(R.mipmap.icon_add_white);
        toolbarTitleView.setRightText("绑定信用卡");
        toolbarTitleView.setRightTextVisibility(true);
        // The text and the icon open the same bind screen, and the no-double-click listener drops
        // quick repeated taps so the screen is not launched twice.
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Router.newIntent(ReceiveBankListActivity.this).to(CreditCardBindActivity.class).launch();
            }
        });
        toolbarTitleView.setRightIconOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Router.newIntent(ReceiveBankListActivity.this).to(CreditCardBindActivity.class).launch();
            }
        });

        // With no channel the screen closes, and the return skips setting up the list, so no
        // presenter call is made from here.
        channelBean = getIntent().getParcelableExtra("channelBean");
        if(channelBean == null){
            T.showShort(context, "通道信息异常");
            finish();
            return;
        }

        (adapter = new BaseQuickAdapter<CreditCardBean, BaseViewHolder>(R.layout.item_bankswipe) {
            @Override
            protected void convert(BaseViewHolder helper, final CreditCardBean item) {

                EasySwipeMenuLayout esSwipe = helper.getView(R.id.esSwipe);
                // Left swipe is allowed only for cards whose isPay is true, and right swipe is off
                // for every row.
                esSwipe.setCanLeftSwipe(item.isIsPay());
                esSwipe.setCanRightSwipe(false);
                ImageView imgLogo = helper.getView(R.id.imgLogo);
                ImageView imgWaterMark = helper.getView(R.id.imgWaterMark);
                helper.setText(R.id.tvName, item.getBankName());
                helper.setText(R.id.tvNum, StringUtil.getBankCardNoShort(item.getBankCardNo()));
                // bgColor must be a string that Color.parseColor accepts, such as "#RRGGBB"; any
                // other value throws while the row is being bound.
                helper.setBackgroundColor(R.id.layRoot, Color.parseColor(item.getBgColor()));
                // The same bg_color is used as placeholder and error image, so a missing or failed
                // logo or watermark leaves the plain background.
                Glide.with(ReceiveBankListActivity.this.context).load(item.getLogo())
                        .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgLogo);
                Glide.with(ReceiveBankListActivity.this.context).load(item.getWatermark())
                        .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgWaterMark);
            }
        }).addChildClickViewIds(R.id.tvRight, R.id.layRoot);

        // The library sends child clicks only for the ids given to addChildClickViewIds, so only
        // tvRight and layRoot reach this listener.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CreditCardBean item = (CreditCardBean) adapter.getData().get(position);
                if(view.getId() == R.id.layRoot){
                    if(item.isIsPay()){
                        toReceiveAct(item.getId());
                    } else {
                        // A card with isPay false goes through BindCardComm here, while a plain
                        // row click uses DsPayBindCard instead.
                        getP().BindCardComm(channelBean.getId(), item.getId());
                    }
                } else if(view.getId() == R.id.tvRight){
                    if(item.isIsPay()){
                        // The swiped row is closed before the dialog opens, so it is not left open
                        // whatever the user chooses.
                        EasySwipeMenuLayout esSwipe = (EasySwipeMenuLayout) adapter.getViewByPosition(position, R.id.esSwipe);
                        esSwipe.resetStatus();
                        showUnBindDialog(channelBean.getId(), item.getId());
                    }
                }

            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CreditCardBean item = ReceiveBankListActivity.this.adapter.getData().get(position);
                if(item.isIsPay()){
                    toReceiveAct(item.getId());
                } else {
                    // A tap on an unbound card starts DsPayBindCard with the channel and card ids.
                    getP().DsPayBindCard(channelBean.getId(), item.getId());
                }
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CreditCardBean item = ReceiveBankListActivity.this.adapter.getData().get(position);
                // A long press offers unbinding for any card, whatever its isPay value, and
                // returning true consumes the press.
                showUnBindDialog(channelBean.getId(), item.getId());
                return true;
            }
        });

        // The view is inflated with no parent, and a tap on it reloads the cards, which lets the
        // user retry after a failed load.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        tvEmptyHint = emptyView.findViewById(R.id.empty_view_tv);
        tvEmptyHint.setText("获取数据中..");
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetUserCards(channelBean.getId());
            }
        });

        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // Only refresh does work; load more is switched off below, so onLoadMore stays empty.
        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getP().GetUserCards(channelBean.getId());
            }
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) { }
        });
        homeSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        homeSmartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public ReceiveBankListP newP() {
        return new ReceiveBankListP(this, this);
    }

    @Override
    public void onSuccess(List<CreditCardBean> data) {
        // The refresh header is stopped first, so it also ends when the list comes back empty or
        // null.
        homeSmartRefreshLayout.finishRefresh();
        if(data != null){
            adapter.setNewInstance(data);
        }else {
            // A null result becomes an empty list, so getData().size() below is safe and the empty
            // view shows.
            adapter.setNewInstance(new ArrayList<>());
        }
        if(adapter.getData().size() == 0) tvEmptyHint.setText("未绑定信用卡");
    }

    @Override
    public void onDsPayBindCardSuccess(DsPayResult data, int CardId) {
        if(data == null){
            T.showShort(context,"获取绑卡信息错误");
            return;
        }
        if("html".equals(data.getReturnType()))
            Router.newIntent(context).to(H5PayActivity.class).putString("title","绑卡").putString("h5source", data.getTransInfo()).launch();
        else if("0000".equals(data.getReturnType())){
            //绑卡成功
            for (CreditCardBean bean : adapter.getData()) {
                // For example, with CardId 12 the first card whose id is 12 gets isPay true and
                // the loop stops; if no id matches, nothing is marked and toReceiveAct finds no
                // card either, so nothing opens.
                if(bean.getId() == CardId){
                    bean.setIsPay(true);
                    break;
                }
            }
            toReceiveAct(CardId);
        }
    }

    @Override
    public void onBindCardSuccess(DsPayResult data, int CardId) {
        if(data == null){
            T.showShort(context,"获取绑卡信息错误");
            return;
        }
        if("html".equals(data.getReturnType()))
            Router.newIntent(context).to(H5PayActivity.class).putString("title","绑卡").putString("h5source", data.getTransInfo()).launch();
        else if("url".equals(data.getReturnType())){
            AppTools.startH5Activity(context, data.getTransInfo(), "绑卡");
        } else if("api".equals(data.getReturnType())){
            // No NeedReSend extra is put, so the SMS screen reads false and leaves its resend link
            // hidden.
            Intent intent = new Intent(context,ReceiveBindSMSActivity.class);
            intent.putExtra("OrderId", data.getOrderId());
            intent.putExtra("ChannelId", channelBean.getId());
            intent.putExtra("title", "绑卡");
            context.startActivity(intent);
        }else if("0000".equals(data.getReturnType())){
            //绑卡成功
            for (CreditCardBean bean : adapter.getData()) {
                if(bean.getId() == CardId){
                    bean.setIsPay(true);
                    break;
                }
            }
            toReceiveAct(CardId);
        }
    }

    @Override
    public void onDsPayUnBindCardSuccess(String msg, int CardId) {
        // Only the local flag is cleared, and the msg argument is not shown.
        for (CreditCardBean bean : adapter.getData()) {
            if(bean.getId() == CardId){
                bean.setIsPay(false);
                break;
            }
        }
    }

    @Override
    public void onError(String message) {
        // Stops the refresh header on failure as well, so it does not keep spinning after an
        // error.
        homeSmartRefreshLayout.finishRefresh();
        T.showShort(context,message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings back cards or flags changed on the bind, SMS or H5
        // screens once the user comes back.
        getP().GetUserCards(channelBean.getId());
    }

    /**
     * Looks up the whole card by id so ReceiveActivity gets the full bean; the request code makes
     * its result arrive in onActivityResult.
     */
    private void toReceiveAct(int CardId){
        for (CreditCardBean bean : adapter.getData()) {
            if(CardId == bean.getId()){
                bean.getPhone();
                Router.newIntent(ReceiveBankListActivity.this)
                        .to(ReceiveActivity.class)
                        .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                        .putParcelable("channelBean", channelBean)
                        .putParcelable("cardBean", bean)
                        .launch();
                break;
            }
        }

    }

    public void showUnBindDialog(int ChannelId, int CardId){
        MDDialogUtils.showDialog(this, "温馨提示", "确定解绑该通道?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unbind request is sent only after the user confirms in the dialog.
                getP().DsPayUnBindCard(ChannelId, CardId);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child that returns INTENT_NORMAL_RESULT closes
        // this list and passes that result to the caller.
        if(resultCode == AppConstant.INTENT_NORMAL_RESULT){
            setResult(AppConstant.INTENT_NORMAL_RESULT);
            finish();
        }
    }

    /**
     * SMS confirmation and resend are handled in ReceiveBindSMSActivity, so these two callbacks
     * stay empty here.
     */
    @Override
    public void onConfirmBindCardSuccess(String data) { }

    @Override
    public void onResendBindCardSmsSuccess(String msg) { }
}
