/*
 * Read-only pair of a referred user's name and the amount earned from that user.
 */
package com.fensazo.wsjtds.zt.bean;

/**
 * Income from one referred user's payment.
 */
public class UseProfit {
    private String user_name;
    private double amount;

    public String getUser_name() {
        return user_name;
    }

    public double getAmount() {
        return amount;
    }
}
