// Stand-in for the maker's client SDK (com.gtdev5.geetolsdk): the service contact.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Contract {
    private String num;

    public String getNum() { return num; }
}
