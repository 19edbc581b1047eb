/*
 * Holds the success flag, message and code of an activation reply, with getters only.
 */
package com.fensazo.wsjtds.zt.bean;

public class BaseActivationBean {
    private boolean issucc;
    private String msg;
    private String code;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
