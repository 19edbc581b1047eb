// Stand-in for the maker's client SDK (com.gtdev5.geetolsdk): the update answer (config, switches, goods, VIP).
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

public class UpdateBean {
    private boolean issucc;
    private String msg;
    private Config config;
    private Vip vip;
    private List<Swt> swt;
    private List<Gds> gds;
    private List<Ads> ads;
    private List<Region> region;
    private Contract contract;
    private String ip;
    private String share_url;

    public boolean getIssucc() { return issucc; }
    public String getMsg() { return msg; }
    public Config getConfig() { return config; }
    public Vip getVip() { return vip; }
    public List<Swt> getSwt() { return swt; }
    public List<Gds> getGds() { return gds; }
    public List<Ads> getAds() { return ads; }
    public List<Region> getRegion() { return region; }
    public Contract getContract() { return contract; }
    public String getIp() { return ip; }
    public String getShare_url() { return share_url; }
}
