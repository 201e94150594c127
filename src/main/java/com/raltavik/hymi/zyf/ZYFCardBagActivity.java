/*
 * Lists payment channels for the current terminal. Each channel is a row with its icon and a
 * nested list of named entries. initData builds the two-level adapter, then asks ZYFHelper for the
 * channel info. The response is parsed on the UI thread into dataBean and the row list. Tapping a
 * nested entry opens ZYFCardDetailActivity with the user id and token from dataBean plus the
 * entry's URL and name. dataBean is set in the same step that fills the list, so it is present
 * whenever an entry can be tapped.
 */
package com.raltavik.hymi.zyf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.raltavik.baselib.T;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MyItemDecoration;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ZYFCardBagActivity extends TitleBarActivity {
    private BaseQuickAdapter<ChannelInfoBean.DataBean.RecordsBean, BaseViewHolder> adapter;
    private ZYFHelper zyfHelper;
    /**
     * Last parsed response data; null until the first successful response carries data.
     */
    private ChannelInfoBean.DataBean dataBean = null;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.zyf_activity_channel;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The screen title comes from the caller's "title" extra.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        adapter = new BaseQuickAdapter<ChannelInfoBean.DataBean.RecordsBean, BaseViewHolder>(R.layout.zyf_item) {
            @Override
            protected void convert(BaseViewHolder holder, final ChannelInfoBean.DataBean.RecordsBean item) {
                ImageView imgLogo = holder.getView(R.id.imgLogo);
                // Glide is given the activity, so the request follows this screen's
                // lifecycle.
                Glide.with(context)
                        .load(AppTools.getImgUrl(item.getIcon()))
                        .into(imgLogo);
                // This inner RecyclerView belongs to a recycled row view, so it can still carry
                // settings from an earlier item.
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                // A fresh nested adapter is built on every bind, so a row's entries always come
                // from the item being bound and never from the row's previous item.
                BaseQuickAdapter<ChannelInfoBean.DataBean.RecordsBean.DatasBean, BaseViewHolder> adapterItem = new BaseQuickAdapter<ChannelInfoBean.DataBean.RecordsBean.DatasBean, BaseViewHolder>(R.layout.zyf_item_item) {
                    @Override
                    protected void convert(BaseViewHolder holder, ChannelInfoBean.DataBean.RecordsBean.DatasBean item) {
                        holder.setText(R.id.tvName, item.getName());
                    }
                };
                adapterItem.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // The adapter parameter here shadows the outer field; it is this row's
                        // nested adapter, so position indexes this row's entries.
                        ChannelInfoBean.DataBean.RecordsBean.DatasBean datasBean = (ChannelInfoBean.DataBean.RecordsBean.DatasBean) adapter.getData().get(position);
                        Router.newIntent(ZYFCardBagActivity.this)
                                .putInt("CodeUserId", dataBean.getCodeUserId())
                                .putString("Token", dataBean.getToken())
                                .putString("Url", datasBean.getUrl())
                                .putString("Name", datasBean.getName())
                                .to(ZYFCardDetailActivity.class)
                                .launch();
                    }
                });
                // Checking the count stops a reused row from stacking another divider each time it
                // is rebound.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new MyItemDecoration(context, 1, R.drawable.divider_20, true));
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(adapterItem);
                adapterItem.setList(item.getDatas());
            }
        };
        // The empty view shows while the list is empty, such as before the response arrives or
        // when it has no records; tapping it does nothing.
        View view1 = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        view1.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        adapter.setEmptyView(view1);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        zyfHelper = new ZYFHelper();
        // The request runs asynchronously and its callbacks arrive on an OkHttp thread, which is
        // why toasts use showOnMainThread and list updates go through runOnUiThread.
        zyfHelper.GetChannelInfo(App.getInstance().getUserInfoBean().getCodeTerminalId(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                T.showOnMainThread(context, "网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read here, off the UI thread, because string() blocks and
                    // consumes the body; only the text is passed to the UI thread.
                    String responseData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ChannelInfoBean channelInfoBean = new Gson().fromJson(responseData, ChannelInfoBean.class);
                                // A null parse result, as from an empty body, or missing data
                                // leaves both dataBean and the list unchanged; parse errors are
                                // caught and printed.
                                if (channelInfoBean != null && channelInfoBean.getData() != null) {
                                    dataBean = channelInfoBean.getData();
                                    adapter.setList(channelInfoBean.getData().getRecords());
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
