/*
 * Requests one page of POS orders for the logged-in user, filtered by a query-time value, and
 * gives the result to OrderPosFragment. It has no fields: the attached fragment serves as the
 * lifecycle provider and, through getActivity(), as the subscriber's context. A view must be
 * attached when GetList is called.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.PosOrderBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.OrderPosFragment;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderPosFP extends XPresent<OrderPosFragment> {
    /**
     * POS订单
     */
    public void GetList(int QueryTime,int Index) {

        // Same map as the pay-order request: QueryTime and Index as given, fixed page size, then
        // Sign computed over those four entries.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("QueryTime", QueryTime);
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().GetPosOrders(map)
                .compose(XApi.<BaseEntity<PosOrderBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<PosOrderBean>>getScheduler())
                .compose(getV().<BaseEntity<PosOrderBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<PosOrderBean>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<PosOrderBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failures follow the same rule as the other presenters: fixed network
                        // message, or the server's message with null shown as "null".
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                ErrorResponseCodeException result = (ErrorResponseCodeException) e;
                                msg = result.getMsg() + "";
                            } else {
                                msg = "网络不给力";
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

}
