/*
 * Read-only goods record with no setters; the price ol is a double, and pw holds the allowed pay
 * ways as one string rather than a list.
 */
package com.fensazo.wsjtds.bean;

/**
 * Activation-key goods: na name, ol price, rk remark, pw pay ways ("1" WeChat, "2" Alipay).
 */
public class CdkeyGoods {
    private int id;
    private String na;
    private double ol;
    private String rk;
    private String pw;

    public int getId() {
        return id;
    }

    public String getNa() {
        return na;
    }

    public double getOl() {
        return ol;
    }

    public String getRk() {
        return rk;
    }

    public String getPw() {
        return pw;
    }
}
