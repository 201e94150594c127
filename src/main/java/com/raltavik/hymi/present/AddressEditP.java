/*
 * Drives the address edit screen with three independent requests: loading the area list, saving
 * one address, and deleting one address by id. Each builds a parameter map for the logged-in user,
 * adds a Sign entry last, and sends it through the library's transformers bound to the activity's
 * lifecycle. Success goes to a dedicated view callback, and failures go to onError as a message.
 * Save and delete also pass a status text string into BaseFlowAble.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.AddressBean;
import com.raltavik.hymi.model.AreaBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.AddressEditActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressEditP extends XPresent<AddressEditActivity> {

    /**
     * 获取地址库
     */
    public void GetAreas(){
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Unlike the other requests here, the signature is made with the single-argument
        // getSignToken, without the login token.
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().GetAreas(map)
                .compose(XApi.<BaseEntity<List<AreaBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<AreaBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<AreaBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<AreaBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<AreaBean>> t) throws Exception {
                        // The area list is passed through unchanged to onAreaSuccess.
                        getV().onAreaSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Same mapping as the other handlers: the server's message when the server
                        // returned an error code, otherwise the fixed poor-network text, with a
                        // null message becoming the string "null".
                        String errorMsg;
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException ex = (ErrorResponseCodeException) e;
                            errorMsg = "" + ex.getMsg();
                        } else
                            errorMsg = "网络不给力";
                        getV().onError(errorMsg);
                    }
                });
    }

    /**
     * Every field is taken from bean as it stands, with no validation; the key names, including
     * "Provice", are sent verbatim and must match what the server expects.
     */
    public void AddressEdit(AddressBean bean){
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("AddressId", bean.getId());
        map.put("Provice", bean.getProvince());
        map.put("City", bean.getCity());
        map.put("Area", bean.getArea());
        map.put("Address", bean.getAddress());
        map.put("Name", bean.getName());
        map.put("Phone", bean.getPhone());
        map.put("IsDefault", bean.getIsDefault());
        // Sign must stay after every other put so that the signature covers all the address
        // fields.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().AddressEdit(map)
                .compose(XApi.<BaseEntity<Integer>>getApiTransformer())
                .compose(XApi.<BaseEntity<Integer>>getScheduler())
                .compose(getV().<BaseEntity<Integer>>bindToLifecycle())
                .subscribe(new BaseFlowAble<Integer>(getV(),"保存中..") {
                    @Override
                    protected void onSuccess(BaseEntity<Integer> t) throws Exception {
                        // The Integer from the server response is forwarded to onEditSuccess.
                        getV().onEditSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String errorMsg;
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException ex = (ErrorResponseCodeException) e;
                            errorMsg = "" + ex.getMsg();
                        } else
                            errorMsg = "网络不给力";
                        getV().onError(errorMsg);
                    }
                });
    }

    public void DeleteAddress(final int AddressId){
        // Raw Map type, so the values are unchecked; the id is sent as a string ("" + 5 gives "5")
        // rather than as an int.
        Map map = new HashMap();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("AddressId", ""+AddressId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().DeleteAddress(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(),"删除中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The response body is ignored; the captured AddressId, declared final so
                        // the anonymous subscriber can read it, tells the view which entry was
                        // removed.
                        getV().onDelSuccess(AddressId);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String errorMsg;
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException ex = (ErrorResponseCodeException) e;
                            errorMsg = "" + ex.getMsg();
                        } else
                            errorMsg = "网络不给力";
                        getV().onError(errorMsg);
                    }
                });
    }

}
