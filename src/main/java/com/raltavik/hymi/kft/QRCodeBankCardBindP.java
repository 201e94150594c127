/*
 * Drives the settlement bank-card binding screen. It reads a card number from a photo with the
 * Baidu OCR SDK, loads the supported-bank list, uploads a card image, and binds or confirms a card
 * through signed server calls. Each server call builds a body map and signs it, using the login
 * token wherever a user id is sent. It then adds that signature as "Sign" and runs the request
 * through the shared API transformer, the scheduler and the view's lifecycle binding. Results go
 * back through the view's callbacks. requestALIOpenId first obtains an auth code from the Alipay
 * SDK and then hands it to UpdateCard.
 */
package com.raltavik.hymi.kft;

import android.os.Bundle;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alipay.sdk.app.OpenAuthTask;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.raltavik.baselib.T;
import com.raltavik.hymi.bdocr.OCRManager;
import com.raltavik.hymi.model.BankSupportBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The generic type makes getV() return QRCodeBankCardBindActivity, so every callback below calls
 * that activity directly.
 */
public class QRCodeBankCardBindP extends XPresent<QRCodeBankCardBindActivity> {

    /**
     * 识别银行卡
     *
     * @param filePath
     */
    public void recBankCard(final String filePath) {
        //识别银行卡
        OCRManager.getInstance(getV()).recBankCard(getV(), filePath, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                // The OCR result arrives asynchronously, so the view is checked first; if the
                // activity is gone or finishing, the result is dropped without any message.
                if (getV() == null || getV().isFinishing()) {
                    return;
                }
                // The builder only gathers card number, card type and issuing bank for the debug
                // log at the end; none of it is shown to the user.
                StringBuilder sb = new StringBuilder();
                sb.append(String.format("卡号：%s\n", result.getBankCardNumber()));//得到卡号
                sb.append(String.format("类型：%s\n", result.getBankCardType().name()));//得到卡类型
                sb.append(String.format("发卡行：%s", result.getBankName()));

                // Spaces are stripped, so a number read in groups such as "6222 0000 1111" reaches
                // the view as "622200001111"; an empty string after stripping counts as a failed
                // read.
                String cardNumber = result.getBankCardNumber().replaceAll(" ", "");
                if (!TextUtils.isEmpty(cardNumber)) {
                    // The photo path goes back with the number, so the view still knows which
                    // image the number came from.
                    getV().onRecBankCardSuccess(cardNumber, filePath);
                } else {
                    T.showShort(getV(), "识别失败");
                }
                XLog.d("识别银行卡结果：" + sb.toString());

            }

            @Override
            public void onError(OCRError error) {
                if (getV() != null && !getV().isFinishing()) {
                    // The OCR error code is appended to the failure text; nothing is shown if the
                    // view is already gone.
                    T.showShort(getV(), "识别失败" + error.getErrorCode());
                    XLog.d("识别结果异常", error.getMessage());
                }
            }
        });
    }

    /**
     * 获取支持银行卡列表
     */
    public void GetBanks() {
        // The bank list sends no user fields, so an empty body is signed with the one-argument
        // getSignToken, which takes no login token.
        Map<String, Object> bodyMap = new HashMap<>();
        String sign = StringUtil.getSignToken(bodyMap);
        // Sign is put only after the signature is computed, so it covers just the fields added
        // before it; every request in this class keeps that order.
        bodyMap.put("Sign", sign);
        // The response passes through the shared transformer, the scheduler and the view's
        // lifecycle binding before subscribing; BaseFlowAble splits the outcome into onSuccess and
        // onFailure.
        Api.getService().GetBanks(bodyMap)
                .compose(XApi.<BaseEntity<List<BankSupportBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<BankSupportBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<BankSupportBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<BankSupportBean>>(getV()) {

                    @Override
                    protected void onSuccess(BaseEntity<List<BankSupportBean>> t) throws Exception {
                        // The list from the response data is handed to the view as it is, without
                        // filtering or sorting.
                        getV().onBankSupportSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failures only produce a toast: network errors get a fixed text, error
                        // responses show their own message, and anything else gets a generic
                        // server-error text.
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else if (e instanceof ErrorResponseCodeException) {
                            T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                        } else {
                            T.showShort(mContext, "服务器异常");
                        }
                    }
                });
    }

    /**
     * 上传图片到服务器
     *
     * @param Image
     */
    public void UploadImage(String Image) {
        Map<String, Object> bodyMap = new HashMap<>();
        // UserId and Image are signed together with the login token, so AppTools.getLoginBean()
        // must return a logged-in user when this runs.
        bodyMap.put("UserId", AppTools.getLoginBean().getUserId());
        bodyMap.put("Image", Image);
        String sign = StringUtil.getSignToken(bodyMap, AppTools.getLoginBean().getToken());
        bodyMap.put("Sign", sign);
        Api.getService().UploadImage(bodyMap)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "提交数据中, 请稍等..") {

                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The string data from the response is passed to onUploadImageSuccess.
                        getV().onUploadImageSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else if (e instanceof ErrorResponseCodeException) {
                            T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                        } else {
                            T.showShort(mContext, "服务器异常");
                        }
                    }
                });
    }

    /**
     * 请求支付宝授权，获取 authCode 后进行绑定
     *
     * @param alipayBankNo
     * @param bankNo
     * @param phone
     * @param bankCode
     * @param bankCardFront
     */
    public void requestALIOpenId(String alipayBankNo, String bankNo, String phone, String bankCode, String bankCardFront) {
        // These fixed values feed the auth request: the app id, the scheme handed to OpenAuthTask,
        // the auth type and the requested scope.
        String APPID = "YOUR_ALIPAY_APP_ID";
        String SCHEME = "__alipaysdkhym__";
        String TYPE = "PURE_OAUTH_SDK";
        String SCOPE = "auth_user";

        // The auth URL is assembled from those values plus a fixed state parameter and passed to
        // OpenAuthTask under the map key "url".
        String authUrl = "https://authweb.alipay.com/auth" + "?auth_type=" + TYPE + "&app_id=" + APPID + "&scope=" + SCOPE + "&state=" + "a3hneg==";
        Map<String, String> param = new HashMap<>();
        param.put("url", authUrl);
        // Starts the auth flow with the activity as context; its outcome arrives in the callback
        // below.
        new OpenAuthTask(getV()).execute(
                SCHEME,
                OpenAuthTask.BizType.AccountAuth,
                param,
                new OpenAuthTask.Callback() {
                    @Override
                    public void onResult(int status, String msg, Bundle result) {
                        // 解析 result 获取 Auth Code
                        if (status == 9000) {
                            // Only status 9000 reaches this branch; app_id and scope are read just
                            // for logging, and only auth_code is used further.
                            String app_id = result.getString("app_id");
                            String authCode = result.getString("auth_code");
                            String scope = result.getString("scope");
                            XLog.d("ggggggg: app_id=" + app_id);
                            XLog.d("ggggggg: scope=" + scope);

                            // An empty auth code stops here with a long toast. Otherwise
                            // UpdateCard gets alipayBankNo as BankNo, the fixed app id as AppId
                            // and the auth code as OpenId. It also gets bankNo as
                            // SettleBankAccountNo, phone as MobileNo and bankCode as SettleBankNo.
                            if (TextUtils.isEmpty(authCode)) {
                                T.showLong(getV(), "authCode为空，无法绑定");
                            } else {
                                // 进行绑定操作
                                UpdateCard(
                                        alipayBankNo,
                                        APPID,
                                        authCode,
                                        bankNo,
                                        phone,
                                        bankCode,
                                        bankCardFront);
                            }
                        } else {
                            // Any other status only shows the message returned with it.
                            T.showShort(getV(), msg + " ");
                        }
                    }
                }, true);
    }

    /**
     * 绑定
     *
     * @param BankNo
     * @param AppId
     * @param OpenId
     */
    @Deprecated
    public void Bind(String BankNo, String AppId, String OpenId) {
        // Marked deprecated, and requestALIOpenId goes to UpdateCard instead; this sends the user
        // id, card number, app id and OpenId, signed with the login token, to KftBind.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("UserId", AppTools.getLoginBean().getUserId());
        bodyMap.put("BankNo", BankNo);
        bodyMap.put("AppId", AppId);
        bodyMap.put("OpenId", OpenId);
        String sign = StringUtil.getSignToken(bodyMap, AppTools.getLoginBean().getToken());
        bodyMap.put("Sign", sign);
        Api.getService().KftBind(bodyMap)
                .compose(XApi.<BaseEntity<BindBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<BindBean>>getScheduler())
                .compose(getV().<BaseEntity<BindBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<BindBean>(getV(), "处理中..") {

                    @Override
                    protected void onSuccess(BaseEntity<BindBean> t) throws Exception {
                        // The BindBean from the response goes to onBindSuccess, the same callback
                        // UpdateCard uses.
                        getV().onBindSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Unlike GetBanks and UploadImage, failures here become a message string
                        // passed to the view's onError rather than a toast shown from this class.
                        String msg;
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else if (e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            msg = "服务器异常";
                        }

                        getV().onError(msg);
                    }
                });
    }


    /**
     * 确认绑定
     *
     * @param OrderNo 订单号
     * @param Code    验证码
     */
    public void ConfirmBind(String OrderNo, String Code) {
        // Sends the user id, order number and code, signed with the login token, to
        // KftConfirmBind; the result goes to onConfirmBindSuccess.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("UserId", AppTools.getLoginBean().getUserId());
        bodyMap.put("OrderNo", OrderNo);
        bodyMap.put("Code", Code);
        String sign = StringUtil.getSignToken(bodyMap, AppTools.getLoginBean().getToken());
        bodyMap.put("Sign", sign);
        Api.getService().KftConfirmBind(bodyMap)
                .compose(XApi.<BaseEntity<ConfirmBindBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ConfirmBindBean>>getScheduler())
                .compose(getV().<BaseEntity<ConfirmBindBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ConfirmBindBean>(getV(), "绑定中..") {

                    @Override
                    protected void onSuccess(BaseEntity<ConfirmBindBean> t) throws Exception {
                        getV().onConfirmBindSuccess((t.getData()));
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Same three-way error mapping as Bind, again delivered through onError.
                        String msg;
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else if (e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            msg = "服务器异常";
                        }

                        getV().onError(msg);
                    }
                });
    }


    /**
     * 更新绑定卡
     *
     * @param BankNo
     * @param AppId
     * @param OpenId
     * @param SettleBankAccountNo
     * @param MobileNo
     * @param SettleBankNo
     * @param BankCardFront
     */
    public void UpdateCard(String BankNo, String AppId, String OpenId, String SettleBankAccountNo, String MobileNo, String SettleBankNo, String BankCardFront) {
        // Sends the user id plus all seven arguments to KftUpdateCard; the result is a BindBean
        // for onBindSuccess, so the view handles it the same way as a Bind result.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("UserId", AppTools.getLoginBean().getUserId());
        bodyMap.put("BankNo", BankNo);
        bodyMap.put("AppId", AppId);
        bodyMap.put("OpenId", OpenId);
        bodyMap.put("SettleBankAccountNo", SettleBankAccountNo);
        bodyMap.put("MobileNo", MobileNo);
        bodyMap.put("SettleBankNo", SettleBankNo);
        bodyMap.put("BankCardFront", BankCardFront);
        // The signature covers all eight fields put above, so a field added after this line would
        // be sent unsigned.
        String sign = StringUtil.getSignToken(bodyMap, AppTools.getLoginBean().getToken());
        bodyMap.put("Sign", sign);
        Api.getService().KftUpdateCard(bodyMap)
                .compose(XApi.<BaseEntity<BindBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<BindBean>>getScheduler())
                .compose(getV().<BaseEntity<BindBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<BindBean>(getV(), "绑定中..") {

                    @Override
                    protected void onSuccess(BaseEntity<BindBean> t) throws Exception {
                        getV().onBindSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg;
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else if (e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            msg = "服务器异常";
                        }

                        // The message goes to the view so the view decides how to show it.
                        getV().onError(msg);
                    }
                });
    }
}
