/*
 * Returns the root of external storage as a path string, taken from Environment.
 */
package com.fensazo.wsjtds.zt;

import android.os.Environment;

/**
 * 存储位置
 */
public class MemoryManager {

    /**
     * 手机内置SD卡（外部存储）的根目录
     */
    public String getPhoneInSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
