/*
 * Read-only record of one withdrawal with ctime, pay_name, pay_amount and state; the amount is a
 * double, so sums of amounts can pick up rounding.
 */
package com.fensazo.wsjtds.zt.bean;

/**
 * A withdrawal: state 0 pending, 1 paid, 2 refused (back to the balance), 3 refused.
 */
public class DrpPayList {
    private String ctime;
    private String pay_name;
    private double pay_amount;
    private int state;

    public String getCtime() {
        return ctime;
    }

    public String getPay_name() {
        return pay_name;
    }

    public double getPay_amount() {
        return pay_amount;
    }

    public int getState() {
        return state;
    }
}
