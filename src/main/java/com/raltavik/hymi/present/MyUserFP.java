/*
 * Loads a page of the user's sub-users, reads one sub-user's level, and changes that level,
 * reporting each result to MyUserFV. The Context and LifecycleProvider come through the
 * constructor rather than from the view, so MyUserFV only needs the callbacks. Every request is
 * bound to that provider's lifecycle, and its subscriber is built with that context. Each request
 * map carries UserId plus its own fields, with Sign added last from the map and the login token.
 * All failures end up as one string in onError.
 */
package com.raltavik.hymi.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.raltavik.hymi.model.LevelInfoBean;
import com.raltavik.hymi.model.MyUserSubBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;
import com.raltavik.hymi.view.MyUserFV;

import java.util.HashMap;
import java.util.Map;

public class MyUserFP extends XPresent<MyUserFV> {

    /**
     * Context given to each BaseFlowAble subscriber; it is not taken from getV().
     */
    private Context mContext;
    /**
     * Supplies bindToLifecycle for every request, so it should be the component whose end must
     * stop pending callbacks.
     */
    private LifecycleProvider mProvider;

    public MyUserFP(LifecycleProvider provider, Context context) {
        this.mProvider = provider;
        this.mContext = context;
    }

    /**
     * Paging is driven by the caller: Index is sent as given and Size is fixed at
     * AppConstant.PAGESIZE, so loading page after page only changes Index. UsedType and Content
     * are also passed through unchanged.
     */
    public void getList(int UsedType, String Content, int Index) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("UsedType", UsedType);
        map.put("Content", Content);
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetSubUsers(map)
                .compose(XApi.<BaseEntity<MyUserSubBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<MyUserSubBean>>getScheduler())
                .compose(mProvider.<BaseEntity<MyUserSubBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<MyUserSubBean>(mContext, "数据加载中..") {
                    @Override
                    protected void onSuccess(BaseEntity<MyUserSubBean> t) throws Exception {
                        // Each page's bean goes to the view as is; nothing here merges pages.
                        getV().onListSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s;
                        if (isNetWorkError) {
                            s = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                s = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                s = "网络不给力";
                            }
                        }
                        getV().onError(s);
                    }
                });
    }

    /**
     * sid is sent as Sid next to the caller's own UserId; the returned bean goes to
     * onLevelInfoSuccess.
     */
    public void GetLevelInfo(int sid) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sid", sid);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetLevelInfo(map)
                .compose(XApi.<BaseEntity<LevelInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<LevelInfoBean>>getScheduler())
                .compose(mProvider.<BaseEntity<LevelInfoBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<LevelInfoBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<LevelInfoBean> t) throws Exception {
                        getV().onLevelInfoSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s;
                        if (isNetWorkError) {
                            s = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                s = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                s = "网络不给力";
                            }
                        }
                        getV().onError(s);
                    }
                });
    }

    /**
     * Only Sid and NewLevel go to the server; level and levelName are final so the success
     * callback can report the chosen level and its label rather than reading them from the
     * response.
     */
    public void ReviseLevel(int sid, final int level, final String levelName) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sid", sid);
        map.put("NewLevel", level);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().ReviseLevel(map)
                .compose(XApi.<BaseEntity<LevelInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<LevelInfoBean>>getScheduler())
                .compose(mProvider.<BaseEntity<LevelInfoBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<LevelInfoBean>(mContext, "修改中..") {
                    @Override
                    protected void onSuccess(BaseEntity<LevelInfoBean> t) throws Exception {
                        // The response's LevelInfoBean data is not used; the view gets the server
                        // message plus the values the caller passed in.
                        getV().onReviseLevelSuccess(t.getMsg(), level, levelName);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Network failures and unexpected exceptions both map to the same network
                        // text; only ErrorResponseCodeException supplies its own message.
                        String s;
                        if (isNetWorkError) {
                            s = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                s = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                s = "网络不给力";
                            }
                        }
                        getV().onError(s);
                    }
                });
    }
}
