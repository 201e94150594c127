/*
 * Presenter for the promotion screens. It makes three signed requests: category titles, a page of
 * posts, and a group's details. Each request builds a parameter map with the logged-in UserId and
 * adds a Sign computed from that map and the login token. The request then passes through the API
 * transformer, the scheduler and the lifecycle binding. A success hands the data to a matching
 * PromotionV callback. Any failure turns into a message for the single onError, so the view cannot
 * tell which request failed. A login bean must exist before any call.
 */
package com.raltavik.hymi.promotion;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromotionP extends XPresent<PromotionV> {

    /**
     * Binding each request to this provider's lifecycle ends the subscription when that lifecycle
     * ends, so late responses are dropped.
     */
    private LifecycleProvider mProvider;
    /**
     * Passed to each BaseFlowAble subscriber.
     */
    private Context mContext;

    public PromotionP(LifecycleProvider provider, Context context) {
        this.mProvider = provider;
        this.mContext = context;
    }

    /**
     * 获取营销推广总标题
     */
    public void GetYxtgTitles() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign is computed from the map as it stands here, so it must be the last entry added.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService()
                .GetYxtgTitles(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<List<PromotionLeftBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<PromotionLeftBean>> t) throws Exception {
                        // Forwards the category list as the response holds it.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String error = "";
                        // The server's own message is used only for a non-network failure that is
                        // an ErrorResponseCodeException. A timeout or any other exception gets the
                        // fixed network-problem text instead.
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            error += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            error += "网络不给力";
                        }
                        getV().onError(error);
                    }
                });
    }

    /**
     * 获取营销推广总帖子列表
     */
    public void GetList(int Sid, String Content, int Index) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Sid selects the posts, Content is passed through unchanged, and Index is the page
        // number. Size is fixed to AppConstant.PAGESIZE for every page.
        map.put("Sid", Sid);
        map.put("Content", Content);
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        // Sign comes after Size so that all four paging parameters are in the map when it is
        // computed.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService()
                .GetYxtgTieZiList(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<PromotionListBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<PromotionListBean> t) throws Exception {
                        // Hands the whole page, with its counts, to the view.
                        getV().onListSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String error = "";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            error += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            error += "网络不给力";
                        }
                        getV().onError(error);
                    }
                });
    }

    /**
     * 获取分组详情列表
     */
    public void GetGroupDetail(int GroupId) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // GroupId is the only parameter besides UserId and Sign.
        map.put("GroupId", GroupId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService()
                .GetYxtgSubGroups(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<List<GroupDetailBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<GroupDetailBean>> t) throws Exception {
                        getV().onGroupSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String error = "";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            error += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            error += "网络不给力";
                        }
                        // Same message choice as in the other two requests.
                        getV().onError(error);
                    }
                });
    }
}
