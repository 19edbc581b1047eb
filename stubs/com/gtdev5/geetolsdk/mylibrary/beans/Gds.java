// Stand-in for the maker's client SDK (com.gtdev5.geetolsdk): a VIP goods item; prices are texts such as "30.00", payway lists "1" (WeChat) and "2" (Alipay).
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Gds {
    private int gid;
    private String name;
    private String remark;
    private String original;
    private String price;
    private String xwprice;
    private String payway;

    public int getGid() { return gid; }
    public String getName() { return name; }
    public String getRemark() { return remark; }
    public String getOriginal() { return original; }
    public String getPrice() { return price; }
    public String getXwprice() { return xwprice; }
    public String getPayway() { return payway; }
}
