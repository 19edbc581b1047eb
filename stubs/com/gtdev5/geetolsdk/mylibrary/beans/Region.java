// Stand-in for the maker's client SDK (com.gtdev5.geetolsdk): a region with restricted functions.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Region {
    private String name;

    public String getName() { return name; }
}
