/*
 * Fetches the list of record dates for the logged-in user and hands it to WalletCenterActivity.
 * GetQueryTime builds a parameter map holding the user id and a signature, sends it through Api's
 * service, and routes the parsed result to onRecordDateSuccess or a text message to onError.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.WalletCenterActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletCenterP extends XPresent<WalletCenterActivity> {

    public void GetQueryTime() {
        Map<String, Object> mapSign = new HashMap<>();
        mapSign.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign is put last, so getSignToken receives a map holding only UserId; a parameter added
        // after this line would not be in the map it is given.
        mapSign.put("Sign", StringUtil.getSignToken(mapSign, AppTools.getLoginBean().getToken()));
        Api.getService()
                .GetQueryTime(mapSign)
                .compose(XApi.<BaseEntity<List<SearchDateBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<SearchDateBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<SearchDateBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<SearchDateBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<SearchDateBean>> t) throws Exception {
                        getV().onRecordDateSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        // Only a non-network ErrorResponseCodeException shows the server's own
                        // message; any other failure falls back to the fixed network message.
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            msg += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

}
