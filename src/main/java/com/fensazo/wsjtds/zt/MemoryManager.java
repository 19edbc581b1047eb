package com.fensazo.wsjtds.zt;

import android.os.Environment;

/**
 * 存储位置
 */
public class MemoryManager {

    /**
     * 手机SD卡（外部存储）根目录，未挂载时为null
     */
    public String getPhoneInSDCardPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getPath();
    }
}
