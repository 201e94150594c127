/*
 * Presenter for the credit card list fragment: GetUserCards loads the user's cards and DeleteCard
 * removes one by id. Both sign their maps with the login token and bind the request to the
 * fragment's lifecycle. Both also give the fragment either the data or a single error string
 * through onError, so the fragment never sees the exception. BaseFlowAble is built with the
 * hosting activity rather than the fragment.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.CreditCardBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.BankCardCreditFragment;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardCreditP extends XPresent<BankCardCreditFragment> {

    /**
     * Loads the logged-in user's card list and hands the list unchanged to the fragment's
     * onSuccess.
     */
    public void GetUserCards() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // ChannelType is always sent as 0 in this request.
        map.put("ChannelType", 0);
        // Sign is computed after UserId and ChannelType are in the map, using the login token.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetUserCards(map)
                .compose(XApi.<BaseEntity<List<CreditCardBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<CreditCardBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<CreditCardBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<CreditCardBean>>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<CreditCardBean>> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String eMsg;
                        // Only a server error with a code yields its own message; network failures
                        // and every other exception share the network message. The "" + turns the
                        // message into a String, so a null one becomes "null".
                        if (!isNetWorkError && (e instanceof ErrorResponseCodeException)) {
                            eMsg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else eMsg = "网络不给力";
                        getV().onError(eMsg);
                    }
                });
    }

    /**
     * Deletes the card with the given id; the server's returned string goes straight to
     * onDeleteCardSuccess.
     */
    public void DeleteCard(int CardId) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("CardId", CardId);
        // Sign is added after UserId and CardId so both are in the signed map.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().DeleteCard(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onDeleteCardSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String eMsg;
                        // Same mapping as GetUserCards: a coded server error keeps its message,
                        // anything else becomes the network message.
                        if (!isNetWorkError && (e instanceof ErrorResponseCodeException)) {
                            eMsg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else eMsg = "网络不给力";
                        getV().onError(eMsg);
                    }
                });
    }
}
