// Stand-in for the maker's client SDK (com.gtdev5.geetolsdk): a banner ad.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Ads {
    private String img;

    public String getImg() { return img; }
}
