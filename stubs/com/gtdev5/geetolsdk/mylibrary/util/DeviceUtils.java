// Stand-in for the maker's client SDK (com.gtdev5.geetolsdk): the install's device id.
package com.gtdev5.geetolsdk.mylibrary.util;

import java.util.UUID;

public class DeviceUtils {
    /** A random id made once per install and kept. */
    public static String getUUID() {
        String id = SpUtils.getInstance().getString("gt_uuid");
        if (Utils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SpUtils.getInstance().putString("gt_uuid", id);
        }
        return id;
    }
}
