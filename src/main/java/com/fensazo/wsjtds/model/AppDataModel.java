/*
 * Keeps one process-wide instance, created eagerly, whose only state is the UpdateBean last passed
 * to saveUpdate. Each call replaces the previous one.
 */
package com.fensazo.wsjtds.model;

import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;

/**
 * Holds the update answer the app started with.
 */
public class AppDataModel {
    private static final AppDataModel instance = new AppDataModel();
    private UpdateBean updateBean;

    public static AppDataModel getInstance() {
        return instance;
    }

    public void saveUpdate(UpdateBean updateBean) {
        this.updateBean = updateBean;
    }
}
