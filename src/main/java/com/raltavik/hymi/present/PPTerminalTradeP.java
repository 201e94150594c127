/*
 * Loads trade details for a single terminal on behalf of the logged-in user and gives them to the
 * attached PPTerminalTradeV. The request map holds the user id and the terminal id and is signed
 * with the login token. The request is bound to the provider's lifecycle, and it ends in either
 * onSuccess or onError on the view.
 */
package com.raltavik.hymi.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.hymi.model.PPTerminalTradeBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.PPTerminalTradeV;

import java.util.HashMap;
import java.util.Map;

public class PPTerminalTradeP extends XPresent<PPTerminalTradeV> {

    /**
     * Ties the request to the owner's lifecycle so no callback arrives after the owner's matching
     * end event.
     */
    private LifecycleProvider mProvider;
    /**
     * Used only as the context of the BaseFlowAble subscriber.
     */
    private Context mContext;


    public PPTerminalTradeP(LifecycleProvider mProvider, Context mContext) {
        this.mProvider = mProvider;
        this.mContext = mContext;
    }


    /**
     * TerminalId is a String put into the map as given, so an empty or null id still sends a
     * request and the server's reply decides the outcome.
     */
    public void TerminalTradeDetail(String TerminalId) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("TerminalId", TerminalId);
        // Signed after both ids are in the map, so neither is left out of the signature input.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().TerminalTradeDetail(map)
                .compose(XApi.<BaseEntity<PPTerminalTradeBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<PPTerminalTradeBean>>getScheduler())
                .compose(mProvider.<BaseEntity<PPTerminalTradeBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<PPTerminalTradeBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<PPTerminalTradeBean> t) throws Exception {
                        // The trade data is passed on unchanged, null included.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                ErrorResponseCodeException result = (ErrorResponseCodeException) e;
                                msg = result.getMsg() + "";
                            } else {
                                msg = "网络不给力";
                            }
                        }
                        // Every failure reaches onError as one string: the fixed network message,
                        // or the server's message with null shown as "null".
                        getV().onError(msg);
                    }
                });
    }

}
