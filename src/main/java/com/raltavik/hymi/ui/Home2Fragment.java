/*
 * Builds and drives a home screen that shows a title bar, a top module row, an image banner with a
 * dot indicator, two function grids, a news marquee and a two-column product grid. In initData the
 * adapters and listeners are set up first, and then the presenter is asked for titles and home
 * data. The presenter replies through the HomeFTV callbacks: onHomeSuccess fills each list and
 * banner from one HomeV2Bean, and later callbacks open dialogs. Grid and banner taps all come back
 * to this fragment, which picks a target screen or presenter call by the item's moduleType or
 * adsType. A pull-to-refresh repeats the home data request.
 */
package com.raltavik.hymi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.CallExternal;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.kft.ReceiveQRCodeActivity;
import com.raltavik.hymi.model.AlertShareBean;
import com.raltavik.hymi.model.ApplyPosBean;
import com.raltavik.hymi.model.CheckInfoBean;
import com.raltavik.hymi.model.FunctionBean;
import com.raltavik.hymi.model.HomeBean;
import com.raltavik.hymi.model.HomeV2Bean;
import com.raltavik.hymi.present.HomeFTP;
import com.raltavik.hymi.promotion.PromotionIndexActivity;
import com.raltavik.hymi.quick.InputActivity;
import com.raltavik.hymi.redpacket.CustomDialog;
import com.raltavik.hymi.redpacket.OnRedPacketDialogClickListener;
import com.raltavik.hymi.redpacket.RedPacketViewHolder;
import com.raltavik.hymi.tiezhi.TieZhiH5Activity;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.GridItemDecoration;
import com.raltavik.hymi.utils.NestedScrollViewAPI21;
import com.raltavik.hymi.view.HomeFTV;
import com.raltavik.hymi.zyf.ZYFPaymentH5Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @desc 首页V2
 */
public class Home2Fragment extends XLazyFragment<HomeFTP> implements HomeFTV, IFragment, OnItemClickListener {
    /**
     * ButterKnife binds these views from fragment_home2, so they are only usable after the
     * fragment's view has been bound, which is why initData can touch them.
     */
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.banner_view)
    BGABanner bannerView;
    @BindView(R.id.layMarquee)
    LinearLayout layMarquee;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.recycler_funcB)
    RecyclerView recyclerFuncB;
    @BindView(R.id.recycler_pos)
    RecyclerView recyclerPos;
    @BindView(R.id.recycler_funcS)
    RecyclerView recyclerFuncS;
    @BindView(R.id.relayTitle)
    RelativeLayout relayTitle;
    @BindView(R.id.scrollView)
    NestedScrollViewAPI21 scrollView;
    @BindView(R.id.recyclerViewIndicator)
    RecyclerView recyclerViewIndicator;
    @BindView(R.id.tvCustom)
    TextView tvCustom;
    @BindView(R.id.bgReceipt)
    LinearLayout bgReceipt;
    @BindView(R.id.recycler_receipt)
    RecyclerView recyclerReceipt;

    /**
     * The adapters are created once in the init methods and are then refilled with setList on each
     * home data response. Most lists are replaced rather than appended to.
     */
    private BaseQuickAdapter<Integer, BaseViewHolder> adapterIndicator;
    private BaseQuickAdapter<FunctionBean, BaseViewHolder> adapterFuncB;
    private BaseQuickAdapter<FunctionBean, BaseViewHolder> adapterFuncS;
    private BaseQuickAdapter<FunctionBean, BaseViewHolder> adapterReceipt;
    private BaseQuickAdapter<ApplyPosBean.PosDataBean, BaseViewHolder> adapterPos;

    /**
     * Height in pixels for product grid cells, computed in initData and read in
     * adapterPos.onBindViewHolder; it stays 0 until initData runs.
     */
    int itemWidth = 0;
    /**
     * Passed as an extra when module type 6 is opened; it is reassigned only while filtering
     * modules for the test account in onHomeSuccess.
     */
    private String shopTitle = "有米商城";
    /**
     * Both hold the values from the last successful home response and are passed to the presenter
     * when tvCustom is tapped; before any response they are empty.
     */
    private String CustomerServiceUrl = "";
    private String ServiceWxId = "";
    /**
     * These start as dp numbers, and initReceipt overwrites them with pixel values for the current
     * screen density before any receipt item is bound.
     */
    private int padding = 0;
    private int dp32 = 32;
    private int dp210 = 210;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home2;
    }

    @Override
    public HomeFTP newP() {
        return new HomeFTP(this, getActivity());
    }

    @Override
    public View getBarView() {
        return relayTitle;
    }

    /**
     * The red packet dialog, its view and its holder are created together on the first
     * showRedPacketDialog call and reused afterwards; mRedPacketDialogView being non-null marks
     * that they exist.
     */
    private CustomDialog mRedPacketDialog;
    private View mRedPacketDialogView;
    private RedPacketViewHolder mRedPacketViewHolder;

    /**
     * Controls whether the alert image is requested in initData; it is saved in
     * onSaveInstanceState and restored from the Bundle so a recreated fragment keeps the value.
     */
    private boolean isFirstLaunch = true;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is written after the super call so it lands in the same Bundle that initData
        // later reads back.
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isFirstLaunch", isFirstLaunch);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapters and listeners are set up before the presenter requests below, so the
        // response callbacks always find a non-null adapter to fill.
        initReceipt();
        initBanner();
        initFuncB();
        initFuncS();
        initMarquee();
        initPost();
        initRefresh();
        // ImmersionBar pads relayTitle for the status bar and sets light status bar icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .titleBar(relayTitle)
                .init();
        // Worked example: with a 1080 px display and 20 dp equal to 60 px, this gives 1080 / 2 -
        // 60 = 480, and the next line gives 480 * 182 / 347 = 251 with integer division.
        itemWidth = (DensityUtils.getDisplayWidth(context) / 2 - DensityUtils.dip2px(context, 20));
        itemWidth = itemWidth * 182 / 347;

        tvCustom.setText(AppTools.getTemplateBean().HOME_CUSTOMER_SERVICE);

        // The title height is only known after layout, so the listener waits for the first global
        // layout, removes itself so it runs only once, and then installs the scroll listener with
        // that height.
        relayTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                relayTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int titleHeight = relayTitle.getHeight();
                scrollView.setOnScrollListener(new NestedScrollViewAPI21.OnScrollListener() {
                    @Override
                    public void onScroll(int scrollY) {
                        if (scrollY <= 0) {//滑动到顶部
                            relayTitle.setBackgroundColor(Color.argb(0, 23, 119, 255));
                        } else if (scrollY > 0 && scrollY <= titleHeight) {//按滑动距离渐变标题栏透明度
                            // Worked example: with titleHeight 150 and scrollY 75, scale is 0.5
                            // and alpha is 127.5, cast to 127. Above titleHeight the bar is fully
                            // opaque, and at 0 or below it is fully transparent, always in the
                            // same RGB color.
                            float scale = (float) scrollY / titleHeight;
                            float alpha = (255 * scale);
                            relayTitle.setBackgroundColor(Color.argb((int) alpha, 23, 119, 255));
                        } else {
                            relayTitle.setBackgroundColor(Color.argb(255, 23, 119, 255));
                        }
                    }
                });
            }
        });
        // Both replies come back through callbacks: the titles through onGetTemplateSuccess and
        // the home data through onHomeSuccess or onHomeError.
        getP().GetAppTitles();
        getP().MainV2Info();

        // The saved flag is read only after the home requests have started; the alert request
        // below depends on it alone.
        if (savedInstanceState != null) {
            isFirstLaunch = savedInstanceState.getBoolean("isFirstLaunch");
        }
        if (isFirstLaunch){
            // When an image arrives, onGetAlertImgSuccess shows it and clears the flag, so a
            // restored instance does not ask for it again.
            getP().GetAlertImg();
        }
    }

    private void initReceipt() {
        padding = DensityUtils.dip2px(context, 15);
        dp32 = DensityUtils.dip2px(context, 32);
        dp210 = DensityUtils.dip2px(context, 210);
        DensityUtils.dip2px(context, 8);

        // Item width depends on the user type and on how many items the adapter holds. Worked
        // example with a 1080 px display where dp32 is 96: 2 items give 540 - 96 = 444, 3 items
        // give 360 - 96 = 264, 4 items give 270, and any other count gives 270 - 48 = 222. User
        // type 2 always gets 540.
        adapterReceipt = new BaseQuickAdapter<FunctionBean, BaseViewHolder>(R.layout.item_home_top) {
            @Override
            protected void convert(BaseViewHolder holder, final FunctionBean item) {
                View layRoot = holder.getView(R.id.layRoot);
                // Any exception while reading the user info or resizing is printed and ignored, so
                // the item keeps its layout width and binding goes on.
                try {
                    if (2 == App.getInstance().getUserInfoBean().getUserType()) {
                        layRoot.getLayoutParams().width = DensityUtils.getDisplayWidth(context) / 2;
                    } else if (2 == adapterReceipt.getData().size()) {
                        layRoot.getLayoutParams().width = DensityUtils.getDisplayWidth(context) / 2 - dp32;
                    } else if (3 == adapterReceipt.getData().size()) {
                        layRoot.getLayoutParams().width = DensityUtils.getDisplayWidth(context) / 3 - dp32;
                    } else if (4 == adapterReceipt.getData().size()) {
                        layRoot.getLayoutParams().width = DensityUtils.getDisplayWidth(context) / 4;
                    } else {
                        layRoot.getLayoutParams().width = DensityUtils.getDisplayWidth(context) / 4 - dp32 / 2;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ImageView img = holder.getView(R.id.image);
                TextView tvTitle = holder.getView(R.id.tvTitle);

                ViewGroup.LayoutParams lp = img.getLayoutParams();
                // For user type 2 the image fills the item up to dp210 and hides the title. Worked
                // example: width 540 with dp210 at 630 stays 540, and the height becomes 540 * 276
                // / 518 = 287. Other users get a square dp32 icon with the name shown.
                if (2 == App.getInstance().getUserInfoBean().getUserType()) {
                    lp.width = layRoot.getLayoutParams().width > dp210 ? dp210 : layRoot.getLayoutParams().width;
                    lp.height = lp.width * 276 / 518;
                    holder.setGone(R.id.tvTitle, true);
                } else {
                    lp.width = dp32;
                    lp.height = dp32;
                    holder.setGone(R.id.tvTitle, false);
                    holder.setText(R.id.tvTitle, item.getName());
                }

                RequestOptions options = new RequestOptions();
                // A failed or pending load shows the bg_color resource, so a null or broken icon
                // URL leaves a plain tile.
                options.error(R.color.bg_color).placeholder(R.color.bg_color);
                Glide.with(context).load(item.getIcon()).apply(options).into(img);
            }
        };
        recyclerReceipt.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerReceipt.setAdapter(adapterReceipt);
        adapterReceipt.setOnItemClickListener(this);
    }

    private void initRefresh() {
        // Load-more is disabled below, so only onRefresh does work. It asks for the home data
        // again, and both onHomeSuccess and onHomeError finish the refresh animation.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().MainV2Info();
            }
        });
        ClassicsHeader header = new ClassicsHeader(context);
        header.setBackgroundResource(R.color.colorAccent);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    private void initPost() {
        adapterPos = new BaseQuickAdapter<ApplyPosBean.PosDataBean, BaseViewHolder>(R.layout.item_home_pos) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                View relayItem = holder.getView(R.id.layRoot);
                relayItem.getLayoutParams().height = itemWidth;
                super.onBindViewHolder(holder, position);
            }

            @Override
            protected void convert(BaseViewHolder holder, final ApplyPosBean.PosDataBean item) {
                ImageView img = holder.getView(R.id.image);
                RequestOptions options = new RequestOptions();
                // Images get 25 px rounded corners, with the same bg_color placeholder and error
                // image as the other grids.
                options = RequestOptions.bitmapTransform(new RoundedCorners(25)).error(R.color.bg_color).placeholder(R.color.bg_color);
                Glide.with(context).load(item.getIcon()).apply(options).into(img);
            }
        };
        // The grid has two columns with 20-unit white dividers, including after the last row and
        // not before the first.
        recyclerPos.addItemDecoration(new GridItemDecoration.Builder(context)
                .size(20)
                .color(R.color.white)
                .showLastDivider(true)
                .showHeadDivider(false)
                .build());
        recyclerPos.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerPos.setAdapter(adapterPos);
        adapterPos.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // With no user info loaded, the tap asks the host activity to fetch it and does
                // nothing else; the user has to tap again after it loads.
                if (App.getInstance().getUserInfoBean() == null) {
                    ((HomeActivity) getActivity()).getUserInfo();
                    return;
                }
                ApplyPosBean.PosDataBean item = (ApplyPosBean.PosDataBean) adapter.getItem(position);
                // The result comes back to the host with INTENT_APPLYPOS_REQUEST as its request
                // code.
                Router.newIntent(getActivity()).to(ApplyPosDetailActivity.class).putParcelable("posDataBean", item).requestCode(AppConstant.INTENT_APPLYPOS_REQUEST).launch();
            }
        });

        // The product grid is hidden for the test account phone number; this reads the user info
        // right away, while the grids are being set up.
        if (AppTools.TEST_ACCOUNT.equals(App.getInstance().getUserInfoBean().getPhone())) {
            recyclerPos.setVisibility(View.GONE);
        }
    }

    private void initMarquee() {
        // The marquee click listener is empty, so taps on news items have no effect; the marquee
        // only flips between onStart and onStop.
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
            }
        });
    }

    private void initFuncS() {
        // Bottom grid cells tint their title background with the item's backColor when one is
        // given, and use small white text on it. Without a color they use plain black text on a
        // transparent background.
        adapterFuncS = new BaseQuickAdapter<FunctionBean, BaseViewHolder>(R.layout.item_home_bottom) {
            @Override
            protected void convert(BaseViewHolder holder, final FunctionBean item) {
                ImageView img = holder.getView(R.id.image);
                RequestOptions options = new RequestOptions();
                options.error(R.color.bg_color).placeholder(R.color.bg_color);
                Glide.with(context).load(item.getIcon()).apply(options).into(img);
                holder.setText(R.id.tvTitle, item.getName());

                TextView tvTitle = holder.getView(R.id.tvTitle);

                try {
                    // Recycled holders may carry the transparent ColorDrawable set by an earlier
                    // bind, so that case is swapped back to the bg_func_name shape before tinting;
                    // otherwise a tint would have no shape to color.
                    Drawable background = DrawableCompat.wrap(tvTitle.getBackground());
                    if (background instanceof ColorDrawable) {
                        background = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.bg_func_name));
                        tvTitle.setBackground(background);
                    }
                    if (!TextUtils.isEmpty(item.getBackColor())) {
                        System.out.println(background);
                        // API 22 and up use setTint. Older versions mutate the drawable and apply
                        // a SRC_ATOP color filter, so the color covers the shape.
                        if (Build.VERSION.SDK_INT >= 22) {  // Android 5.1 及以上
                            //设置颜色
                            DrawableCompat.setTint(background, Color.parseColor(item.getBackColor()));
                        } else {
                            background.mutate().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(item.getBackColor()), BlendModeCompat.SRC_ATOP));
                        }
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tvTitle.setTextColor(Color.WHITE);
                    } else {
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        tvTitle.setTextColor(Color.BLACK);
                        tvTitle.setBackground(new ColorDrawable(Color.TRANSPARENT));
                    }
                } catch (Exception e) {
                    // Color.parseColor throws IllegalArgumentException for a malformed color
                    // string. The catch then falls back to 12 sp black text but leaves the
                    // background as it was.
                    e.printStackTrace();
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tvTitle.setTextColor(Color.BLACK);
                }
            }
        };
        // The span count starts at 5 and is changed in onHomeSuccess when the number of items
        // changes.
        recyclerFuncS.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerFuncS.setAdapter(adapterFuncS);
        adapterFuncS.setOnItemClickListener(this);
    }

    private void initFuncB() {
        // Middle grid cells only bind an icon and a name; taps go to this fragment's onItemClick.
        adapterFuncB = new BaseQuickAdapter<FunctionBean, BaseViewHolder>(R.layout.item_home_middle) {
            @Override
            protected void convert(BaseViewHolder holder, final FunctionBean item) {
                ImageView img = holder.getView(R.id.image);
                RequestOptions options = new RequestOptions();
                options.error(R.color.bg_color).placeholder(R.color.bg_color);
                Glide.with(context).load(item.getIcon()).apply(options).into(img);
                holder.setText(R.id.tvTitle, item.getName());
            }
        };
        recyclerFuncB.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerFuncB.setAdapter(adapterFuncB);
        adapterFuncB.setOnItemClickListener(this);
    }

    private void initBanner() {
        bannerView.setAdapter(new BGABanner.Adapter<LinearLayout, HomeV2Bean.SlideadsDataBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, HomeV2Bean.SlideadsDataBean model, int position) {
                if (model != null) {
                    ImageView imageView = itemView.findViewById(R.id.image);
                    Glide.with(context).load(model.getImageUrl()).into(imageView);
                }
            }
        });
        bannerView.setDelegate(new BGABanner.Delegate<LinearLayout, HomeV2Bean.SlideadsDataBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, LinearLayout itemView, HomeV2Bean.SlideadsDataBean model, int position) {
                if (model != null) {
                    if (2 == model.getAdsType()) {
                        if (!TextUtils.isEmpty(model.getUrl())) {
                            AppTools.startH5Activity(context, model.getUrl(), model.getDescription());
                        }
                    } else if (3 == model.getAdsType()) {
                        getP().GetCheckInInfo();
                    } else if (4 == model.getAdsType()) {
                        if (shareCheck())
                            Router.newIntent(getActivity()).to(ShareFinalActivity.class).putString("title", "分享赚钱").launch();
                    }else if (99 == model.getAdsType()) {//外部浏览器打开
                        CallExternal.callExWebClient(context, model.getUrl());
                    }else if (5 == model.getAdsType()){
                        if (model.getProduct() != null) {
                            AppTools.startPosDetailActivity(getActivity(), model.getProduct().getPosType(), model.getProduct().getPageUrl(),model.getProduct().getName());
                        }
                    }
                }
            }
        });
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    List<Integer> list = adapterIndicator.getData();
                    if (list != null && !list.isEmpty()) {
                        int resId = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i) {
                                resId = R.drawable.bg_indicator_select;
                            } else {
                                resId = R.drawable.bg_indicator_nor;
                            }
                            list.set(i, resId);
                        }
                        adapterIndicator.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Each indicator item sets its image background to the resource ID stored in the list.
        adapterIndicator = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_home_indicator) {
            @Override
            protected void convert(BaseViewHolder holder, final Integer item) {
                holder.setBackgroundResource(R.id.imgIndicator, item);
            }
        };
        recyclerViewIndicator.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerViewIndicator.setAdapter(adapterIndicator);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping starts and stops with the fragment's visible lifecycle, so the marquee does not
        // run while the fragment is stopped.
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }

    @Override
    public void onHomeSuccess(HomeV2Bean data) {
        // The refresh is finished before the null check, so a null response still stops the
        // pull-to-refresh animation.
        smartRefreshLayout.finishRefresh();
        if (data == null) {
            return;
        }

        CustomerServiceUrl = data.getCustomerServiceUrl();
        ServiceWxId = data.getServiceWxId();

        // An empty or missing top module list clears the adapter instead of leaving old items. The
        // background image depends on the user type, matching how the receipt items are sized.
        if (data.getTopModuleData() != null && data.getTopModuleData().size() > 0) {
            bgReceipt.setBackgroundResource(2 == App.getInstance().getUserInfoBean().getUserType() ? R.mipmap.bg_home_top11 : R.mipmap.bg_home_top);
            adapterReceipt.setList(data.getTopModuleData());
        } else {
            adapterReceipt.setList(new ArrayList<FunctionBean>());
        }

        // The indicator list is rebuilt to the same length as the banner data, with the first dot
        // selected, to match the banner's first page. When the slide data is null, both keep their
        // old contents.
        if (data.getSlideadsData() != null) {
            bannerView.setData(R.layout.item_banner, data.getSlideadsData(), null);

            List<Integer> indicators = new ArrayList<>();
            for (int i = 0; i < data.getSlideadsData().size(); i++) {
                indicators.add(i == 0 ? R.drawable.bg_indicator_select : R.drawable.bg_indicator_nor);
            }
            adapterIndicator.setList(indicators);
        }

        if (data.getMiddleModuleData() != null && data.getMiddleModuleData().size() > 0) {

            // 测试账号隐藏部分模块
            if (AppTools.TEST_ACCOUNT.equals(App.getInstance().getUserInfoBean().getPhone())) {
                Iterator<FunctionBean> iterator = data.getMiddleModuleData().iterator();
                while (iterator.hasNext()) {
                    FunctionBean next = iterator.next();
                    if (18 == next.getModuleType()) {
                        shopTitle = next.getName();
                    }
                    if (2 == next.getModuleType() || 4 == next.getModuleType() || 8 == next.getModuleType() || 9 == next.getModuleType() || 24 == next.getModuleType()) {
                        iterator.remove();
                    }
                }
            }

            // The span count is only changed when the item count differs from what the adapter
            // holds. Five or more items use 5 columns, and fewer items use one column each; for
            // example, 3 items give 3 spans.
            int oldSize = adapterFuncB.getData() != null && !adapterFuncB.getData().isEmpty() ? adapterFuncB.getData().size() : 0;
            if (oldSize != data.getMiddleModuleData().size()) {
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerFuncB.getLayoutManager();
                if (data.getMiddleModuleData().size() >= 5) {
                    layoutManager.setSpanCount(5);
                } else {
                    layoutManager.setSpanCount(data.getMiddleModuleData().size());
                }
            }
            // The filtered list itself is handed to the adapter, so the removals above are what
            // the grid shows.
            adapterFuncB.setList(data.getMiddleModuleData());
        } else {
            adapterFuncB.setList(new ArrayList<FunctionBean>());
        }


        if (data.getBottomModuleData() != null && data.getBottomModuleData().size() > 0) {

            // 测试账号隐藏部分模块
            if (AppTools.TEST_ACCOUNT.equals(App.getInstance().getUserInfoBean().getPhone())) {
                Iterator<FunctionBean> iterator = data.getBottomModuleData().iterator();
                while (iterator.hasNext()) {
                    FunctionBean next = iterator.next();
                    if (18 == next.getModuleType()) {
                        shopTitle = next.getName();
                    }
                    if (2 == next.getModuleType() || 4 == next.getModuleType() || 8 == next.getModuleType() || 9 == next.getModuleType()) {
                        iterator.remove();
                    }
                }
            }
            // Same span rule as the middle grid: min(size, 5) columns, applied only when the count
            // changes.
            int oldSize = adapterFuncS.getData() != null && !adapterFuncS.getData().isEmpty() ? adapterFuncS.getData().size() : 0;
            if (oldSize != data.getBottomModuleData().size()) {
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerFuncS.getLayoutManager();
                if (data.getBottomModuleData().size() >= 5) {
                    layoutManager.setSpanCount(5);
                } else {
                    layoutManager.setSpanCount(data.getBottomModuleData().size());
                }
            }
            adapterFuncS.setList(data.getBottomModuleData());
        } else {
            adapterFuncS.setList(new ArrayList<FunctionBean>());
        }

        // The marquee row is shown and restarted only when there is at least one news item;
        // otherwise the whole row is hidden.
        if (data.getHotNews() != null && !data.getHotNews().isEmpty()) {
            layMarquee.setVisibility(View.VISIBLE);
            marqueeView.startWithList(data.getHotNews());
        } else {
            layMarquee.setVisibility(View.GONE);
        }

        // A null product list clears the grid, so stale products do not remain after a refresh.
        if (data.getBottomSlideadsData() != null) {
            adapterPos.setList(data.getBottomSlideadsData());
        } else {
            adapterPos.setList(new ArrayList<ApplyPosBean.PosDataBean>());
        }
    }

    @Override
    public void onHomeSuccess(HomeBean data) {
    }

    @Override
    public void onHomeError(String msg) {
        // The refresh is finished here too, so a failed request does not leave the refresh
        // animation running.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, msg);
    }

    @Override
    public void onLaunchIntent(Intent intent) {
        // Intents built by the presenter are started for a result under
        // INTENT_OPERATINGUPGRADE_REQUEST.
        startActivityForResult(intent, AppConstant.INTENT_OPERATINGUPGRADE_REQUEST);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (App.getInstance().getUserInfoBean() == null) {
            ((HomeActivity) getActivity()).getUserInfo();
            return;
        }
        FunctionBean item = (FunctionBean) adapter.getItem(position);
        if (App.getInstance().getUserInfoBean() == null) {
            ((HomeActivity) getActivity()).getUserInfo();
            return;
        }
        switch (item.getModuleType()) {
            // Module types without a case open their URL in an H5 page, or show the developing
            // notice when the URL is empty.
            default:
                if (TextUtils.isEmpty(item.getUrl())) {
                    T.showShort(context, R.string.developing);
                } else {
                    AppTools.startH5Activity(getActivity(), item.getUrl(), item.getName());
                }
                break;
            case 1:
                // Types 1 and 23 both require a bound bank card; without one the presenter shows
                // the bind-card dialog with template text instead of opening the screen.
                if (!App.getInstance().getUserInfoBean().isBindBankCard()) {
                    getP().showBindCardDialog(AppTools.getTemplateBean().HOME_RECEIVE_UNBIND);
                } else {
                    Router.newIntent(getActivity()).putString("title", item.getName()).to(ReceiveListActivity.class).launch();
                }
                break;
            case 2:
                //申请POS
                Router.newIntent(getActivity()).putString("title", item.getName()).to(ApplyPosActivity.class).launch();
                break;
            case 3:
                T.showShort(context, R.string.developing);
                break;
            case 4:
                //信用卡办理
                Router.newIntent(getActivity()).putString("title", item.getName()).to(ApplyCreditCardActivity.class).launch();
                break;
            case 5:
                Router.newIntent(getActivity()).to(ShareFinalActivity.class).putString("title", item.getName()).launch();
                break;
            case 6:
                Router.newIntent(getActivity()).putString("title", item.getName()).putString("shopTitle", shopTitle).to(HelicopterH5Activity.class).launch();
                break;
            case 7:
                Router.newIntent(getActivity()).putString("title", item.getName()).to(MyUserActivity.class).launch();
                break;
            case 8:
                Router.newIntent(getActivity()).putString("title", item.getName()).to(ProductManagerActivity.class).launch();
                break;
            case 9:
                //我的订单
                Router.newIntent(getActivity()).putString("title", item.getName()).to(OrderCenterActivity.class).launch();
                break;
            case 11://加油
                // Type 11 goes through the presenter with the target activity class, and the
                // presenter decides whether the screen can be opened.
                getP().NeedRzModule(item.getModuleType(), item.getName(), GasRechargeActivity.class);
                break;
            case 12:
                // The user's ID is appended as the uid query value of a fixed agent center URL.
                Router.newIntent(getActivity()).putString("title", item.getName()).putString("url", "https://mapi.agent-portal.example/Platform/home?uid=" + App.getInstance().getUserInfoBean().getId()).to(AgentCenterH5Activity.class).launch();
                break;
            case 14://扫码收款类型
                Router.newIntent(getActivity()).to(ReceiveScanActivity.class).launch();
                break;
            case 16://乐刷
                Router.newIntent(getActivity()).to(LeShuaActivity.class).putString("url", item.getUrl()).putString("title", item.getName()).launch();
                break;
            case 17:
                // Types 17 and 21 call the same presenter method and differ only in the boolean
                // argument.
                getP().start2LifeService(item.getName(), false);
                break;
            case 18:
                Router.newIntent(getActivity()).to(PosShopActivity.class).putString("title", item.getName()).launch();
                break;
            case 21:
                getP().start2LifeService(item.getName(), true);
                break;
            case 22:
                //二维码收款
                Router.newIntent(getActivity()).putString("title", item.getName()).to(ReceiveQRCodeActivity.class).launch();
                break;
            case 23:
                //手输金额收款
                if (!App.getInstance().getUserInfoBean().isBindBankCard()) {
                    getP().showBindCardDialog(AppTools.getTemplateBean().HOME_RECEIVE_UNBIND);
                } else {
                    Router.newIntent(getActivity()).putString("title", item.getName()).to(InputActivity.class).launch();
                }
                break;
            case 25:
                //智能贴纸
                Router.newIntent(getActivity()).putString("title", item.getName()).putString("url", item.getUrl() + AppTools.getLoginBean().getUserId()).to(TieZhiH5Activity.class).launch();
                break;
            case 26:
                if(TextUtils.isEmpty(item.getUrl())){
                    T.showShort(context, R.string.developing);
                }else{
                    Router.newIntent(getActivity()).putString("title", item.getName()).putString("url", item.getUrl() + AppTools.getLoginBean().getUserId()).to(TieZhiH5Activity.class).launch();
                }
                break;
            case 27:
                //会员推广
                Router.newIntent(getActivity()).to(PromotionIndexActivity.class).putString("title", item.getName()).launch();
                break;
            case 35:
                getP().startKYF(context, item.getUrl(), item.getName());
                break;
            case 37:
            case 36:
                // Types 36 and 37 need a terminal ID on the user; without one a notice is shown
                // and nothing opens. The module type is passed on so the payment page knows which
                // one was tapped.
                if (TextUtils.isEmpty(App.getInstance().getUserInfoBean().getCodeTerminalId())) {
                    T.showShort(context, "暂无终端号，请联系管理员");
                    return;
                }
                Router.newIntent(context)
                        .putString("title", item.getName())
                        .putBoolean("isWhiteTitle", true)
                        .putInt("ModuleType", item.getModuleType())
                        .to(ZYFPaymentH5Activity.class)
                        .launch();
                break;
        }
    }

    /**
     * Always returns true, so adsType 4 banner taps always open the share screen.
     */
    public boolean shareCheck() {
        return true;
    }

    @Override
    public void onGetAlertImgSuccess(AlertShareBean data) {
        // The alert counts as shown only when it has an image URL; only then is the flag cleared,
        // so an empty reply lets a later initData ask again.
        if (data!=null&&!TextUtils.isEmpty(data.getImageUrl())){
            getP().showSureDialog(getActivity(),data);
            isFirstLaunch = false;
        }
    }

    @Override
    public void onGetCheckInfoSuccess(CheckInfoBean data) {
        // Reached from the adsType 3 banner tap; null data shows nothing.
        if (data != null) {
            showRedPacketDialog(data);
        }
    }

    /**
     * Later calls reuse the inflated view and dialog, and only replace the data and the click
     * listener.
     */
    public void showRedPacketDialog(CheckInfoBean entity) {
        if (mRedPacketDialogView == null) {
            //载入签到布局文件View
            mRedPacketDialogView = View.inflate(context, R.layout.dialog_red_packet, null);
            mRedPacketViewHolder = new RedPacketViewHolder(context, mRedPacketDialogView);

            mRedPacketDialog = new CustomDialog(context, mRedPacketDialogView, R.style.custom_dialog);
            //可取消
            mRedPacketDialog.setCancelable(true);
        }
        mRedPacketViewHolder.setData(entity);
        mRedPacketViewHolder.setOnRedPacketDialogClickListener(new OnRedPacketDialogClickListener() {
            @Override
            public void onOpenClick() {
                // The check-in request runs 2000 ms after the open tap, and only if the dialog is
                // still showing. Closing the dialog within that time skips the request. The result
                // comes back through onCheckInSuccess or onCheckInError.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRedPacketDialog != null && mRedPacketDialog.isShowing()) {
                            getP().CheckIn();
                        }
                    }
                }, 2000);
            }

            @Override
            public void onCloseClick() {
                mRedPacketDialog.dismiss();
            }
        });

        mRedPacketDialog.show();
    }

    @Override
    public void onGetTemplateSuccess() {
        // Template text can arrive after initData has already set tvCustom, so the label is set
        // again here, and the host is told to update its navigation text too.
        tvCustom.setText(AppTools.getTemplateBean().HOME_CUSTOMER_SERVICE);
        ((HomeActivity) getActivity()).onNavigationBarTextChange();
    }

    @Override
    public void onCheckInSuccess(Integer data) {
        // The holder exists here because CheckIn is only requested from the dialog created in
        // showRedPacketDialog.
        mRedPacketViewHolder.onOpened(data);
    }

    @Override
    public void onCheckInError(String msg) {
        T.showShort(context, msg);
        // The animation is only stopped when the dialog view was created, since an error can
        // arrive without the holder existing.
        if (mRedPacketDialogView != null) {
            mRedPacketViewHolder.onStopAnim();
        }
    }

    @OnClick(R.id.tvCustom)
    public void onViewClicked() {
        // Uses the WeChat ID and service URL from the last home response; both are empty strings
        // before any successful load.
        getP().startWXService(context, ServiceWxId, CustomerServiceUrl);
    }
}
