/*
 * Shared intent-extra key names for opening screens.
 */
package com.fensazo.wsjtds.constant;

public class FunctionCons {
    /**
     * Boolean extra of QCodeActivity: true opens its other mode.
     */
    public static final String QRCODE_TYPE = "qrcode_type";
}
