/*
 * Fetches the user's repayment cards and hands the list to RePaymentFragment. The request is a
 * UserId map signed with the login token, bound to the fragment's lifecycle and run with the
 * fragment's activity as context. The list goes to onSuccess, and failures go to onError with a
 * message.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.RePaymentBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.RePaymentFragment;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RePaymentFP extends XPresent<RePaymentFragment> {

    public void GetUserCards() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // Sign was computed over UserId alone before being added, so the request map holds exactly
        // two fields.
        Api.getService().RepayGetUserCards(map)
                .compose(XApi.<BaseEntity<List<RePaymentBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<RePaymentBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<RePaymentBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<RePaymentBean>>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<RePaymentBean>> t) throws Exception {
                        // The list is passed through unchecked, so null reaches the view when the
                        // response has no data.
                        getV().onSuccess(t.getData());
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
                        // The message is the fallback text for network and uncoded errors, and the
                        // server's message otherwise.
                        getV().onError(msg);
                    }
                });

    }

}
