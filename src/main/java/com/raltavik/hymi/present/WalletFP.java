/*
 * Loads one page of wallet records for the logged-in user and hands it to WalletFragment.
 * GetMoneyRecords signs the wallet type, query time, page index and AppConstant.PAGESIZE together
 * with the user id, calls GetMoneyRecords on Api's service, and passes the result to
 * onRecordSuccess or a message to onError.
 */
package com.raltavik.hymi.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.raltavik.hymi.model.WalletRecordBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.WalletFragment;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class WalletFP extends XPresent<WalletFragment> {
    /**
     * Index is sent as given, so the caller tracks which page it asked for; the page size comes
     * from AppConstant.PAGESIZE and is not a parameter.
     */
    public void GetMoneyRecords(int WalletType, int QueryTime, int Index) {
        Map<String, Object> mapSign = new HashMap<>();
        mapSign.put("UserId", AppTools.getLoginBean().getUserId());
        mapSign.put("WalletType", WalletType);
        mapSign.put("QueryTime", QueryTime);
        mapSign.put("Index", Index);
        mapSign.put("Size", AppConstant.PAGESIZE);
        mapSign.put("Sign", StringUtil.getSignToken(mapSign, AppTools.getLoginBean().getToken()));
        Api.getService()
                .GetMoneyRecords(mapSign)
                .compose(XApi.<BaseEntity<WalletRecordBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<WalletRecordBean>>getScheduler())
                .compose(getV().<BaseEntity<WalletRecordBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<WalletRecordBean>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<WalletRecordBean> t) throws Exception {
                        getV().onRecordSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        // The server message is appended to an empty string, so a null message
                        // becomes the text "null"; other failures use the fixed network message.
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            msg += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

}
