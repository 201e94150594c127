/*
 * Presenter for the TieZhi screen: it sends the list and claim requests and hands the results to a
 * TieZhiV view. Each request builds a map with the logged-in user's ID and adds a Sign computed
 * from that map and the login token. It then passes the request through the API transformer, the
 * scheduler and the lifecycle provider. A BaseFlowAble subscriber routes success to a view
 * callback and failure to onError with a message.
 */
package com.raltavik.hymi.tiezhi;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class TieZhiP  extends XPresent<TieZhiV> {

    /**
     * Passed to every BaseFlowAble subscriber this presenter creates.
     */
    private Context mContext;
    /**
     * Supplies the lifecycle binding that each request is composed with, so a request ends with
     * the screen it belongs to.
     */
    private LifecycleProvider mProvider;


    public TieZhiP(LifecycleProvider provider, Context context) {
        mProvider = provider;
        mContext = context;
    }

    //贴纸列表
    public void GetList() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign is derived from the map's contents, so it must be added last; any key put after
        // this line would not be covered by the signature.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().TieZhiGetList(map).compose(XApi.<BaseEntity<TieZhiBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<TieZhiBean>>getScheduler())
                .compose(this.mProvider.<BaseEntity<TieZhiBean>>bindToLifecycle())//请求与绑定生命周期
                .subscribe(new BaseFlowAble<TieZhiBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<TieZhiBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError)
                            throws Exception {
                        // The default text is used for network errors and for any non-network
                        // error that is not an ErrorResponseCodeException; only a server
                        // error-code exception replaces it with its own message.
                        String s = "网络不给力";
                        if (!isNetWorkError) {
                            if ((e instanceof ErrorResponseCodeException)) {
                                s = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(s);
                    }

                });


    }

    //领取贴纸
    public void ReceiveTieZhi(int posType) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // PosType goes in before Sign, so the signature covers it as well as UserId.
        map.put("PosType", posType);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService().ReceiveTieZhi(map).compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(this.mProvider.<BaseEntity<String>>bindToLifecycle())//请求与绑定生命周期
                .subscribe(new BaseFlowAble<String>(mContext, "领取中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onReceiveSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError)
                            throws Exception {
                        // The failure mapping is the same as in GetList, and both requests report
                        // errors through the one onError callback.
                        String s = "网络不给力";
                        if (!isNetWorkError) {
                            if ((e instanceof ErrorResponseCodeException)) {
                                s = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(s);
                    }

                });


    }
}
