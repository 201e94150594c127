/*
 * Holds the full detail of one payment order as a flat set of fields, each with a plain getter and
 * setter. Id, Amount and Fee are int, and every other field, TransFee included, is a String, so
 * Fee and TransFee are independent values and neither is worked out from the other. Nothing is
 * validated: State, PayWay, CardType and the other type fields accept any text, and unset strings
 * stay null.
 */
package com.raltavik.hymi.model;

public class PayOrderDetailBean {

    private int Id;
    private String OrderNo;
    private String TradeTime;
    private int Amount;
    /**
     * Fee is a whole int, while TransFee below is text; code that compares or adds the two has to
     * parse TransFee first, which fails on non-numeric text.
     */
    private int Fee;
    private String AccountNo;
    private String SettleType;
    private String PayWay;
    private String State;
    private String Msg;
    private String TransFee;
    private String CardType;
    private String TransType;
    private String TerminalType;
    private String Attach;
    /**
     * Qrcode is stored as a plain String; this class neither creates nor checks its content.
     */
    private String Qrcode;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        // The parameter shares the field's name, so the this. qualifier is what makes the
        // assignment reach the field rather than the parameter.
        this.Id = Id;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public String getTradeTime() {
        return TradeTime;
    }

    public void setTradeTime(String TradeTime) {
        this.TradeTime = TradeTime;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int Amount) {
        this.Amount = Amount;
    }

    public int getFee() {
        return Fee;
    }

    public void setFee(int Fee) {
        this.Fee = Fee;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String AccountNo) {
        this.AccountNo = AccountNo;
    }

    public String getSettleType() {
        return SettleType;
    }

    public void setSettleType(String SettleType) {
        this.SettleType = SettleType;
    }

    public String getPayWay() {
        return PayWay;
    }

    public void setPayWay(String PayWay) {
        this.PayWay = PayWay;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getTransFee() {
        return TransFee;
    }

    public void setTransFee(String transFee) {
        TransFee = transFee;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public String getTransType() {
        return TransType;
    }

    public void setTransType(String transType) {
        TransType = transType;
    }

    public String getTerminalType() {
        return TerminalType;
    }

    public void setTerminalType(String terminalType) {
        TerminalType = terminalType;
    }

    public String getAttach() {
        return Attach;
    }

    public void setAttach(String attach) {
        Attach = attach;
    }

    public String getQrcode() {
        return Qrcode;
    }

    public void setQrcode(String qrcode) {
        Qrcode = qrcode;
    }
}
