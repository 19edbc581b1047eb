/*
 * Read-only holder of one key string cd and its state number st.
 */
package com.fensazo.wsjtds.zt.bean;

/**
 * A bought activation key: st 1 unused, 2 used, 3 expired.
 */
public class CditemBean {
    private String cd;
    private int st;

    public String getCd() {
        return cd;
    }

    public int getSt() {
        return st;
    }
}
