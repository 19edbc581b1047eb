// Stand-in for the maker's client SDK (com.gtdev5.geetolsdk): a plain answer; key identifies a sent SMS code.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class ResultBean {
    private boolean issucc;
    private String msg;
    private String code;
    private String key;

    public boolean isIssucc() { return issucc; }
    public String getMsg() { return msg; }
    public String getCode() { return code; }
    public String getKey() { return key; }
}
