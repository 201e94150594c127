/*
 * Sends three profile edits for the logged-in user (an image, an avatar and a nickname) to the
 * server and reports each result back to MineDetailActivity. Every method builds the same kind of
 * request map: the user id plus one field, then a Sign computed from that map and the login token.
 * The request then passes through XApi's transformer and scheduler and is bound to the Activity's
 * lifecycle. A BaseFlowAble subscriber then either calls the Activity's success method or shows a
 * toast. No state is kept between calls.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.baselib.T;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.MineDetailActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class MineDetailP extends XPresent<MineDetailActivity> {

    /**
     * localUrl is never sent to the server; it is kept in the closure so the success callback can
     * pair the server's returned string with the local file the caller started from.
     */
    public void UploadImage(final String localUrl, final String Image) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Image", Image);
        // Sign must be the last entry: getSignToken only receives the map as it is at this call,
        // so a field put after this line would not be part of what the signature was computed
        // from.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // bindToLifecycle comes last so the whole upstream chain is cut off when the Activity's
        // lifecycle ends, which keeps onSuccess from calling into a view that has gone away.
        Api.getService().UploadImage(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "提交数据中, 请稍等..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onUploadImageSuccess(localUrl, t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Errors fall into three cases: the network-error flag from BaseFlowAble,
                        // a server-side error carried as ErrorResponseCodeException whose own
                        // message is shown, and anything else, which gets a generic server-error
                        // toast.
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                // mContext is inherited by the anonymous subscriber, since
                                // MineDetailP declares no such field; the empty-string
                                // concatenation turns a null message into the text "null" rather
                                // than passing null on.
                                T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                            } else {
                                T.showShort(mContext, "服务器异常");
                            }
                        }
                    }
                });
    }

    /**
     * Unlike UploadImage, the server's data string is not used on success; only the caller's
     * localUrl is handed back to the Activity.
     */
    public void UploadAvatar(final String localUrl, String Avatar) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Avatar", Avatar);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().UploadAvatar(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "修改中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onUploadAvatarSuccess(localUrl);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                            } else {
                                T.showShort(mContext, "服务器异常");
                            }
                        }
                    }
                });
    }

    /**
     * NickName is final so the success callback can return the requested name itself, alongside
     * the server's message, without relying on the server to echo it.
     */
    public void UpdateNickName(final String NickName) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("NickName", NickName);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().UpdateNickName(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "修改中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The message is read from the response wrapper, not getData(), and a null
                        // message still reaches the view as the text "null".
                        getV().onUpNickNameSuccess(NickName, "" + t.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                            } else {
                                T.showShort(mContext, "服务器异常");
                            }
                        }
                    }
                });
    }
}
