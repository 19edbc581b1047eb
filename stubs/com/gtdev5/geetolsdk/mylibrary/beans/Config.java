// Stand-in for the maker's client SDK (com.gtdev5.geetolsdk): app configuration of the update answer.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Config {
    private String wxid;

    public String getWxid() { return wxid; }
}
