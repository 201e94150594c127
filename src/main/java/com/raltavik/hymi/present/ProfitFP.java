/*
 * Requests the query time list for the profit screen and reports it to ProfitFragment. It builds
 * the same signed UserId map as the search presenter's GetQueryTime. Unlike that method, it
 * delivers data to onRecordDateSuccess without a null check and reports failures through the
 * fragment's onError instead of a toast.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.ProfitFragment;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Marked deprecated; the same request is also made by PSearch.GetQueryTime through an ISearchV
 * view.
 */
@Deprecated
public class ProfitFP extends XPresent<ProfitFragment> {
    public void GetQueryTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());

        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // The fragment supplies the lifecycle binding, and its host activity from getActivity is
        // the context for BaseFlowAble. Because getActivity returns null when the fragment is not
        // attached, this must run while it is attached.
        Api.getService()
                .GetQueryTime(map)
                .compose(XApi.<BaseEntity<List<SearchDateBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<SearchDateBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<SearchDateBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<SearchDateBean>>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<SearchDateBean>> t) throws Exception {
                        getV().onRecordDateSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                ErrorResponseCodeException error = (ErrorResponseCodeException) e;
                                msg = "" + error.getMsg();
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }
}
