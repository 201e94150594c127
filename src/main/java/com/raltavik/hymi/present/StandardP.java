/*
 * Serves StandardActivity with two requests. GetList fetches one page of the GetRewards list,
 * filtered by type and time range, and GetQueryTime fetches the date choices for that filter. Both
 * sign their maps with the login token, call the Api service through the lifecycle-bound chain and
 * report back to the activity. GetList sends failures to the view's onError, while GetQueryTime
 * only shows a toast and leaves the view uncalled.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.baselib.T;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.StandardBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.StandardActivity;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardP extends XPresent<StandardActivity> {

    /**
     * 列表
     * @param RewardType   奖励类型
     * @param QueryTime    查询时间范围
     * @param Content      自定义时间
     * @param Index        起始数据下标
     */
    public void GetList(int RewardType, int QueryTime, String Content, int Index) {
        Map<String, Object> map = new HashMap<>();
        // The user id and the token both come from the saved login bean, which must exist or this
        // line throws.
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("RewardType", RewardType);
        map.put("QueryTime", QueryTime);
        // Content is put as given, even when it is null.
        map.put("Content", Content);
        // Index is the start position of the data and Size is fixed at AppConstant.PAGESIZE. If
        // PAGESIZE were 10, the third page would begin at Index 20.
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        map.put("Sign", StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().GetRewards(map).compose(XApi.<BaseEntity<StandardBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<StandardBean>>getScheduler()).compose(getV().<BaseEntity<StandardBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<StandardBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<StandardBean> t) throws Exception {
                        // The StandardBean is forwarded without a null check.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else if (e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        // Failures go to the view's onError. Errors that are neither network
                        // failures nor server codes still report the network text.
                        getV().onError(msg);
                    }
                });
    }



    /**
     * 获取搜索时间日期
     */
    public void GetQueryTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().GetQueryTime(map).compose(XApi.<BaseEntity<List<SearchDateBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<SearchDateBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<SearchDateBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<SearchDateBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<SearchDateBean>> t) throws Exception {
                        // A null date list is dropped silently, and the view gets no callback at
                        // all, not even an error.
                        if (null != t.getData()) {
                            getV().onDateSuccess(t.getData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else if (e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        // Failures here are only shown as a toast, and the activity receives no
                        // callback.
                        T.showShort(mContext, msg);
                    }
                });
    }

}
