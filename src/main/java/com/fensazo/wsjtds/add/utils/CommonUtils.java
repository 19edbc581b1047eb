/*
 * Start-up helpers. One reads a value from the app's manifest meta-data. The other decides whether
 * an IP location falls in any of a list of regions by plain substring matching on the province and
 * city texts.
 */
package com.fensazo.wsjtds.add.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.gtdev5.geetolsdk.mylibrary.beans.Region;
import com.fensazo.wsjtds.base.Addresss;

import java.util.List;

public class CommonUtils {

    /**
     * The manifest's &lt;meta-data&gt; value under key (e.g. UMENG_CHANNEL), "" when absent.
     */
    public static String getChannelValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // String.valueOf turns non-text meta-data, such as a number, into its text.
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True when the located province or city lies in one of the regions.
     */
    public static boolean isShowWebPageByIpAddesss(Addresss addresss, List<Region> regions, Context context) {
        // A missing address, result or region list all count as outside every region.
        if (addresss == null || addresss.getResult() == null || regions == null) {
            return false;
        }
        Addresss.Result result = addresss.getResult();
        for (Region region : regions) {
            String name = region.getName();
            // Empty names are skipped because an empty string is contained in any text and would
            // match everything. Otherwise a province or city text that merely contains the region
            // name counts as a match.
            if (!isEmpty(name) && (contains(result.getProvince(), name) || contains(result.getCity(), name))) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(String text, String name) {
        return text != null && text.contains(name);
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
}
