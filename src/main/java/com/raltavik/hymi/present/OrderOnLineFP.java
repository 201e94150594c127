/*
 * Requests one page of pay orders for the logged-in user, filtered by a query-time value, and
 * hands the result to OrderOnLineFragment. Unlike the presenters that take a provider and a
 * context, it uses the attached fragment itself for lifecycle binding and for the subscriber's
 * context. It must therefore be called while a view is attached.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.PayOrderBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.OrderOnLineFragment;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class OrderOnLineFP extends XPresent<OrderOnLineFragment> {


    /**
     * 支付订单
     */
    public void GetList(int QueryTime, int Index) {

        // QueryTime and Index are sent as given and Size is fixed at AppConstant.PAGESIZE; Sign is
        // added last, over the four entries before it.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("QueryTime", QueryTime);
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().GetPayOrders(map)
                .compose(XApi.<BaseEntity<PayOrderBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<PayOrderBean>>getScheduler())
                .compose(getV().<BaseEntity<PayOrderBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<PayOrderBean>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<PayOrderBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Network errors keep the fixed message; a server error code supplies its
                        // own message, with null turned into "null".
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
