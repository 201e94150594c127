/*
 * Fetches either the user's upgrade record list or the agent level information, and reports each
 * to an AgentUpgradeRecordsV view. Unlike presenters typed on an activity, it is given a
 * LifecycleProvider and a Context in its constructor and uses them for lifecycle binding and for
 * BaseFlowAble. Results still reach the view through getV(). Both requests send only UserId plus a
 * token-based Sign.
 */
package com.raltavik.hymi.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.hymi.model.AgentLevelBean;
import com.raltavik.hymi.model.UpgradeRecordsBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.AgentUpgradeRecordsV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentUpgradeRecordsP extends XPresent<AgentUpgradeRecordsV> {

    /**
     * Supplies bindToLifecycle for both requests, so their subscriptions end with this provider's
     * lifecycle rather than the view's.
     */
    private LifecycleProvider mProvider;
    /**
     * Passed to every BaseFlowAble subscriber created here.
     */
    private Context mContext;

    /**
     * Both arguments are stored without null checks, so a null provider fails only when a request
     * is made.
     */
    public AgentUpgradeRecordsP(LifecycleProvider provider, Context context) {
        this.mProvider = provider;
        this.mContext = context;
    }

    /**
     * 获取升级记录列表
     */
    public void GetList(){
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().HYMGetLevelOrders(map)
                .compose(XApi.<BaseEntity<List<UpgradeRecordsBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<UpgradeRecordsBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<UpgradeRecordsBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<UpgradeRecordsBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<UpgradeRecordsBean>> t) throws Exception {
                        // Passes a List of UpgradeRecordsBean, while GetLevels passes an
                        // AgentLevelBean to a method of the same name, so the view needs an
                        // onSuccess overload for each type.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String errorMsg;
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException ex = (ErrorResponseCodeException) e;
                            errorMsg = "" + ex.getMsg();
                        } else
                            errorMsg = "网络不给力";
                        // Both requests report failures through the same onError, so the callback
                        // alone does not tell the view which request failed.
                        getV().onError(errorMsg);
                    }
                });
    }

    /**
     * 获取等级信息
     */
    public void GetLevels(){
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().HYMGetLevelList(map)
                .compose(XApi.<BaseEntity<AgentLevelBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<AgentLevelBean>>getScheduler())
                .compose(mProvider.<BaseEntity<AgentLevelBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<AgentLevelBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<AgentLevelBean> t) throws Exception {
                        // Resolves to the AgentLevelBean overload of onSuccess on the view.
                        getV().onSuccess(t.getData());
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
