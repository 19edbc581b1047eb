/*
 * Reads an expiry time stored as text in a file; the constructor only prepares the directory and
 * writes nothing.
 */
package com.fensazo.wsjtds.zt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * VIP会员到期信息文件：第一行是到期时间（毫秒）
 */
public class VIPDataToFile {

    /**
     * 建好文件所在的目录
     */
    public VIPDataToFile(String path) {
        File dir = new File(path).getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
    }

    /**
     * 读出到期时间；文件不存在或读不出时为0
     */
    public static long readTZsj(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            // An empty file makes readLine return null, and the exception that follows is caught
            // like the others, so that case also reads as 0.
            return Long.parseLong(reader.readLine().trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
