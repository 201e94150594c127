/*
 * Sends the signed GetShareImage request for a ShareTV view that is not an activity. The lifecycle
 * binding and the context therefore come from constructor arguments instead of from getV(). The
 * view attached through XPresent still receives the ShareImageBean or an error text.
 */
package com.raltavik.hymi.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.hymi.model.ShareImageBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.ShareTV;

import java.util.HashMap;
import java.util.Map;

public class ShareTP extends XPresent<ShareTV>{
    /**
     * Supplies bindToLifecycle for the request, so it must be non-null before GetShareImage runs.
     */
    private LifecycleProvider mProvider;
    /**
     * Handed to BaseFlowAble where the other presenters pass the view.
     */
    private Context mContext;

    /**
     * Both arguments are stored as given with no checks, so a null provider fails only when
     * GetShareImage uses it.
     */
    public ShareTP(LifecycleProvider provider, Context context){
        mProvider = provider;
        mContext = context;
    }

    public void GetShareImage() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().GetShareImage(map).compose(XApi.<BaseEntity<ShareImageBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ShareImageBean>>getScheduler()).compose(mProvider.<BaseEntity<ShareImageBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ShareImageBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<ShareImageBean> t) throws Exception {
                        // getV() is still used for the result, so a view must be attached as well
                        // as the provider being supplied.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else if (e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        // Every failure, including unrecognised errors that get the network text,
                        // goes to the view's onError.
                        getV().onError(msg);
                    }
                });
    }
}
