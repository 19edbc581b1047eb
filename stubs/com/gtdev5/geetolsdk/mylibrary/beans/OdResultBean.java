// Stand-in for the maker's client SDK (com.gtdev5.geetolsdk): an order of VIP or activation-key goods.
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * paystr is the Alipay order text ("out_trade_no=...&total_amount=...&subject=..."); the wx fields
 * feed WeChat's PayReq; paid comes only with the order-state answer.
 */
public class OdResultBean {
    private boolean issucc;
    private String msg;
    private String ordno;
    private String amount;
    private boolean paid;
    private String paystr;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public boolean isIssucc() { return issucc; }
    public String getMsg() { return msg; }
    public String getOrdno() { return ordno; }
    public String getAmount() { return amount; }
    public boolean isPaid() { return paid; }
    public String getPaystr() { return paystr; }
    public String getAppid() { return appid; }
    public String getPartnerid() { return partnerid; }
    public String getPrepayid() { return prepayid; }
    public String getNoncestr() { return noncestr; }
    public String getTimestamp() { return timestamp; }
    public String getSign() { return sign; }
}
