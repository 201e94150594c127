/*
 * Presenter for the binding screen: it loads help info, submits the binding request, offers an
 * account-type picker and checks whether a required app is installed. The two server calls sign
 * their maps with the login token, with Sign put last, and report results to the activity's
 * onGyfHelpInfoSuccess, onBindSuccess or onError. The picker returns the chosen LevelBean through
 * onSetSelectLevel. checkUnionPay does only a local package lookup and makes no request.
 */
package com.raltavik.hymi.present;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.raltavik.hymi.model.ReceiveUnionPayBean;
import com.raltavik.hymi.model.UnionPayBindBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.ReceiveUnionPayBindActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceiveUnionPayP extends XPresent<ReceiveUnionPayBindActivity>{
    /**
     * Fetches the help info without a loading message and passes the data on unchanged, null
     * included.
     */
    public void GetGyfHelpInfo(){
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetGyfHelpInfo(map)
                .compose(XApi.<BaseEntity<UnionPayBindBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UnionPayBindBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<UnionPayBindBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<UnionPayBindBean> t) throws Exception {
                        getV().onGyfHelpInfoSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String ex = "";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ex += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            ex = "网络不给力";
                        }
                        getV().onError(ex);
                    }
                });
    }

    /**
     * Submits the binding with a loading message. All six arguments plus UserId are put into the
     * map before Sign, so every one of them is part of the signed content.
     */
    public void BindUnionPay(int UserCardId, int ChannelId, int BankAccountLevel, String CityCode, String RegisterMobile, String ReserveMobile){
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("UserCardId", UserCardId);
        map.put("ChannelId", ChannelId);
        map.put("BankAccountLevel", BankAccountLevel);
        map.put("CityCode", CityCode);
        map.put("RegisterMobile", RegisterMobile);
        map.put("ReserveMobile", ReserveMobile);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().BindUnionPay(map)
                .compose(XApi.<BaseEntity<ReceiveUnionPayBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ReceiveUnionPayBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<ReceiveUnionPayBean>(getV(), "提交数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<ReceiveUnionPayBean> t) throws Exception {
                        getV().onBindSuccess(t.getData());
                    }

                    // A server error code passes the server's message to onError; any other
                    // failure passes the fixed network text.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String ex = "";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ex += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            ex = "网络不给力";
                        }
                        getV().onError(ex);
                    }
                });
    }

    /**
     * 显示账户类型dialog
     *
     * @param supportBankList 账户类型数据
     */
    public void showLevelDialog(final List<UnionPayBindBean.LevelBean> supportBankList) {
        List<String> bankName = new ArrayList<>();
        for (UnionPayBindBean.LevelBean supportBank : supportBankList) {
            bankName.add(supportBank.getName());
        }

        BottomSheet bottomSheet = new BottomSheet(LayoutMode.WRAP_CONTENT);
        MaterialDialog materialDialog = new MaterialDialog(getV(), bottomSheet);
        materialDialog.title(0, "请选择账户类型");
        DialogListExtKt.listItems(
                materialDialog
                , 0
                , bankName
                , null
                , false
                , (dialog, index, sequence) -> {
                    for (UnionPayBindBean.LevelBean branchBean : supportBankList) {
                        if(sequence.equals(branchBean.getName())){
                            getV().onSetSelectLevel(branchBean);
                            break;
                        }
                    }
                    return null;
                });
        materialDialog.show();
    }

    /***
     * 验证是否安装银联（版本号不低于146）
     */
    public boolean checkUnionPay(){
        PackageManager packageManager = getV().getPackageManager();
        boolean un = false;
        try {
            PackageInfo info = packageManager.getPackageInfo("com.unionpay", 0);
            if(info.versionCode >= 146) un = true;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return un;
    }
}
