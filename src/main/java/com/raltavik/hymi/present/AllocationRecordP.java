/*
 * Presenter that loads the allocation record list and the selectable query dates for the activity
 * it is attached to. Each method builds a parameter map, signs it with the logged-in user's token,
 * and sends it through the Api service. The result then passes through the XApi transformer, the
 * scheduler and the view's lifecycle binding before a BaseFlowAble subscriber hands back data or
 * an error text. The two requests share no state and need no particular order.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.baselib.T;
import com.raltavik.hymi.model.ReceiveRecordBean;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.AllocationRecordActivity;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描    述: 分配记录
 */

public class AllocationRecordP extends XPresent<AllocationRecordActivity> {

    /**
     * Requests one page of receive records filtered by QueryTime and Content. Index is sent with
     * the fixed AppConstant.PAGESIZE as Size, so the caller chooses the slice but never the page
     * length.
     */
    public void GetList(int QueryTime, String Content, int Index) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("QueryTime", QueryTime);
        map.put("Content", Content);
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        // Sign is computed after every other entry is in the map and before Sign itself is added,
        // so it covers UserId, QueryTime, Content, Index and Size. A parameter put after this line
        // would be left out of the signature.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().GetReceiveRecords(map).compose(XApi.<BaseEntity<ReceiveRecordBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ReceiveRecordBean>>getScheduler())
                .compose(getV().<BaseEntity<ReceiveRecordBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ReceiveRecordBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<ReceiveRecordBean> t) throws Exception {
                        // The data is forwarded without a null check, unlike the date request
                        // below.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s;
                        // Only a non-network ErrorResponseCodeException supplies a server message.
                        // Network errors and any other exception fall back to the fixed network
                        // text.
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            s = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            s = "网络不给力";
                        }
                        getV().onError(s);
                    }
                });
    }

    public void GetQueryTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetQueryTime(map)
                .compose(XApi.<BaseEntity<List<SearchDateBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<SearchDateBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<SearchDateBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<SearchDateBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<SearchDateBean>> t) throws Exception {
                        // A null data field is dropped silently, so onDateSuccess only ever
                        // receives a non-null list.
                        if(t.getData()!=null)
                        getV().onDateSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s;
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            s = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            s = "网络不给力";
                        }
                        // Failures here show a toast directly instead of calling the view, so the
                        // view is never told that the date list failed to load.
                        T.showShort(mContext,s);
                    }
                });
    }
}
