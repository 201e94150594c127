/*
 * Shows the user's profile page: a header with avatar, nickname, masked phone, verification and
 * membership labels, and a grouped list of menu entries. initData sets up the face-registration
 * helper, the status bar and the list adapter, and first fills the list from the cached menu JSON.
 * The presenter MineFP then reports user info and the menu through onGetUserInfoSuccess and
 * onGetCenterMenuSuccess, which refresh the views and re-cache the menu. Most actions need the
 * user info stored in App, and when it is null they request it instead of acting. Face
 * registration runs from startRegFace through onActivityResult (request 1000) to faceTools.reg,
 * and onRegisterFaceSuccess then uploads the image before marking the user as scanned.
 */
package com.raltavik.hymi.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.raltavik.baselib.T;
import com.raltavik.baselib.util.AppInfo;
import com.raltavik.hymi.App;
import com.raltavik.hymi.R;
import com.raltavik.hymi.bdface.BDFaceTools;
import com.raltavik.hymi.bdface.utils.ImageSaveUtil;
import com.raltavik.hymi.model.MineFuncBean;
import com.raltavik.hymi.model.UserInfoBean;
import com.raltavik.hymi.present.MineFP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MDDialogUtils;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.utils.ViewUtils;
import com.raltavik.hymi.view.MineFV;
import com.raltavik.hymi.zyf.ZYFCardBagActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view (MineFV), as an IFragment that exposes its status-bar view, and as
 * the listener for face-registration results from BDFaceTools.
 */
public class MineFragment extends XLazyFragment<MineFP> implements MineFV, IFragment, BDFaceTools.RegisterFaceListener {
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.relayTitle)
    RelativeLayout relayTitle;
    @BindView(R.id.imgRedDot)
    ImageView imgRedDot;


    @BindView(R.id.frameMsg)
    FrameLayout frameMsg;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.tvMember)
    TextView tvMember;
    @BindView(R.id.tvRealInfo)
    TextView tvRealInfo;
    @BindView(R.id.tvLogOut)
    TextView tvLogOut;
    @BindView(R.id.tvTeamHint)
    TextView tvTeamHint;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.relayMineInfo)
    RelativeLayout relayMineInfo;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    private BaseQuickAdapter<MineFuncBean, BaseViewHolder> adapter;
    /**
     * Holds the path of the captured face image, set in onActivityResult and passed to
     * faceTools.reg.
     */
    private String facePath;
    private BDFaceTools faceTools;
    private Bitmap mHeadBmp;

    /**
     * Layout slots stored on each MineFuncBean by onGetCenterMenuSuccess and read in convert to
     * choose the divider views and background of a row; 3 (SINGLE) is the fallback branch in
     * convert.
     */
    private int POSITION_TOP = 0;
    private int POSITION_CENTER = 1;
    private int POSITION_BOTTOM = 2;
    private int POSITION_SINGLE = 3;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Bound to the account-deletion entry, which onViewClicked handles with a two-step dialog.
     */
    @BindView(R.id.imgCancellation)
    ImageView imgCancellation;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Built with the host activity, and this fragment is registered as its listener so
        // registration results come back to onRegisterFaceSuccess and onRegisterFaceError.
        faceTools = new BDFaceTools(getActivity());
        faceTools.setRegisterFaceListener(this);

        // Uses light status-bar text and turns fakeStatusBar into the status-bar placeholder;
        // getBarView returns that same view.
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .statusBarView(fakeStatusBar)
                .init();

        adapter = new BaseQuickAdapter<MineFuncBean, BaseViewHolder>(R.layout.item_mine_func) {
            @Override
            protected void convert(BaseViewHolder helper, final MineFuncBean item) {
                ImageView imgLogo = helper.getView(R.id.imgLogo);
                Glide.with(MineFragment.this.context)
                        .load(item.getIcon())
                        .error(R.color.bg_color)
                        .placeholder(R.color.bg_color)
                        .into(imgLogo);
                helper.setText(R.id.tvTitle, item.getName());

                // The hint text is shown only for module type 11 (the app version, e.g. "V" plus
                // the version name) and type 3 (whether a face is recorded, read from App's user
                // info); every other type hides it.
                if (11 == item.getModuleType()) {
                    helper.setGone(R.id.tvHint, false);
                    helper.setText(R.id.tvHint, "V" + AppInfo.getVersionName(MineFragment.this.context));
                } else if (3 == item.getModuleType()) {
                    helper.setGone(R.id.tvHint, false);
                    helper.setText(R.id.tvHint, App.getInstance().getUserInfoBean().isScanFace() ? "已录入" : "未录入");
                } else {
                    helper.setGone(R.id.tvHint, true);
                }

                // The position picks the row shape: TOP shows both fenge and bottom on the top
                // background, CENTER hides fenge, BOTTOM hides both, and any other value, SINGLE
                // included, shows both on the full background.
                if (POSITION_TOP == item.getPosition()) {
                    helper.setGone(R.id.fenge, false);
                    helper.setGone(R.id.bottom, false);
                    helper.setBackgroundResource(R.id.linContent, R.drawable.bg_module_top);

                } else if (POSITION_CENTER == item.getPosition()) {
                    helper.setGone(R.id.fenge, true);
                    helper.setGone(R.id.bottom, false);
                    helper.setBackgroundResource(R.id.linContent, R.drawable.bg_module_center);

                } else if (POSITION_BOTTOM == item.getPosition()) {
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

        // Shows the last cached menu at once, before any network reply. A parse failure is only
        // printed, and the list stays empty until GetCenterMenu answers. Passing the parsed list
        // on re-caches nothing, because its JSON matches the stored string.
        String mineFunc = AppTools.getMineFunc();
        if(!TextUtils.isEmpty(mineFunc)){

            try {
                Gson gson = new Gson();
                List<MineFuncBean> list = gson.fromJson(mineFunc, new TypeToken<List<MineFuncBean>>() {}.getType());
                onGetCenterMenuSuccess(list);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MineFuncBean mineFuncBean = (MineFuncBean) adapter.getItem(position);

                // Any tap without loaded user info starts a fetch and drops the tap, so the user
                // has to tap again once the info arrives.
                if(App.getInstance().getUserInfoBean() == null){
                    getP().GetUserInfo();
                    return;
                }

                // Dispatches on module type. Types 2 and 13 open different card-bag screens with
                // the same title, and type 1 uses a request code so the detail screen's result can
                // trigger a refetch in onActivityResult. Unlisted types open their url as an H5
                // page, or show a "developing" toast when the url is empty.
                switch (mineFuncBean.getModuleType()){
                    case 1://个人信息
                        Router.newIntent(getActivity())
                                .to(MineDetailActivity.class)
                                .putString("title", AppTools.getTemplateBean().MINE_INFO)
                                .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                                .launch();
                        break;
                    case 2://卡包
                        Router.newIntent(getActivity())
                                .to(BankCardCenterActivity.class)
                                .putString("title", AppTools.getTemplateBean().MINE_PACKAGE)
                                .launch();
                        break;
                    case 3://人脸录入
                        // Capture starts only if no face is recorded yet; a tap on a recorded
                        // entry does nothing.
                        if(!App.getInstance().getUserInfoBean().isScanFace()){
                            faceTools.startRegFace(MineFragment.this);
                        }
                        break;
                    case 4://订单管理
                        Router.newIntent(getActivity())
                                .to(OrderCenterActivity.class)
                                .putString("title", AppTools.getTemplateBean().MINE_ORDERMANAGER)
                                .launch();
                        break;
                    case 5://交易记录
                        Router.newIntent(getActivity())
                                .to(TradeCenterActivity.class)
                                .putString("title", AppTools.getTemplateBean().MINE_TRADE)
                                .launch();
                        break;
                    case 11://版本更新
                        // The version check and any update prompt are handled by the presenter
                        // with the host activity.
                        getP().getVersion(getActivity());

                        break;
                    case 7://消息
                        Router.newIntent(getActivity())
                                .to(MessageActivity.class)
                                .launch();
                        break;
                    case 13:
                        Router.newIntent(getActivity())
                                .to(ZYFCardBagActivity.class)
                                .putString("title", AppTools.getTemplateBean().MINE_PACKAGE)
                                .launch();
                        break;
                    default:
                        if (TextUtils.isEmpty(mineFuncBean.getUrl())) {
                            T.showShort(context, R.string.developing);

                        } else {
                            AppTools.startH5Activity(context, mineFuncBean.getUrl(), mineFuncBean.getName());
                        }
                        break;
                }
            }
        });

        // Pull-to-refresh reloads both user info and menu. The spinner is stopped by finishRefresh
        // in onGetUserInfoSuccess or onError, so it ends on the user-info reply, not the menu
        // reply.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().GetUserInfo();
                getP().GetCenterMenu();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Only pull-down refresh is used, so the empty onLoadMore is never triggered.
        smartRefreshLayout.setEnableLoadMore(false);

        //初始化静态信息
        tvLogOut.setText(AppTools.getTemplateBean().MINE_EXIT);
        // Shows the nickname from the login record until onGetUserInfoSuccess replaces it with the
        // server value.
        tvNickName.setText(AppTools.getUserBean().getNickName());
    }



    @Override
    public MineFP newP() {
        return new MineFP();
    }

    @OnClick({R.id.tvLogOut, R.id.frameMsg, R.id.imgCancellation, R.id.relayMineInfo, R.id.tvPhone, R.id.tvRealInfo})
    public void onViewClicked(View view) {
        // There is no return here, so a logout tap goes on to the checks below. tvLogOut has no
        // switch case, so after exitLogin it can at most trigger GetUserInfo when user info is
        // null.
        if (view.getId() == R.id.tvLogOut) {
            getP().exitLogin();
        }

        // Real-name verification opens only when the state is not 2, the value
        // onGetUserInfoSuccess labels as verified. Without user info, it fetches instead.
        if(view == tvRealInfo){
            if(App.getInstance().getUserInfoBean() == null){
                getP().GetUserInfo();
            }else{
                if(2 != App.getInstance().getUserInfoBean().getState()){
                    //去实名认证
                    Router.newIntent(getActivity())
                            .to(AuthIDCardActivity.class)
                            .launch();
                }
            }
            return;
        }


        // Every remaining click needs user info; without it the click only starts a fetch.
        if(App.getInstance().getUserInfoBean() == null){
            getP().GetUserInfo();
            return;
        }

        // tvPhone is bound to this handler but has no case, so tapping it does nothing beyond the
        // user-info check above.
        switch (view.getId()){
            case R.id.imgCancellation:
                // Confirming the first dialog only schedules the notice dialog 500 ms later on a
                // Handler of the calling (main) thread; no request is made in this code.
                MDDialogUtils.showDialog(getActivity(), "删除该账户", "删除账户之后该账户的所有信息都将清除，并需要重新注册才能使用该应用，是否删除该账户", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                MDDialogUtils.showSureDialog(getActivity(), "温馨提示", "申请已提交，我们会验证您的用户身份后的15日内尽快处理完成。", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                            }
                        }, 500);
                    }
                });
                break;
            case R.id.frameMsg:
                Router.newIntent(getActivity())
                        .to(MessageActivity.class)
                        .launch();
                break;
            case R.id.relayMineInfo:
                if(App.getInstance().getUserInfoBean() == null){
                    getP().GetUserInfo();
                }else{
                    Router.newIntent(getActivity())
                            .to(MineDetailActivity.class)
                            .putString("title", AppTools.getTemplateBean().MINE_INFO)
                            .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                            .launch();
                }
                break;
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Reloads user info and menu each time the fragment resumes, but only for a logged-in
        // user.
        if (AppTools.isLogined()) {
            getP().GetUserInfo();
            getP().GetCenterMenu();
        }
    }

    /**
     * Same reload as onResumeLazy for outside callers, with any exception caught and printed
     * instead of thrown.
     */
    public void onRefresh() {
        try {
            if (AppTools.isLogined()) {
                getP().GetUserInfo();
                getP().GetCenterMenu();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1000 with RESULT_OK reads the saved "head_tmp.jpg" path. An empty path shows a
        // failure toast and stops, and otherwise the image goes to faceTools.reg. Any other
        // request that returns INTENT_NORMAL_RESULT refetches user info, for example after editing
        // on the detail screen.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // 读取拍摄的人脸图片路径
            facePath = ImageSaveUtil.loadCameraBitmapPath(context, "head_tmp.jpg");
            if (TextUtils.isEmpty(facePath)) {
                T.showShort(context, "录入人脸失败");
                return;
            }

            faceTools.reg(facePath);

        }else if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            getP().GetUserInfo();
        }
    }

    @Override
    public void onScanFaceSuccess(String data) {
        T.showShort(context, "录入成功");
        // Marks the user as scanned and rebinds every row, so the type-3 hint switches to the
        // recorded text.
        App.getInstance().getUserInfoBean().setScanFace(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean data) {
        // Stops the refresh spinner first, so it also ends when data is null and no views change.
        smartRefreshLayout.finishRefresh();

        if (null != data) {
            App.getInstance().setUserInfoBean(data);
            tvNickName.setText(data.getNickName());
            // The phone number is shown masked by hideMiddleString, not in full.
            tvPhone.setText( StringUtil.hideMiddleString(data.getPhone()));
            Glide.with(context)
                    .load(data.getAvatar())
                    .apply(new RequestOptions().error(R.mipmap.icon_avatar)
                            .placeholder(R.mipmap.icon_avatar))
                    .circleCrop()
                    .into(imgAvatar);

            // Platform 0 shows the level name alone; any other value appends the agent name, e.g.
            // level "Gold" and agent "North" become "Gold+North".
            if(0 == data.getHymPlatform()){
                tvMember.setText(data.getLevelName());
            }else{
                tvMember.setText(data.getLevelName() + "+" + data.getAgentName());
            }

            // State 2 counts as verified: it shows the membership label, hides the real-info entry
            // and adds the check icon. Any other state hides membership and offers verification.
            if (2 == data.getState()) {
                tvAuth.setText("已认证");
                tvMember.setVisibility(View.VISIBLE);
                tvRealInfo.setVisibility(View.GONE);
                ViewUtils.setDrawable(context, tvAuth, 0, 0, R.mipmap.icon_auth_gou, 0);
            }else{
                tvAuth.setText("未认证");
                tvMember.setVisibility(View.GONE);
                tvRealInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onGetCenterMenuSuccess(List<MineFuncBean> data) {
        // A null or empty menu leaves both the list and the cache unchanged.
        if (data != null && !data.isEmpty()) {

            String mineFunc = AppTools.getMineFunc();
            Gson gson = new Gson();
            String toJson = gson.toJson(data);
            // The cache is rewritten only when the new JSON differs from the stored string, so the
            // cached copy keeps server order, before regrouping.
            if(TextUtils.isEmpty(mineFunc) || !toJson.equals(mineFunc)){
                AppTools.setMineFunc(context, toJson);
            }

            // Groups the entries by groupId and keeps their server order inside each group.
            Map<Integer, List<MineFuncBean>> map= new HashMap<>();
            for (MineFuncBean bean : data) {
                if (map.containsKey(bean.getGroupId())) {
                    //map中存在此id，将数据放入现有的List中
                    List<MineFuncBean> tempList = map.get(bean.getGroupId());
                    tempList.add(bean);
                } else {
                    //map中不存在此id，新建key和List，并将数据放入List中，并存入map中
                    List<MineFuncBean> tempList = new ArrayList<>();
                    tempList.add(bean);
                    map.put(bean.getGroupId(), tempList);
                }
            }

            // Rebuilds the list in ascending group id, and only ids 0 to 9 survive. For example,
            // group 1 = [a, b, c] and group 2 = [d] become a TOP, b CENTER, c BOTTOM, d SINGLE.
            // Entries in any other group are dropped.
            data.clear();
            for(int i = 0;i <10; i++){
                if(map.containsKey(i)){
                    List<MineFuncBean> tempList = map.get(i);

                    if(1 == tempList.size()){
                        tempList.get(0).setPosition(POSITION_SINGLE);
                    }else if(2 == tempList.size()){
                        tempList.get(0).setPosition(POSITION_TOP);
                        tempList.get(1).setPosition(POSITION_BOTTOM);
                    }else{
                        for(int j = 0; j < tempList.size(); j ++){
                            if(j == 0){
                                tempList.get(j).setPosition(POSITION_TOP);
                            }else if(j == tempList.size() - 1){
                                tempList.get(j).setPosition(POSITION_BOTTOM);
                            }else{
                                tempList.get(j).setPosition(POSITION_CENTER);
                            }
                        }
                    }
                    data.addAll(tempList);
                }
            }
            // Replaces the adapter contents; convert then reads each bean's position to draw the
            // row.
            adapter.setList(data);
        }
    }

    /**
     * 返回指定位置的数据，位置越界时返回 null
     */
    private MineFuncBean hasNext(List<MineFuncBean> data, int position){
        // For example, with a 3-item list, position 2 returns the last item and position 3 or -1
        // returns null.
        if(data.size() > position && position >= 0){
            return data.get(position);
        }
        return null;
    }

    @Override
    public void onError(String message) {
        // Ends a pending pull-to-refresh and shows the presenter's message as a toast.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }

    @Override
    public View getBarView() {
        // Returns the fake status-bar view that initData set up with ImmersionBar.
        return fakeStatusBar;
    }

    @Override
    public void onRegisterFaceSuccess(String base64) {
        // Uploads the base64 face image. Only a successful upload marks the user as scanned and
        // rebinds the rows; an upload error leaves the state and the screen unchanged.
        AppTools.ScanFaceUploadImage(this, getContext(), base64, new OnScanFaceUploadListener() {
            @Override
            public void onSuccess(String imgUrl) {
                T.showShort(MineFragment.this.context, "录入成功");
                App.getInstance().getUserInfoBean().setScanFace(true);
                MineFragment.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void onRegisterFaceError() {

    }
}
