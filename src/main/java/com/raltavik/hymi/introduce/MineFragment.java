/*
 * Builds the "mine" profile tab: a pull-to-refresh screen with a user header, a grouped menu list
 * and fixed text rows. initData binds the views, parses a built-in menu JSON into MineFuncBean
 * items and passes it through onGetCenterMenuSuccess, which stores it and marks each item's place
 * in its group so the adapter can draw rounded group blocks. Taps and refreshes call the MineFP
 * presenter, which reports back through onGetUserInfoSuccess, onGetCenterMenuSuccess or onError.
 * The user info kept in App is shared by all handlers, and most taps first fetch it when it is
 * still null.
 */
package com.raltavik.hymi.introduce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.bugly.beta.Beta;
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.AppInfo;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.BDFaceTools;
import com.raltavik.hymi.model.MineFuncBean;
import com.raltavik.hymi.model.UserInfoBean;
import com.raltavik.hymi.present.MineFP;
import com.raltavik.hymi.ui.AuthIDCardActivity;
import com.raltavik.hymi.ui.BankCardCenterActivity;
import com.raltavik.hymi.ui.IFragment;
import com.raltavik.hymi.ui.MessageActivity;
import com.raltavik.hymi.ui.MineDetailActivity;
import com.raltavik.hymi.ui.OrderCenterActivity;
import com.raltavik.hymi.ui.TradeCenterActivity;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.utils.ViewUtils;
import com.raltavik.hymi.view.MineFV;

import java.util.List;

public class MineFragment extends XLazyFragment<MineFP> implements MineFV, IFragment {

    @BindView(R.id.relayTitle)
    RelativeLayout relayTitle;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;


    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.tvMember)
    TextView tvMember;

    @BindView(R.id.relayMineInfo)
    RelativeLayout relayMineInfo;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.imgRedDot)
    ImageView imgRedDot;
    @BindView(R.id.frameMsg)
    FrameLayout frameMsg;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    /**
     * Spacer view that stands in for the status bar; ImmersionBar sizes it and getBarView hands it
     * out.
     */
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.tvFaceOCR)
    LinearLayout tvFaceOCR;

    /**
     * Shows the face enrolment state, "recorded" or "not recorded", in the fixed row, mirroring
     * the hint on the module type 3 list item.
     */
    @BindView(R.id.tvFaceOCRState)
    TextView tvFaceOCRState;
    /**
     * Entry to ID authentication; onGetUserInfoSuccess shows it only while the user's state is not
     * 2.
     */
    @BindView(R.id.tvRealInfo)
    TextView tvRealInfo;
    @BindView(R.id.tvMineInfo)
    TextView tvMineInfo;
    @BindView(R.id.tvMineBankCard)
    TextView tvMineBankCard;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.tvMineOrder)
    TextView tvMineOrder;
    @BindView(R.id.tvCooperation)
    TextView tvCooperation;
    @BindView(R.id.tvMineAbout)
    TextView tvMineAbout;
    @BindView(R.id.tvMineService)
    TextView tvMineService;
    @BindView(R.id.tvMineAgreement)
    TextView tvMineAgreement;
    @BindView(R.id.tvUpgrade)
    TextView tvUpgrade;
    @BindView(R.id.tvLogOut)
    TextView tvLogOut;
    @BindView(R.id.tvMineMessage)
    TextView tvMineMessage;
    @BindView(R.id.tvTeamHint)
    TextView tvTeamHint;

    /**
     * Menu adapter; each item's position field, set in onGetCenterMenuSuccess, picks its
     * background and which separators show.
     */
    private BaseQuickAdapter<MineFuncBean, BaseViewHolder> adapter;

    /**
     * Made in initData with the host activity and used by both click paths to start face enrolment
     * with this fragment as the target.
     */
    private BDFaceTools faceTools;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Runs once when the lazy fragment is first shown. The adapter must exist before the built-in
     * menu is parsed, because onGetCenterMenuSuccess ends with adapter.setList.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        faceTools = new BDFaceTools(getActivity());
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).statusBarView(fakeStatusBar).init();
        // Footer version label, "V" plus the app's version name, the same text the module type 11
        // item shows as its hint.
        tvVersion.setText("V" + AppInfo.getVersionName(context));

        // Builds each menu row from R.layout.item_mine_func: icon, title, an optional right-hand
        // hint and the group shape chosen by position.
        adapter = new BaseQuickAdapter<MineFuncBean, BaseViewHolder>(R.layout.item_mine_func) {
            @Override
            protected void convert(BaseViewHolder helper, final MineFuncBean item) {
                ImageView imageView = helper.getView(R.id.imgLogo);
                Glide.with(MineFragment.this.context).load(item.getIcon()).error(R.color.bg_color).placeholder(R.color.bg_color).into(imageView);

                helper.setText(R.id.tvTitle, item.getName());

                // Only module type 11 (version update) and type 3 (face enrolment) show the hint;
                // every other type hides it.
                if (11 == item.getModuleType()) {
                    helper.setGone(R.id.tvHint, false);
                    helper.setText(R.id.tvHint, "V" + AppInfo.getVersionName(MineFragment.this.context));
                } else if (3 == item.getModuleType()) {
                    helper.setGone(R.id.tvHint, false);
                    // Reads the scan flag from the user bean held in App, so onScanFaceSuccess
                    // only has to flip that flag and call notifyDataSetChanged to refresh this
                    // text.
                    helper.setText(R.id.tvHint, App.getInstance().getUserInfoBean().isScanFace() ? "已录入" : "未录入");
                } else {
                    helper.setGone(R.id.tvHint, true);
                }


                // setGone(id, false) shows a view. Position 0 (group top) shows both "fenge" and
                // "bottom"; 1 (middle) hides "fenge"; 2 (group end) hides both; anything else,
                // such as 4 for a lone item, shows both on the plain background.
                if (item.getPosition() == 0) {
                    helper.setGone(R.id.fenge, false);
                    helper.setGone(R.id.bottom, false);
                    helper.setBackgroundResource(R.id.linContent, R.drawable.bg_module_top);

                } else if (1 == item.getPosition()) {
                    helper.setGone(R.id.fenge, true);
                    helper.setGone(R.id.bottom, false);
                    helper.setBackgroundResource(R.id.linContent, R.drawable.bg_module_center);
                } else if (2 == item.getPosition()) {
                    helper.setGone(R.id.fenge, true);
                    helper.setGone(R.id.bottom, true);
                    helper.setBackgroundResource(R.id.linContent, R.drawable.bg_module_bottom);
                } else {
                    helper.setGone(R.id.fenge, false);
                    helper.setGone(R.id.bottom, false);
                    helper.setBackgroundResource(R.id.linContent, R.drawable.bg_module);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);


        // Built-in menu of seven entries: group 1 holds module types 1 and 3, group 3 holds types
        // 7 to 11. Only types 8, 9 and 10 carry a Url and reach the web-page branch of the click
        // handler.
        String json = "[{\"GroupId\":1,\"Icon\":\"https://static.menuhost.example//upload/menu/my.png\",\"Id\":21,\"ModuleType\":1,\"Name\":\"我的资料\",\"Url\":\"\",\"position\":0},{\"GroupId\":1,\"Icon\":\"https://static.menuhost.example//upload/menu/identification.png\",\"Id\":23,\"ModuleType\":3,\"Name\":\"生物识别\",\"Url\":\"\",\"position\":0},{\"GroupId\":3,\"Icon\":\"https://static.menuhost.example//upload/menu/message.png\",\"Id\":27,\"ModuleType\":7,\"Name\":\"消息中心\",\"Url\":\"\",\"position\":0},{\"GroupId\":3,\"Icon\":\"https://static.menuhost.example//upload/menu/about.png\",\"Id\":28,\"ModuleType\":8,\"Name\":\"关于我们\",\"Url\":\"https://api.menuhost.example/about/first\",\"position\":0},{\"GroupId\":3,\"Icon\":\"https://static.menuhost.example//upload/menu/service.png\",\"Id\":29,\"ModuleType\":9,\"Name\":\"客服热线\",\"Url\":\"https://api.menuhost.example/about/third\",\"position\":0},{\"GroupId\":3,\"Icon\":\"https://static.menuhost.example//upload/menu/agreement.png\",\"Id\":30,\"ModuleType\":10,\"Name\":\"隐私政策&用户协议\",\"Url\":\"https://api.menuhost.example/about/second\",\"position\":0},{\"GroupId\":3,\"Icon\":\"https://static.menuhost.example//upload/menu/update.png\",\"Id\":31,\"ModuleType\":11,\"Name\":\"版本更新\",\"Url\":\"\",\"position\":0}]";
        if (!TextUtils.isEmpty(json)) {
            try {
                List<MineFuncBean> list = new Gson().fromJson(json, new TypeToken<List<MineFuncBean>>() {
                }.getType());

                // Sends the parsed list down the same path as a presenter result, so it is also
                // stored through AppTools.setMineFunc and given group positions. If parsing fails,
                // the trace is printed and the list stays empty.
                onGetCenterMenuSuccess(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                MineFuncBean bean = (MineFuncBean) baseQuickAdapter.getItem(position);
                // A tap with no user info loaded only triggers a fetch and is otherwise dropped;
                // the user must tap again once the info arrives.
                if (App.getInstance().getUserInfoBean() == null) {
                    getP().GetUserInfo();
                    return;
                }
                switch (bean.getModuleType()) {
                    case 1:
                        Router.newIntent(getActivity())
                                .to(MineDetailActivity.class)
                                .putString("title", AppTools.getTemplateBean().MINE_INFO)
                                .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                                .launch();
                        break;
                    case 2:
                        // Module type 2 opens the bank card screen only when the user state is 2,
                        // the value onGetUserInfoSuccess shows as certified; any other state goes
                        // to the presenter's auth dialog with the HOME_UNAUTH template text.
                        if (2 != App.getInstance().getUserInfoBean().getState()) {
                            getP().showAuthDialog(AppTools.getTemplateBean().HOME_UNAUTH);
                            return;
                        }
                        Router.newIntent(getActivity())
                                .to(BankCardCenterActivity.class)
                                .putString("title", AppTools.getTemplateBean().MINE_PACKAGE)
                                .launch();
                        break;
                    case 3:
                        // Already enrolled users get no reaction; the flag is read through
                        // AppTools.getUserBean here rather than from App directly.
                        if (AppTools.getUserBean().isScanFace()) {
                            return;
                        }
                        faceTools.startRegFace(MineFragment.this);
                        break;
                    case 4:
                        Router.newIntent(getActivity())
                                .to(OrderCenterActivity.class)
                                .putString("title", AppTools.getTemplateBean().MINE_ORDERMANAGER)
                                .launch();
                        break;
                    case 5:
                        Router.newIntent(getActivity())
                                .to(TradeCenterActivity.class)
                                .putString("title", AppTools.getTemplateBean().MINE_TRADE)
                                .launch();
                        break;
                    case 7:
                        Router.newIntent(getActivity())
                                .to(MessageActivity.class)
                                .launch();
                        break;
                    case 11:
                        Beta.checkUpgrade();
                        break;
                    // Types without a case here (8, 9 and 10 in the built-in list) open their Url
                    // in the H5 screen titled with the item name; an empty Url shows the
                    // "developing" toast.
                    default:
                        if (TextUtils.isEmpty(bean.getUrl())) {
                            T.showShort(context, R.string.developing);
                            return;
                        }
                        AppTools.startH5Activity(context, bean.getUrl(), bean.getName());
                        break;
                }
            }
        });
        // Only pull-to-refresh is used: load more is switched off below. A pull fetches user info,
        // and both onGetUserInfoSuccess and onError call finishRefresh to end the header
        // animation.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().GetUserInfo();
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);
        // The fixed rows take their labels from the template bean so they match the titles passed
        // to the screens they open.
        tvMineInfo.setText(AppTools.getTemplateBean().MINE_INFO);
        tvMineBankCard.setText(AppTools.getTemplateBean().MINE_PACKAGE);
        tvOrder.setText(AppTools.getTemplateBean().MINE_ORDERMANAGER);
        tvMineOrder.setText(AppTools.getTemplateBean().MINE_TRADE);
        tvCooperation.setText(AppTools.getTemplateBean().MINE_LEAGUE);
        tvMineMessage.setText(AppTools.getTemplateBean().MINE_MESSAGE);
        tvMineAbout.setText(AppTools.getTemplateBean().MINE_ABOUT);
        tvMineService.setText(AppTools.getTemplateBean().MINE_HOTLINE);
        tvMineAgreement.setText(AppTools.getTemplateBean().MINE_AGREEMENT);
        tvUpgrade.setText(AppTools.getTemplateBean().MINE_UPGRADE);
        tvLogOut.setText(AppTools.getTemplateBean().MINE_EXIT);
        // The order row is hidden when the logged-in phone equals AppTools.TEST_ACCOUNT. This is
        // checked once here, not after later user info updates.
        if (AppTools.TEST_ACCOUNT.equals(App.getInstance().getUserInfoBean().getPhone()))
            tvOrder.setVisibility(View.GONE);
    }

    @Override
    public MineFP newP() {
        return new MineFP();
    }

    /**
     * One handler for the header, the message frame and the fixed rows; the list items use the
     * adapter listener in initData instead.
     */
    @OnClick({R.id.tvLogOut, R.id.tvMineInfo, R.id.relayMineInfo, R.id.tvCooperation, R.id.tvMineMessage, R.id.tvMineOrder,
            R.id.tvMineAbout, R.id.tvMineService, R.id.tvMineAgreement, R.id.linMineUpgrade, R.id.tvFaceOCR, R.id.tvRealInfo,
            R.id.tvOrder, R.id.tvMineBankCard, R.id.frameMsg, 2131363079
    })
    public void onViewClicked(View view) {
        // Logout is handled first and does not return. Control then falls through to the checks
        // below, which at most start a user info fetch, because the second switch has no logout
        // case.
        switch (view.getId()) {
            case R.id.tvLogOut:
                getP().exitLogin();
                break;
        }
        // The ID row is checked before the general null check so that a tap with no user info only
        // fetches it. With info loaded, the auth screen opens only for a state other than 2, and a
        // certified user gets no reaction.
        if (view == tvRealInfo) {
            if (App.getInstance().getUserInfoBean() == null) {
                getP().GetUserInfo();
            } else if (2 != App.getInstance().getUserInfoBean().getState()) {
                Router.newIntent(getActivity()).to(AuthIDCardActivity.class).launch();
            }
            return;
        }
        // From here on every case needs user info, so a missing bean triggers a fetch and the tap
        // is dropped.
        if (App.getInstance().getUserInfoBean() == null) {
            getP().GetUserInfo();
            return;
        }
        switch (view.getId()) {
            // Same update check as the module type 11 list item.
            case R.id.linMineUpgrade:
                Beta.checkUpgrade();
                break;
            case R.id.frameMsg:
                Router.newIntent(getActivity())
                        .to(MessageActivity.class)
                        .launch();
                break;
            case R.id.tvFaceOCR:
                if (AppTools.getUserBean().isScanFace()) {
                    return;
                }
                faceTools.startRegFace(this);

                break;
            case R.id.tvMineMessage:
                Router.newIntent(getActivity())
                        .to(MessageActivity.class)
                        .launch();
                break;
            case R.id.tvOrder:
                Router.newIntent(getActivity())
                        .to(OrderCenterActivity.class)
                        .putString("title", AppTools.getTemplateBean().MINE_ORDERMANAGER)
                        .launch();
                break;
            case R.id.tvMineBankCard:
                if (App.getInstance().getUserInfoBean() == null) {
                    getP().GetUserInfo();
                    return;
                }
                Router.newIntent(getActivity())
                        .to(BankCardCenterActivity.class)
                        .putString("title", AppTools.getTemplateBean().MINE_PACKAGE)
                        .launch();
                break;
            case R.id.tvMineOrder:
                Router.newIntent(getActivity())
                        .to(TradeCenterActivity.class)
                        .putString("title", AppTools.getTemplateBean().MINE_TRADE)
                        .launch();
                break;
            case R.id.tvMineInfo:
                // Launched with INTENT_NORMAL_REQUEST so that onActivityResult can reload user
                // info when the detail screen returns INTENT_NORMAL_RESULT.
                Router.newIntent(getActivity())
                        .to(MineDetailActivity.class)
                        .putString("title", AppTools.getTemplateBean().MINE_INFO)
                        .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                        .launch();
                break;
            case R.id.relayMineInfo:
                if (App.getInstance().getUserInfoBean() == null) {
                    getP().GetUserInfo();
                    return;
                }
                Router.newIntent(getActivity())
                        .to(MineDetailActivity.class)
                        .putString("title", AppTools.getTemplateBean().MINE_INFO)
                        .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                        .launch();
                break;
            // These four rows open fixed H5 pages titled with their template labels. The about,
            // hotline and agreement rows load the same addresses as module types 8, 10 and 9 of
            // the built-in menu.
            case R.id.tvCooperation:
                AppTools.startH5Activity(context, "https://api.menuhost.example/about/four", AppTools.getTemplateBean().MINE_LEAGUE);
                break;
            case R.id.tvMineAbout:
                AppTools.startH5Activity(context, "https://api.menuhost.example/about/first", AppTools.getTemplateBean().MINE_ABOUT);
                break;
            case R.id.tvMineService:
                AppTools.startH5Activity(context, "https://api.menuhost.example/about/third", AppTools.getTemplateBean().MINE_HOTLINE);
                break;
            case R.id.tvMineAgreement:
                AppTools.startH5Activity(context, "https://api.menuhost.example/about/second", AppTools.getTemplateBean().MINE_AGREEMENT);
                break;
        }
    }

    /**
     * Reloads user info every time the tab resumes while logged in, so changes made on other
     * screens show up here.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (AppTools.isLogined())
            getP().GetUserInfo();
    }

    /**
     * Public refresh entry for callers outside this fragment; it reloads only when logged in, and
     * any exception from the presenter call is printed instead of thrown.
     */
    public void onRefresh() {
        try {
            if (AppTools.isLogined())
                getP().GetUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 1000 with RESULT_OK is deliberately a no-op. For any other result, including
     * another result for request 1000, user info is reloaded only when the result code equals
     * AppConstant.INTENT_NORMAL_RESULT.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {


        } else {
            if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
                getP().GetUserInfo();
            }
        }
    }

    /**
     * Called after face enrolment succeeds. It updates the shared user bean instead of fetching
     * again, then refreshes both the fixed row text and the list, where the module type 3 hint
     * reads the same flag.
     */
    @Override
    public void onScanFaceSuccess(String msg) {
        T.showShort(context, "录入成功");
        App.getInstance().getUserInfoBean().setScanFace(true);
        tvFaceOCRState.setText("已录入");
        adapter.notifyDataSetChanged();
    }

    /**
     * Ends the refresh animation before the null check, so a null result still stops the spinner;
     * a null bean leaves the stored user info and header unchanged.
     */
    @Override
    public void onGetUserInfoSuccess(UserInfoBean bean) {
        smartRefreshLayout.finishRefresh();
        if (bean != null) {
            // Stored in App first, so that click handlers and the adapter's face hint read the new
            // state.
            App.getInstance().setUserInfoBean(bean);
            // The phone number is shown with its middle masked by StringUtil.hideMiddleString.
            tvPhone.setText(StringUtil.hideMiddleString(bean.getPhone()));
            Glide.with(context)
                    .load(bean.getAvatar())
                    .apply(new RequestOptions().error(R.mipmap.icon_avatar).placeholder(R.mipmap.icon_avatar))
                    .circleCrop()
                    .into(imgAvatar);
            tvMember.setText("用户");
            // State 2 is the only value shown as certified. It reveals the member tag with a check
            // icon and hides the ID authentication row; any other state does the reverse.
            if (2 == bean.getState()) {
                tvAuth.setText("已认证");
                tvMember.setVisibility(View.VISIBLE);
                tvRealInfo.setVisibility(View.GONE);
                ViewUtils.setDrawable(context, tvAuth, 0, 0, R.mipmap.icon_auth_gou, 0);
            } else {
                tvAuth.setText("未认证");
                tvMember.setVisibility(View.GONE);
                tvRealInfo.setVisibility(View.VISIBLE);
            }
            tvFaceOCRState.setText(bean.isScanFace() ? "已录入" : "未录入");

        }

    }

    /**
     * Receives a menu list, keeps it through AppTools.setMineFunc when nothing is stored yet or
     * the JSON differs, then assigns each item a group position before handing the list to the
     * adapter.
     */
    @Override
    public void onGetCenterMenuSuccess(List<MineFuncBean> bean) {
        System.out.println(new Gson().toJson(bean));
        if (bean != null) {
            String json = AppTools.getMineFunc();
            String st = new Gson().toJson(bean);
            if (TextUtils.isEmpty(json)) {
                AppTools.setMineFunc(context, st);
            } else if (!st.equals(json)) {
                AppTools.setMineFunc(context, st);
            }

            // Each item is compared with its neighbours by GroupId. Index 0 is always 0; an item
            // that starts a group is 0, or 4 when the next item is in another group; a continuing
            // item is 1 if the next matches, else 2. The built-in groups 1,1,3,3,3,3,3 give
            // positions 0,2,0,1,1,1,2.
            for (int i = 0; i < bean.size(); i++) {
                MineFuncBean back = hasNext(bean, i - 1);
                MineFuncBean next = hasNext(bean, i + 1);
                if (back == null) {
                    bean.get(i).setPosition(0);
                } else {
                    if (bean.get(i).getGroupId() == back.getGroupId()) {
                        if (next == null)
                            bean.get(i).setPosition(2);
                        else {
                            if (next.getGroupId() == bean.get(i).getGroupId()) {
                                bean.get(i).setPosition(1);   //当前item下面还有数据
                                continue;
                            } else {
                                bean.get(i).setPosition(2);
                            }
                        }
                    } else {
                        bean.get(i).setPosition(0);
                        if (next == null)
                            continue;
                        if (next.getGroupId() != bean.get(i).getGroupId())
                            bean.get(i).setPosition(4);

                    }
                }
            }
            // Replaces the adapter's whole data set, so a later call with a new list discards the
            // earlier menu.
            adapter.setList(bean);
        }
    }

    /**
     * Bounds-checked lookup used for both neighbours: index -1 before the first item and size()
     * after the last both give null, which the position logic treats as no neighbour.
     */
    private MineFuncBean hasNext(List<MineFuncBean> list, int position) {
        if (list.size() > position && position >= 0)
            return list.get(position);
        else
            return null;
    }

    /**
     * Presenter failure path: stops the refresh header, which stays spinning otherwise, and shows
     * the message as a toast.
     */
    @Override
    public void onError(String msg) {
        smartRefreshLayout.finishRefresh();
        T.showShort(context, msg);
    }


    /**
     * Supplies the same spacer that initData gives to ImmersionBar.
     */
    @Override
    public View getBarView() {
        return fakeStatusBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
