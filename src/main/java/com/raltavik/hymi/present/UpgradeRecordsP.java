/*
 * Loads the current user's level upgrade orders and delivers them, or an error text, to an
 * UpgradeRecordsV view. Unlike the other presenters, it receives its lifecycle provider and
 * context through the constructor rather than reading them from the view.
 */
package com.raltavik.hymi.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.hymi.model.UpgradeRecordsBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.UpgradeRecordsV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpgradeRecordsP extends XPresent<UpgradeRecordsV> {
    /**
     * The lifecycle owner whose end cancels the request. GetList dereferences it, so it must not
     * be null.
     */
    private LifecycleProvider mProvider;
    private Context mContext;

    /**
     * Both arguments are stored as given. The view must still be attached through XPresent before
     * a response arrives, because both callbacks reach it through getV().
     */
    public UpgradeRecordsP(LifecycleProvider provider, Context context) {
        this.mProvider = provider;
        this.mContext = context;
    }

    public void GetList() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        // Only UserId is sent and signed; this endpoint takes no filters or paging.
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));

        Api.getService().GetLevelOrders(params)
                .compose(XApi.<BaseEntity<List<UpgradeRecordsBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<UpgradeRecordsBean>>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<List<UpgradeRecordsBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<UpgradeRecordsBean>> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String Msg;
                        if ((!isNetWorkError) && (e instanceof ErrorResponseCodeException)) {
                            Msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            Msg = "网络不给力";
                        }
                        getV().onError(Msg);
                    }
                });
    }
}
