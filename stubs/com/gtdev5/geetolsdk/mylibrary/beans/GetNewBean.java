// Stand-in for the maker's client SDK (com.gtdev5.geetolsdk): the version check answer.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class GetNewBean {
    private boolean issucc;
    private boolean hasnew;
    private String version;
    private String log;
    private String downurl;

    public boolean isIssucc() { return issucc; }
    public boolean isHasnew() { return hasnew; }
    public String getVersion() { return version; }
    public String getLog() { return log; }
    public String getDownurl() { return downurl; }
}
