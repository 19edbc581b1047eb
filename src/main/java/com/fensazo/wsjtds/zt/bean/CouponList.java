/*
 * Carries one coupon as received; because it is Serializable, the whole object can be put into an
 * Intent or Bundle extra.
 */
package com.fensazo.wsjtds.zt.bean;

import java.io.Serializable;

/**
 * A coupon of the user: state 1 unused, 2 used, 3 expired; valid is "yyyy-MM-dd HH:mm:ss".
 */
public class CouponList implements Serializable {
    private int id;
    private String title;
    private double reduce_money;
    private double fill_money;
    private String valid;
    private int state;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getReduce_money() {
        return reduce_money;
    }

    public double getFill_money() {
        return fill_money;
    }

    public String getValid() {
        return valid;
    }

    public int getState() {
        return state;
    }

    /**
     * state is the only field with a setter, so a coupon's state can change while its other fields
     * stay as received.
     */
    public void setState(int state) {
        this.state = state;
    }
}
