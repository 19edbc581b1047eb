// Stand-in for the maker's client SDK (com.gtdev5.geetolsdk): the user's feedback list with replies.
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

public class FeedbackBean {
    private boolean issucc;
    private String msg;
    private List<Item> data;

    public boolean isIssucc() { return issucc; }
    public String getMsg() { return msg; }
    public List<Item> getData() { return data; }

    public static class Item {
        private String content;
        private String contact;
        private String reply;
        private String ctime;

        public String getContent() { return content; }
        public String getContact() { return contact; }
        public String getReply() { return reply; }
        public String getCtime() { return ctime; }
    }
}
