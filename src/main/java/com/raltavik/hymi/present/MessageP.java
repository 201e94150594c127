/*
 * Presenter for the message list: getList fetches one page of message records for the logged-in
 * user and passes it to MessageActivity, or passes an error text to onError.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.MessageBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.MessageActivity;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class MessageP extends XPresent<MessageActivity> {

    public void getList(int Index) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());    //当前UserId
        // Index selects the page while Size stays AppConstant.PAGESIZE on every call, so paging is
        // done only by changing Index.
        map.put("Index", Index); //页码
        map.put("Size", AppConstant.PAGESIZE); //每页数量
        // The token-based sign is computed after UserId, Index and Size are in the map.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().GetMessageRecords(map)
                .compose(XApi.<BaseEntity<MessageBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<MessageBean>>getScheduler())
                .compose(getV().<BaseEntity<MessageBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<MessageBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<MessageBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failures are reported as text through onError: the server's message for
                        // coded errors, otherwise the network message.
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
}
