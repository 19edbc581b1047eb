// Stand-in for the maker's client SDK (com.gtdev5.geetolsdk): the user's VIP state; time is the expiry, "yyyy-MM-dd HH:mm:ss", empty without VIP.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Vip {
    private String time;
    private boolean isout;

    public String getTime() { return time; }
    public boolean isIsout() { return isout; }
}
