/*
 * Process-wide static holders with no synchronization; both fields are null until first assigned.
 */
package com.fensazo.wsjtds.constant;

import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

/**
 * The last update answer and its VIP state, set at start and after a VIP change.
 */
public class Constants {
    public static Vip vip;
    public static UpdateBean updateBean;
}
