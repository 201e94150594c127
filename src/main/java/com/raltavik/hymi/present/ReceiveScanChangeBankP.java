/*
 * Drives the screen where a user changes their settlement bank card. It loads the city list, the
 * current card, the supported banks and a bank's branches, shows bottom-sheet pickers for bank and
 * branch, uploads images, reads a card number from a photo with OCR, and submits the edited card.
 * The view is the activity itself, which also serves as Context, lifecycle provider and
 * loading-dialog owner, so every method needs the presenter to be attached. Each network call
 * signs its map with the login token after all other parameters are in place, then reports success
 * data or a single error message back to the activity.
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
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.raltavik.baselib.T;
import com.raltavik.hymi.bdocr.OCRManager;
import com.raltavik.hymi.city.RegionBean;
import com.raltavik.hymi.model.BranchBean;
import com.raltavik.hymi.model.ReceiveScanBankBean;
import com.raltavik.hymi.model.ReceiveScanChangeBankBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.ReceiveScanChangeBankActivity;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests bind to the activity's own lifecycle through getV(), so results that arrive after the
 * activity is gone are not delivered.
 */
public class ReceiveScanChangeBankP extends XPresent<ReceiveScanChangeBankActivity> {
    /**
     * 获取城市列表
     */
    public void getCityData() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("UserId", AppTools.getLoginBean().getUserId());
        // The Sign is computed from UserId plus the login token, so it must stay the last entry
        // added.
        parameters.put("Sign", StringUtil.getSignToken(parameters, AppTools.getLoginBean().getToken()));
        Api.getService()
                .CatGetAreaList(parameters)
                .compose(XApi.<BaseEntity<List<RegionBean.RegionItem>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<RegionBean.RegionItem>>>getScheduler())
                .compose(getV().<BaseEntity<List<RegionBean.RegionItem>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<RegionBean.RegionItem>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<RegionBean.RegionItem>> t) throws Exception {
                        getV().onCityDataSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                // Any failure without a server error code is reported with the
                                // same text as a network error.
                                msg = "网络不给力";
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * 当前用户绑定的结算卡信息
     */
    public void GetBankCard() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("UserId", AppTools.getLoginBean().getUserId());
        parameters.put("Sign", StringUtil.getSignToken(parameters, AppTools.getLoginBean().getToken()));
        Api.getService()
                .CatGetBankCard(parameters)
                .compose(XApi.<BaseEntity<ReceiveScanChangeBankBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ReceiveScanChangeBankBean>>getScheduler())
                .compose(getV().<BaseEntity<ReceiveScanChangeBankBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ReceiveScanChangeBankBean>(getV(), "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<ReceiveScanChangeBankBean> t) throws Exception {
                        // Passes the card bean straight through; a missing card is left for the
                        // activity to handle.
                        getV().onGetBankCardSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                msg = "网络不给力";
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * 提交更新结算卡信息
     */
    public void UpdateBankCard(ReceiveScanChangeBankBean entity) {
        Map<String, Object> parameters = new HashMap<>();
        // getDeclaredFields returns only the fields declared on the bean's own class, not
        // inherited ones, in no guaranteed order, and every one of them becomes a request
        // parameter.
        Field[] fields = entity.getClass().getDeclaredFields();
        for (Field field : fields) {
            try {
                // Needed so private bean fields can be read through reflection.
                field.setAccessible(true);
                // These three names are skipped and never sent.
                if ("State".equals(field.getName()) || "Msg".equals(field.getName()) || "PhotoStates".equals(field.getName())) {
                    continue;
                }
                // A null or empty value is sent as "", and anything else as its toString(). For
                // example, a null field gives "" and an Integer 5 gives "5".
                parameters.put(field.getName(), TextUtils.isEmpty(field.get(entity) == null ? "" : field.get(entity).toString()) ? "" : field.get(entity).toString());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Put after the reflected fields, so a bean field called UserId is overwritten by the
        // logged-in user's id before signing.
        parameters.put("UserId", AppTools.getLoginBean().getUserId());
        parameters.put("Sign", StringUtil.getSignToken(parameters, AppTools.getLoginBean().getToken()));
        Api.getService()
                .UpdateBankCard(parameters)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // On success the view gets the server's message, not the data payload.
                        getV().onUpdateBankCardSuccess(t.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                msg = "网络不给力";
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

    //获取支行
    public void GetBranchList(String BankId, String Province, String City) {
        // Branches are requested for one bank within one province and city.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("UserId", AppTools.getLoginBean().getUserId());
        parameters.put("BankId", BankId);
        parameters.put("Province", Province);
        parameters.put("City", City);
        parameters.put("Sign", StringUtil.getSignToken(parameters, AppTools.getLoginBean().getToken()));
        Api.getService()
                .GetBranchList(parameters)
                .compose(XApi.<BaseEntity<List<BranchBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<BranchBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<BranchBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<BranchBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<BranchBean>> t) throws Exception {
                        getV().onGetBranchSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                msg = "网络不给力";
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

    //获取具体支行的dialog
    public void showBankAddressDialog(List<BranchBean> supportBankList) {
        // With no branch list, the bank list is requested instead and no dialog is shown.
        if (supportBankList == null) {
            GetBanks();
            return;
        }
        // Dialog entries keep the order of supportBankList.
        final List<String> bankNames = new ArrayList<>();
        for (BranchBean o : supportBankList) {
            bankNames.add(o.getBankName());
        }
        MaterialDialog dialog = new MaterialDialog(getV(), new BottomSheet(LayoutMode.WRAP_CONTENT));
        dialog.title(0, "请选择支行");
        // The tapped text is matched back to a bean by name, so if two branches share a name the
        // first in the list is chosen; returning null satisfies the Kotlin callback's Unit return
        // type.
        DialogListExtKt.listItems(dialog, 0, bankNames, null, false, (md, index, text) -> {
            for (BranchBean branchBean : supportBankList) {
                if (text.equals(branchBean.getBankName())) {
                    getV().onBankBranchSelected(branchBean);
                    break;
                }
            }
            return null;
        });
        dialog.show();
    }

    /**
     * viewId is only passed back on success so the activity knows which image slot the returned
     * data belongs to.
     */
    public void UploadImage(String Image, int viewId) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("UserId", AppTools.getLoginBean().getUserId());
        parameters.put("Image", Image);
        parameters.put("Sign", StringUtil.getSignToken(parameters, AppTools.getLoginBean().getToken()));
        Api.getService()
                .UploadImage(parameters)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "处理数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onUploadImageSuccess(t.getData(), viewId);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Upload failures are only toasted and the activity gets no error
                        // callback.
                        String msg = "";
                        if (isNetWorkError) {
                            msg = "网络不给力";
                            T.showShort(mContext, msg);
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                                T.showShort(mContext, msg);
                            } else {
                                msg = "服务器异常";
                                T.showShort(mContext, msg);
                            }
                        }
                    }
                });
    }

    public void recBankCard(final String filePath) {
        final BankCardParams bankCardParams = new BankCardParams();
        bankCardParams.setImageFile(new File(filePath));
        // Recognition runs asynchronously through OCRManager, and the listener can fire after the
        // activity has been closed.
        OCRManager.getInstance(getV()).recBankCard(getV(), filePath, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                // Stops here if the activity is detached or finishing, so no toast or callback
                // reaches a closing screen.
                if (getV() == null || getV().isFinishing()) {
                    return;
                }
                // 调用成功，返回BankCardResult
                String re = String.format("卡号：%s\n类型：%s\n发卡行：%s",
                        result.getBankCardNumber(),
                        result.getBankCardType().name(),
                        result.getBankName());
                // Spaces are stripped from the recognized number, so "6222 0000 1111" becomes
                // "622200001111" before it reaches the activity.
                String cardNo = result.getBankCardNumber().replaceAll(" ", "");
                // An empty number after stripping counts as a failed recognition and is only
                // toasted, together with the image path.
                if (!TextUtils.isEmpty(cardNo)) {
                    getV().onRecBankCardSuccess(cardNo, filePath);
                } else {
                    T.showShort((Context) getV(), "识别失败");
                }
                XLog.d("识别银行卡结果：" + re);
            }

            @Override
            public void onError(OCRError error) {
                if (getV() == null || getV().isFinishing()) {
                    return;
                }
                // 调用失败
                T.showShort((Context) getV(), "识别失败" + error.getErrorCode());
                XLog.d("识别结果异常", error.getMessage(), new Object[0]);
            }
        });
    }

    public void GetBanks() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("UserId", AppTools.getLoginBean().getUserId());
        parameters.put("Sign", StringUtil.getSignToken(parameters, AppTools.getLoginBean().getToken()));
        Api.getService()
                .CatGetBanks(parameters)
                .compose(XApi.<BaseEntity<List<ReceiveScanBankBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<ReceiveScanBankBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<ReceiveScanBankBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<ReceiveScanBankBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<ReceiveScanBankBean>> t) throws Exception {
                        // A null list from the server is replaced with an empty list, so
                        // onGetBanksSuccess never receives null.
                        if (t.getData() == null) {
                            getV().onGetBanksSuccess(new ArrayList<>());
                        } else {
                            getV().onGetBanksSuccess(t.getData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                msg = "网络不给力";
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

    //显示银行列表dialog
    public void showBankNameDialog(List<ReceiveScanBankBean> supportBankList) {
        // A null list means the banks are not loaded yet, so they are fetched and this call
        // returns without a dialog.
        if (supportBankList == null) {
            GetBanks();
            return;
        }
        final List<String> bankNames = new ArrayList<>();
        for (ReceiveScanBankBean o : supportBankList) {
            bankNames.add(o.getBankName());
        }
        MaterialDialog dialog = new MaterialDialog(getV(), new BottomSheet(LayoutMode.WRAP_CONTENT));
        dialog.title(0, "请选择银行");
        // The selection is resolved by bank name, and the first bank with a matching name is
        // passed to onBankNameSelected.
        DialogListExtKt.listItems(dialog, 0, bankNames, null, false, (md, index, text) -> {
            for (ReceiveScanBankBean receiveScanBankBean : supportBankList) {
                if (text.equals(receiveScanBankBean.getBankName())) {
                    getV().onBankNameSelected(receiveScanBankBean);
                    break;
                }
            }
            return null;
        });
        dialog.show();
    }
}
