/*
 * Requests team performance data for a TeamWorkTV view: the time periods that can be chosen, team
 * info, the order type list, and team or personal detail for one period. All five request methods
 * put the logged-in user's id in a map, sign it with the login token, call Api.getService() and
 * pass the data to a matching view callback. showDateChoice turns a list of periods into a
 * bottom-sheet picker and reports the chosen period to the view. When it gets no list, it requests
 * the periods instead. Requests are bound to the lifecycle provider given to the constructor, and
 * the constructor's context is used for the subscribers, the toast and the dialog.
 */
package com.raltavik.hymi.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.hymi.model.MyTeamBean;
import com.raltavik.hymi.model.PersonalDetailBean;
import com.raltavik.hymi.model.PersonalTypeBean;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.TeamDetailBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.TeamWorkTV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绩效信息
 */

public class TeamWorkTP extends XPresent<TeamWorkTV> {
    /**
     * Used by bindToLifecycle() in every request here instead of the view's own binding, so
     * responses stop arriving once this lifecycle ends.
     */
    private LifecycleProvider mProvider;
    /**
     * Context for each BaseFlowAble subscriber, for the failure toast in GetQueryTime and for the
     * date picker dialog.
     */
    private Context mContext;


    public TeamWorkTP(LifecycleProvider provider, Context context) {
        this.mProvider = provider;
        this.mContext = context;
    }


    /**
     * 获取查询Detail时间段
     */
    public void GetQueryTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign is computed from the map as it stands, so it must be the last entry put in; any
        // parameter added after this line would not be covered by the signature.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // The chain applies the API transformer, then the scheduler, then the lifecycle binding,
        // and only then subscribes; the subscriber gets either onSuccess with the wrapped entity
        // or onFailure.
        Api.getService().GetQueryTime(map).
                compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<List<SearchDateBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<SearchDateBean>> t) throws Exception {
                        // A null data list is dropped silently, so the view gets no callback at
                        // all in that case.
                        if (t.getData() != null) {
                            getV().onQueryTimeSuccess(t.getData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Network errors and unexpected exceptions both give the fixed "网络不给力"
                        // text; only an ErrorResponseCodeException supplies its own server
                        // message.
                        String msg = "";
                        msg = isNetWorkError ? "网络不给力" : e instanceof ErrorResponseCodeException ?
                                msg + ((ErrorResponseCodeException) e).getMsg() : msg + "网络不给力";
                        // Unlike the other requests here, a failure is shown as a toast and the
                        // view's onError is not called.
                        com.raltavik.baselib.T.showShort(mContext, msg);
                    }
                });
    }




    /**
     * 时间段选择
     */
    public void showDateChoice(List<SearchDateBean> datas) {
        // With no periods loaded yet, no dialog opens; the periods are fetched and reach the view
        // through onQueryTimeSuccess.
        if (datas == null){
            GetQueryTime();
            return;
        }
        // Names are kept in the same order as datas, so the picker lists the periods in the order
        // the server sent them.
        List<String> selectData= new ArrayList<>();
        for (SearchDateBean data:datas) {
            selectData.add(data.getName());
        }
        MaterialDialog materialDialog=new MaterialDialog(mContext, new BottomSheet(LayoutMode.WRAP_CONTENT));
        materialDialog.title(0,"请选择日期");
        // waitForPositiveButton is false, so the selection callback runs as soon as an item is
        // tapped.
        DialogListExtKt.listItems(materialDialog, 0, selectData, null, false, (materialDialog1, integer, charSequence) -> {
            for (SearchDateBean data:datas) {
                // The tapped item is matched back by its name, not its index; if two periods share
                // a name, the first one in datas is reported.
                if(charSequence.equals(data.getName())){
                    getV().onDateSelected(data);
                    break;
                }
            }
            // The selection callback is a Kotlin function type, so the Java lambda has to return a
            // value, and null is returned.
            return null;
        });
        materialDialog.show();
    }




    /**
     * 获取团队信息
     */
    public void AccountTeam() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().AccountTeam(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<MyTeamBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<MyTeamBean> t) throws Exception {
                        // The team data is passed on without a null check, so the view must handle
                        // null data.
                        getV().onTeamSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        msg = isNetWorkError ? "网络不给力" : e instanceof ErrorResponseCodeException ?
                                msg + ((ErrorResponseCodeException) e).getMsg() : msg + "网络不给力";
                        // Failures go to the view's onError, unlike GetQueryTime, which shows a
                        // toast.
                        getV().onError(msg);
                    }
                });
    }


    /**
     * 获取订单类型列表
     */
    public void getOrderTypeList() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetOrderTypeList(map).
                compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<List<PersonalTypeBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<PersonalTypeBean>> t) throws Exception {
                        getV().onPersonalTypeSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        msg = isNetWorkError ? "网络不给力" : e instanceof ErrorResponseCodeException ?
                                msg + ((ErrorResponseCodeException) e).getMsg() : msg + "网络不给力";
                        getV().onError(msg);
                    }
                });
    }



    /**
     * 获取TeamDetail V2
     * @param SelectTimeState 时间段选择
     */
    public void TeamDetail(int SelectTimeState) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // timeType carries the chosen period code, for example the value from a SearchDateBean
        // picked in showDateChoice.
        map.put("timeType", SelectTimeState);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().TeamV2Detail(map).
                compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<TeamDetailBean>(mContext,"加载数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<TeamDetailBean> t) throws Exception {
                        getV().onTeamDetailSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        msg = isNetWorkError ? "网络不给力" : e instanceof ErrorResponseCodeException ?
                                msg + ((ErrorResponseCodeException) e).getMsg() : msg + "网络不给力";
                        getV().onError(msg);
                    }
                });
    }



    /**获取PersonalDetail V2*/
    public void PerformanceV2Detail(int querytype,int SelectTimeState) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // queryType and timeType are both signed along with UserId, so they must be put in before
        // Sign.
        map.put("queryType", querytype);
        map.put("timeType", SelectTimeState);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().PerformanceV2Detail(map).
                compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<PersonalDetailBean>(mContext,"加载数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<PersonalDetailBean> t) throws Exception {
                        getV().onPersonalDetailSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        msg = isNetWorkError ? "网络不给力" : e instanceof ErrorResponseCodeException ?
                                msg + ((ErrorResponseCodeException) e).getMsg() : msg + "网络不给力";
                        getV().onError(msg);
                    }
                });
    }



}
