/*
 * Loads the logged-in user's settlement card for BankCardSettlementFragment and hands it either
 * the SettlementBean or one error string through onError.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.SettlementBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.BankCardSettlementFragment;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class BankCardSettlementP extends XPresent<BankCardSettlementFragment> {

    public void GetBankCard() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Only UserId is in the map when Sign is computed with the login token.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetBankCard(map)
                .compose(XApi.<BaseEntity<SettlementBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<SettlementBean>>getScheduler())
                .compose(getV().<BaseEntity<SettlementBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<SettlementBean>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<SettlementBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String eMsg;
                        // A coded server error shows its own message; any other failure, network
                        // or not, maps to the network message.
                        if (!isNetWorkError && (e instanceof ErrorResponseCodeException)) {
                            eMsg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else eMsg = "网络不给力";
                        getV().onError(eMsg);
                    }
                });
    }
}
