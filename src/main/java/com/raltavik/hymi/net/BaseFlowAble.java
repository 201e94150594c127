/*
 * Subscriber base that wraps each API call: onStart opens a wait dialog if a hint text was given,
 * and onNext or onError closes it first. A response flagged to show a hint displays its message in
 * a dialog and continues only once that dialog is dismissed. After that, success goes to
 * onSuccess, and failure goes to onFailure as an ErrorResponseCodeException, after any token-error
 * logout. Exceptions thrown by subclass callbacks are caught and printed rather than passed on.
 */
package com.raltavik.hymi.net;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.BaseEntity;

import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.MDDialogUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * Subscriber for API responses: shows an optional progress dialog, shows the
 * server hint if requested, handles expired tokens and dispatches to
 * {@link #onSuccess} or {@link #onFailure}.
 *
 * @param <T>
 */
public abstract class BaseFlowAble<T> extends ResourceSubscriber<BaseEntity<T>> {

    /**
     * Defaults to true, so unless a constructor passes false, a token error shows a notice and
     * calls AppTools.toLogin after logging out.
     */
    private boolean toLogin = true;
    private boolean showToast = true;
    protected Context mContext;
    private String dialogHint;

    protected abstract void onSuccess(BaseEntity<T> t) throws Exception;

    protected abstract void onFailure(Throwable t, boolean isNetWorkError) throws Exception;


    public BaseFlowAble(Context cxt) {
        this.mContext = cxt;
    }

    public BaseFlowAble(Context cxt, String dialogHint) {
        this.mContext = cxt;
        this.dialogHint = dialogHint;
    }

    public BaseFlowAble(Context cxt, boolean toLogin) {
        this.mContext = cxt;
        this.toLogin = toLogin;
    }

    public BaseFlowAble(Context cxt, String dialogHint, boolean toLogin) {
        // Chains through the hint constructor so that mContext and dialogHint are set before
        // toLogin overrides its default.
        this(cxt, dialogHint);
        this.toLogin = toLogin;
    }

    public BaseFlowAble(Context cxt, String dialogHint, boolean toLogin, boolean showToast) {
        this(cxt, dialogHint, toLogin);
        this.showToast = showToast;
    }

    @Override
    protected void onStart() {
        super.onStart();
        onRequestStart();
    }

    @Override
    public void onNext(final BaseEntity<T> tBaseEntity) {
        onRequestEnd();
        if (tBaseEntity.isShowHint()) {
            MDDialogUtils.showSureDialog(mContext, "提示", "" + tBaseEntity.getMsg(), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The message is cleared before continuing, so on this path a failure's
                    // ErrorResponseCodeException carries an empty message instead of the one
                    // already shown.
                    tBaseEntity.setMsg("");
                    toNext(tBaseEntity);
                }
            });
        }else {
            toNext(tBaseEntity);
        }

    }

    private void toNext(final BaseEntity<T> tBaseEntity) {
        if (tBaseEntity.isSuccess()) {
            try {
                onSuccess(tBaseEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                // AppTools.exitLogin runs on every token error whatever toLogin is; toLogin only
                // controls the notice and the move to login, and onFailure is still called
                // afterwards.
                if (tBaseEntity.isTokenError()) {
                    AppTools.exitLogin(mContext);
                    if (toLogin) {
                        AppTools.show(mContext, "身份信息已过期，请重新登录");
                        AppTools.toLogin(mContext);
                    }
                }
                onFailure(new ErrorResponseCodeException(tBaseEntity.getCode(), tBaseEntity.getMsg()), false);
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }


    @Override
    public void onError(Throwable e) {
        onRequestEnd();
        try {
            // Connection, socket, timeout, network and unknown-host exceptions count as network
            // errors and reach onFailure with true; anything else gets false and is always logged,
            // while network errors are logged only when mContext is non-null.
            if (e instanceof ConnectException || e instanceof SocketException || e instanceof TimeoutException || e instanceof SocketTimeoutException
                    || e instanceof NetworkErrorException || e instanceof UnknownHostException) {
                onFailure(e, true);
                if (mContext != null) {
                    XLog.error(e);
                }

            } else {
                onFailure(e, false);
                XLog.error(e);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }


    }


    @Override
    public void onComplete() {

    }

    protected void onRequestStart() {
        showProgressDialog();
    }

    protected void onRequestEnd() {
        closeProgressDialog();
    }

    protected boolean useCommonErrorHandler() {
        return true;
    }


    public void showProgressDialog() {
        // Both show and close need a non-null context and a non-empty hint, so a subscriber built
        // without a hint never touches the shared ProgressDialog.
        if (mContext != null && !TextUtils.isEmpty(dialogHint)) {
            ProgressDialog.show(mContext, false, dialogHint);
        }
    }

    public void closeProgressDialog() {
        if (mContext != null && !TextUtils.isEmpty(dialogHint)) {
            ProgressDialog.cancel();
        }
    }


}
