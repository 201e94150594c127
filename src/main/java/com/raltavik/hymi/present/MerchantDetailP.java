/*
 * Presenter for the merchant detail list. GetList fetches one page of sub-merchants filtered by
 * level, time option and search text. GetQueryTime loads the time options the screen can filter
 * by. Both sign with the stored login token and deliver results to MerchantDetailActivity. List
 * failures go to the view's onError, while date failures are only shown as a message.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.baselib.T;
import com.raltavik.hymi.model.MerchantBean;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.MerchantDetailActivity;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantDetailP extends XPresent<MerchantDetailActivity> {

    /**
     * Index is the page number and the page size is always AppConstant.PAGESIZE, so the caller
     * pages through results by changing Index alone.
     */
    public void GetList(int Level, int QueryTime, String Content, int Index) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());    //用户Id
        map.put("Level",  Level);                             //等级
        map.put("QueryTime", QueryTime);                                //按照时间搜索
        map.put("Content", Content);                                  //搜索内容
        map.put("Index", Index);                          //页码
        map.put("Size", AppConstant.PAGESIZE);                          //每页数量
        // The sign is computed with the login token after all filter and paging fields are in the
        // map.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().GetSubMerchants(map)
                .compose(XApi.<BaseEntity<MerchantBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<MerchantBean>>getScheduler())
                .compose(getV().<BaseEntity<MerchantBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<MerchantBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<MerchantBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failures become text for the view's onError. Errors without a server
                        // code use the network message, not a server-error one.
                        String error;
                        if (isNetWorkError) {
                            error = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                ErrorResponseCodeException exception = (ErrorResponseCodeException) e;
                                error = exception.getMsg() + "";
                            } else {
                                error = "网络不给力";
                            }
                        }
                        getV().onError(error);
                    }
                });
    }

    public void GetQueryTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());    //当前UserId
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().GetQueryTime(map)
                .compose(XApi.<BaseEntity<List<SearchDateBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<SearchDateBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<SearchDateBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<SearchDateBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<SearchDateBean>> t) throws Exception {
                        // A null list produces no callback at all, so the view is not called on
                        // that path.
                        if (t.getData() != null) {
                            getV().onDateSuccess(t.getData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String error;
                        if (isNetWorkError) {
                            error = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                ErrorResponseCodeException exception = (ErrorResponseCodeException) e;
                                error = exception.getMsg() + "";
                            } else {
                                error = "网络不给力";
                            }
                        }
                        // Date failures are shown directly rather than passed to onError.
                        T.showShort(mContext, error);
                    }
                });
    }

}
