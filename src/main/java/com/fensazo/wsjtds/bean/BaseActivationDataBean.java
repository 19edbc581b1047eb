/*
 * Generic reply envelope with a success flag, a message, a code and a payload of type T, all
 * read-only through getters.
 */
package com.fensazo.wsjtds.bean;

public class BaseActivationDataBean<T> {
    private boolean issucc;
    private String msg;
    private String code;
    private T data;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
