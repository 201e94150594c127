/*
 * Shows a list of news items in a pull-to-refresh RecyclerView, where each row loads a rounded
 * cover image, a title and a send time, and a tap opens the item's detail page. initData builds
 * the adapter, the empty view and the refresh listeners, then calls getNews once. The empty view,
 * pull-down and load-more all call getNews again. getNews replaces the adapter's whole list with
 * the server result, or on failure with the JSON bundled in NewsData, cut to its first three
 * entries.
 */
package com.raltavik.hymi.introduce;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltavik.hymi.R;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.ui.TitleBarActivity;
import com.raltavik.hymi.utils.AppTools;

import java.util.List;

public class NewsActivity extends TitleBarActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;

    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh;
    }

    @Override
    public Object newP() {
        // No presenter is created, so this screen makes its request directly through Api.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("培训学院");
        adapter = new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.introduce_item_news) {

            @Override
            protected void convert(BaseViewHolder holder, final NewBean item) {

                ImageView imgView = holder.getView(R.id.image);
                // Glide is given the activity, so the image load follows this activity's
                // lifecycle.
                RequestBuilder<Drawable> builder = Glide.with(NewsActivity.this.context).load(item.getCoverImg());
                // RoundedCorners takes a radius in pixels. bg_color fills the view both while
                // loading and when the load fails, so a missing cover shows as a plain block.
                builder.apply(RequestOptions.bitmapTransform(new RoundedCorners(25)).error(R.color.bg_color).placeholder(R.color.bg_color))
                        .into(imgView);

                holder.setText(R.id.tvTitle,item.getTitle());
                holder.setText(R.id.tvTime,item.getSendTime());
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // getItem returns the row's NewBean for the tapped position. Its detail value is
                // passed to AppTools as the page to open, with a fixed title.
                NewBean bean = (NewBean) adapter.getItem(position);
                AppTools.startH5Activity(context, bean.getDetail(), "详情");
            }
        });

        // Inflating with a null parent and attachToRoot false gives a detached view for the
        // adapter to show when its list is empty. The no-double-click listener filters quick
        // repeat taps, so one tap does not start two requests.
        View estView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        estView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                getNews();
            }
        });
        adapter.setEmptyView(estView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getNews();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load more stays off until the first pull-down turns it on. It then calls the
                // same getNews, which replaces the list rather than adding a page.
                homeSmartRefreshLayout.setEnableLoadMore(true);
                getNews();
            }
        });

        homeSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        homeSmartRefreshLayout.setEnableLoadMore(false);
        getNews();
    }


    private void getNews() {

        // The response passes through XApi's API and scheduler transformers and then
        // bindToLifecycle, which ends the subscription with this activity so callbacks do not
        // touch its views afterwards.
        Api.getService().GetIosNews()
                .compose(XApi.<BaseEntity<List<NewBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<NewBean>>>getScheduler())
                .compose(this.<BaseEntity<List<NewBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<NewBean>>(context) {
                    @Override
                    protected void onSuccess(BaseEntity<List<NewBean>> t) throws Exception {

                        // Both indicators are finished because getNews does not know whether a
                        // pull-down or a load-more started it.
                        homeSmartRefreshLayout.finishRefresh();
                        homeSmartRefreshLayout.finishLoadMore();
                        adapter.setList(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                        homeSmartRefreshLayout.finishRefresh();
                        homeSmartRefreshLayout.finishLoadMore();
                        // Fall back to the bundled news list, showing at most three items
                        Gson gson = new Gson();
                        List<NewBean> list = gson.fromJson(NewsData.news, new TypeToken<List<NewBean>>(){}.getType());

                        // The bundled array holds seven entries, so the fallback shows Ids 2, 4
                        // and 6. subList returns a view of the parsed list rather than a copy.
                        if (list.size() > 3) {
                            adapter.setList(list.subList(0,3));
                        } else {
                            adapter.setList(list);
                        }
                    }
                });
    }
}
