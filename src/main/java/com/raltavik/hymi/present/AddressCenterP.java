/*
 * Fetches the logged-in user's saved address list and hands it to AddressCenterActivity. It builds
 * a signed request map and runs the call through the library's response, scheduler and lifecycle
 * transformers. It then routes the data to onSuccess, or an error message to onError, on the view.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.AddressBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.AddressCenterActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressCenterP extends XPresent<AddressCenterActivity> {

    public void GetAddress(){
                Map<String, Object> map = new HashMap<>();
                map.put("UserId", AppTools.getLoginBean().getUserId());
                // Sign is put last and computed from the map as it stands, with the login token,
                // so the signature covers UserId.
                map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
                Api.getService().GetAddress(map)
                .compose(XApi.<BaseEntity<List<AddressBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<AddressBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<AddressBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<AddressBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<AddressBean>> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String errorMsg;
                        // A server-reported error code yields the server's message; network errors
                        // and any other failure show the fixed poor-network text.
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException ex = (ErrorResponseCodeException) e;
                            // Concatenating with an empty string turns a null message into the
                            // text "null" instead of passing a null argument.
                            errorMsg = "" + ex.getMsg();
                        } else
                            errorMsg = "网络不给力";
                        getV().onError(errorMsg);
                    }
                });
    }
}
