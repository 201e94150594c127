package cn.droidlover.xdroidmvp.net;

/**
 * The server's reply envelope {"Code", "Msg", "Data", "ShowHint"}. Code 1000 is success and 1001 an
 * expired login token; any other code is an error the caller reads from getCode and getMsg. The IModel
 * checks all answer false, so XApi's transformer hands every reply on, error codes and null Data
 * included, and BaseFlowAble decides what it means.
 */
public class BaseEntity<T> implements IModel {

    private int Code;
    private String Msg;
    private T Data;
    private boolean ShowHint;

    public boolean isSuccess() {
        return Code == 1000;
    }

    public boolean isTokenError() {
        return Code == 1001;
    }

    /** The server asks for Msg to be shown to the user before the reply is handled. */
    public boolean isShowHint() {
        return ShowHint;
    }

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public T getData() {
        return Data;
    }

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }
}
