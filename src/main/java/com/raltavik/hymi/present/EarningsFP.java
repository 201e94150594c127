/*
 * Fetches an earnings overview and a paged money-record list for the logged-in user on behalf of
 * EarningsFragment. Both calls sign their parameters with the login token, bind to the fragment's
 * lifecycle, and pass the fragment's host activity to BaseFlowAble. Results go to onSuccess or
 * onListSuccess. Both failures go to the single onError, so that callback alone does not tell the
 * fragment which request failed.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.EarningsBean;
import com.raltavik.hymi.model.WalletRecordBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.EarningsFragment;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class EarningsFP extends XPresent<EarningsFragment> {

    //收益概述
    public void AccountIncome() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Sign", StringUtil.getSignToken(params,AppTools.getLoginBean().getToken()));
        Api.getService().AccountIncome(params)
                .compose(XApi.<BaseEntity<EarningsBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<EarningsBean>>getScheduler())
                .compose(getV().<BaseEntity<EarningsBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<EarningsBean>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<EarningsBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Defaults to the network text; only a server error code replaces it with
                        // the server's message, so other failures also read as network trouble.
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

    //明细
    public void GetList(int Index) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Index", Index);
        params.put("Size", AppConstant.PAGESIZE);
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService().GetMoneyRecords(params)
                .compose(XApi.<BaseEntity<WalletRecordBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<WalletRecordBean>>getScheduler())
                .compose(getV().<BaseEntity<WalletRecordBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<WalletRecordBean>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<WalletRecordBean> t) throws Exception {
                        // The page data goes to onListSuccess, separate from the overview's
                        // onSuccess.
                        getV().onListSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }
}
