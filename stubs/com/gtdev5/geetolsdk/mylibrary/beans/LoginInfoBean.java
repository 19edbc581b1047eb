// Stand-in for the maker's client SDK (com.gtdev5.geetolsdk): the code login answer.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class LoginInfoBean {
    private boolean issucc;
    private String msg;
    private Data data;

    public boolean isIssucc() { return issucc; }
    public String getMsg() { return msg; }
    public Data getData() { return data; }

    public static class Data {
        private String userid;
        private String tel;

        public String getUserid() { return userid; }
        public String getTel() { return tel; }
    }
}
