/*
 * Loads two kinds of data for a HelicopterV view from the API: upgrade info through GetUpgrade and
 * the user level list through GetLevels. Both build a map holding the logged-in user id and a
 * signature, pass the call through the library's API and scheduler transformers, and bind it to
 * the lifecycle from mProvider. Each then sends the result to its own success callback, or sends
 * the failure to the shared onError.
 */
package com.raltavik.hymi.present;

import androidx.fragment.app.FragmentActivity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.hymi.model.AgentLevelBean;
import com.raltavik.hymi.model.HelicopterBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.HelicopterV;

import java.util.HashMap;
import java.util.Map;

public class HelicopterP extends XPresent<HelicopterV> {

    private FragmentActivity activity;
    private LifecycleProvider mProvider;

    /**
     * activity is handed to each BaseFlowAble subscriber, and mProvider's bindToLifecycle ends the
     * request stream when that lifecycle ends.
     */
    public HelicopterP(LifecycleProvider mProvider, FragmentActivity activity) {
        this.mProvider = mProvider;
        this.activity = activity;
    }

    public void GetUpgrade() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign is computed while the map holds only UserId and is added afterwards, so it covers
        // every parameter put before this line but not itself.
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService()
                .GetUpgrade(params)
                .compose(XApi.<BaseEntity<HelicopterBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<HelicopterBean>>getScheduler())
                .compose((mProvider.bindToLifecycle()))
                .subscribe(new BaseFlowAble<HelicopterBean>(activity) {
                    @Override
                    protected void onSuccess(BaseEntity<HelicopterBean> t) throws Exception {
                        getV().onGetInfoSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Network errors, and any throwable other than ErrorResponseCodeException,
                        // keep this fixed text. Only a non-network ErrorResponseCodeException
                        // replaces it with getMsg(), and the "" + turns a null message into the
                        // text "null".
                        String ErrorMessage = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorMessage = "" + (((ErrorResponseCodeException) e).getMsg());
                        }
                        getV().onError(ErrorMessage);
                    }
                });
    }

    public void GetLevels() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService()
                .GetUserLevelList(params)
                .compose(XApi.<BaseEntity<AgentLevelBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<AgentLevelBean>>getScheduler())
                .compose((mProvider.bindToLifecycle()))
                .subscribe(new BaseFlowAble<AgentLevelBean>(activity) {
                    @Override
                    protected void onSuccess(BaseEntity<AgentLevelBean> t) throws Exception {
                        // Level-list errors share onError with GetUpgrade, so the view cannot tell
                        // which request failed.
                        getV().onLevelSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String ErrorMessage = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorMessage = "" + (((ErrorResponseCodeException) e).getMsg());
                        }
                        getV().onError(ErrorMessage);
                    }
                });
    }
}
