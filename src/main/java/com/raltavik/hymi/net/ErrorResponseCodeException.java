/*
 * Exception carrying a server response code and message, read back through getCode and getMsg.
 */
package com.raltavik.hymi.net;

public class ErrorResponseCodeException extends IllegalArgumentException {

    private int Code;
    private String Msg;

    public ErrorResponseCodeException() {
        super();
    }

    public ErrorResponseCodeException(String s) {
        super(s);
        Msg = s;
    }

    /**
     * super() is called without text, so getMessage() returns null here and the message is only
     * available through getMsg.
     */
    public ErrorResponseCodeException(int code,String msg){
        super();
        this.Code = code;
        this.Msg = msg;
    }

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }
}
