// Stand-in for the maker's client SDK (com.gtdev5.geetolsdk): keeps the last update answer across restarts.
package com.gtdev5.geetolsdk.mylibrary.util;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.Region;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DataSaveUtils {
    private static final DataSaveUtils INSTANCE = new DataSaveUtils();

    public static DataSaveUtils getInstance() {
        return INSTANCE;
    }

    public void saveUpdate(UpdateBean bean) {
        SpUtils.getInstance().putString("gt_update", new Gson().toJson(bean));
    }

    /** The last successful update answer, null before the first. */
    public UpdateBean getUpdate() {
        return new Gson().fromJson(SpUtils.getInstance().getString("gt_update", null), UpdateBean.class);
    }

    public Vip getVip() {
        UpdateBean bean = getUpdate();
        return bean == null ? null : bean.getVip();
    }

    /** VIP until the expiry time; the time is "yyyy-MM-dd HH:mm:ss", so text order is time order. */
    public boolean isVip() {
        Vip vip = getVip();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        return vip != null && !vip.isIsout() && Utils.isNotEmpty(vip.getTime()) && vip.getTime().compareTo(now) > 0;
    }

    public List<Swt> getSwt() {
        UpdateBean bean = getUpdate();
        return bean == null ? null : bean.getSwt();
    }

    public List<Region> getAllRegions() {
        UpdateBean bean = getUpdate();
        return bean == null ? null : bean.getRegion();
    }

    public String getIp() {
        UpdateBean bean = getUpdate();
        return bean == null ? null : bean.getIp();
    }

    public List<Gds> getAllGds() {
        UpdateBean bean = getUpdate();
        return bean == null ? null : bean.getGds();
    }

    public String getWxId() {
        UpdateBean bean = getUpdate();
        return bean == null || bean.getConfig() == null ? null : bean.getConfig().getWxid();
    }
}
