/*
 * Presenter for the merchant-completion screen: it loads merchant info, the bank list, branches
 * for a bank and city, and the area list; it uploads images, submits the merchant form and reads
 * bank cards from photos. Every server call builds a parameter map with the login UserId, appends
 * a Sign computed over the entries already in the map, and then runs the call through the API
 * transformer, the scheduler and the activity's lifecycle binding. Results go back to the activity
 * through its on...Success callbacks. Failures either go to onError or are shown as a toast. The
 * two bottom-sheet pickers hand the chosen bean back to the activity.
 */
package com.raltavik.hymi.present;

import android.content.Context;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.raltavik.baselib.T;
import com.raltavik.hymi.bdocr.OCRManager;
import com.raltavik.hymi.city.RegionBean;
import com.raltavik.hymi.model.BranchBean;
import com.raltavik.hymi.model.CatIncomeBean;
import com.raltavik.hymi.model.ReceiveScanBankBean;
import com.raltavik.hymi.model.ReceiveScanMerchantBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.ReceiveScanComplementActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceiveScanComplementP extends XPresent<ReceiveScanComplementActivity> {

    /**
     * Fetches the merchant's saved data while showing a loading message and passes the returned
     * bean to onGetMerchantInfoSuccess, which may receive null if the response carries no data.
     */
    public void GetMerchantInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign must be put last: it is computed from the entries already in the map, so anything
        // added after it would not be covered by the signature.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetMerchantInfo(map)
                .compose(XApi.<BaseEntity<ReceiveScanMerchantBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ReceiveScanMerchantBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<ReceiveScanMerchantBean>(getV(), "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<ReceiveScanMerchantBean> t) throws Exception {
                        getV().onGetMerchantInfoSuccess(t.getData());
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
     * Loads the supported banks without a loading message; showBankNameDialog calls this itself
     * when it is given no list.
     */
    public void GetBanks(){
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().CatGetBanks(map)
                .compose(XApi.<BaseEntity<List<ReceiveScanBankBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<ReceiveScanBankBean>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<List<ReceiveScanBankBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<ReceiveScanBankBean>> t) throws Exception {
                        // Null data is replaced by an empty list, so onGetBanksSuccess never
                        // receives null from here.
                        if (t.getData() == null) {
                            getV().onGetBanksSuccess(new ArrayList<ReceiveScanBankBean>());
                        } else {
                            getV().onGetBanksSuccess(t.getData());
                        }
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
     * Asks for the branches of one bank within a province and city. All three arguments are put
     * into the map as given, null included, before signing.
     */
    public void GetBranchList(String BankId, String Province, String City){
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("BankId", BankId);
        map.put("Province", Province);
        map.put("City", City);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetBranchList(map)
                .compose(XApi.<BaseEntity<List<BranchBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<BranchBean>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<List<BranchBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<BranchBean>> t) throws Exception {
                            // Unlike GetBanks, the data is passed through unchanged, so the
                            // activity must handle a null branch list.
                            getV().onGetBranchSuccess(t.getData());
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
     * 提交用户表格
     */
    public void InCome(ReceiveScanMerchantBean.MerchantBean merchantBean) {
        Map<String, Object> map = new HashMap<>();
        for (Field declaredField : merchantBean.getClass().getDeclaredFields()) {
            try {
                declaredField.setAccessible(true);
                // State, Msg and PhotoStates are left out of the request. A null field is sent as
                // an empty string, and any other value is sent as its toString().
                if (!"State".equals(declaredField.getName()) && !"Msg".equals(declaredField.getName()) && !"PhotoStates".equals(declaredField.getName())) {
                    Object value = declaredField.get(merchantBean);
                    String text = value == null ? "" : value.toString();
                    map.put(declaredField.getName(), TextUtils.isEmpty(text) ? "" : text);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // UserId is put after the reflected fields, so if the bean has a field named UserId, the
        // login user id replaces its value.
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().InCome(map)
                .compose(XApi.<BaseEntity<CatIncomeBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<CatIncomeBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<CatIncomeBean>(getV(), "提交数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<CatIncomeBean> t) throws Exception {
                            getV().onIncomeSuccess(t.getData());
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
     * 显示银行dialog
     *
     * @param supportBankList 银行卡数据
     */
    public void showBankNameDialog(final List<ReceiveScanBankBean> supportBankList) {
        // With no list to show, this fetches the banks and returns without opening a dialog; the
        // activity is expected to call again once onGetBanksSuccess delivers the list.
        if(supportBankList  ==  null){
            GetBanks();
            return;
        }
        // The labels are built in list order, so the dialog rows line up with supportBankList.
        List<String> bankName = new ArrayList<>();
        for (ReceiveScanBankBean supportBank : supportBankList) {
            bankName.add(supportBank.getBankName());
        }

        BottomSheet bottomSheet = new BottomSheet(LayoutMode.WRAP_CONTENT);
        MaterialDialog materialDialog = new MaterialDialog(getV(), bottomSheet);
        materialDialog.title(0, "请选择银行");
        DialogListExtKt.listItems(
                materialDialog
                , 0
                , bankName
                , null
                , false
                , (dialog, index, sequence) -> {
                    // The chosen row is matched back to its bean by name rather than by index. If
                    // two banks share a name, the first one in the list is returned; if none
                    // matches, nothing is reported.
                    for (ReceiveScanBankBean branchBean : supportBankList) {
                        if(sequence.equals(branchBean.getBankName())){
                            getV().onBankNameSelected(branchBean);
                            break;
                        }
                    }
                    return null;
                });
        materialDialog.show();
    }

    /**
     * 显示支行dialog
     *
     * @param supportBankList 支行数据
     */
    public void showBankAddressDialog(final List<BranchBean> supportBankList) {
        // A null branch list triggers a bank-list fetch, not a branch fetch, and no dialog opens.
        if(supportBankList  ==  null){
            GetBanks();
            return;
        }
        List<String> bankName = new ArrayList<>();
        for (BranchBean branchBean : supportBankList) {
            bankName.add(branchBean.getBankName());
        }

        BottomSheet bottomSheet = new BottomSheet(LayoutMode.WRAP_CONTENT);
        MaterialDialog materialDialog = new MaterialDialog(getV(), bottomSheet);
        materialDialog.title(0, "请选择支行");
        DialogListExtKt.listItems(
                materialDialog
                , 0
                , bankName
                , null
                , false
                , (dialog, index, sequence) -> {
                    // Matching is by the branch's getBankName, so branches with the same name
                    // resolve to the first match in the list.
                    for (BranchBean branchBean : supportBankList) {
                        if(sequence.equals(branchBean.getBankName())){
                            getV().onBankBranchSelected(branchBean);
                            break;
                        }
                    }
                    return null;
                });
        materialDialog.show();
    }

    /**
     * 识别银行卡
     *
     * @param filePath 银行卡路径
     */
    public void recBankCard(final String filePath) {
        // Runs OCR on the image at filePath. The callbacks can arrive after the activity has
        // closed, so each one first checks that the view still exists and is not finishing before
        // it touches the UI.
        OCRManager.getInstance(getV()).recBankCard(getV(), filePath, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                if(getV() == null || getV().isFinishing()){
                    return;
                }
                // This formatted summary of number, type and issuer is only written to the debug
                // log; it is not shown to the user.
                String message = String.format(
                        "卡号：%s\n" +
                                "类型：%s\n" +
                                "发卡行：%s",

                        result.getBankCardNumber(),
                        result.getBankCardType().name(),
                        result.getBankName());
                // Spaces are stripped from the recognised number, so "1234 5678" becomes
                // "12345678". Only a non-empty result is passed on together with filePath, so the
                // activity knows which photo produced the number.
                String bankNum = result.getBankCardNumber().replaceAll(" ", "");
                if(!TextUtils.isEmpty(bankNum)){
                    getV().onRecBankCardSuccess(bankNum, filePath);
                }else {
                    T.showShort((Context) getV(), "识别失败");
                }
                XLog.d("识别银行卡结果：" + message);

            }

            @Override
            public void onError(OCRError error) {
                if(getV() == null || getV().isFinishing()){
                    return;
                }
                // The OCR error code is appended to the failure toast; the full message goes only
                // to the log.
                T.showShort((Context) getV(), "识别失败" + error.getErrorCode());
                XLog.d("识别结果异常", error.getMessage());
            }
        });
    }

    /**
     * 获取城市
     */
    public void getCityData() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().CatGetAreaList(
                map
        ).compose(XApi.<BaseEntity<List<RegionBean.RegionItem>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<RegionBean.RegionItem>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<List<RegionBean.RegionItem>>(getV()) {

                    @Override
                    protected void onSuccess(BaseEntity<List<RegionBean.RegionItem>> t) throws Exception {
                        getV().onCityDataSuccess(t.getData());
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
     * 上传图片
     */
    public void UploadImage(String Image, final int viewId) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Image", Image);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().UploadImage(
                map
        ).compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "处理数据中..") {

                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onUploadImageSuccess(t.getData(), viewId);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Upload failures are shown directly as toasts instead of going to
                        // onError. A network error, a server error code and any other failure each
                        // get their own text, and the server message has "" appended so that a
                        // null message still shows as text.
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            T.showShort(mContext, ((ErrorResponseCodeException) e).getMsg() + "");
                        } else {
                            T.showShort(mContext, "服务器异常");
                        }
                    }

                });


    }

}
