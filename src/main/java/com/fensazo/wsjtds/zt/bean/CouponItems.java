/*
 * Read-only holder of a single coupon id.
 */
package com.fensazo.wsjtds.zt.bean;

public class CouponItems {
    private int id;

    public int getId() {
        return id;
    }
}
