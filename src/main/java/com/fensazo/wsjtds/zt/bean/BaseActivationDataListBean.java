/*
 * Same reply shape, with items of type T in place of a code; items stays null if it is never
 * filled.
 */
package com.fensazo.wsjtds.zt.bean;

public class BaseActivationDataListBean<T> {
    private boolean issucc;
    private String msg;
    private T items;

    public boolean isIssucc() {
        return issucc;
    }

    public T getItems() {
        return items;
    }

    public String getMsg() {
        return msg;
    }
}
