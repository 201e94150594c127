/*
 * Builds the home tab: a title bar, three image tiles that open services, a banner of two fixed
 * slides and a list of at most three news items. initData sets the title and calls initView, which
 * wires the news adapter and then the banner. The list is filled from the network by getNews each
 * time the fragment resumes, with bundled JSON used if the request fails. Tile clicks go through
 * onViewClicked, which opens either a native screen or a signed web page built by
 * start2LifeService.
 */
package com.raltavik.hymi.introduce;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltavik.baselib.widget.TitleView;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.HomeV2Bean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.ui.GasRechargeActivity;
import com.raltavik.hymi.ui.ServiceActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MyItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends XFragment {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.imgOne)
    ImageView imgOne;
    @BindView(R.id.imgTwo)
    ImageView imgTwo;
    @BindView(R.id.imgThree)
    ImageView imgThree;
    @BindView(R.id.imgFour)
    ImageView imgFour;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.banner_view)
    BGABanner bannerView;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @Override
    public void initData(Bundle savedInstanceState) {

        toolbarTitleView.setTitle("惠有米");
        toolbarTitleView.setLeftIconVisibility(false);

        initView();
    }

    private void initView() {
        // The tiles show the bg_color colour while loading and keep it if a load fails.
        Glide.with(context).load("https://cdn.example/upload/module/hlive_v2_0228.png")
                .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color))
                .into(imgOne);
        Glide.with(context).load("https://cdn.example//upload/module/gas_v2_0228.png")
                .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color))
                .into(imgTwo);
        Glide.with(context).load("https://cdn.example//upload/module/cjsq_v2_0228.png")
                .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color))
                .into(imgThree);
        // Each row loads its cover with rounded corners of 25 px and fills in the title and send
        // time. This adapter is shared with getNews, which replaces its list.
        adapter = new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.introduce_item_news) {
            @Override
            protected void convert(BaseViewHolder holder, final NewBean item) {

                ImageView image = holder.getView(R.id.image);
                Glide.with(IndexFragment.this.context).load(item.getCoverImg())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(25))
                                .error(R.color.bg_color).placeholder(R.color.bg_color)).into(image);

                holder.setText(R.id.tvTitle, item.getTitle());
                holder.setText(R.id.tvTime, item.getSendTime());
            }
        };

        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL,
                R.drawable.divider_gray, false));
        recycler.setAdapter(adapter);
        // The clicked item's detail link opens in the in-app web page with the title 详情.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewBean item = (NewBean) adapter.getItem(position);
                AppTools.startH5Activity(context, item.getDetail(), "详情");
            }
        });

        initBanner();

    }

    private void initBanner() {

        // Only each slide's image URL is used; a null model leaves the item view as it was.
        bannerView.setAdapter(new BGABanner.Adapter<LinearLayout, HomeV2Bean.SlideadsDataBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, HomeV2Bean.SlideadsDataBean model, int position) {
                if (model != null) {
                    ImageView imgView = itemView.findViewById(R.id.image);
                    Glide.with(context).load(model.getImageUrl()).into(imgView);
                }
            }
        });
        bannerView.setDelegate(new BGABanner.Delegate<LinearLayout, HomeV2Bean.SlideadsDataBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, LinearLayout itemView, HomeV2Bean.SlideadsDataBean model, int i) {
            }
        });
        // The banner data is built in code; the URL and description fields are set empty and are
        // not read by the adapter above.
        List<HomeV2Bean.SlideadsDataBean> slideadsBeanList = new ArrayList<>();
        HomeV2Bean.SlideadsDataBean bean = new HomeV2Bean.SlideadsDataBean();
        bean.setImageUrl("https://cdn.example//upload/slideads/20210824125304954.jpg");
        bean.setAdsType(3);
        bean.setUrl("");
        bean.setDescription("");
        slideadsBeanList.add(bean);
        HomeV2Bean.SlideadsDataBean dataBean = new HomeV2Bean.SlideadsDataBean();
        dataBean.setImageUrl("https://cdn.example/upload/slideads/20201231094524107.jpg");
        dataBean.setAdsType(3);
        dataBean.setUrl("");
        dataBean.setDescription("");
        slideadsBeanList.add(dataBean);
        // The third argument is the tip list; null passes no tip texts.
        bannerView.setData(R.layout.item_banner, slideadsBeanList, null);
    }

    /**
     * Assigned in initView and filled by getNews.
     */
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back to the fragment refreshes the news.
        getNews();
    }

    private void getNews() {
        // bindToLifecycle ends the subscription with the fragment's lifecycle, so a late response
        // does not touch its views.
        Api.getService().GetIosNews()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseFlowAble<List<NewBean>>(context) {
                    @Override
                    protected void onSuccess(BaseEntity<List<NewBean>> t) throws Exception {
                        // At most three items are shown. Five items give subList(0, 3), which is
                        // items 0 to 2; three or fewer are set as they are.
                        if (t.getData().size() > 3) {
                            adapter.setList(t.getData().subList(0, 3));
                        } else {
                            adapter.setList(t.getData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // On any failure, network or not, the bundled NewsData.news JSON is parsed
                        // and the same three-item cap applies.
                        List<NewBean> list = new Gson().fromJson(NewsData.news, new TypeToken<List<NewBean>>() {
                        }.getType());
                        if (list.size() > 3) {
                            adapter.setList(list.subList(0, 3));
                        } else {
                            adapter.setList(list);
                        }
                    }
                });
    }

    /**
     * One handler serves every bound tile and dispatches by view id. imgFive is bound only for
     * clicks and has no field here.
     */
    @OnClick({R.id.imgOne, R.id.imgFive, R.id.imgFour, R.id.imgThree, R.id.imgTwo, R.id.tvDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgOne:
                // Uses the plain path with this title; imgThree below uses the home path.
                start2LifeService("优惠生活", false);
                break;
            case R.id.imgTwo:
                //加油
                Router.newIntent(getActivity()).putString("title", "优惠加油").to(GasRechargeActivity.class).launch();
                break;
            case R.id.imgThree:
                //省钱
                start2LifeService("超级省钱", true);
                break;
            case R.id.imgFour:
                //在线客服
                Router.newIntent(context)
                        .to(ServiceActivity.class)
                        .putString("title", "在线客服")
                        .putString("url", "https://yzf.qq.com/xv/web/static/chat/index.html?sign=YOUR_YZF_SIGN")
                        .launch();
                break;
            case R.id.imgFive:
                //分享
                Router.newIntent(getActivity()).to(ShareActivity.class).launch();
                break;
            default:
                break;
        }

    }

    /**
     * Builds a signed URL: isHome picks the home path or the plain one, and uid, timeStamp and
     * sign are appended as query parameters.
     */
    public void start2LifeService(String title, boolean isHome) {
        // The timestamp is in seconds, not milliseconds: 1234567 ms gives 1234 by integer
        // division. The same value is sent and passed to getUrlSign, so the signature matches the
        // timestamp that is sent.
        long timeStamp = System.currentTimeMillis() / 1000;
        String url = "https://api.example" + (isHome ? "/jfshou/home?" : "/jfshou?") + "uid=" + AppTools.getLoginBean().getUserId() + "&timeStamp=" + timeStamp + "&sign=" + AppTools.getUrlSign(timeStamp);
        AppTools.startH5Activity(getActivity(), url, title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.introduce_index;
    }

    @Override
    public Object newP() {
        // No presenter is used.
        return null;
    }
}
