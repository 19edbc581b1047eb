/*
 * Read-only promoter summary; all money figures are doubles, so comparing the balance with min_pay
 * can meet binary rounding.
 */
package com.fensazo.wsjtds.zt.bean;

/**
 * A promoter: min_pay the least withdrawal, money the balance, amount withdrawn so far,
 * order_amount income so far, rkey the own referral code, pid the binding promoter (0 none).
 */
public class DrpUserGetinfo {
    private double min_pay;
    private double money;
    private double amount;
    private double order_amount;
    private String rkey;
    private int pid;

    public double getMin_pay() {
        return min_pay;
    }

    public double getMoney() {
        return money;
    }

    public double getAmount() {
        return amount;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public String getRkey() {
        return rkey;
    }

    public int getPid() {
        return pid;
    }
}
