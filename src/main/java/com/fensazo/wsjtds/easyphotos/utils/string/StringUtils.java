/*
 * Null-tolerant contains check; part must not be null, since String.contains throws on a null
 * argument.
 */
package com.fensazo.wsjtds.easyphotos.utils.string;

public class StringUtils {

    /**
     * Whether text contains part; a null text contains nothing.
     */
    public static boolean containsString(String text, String part) {
        return text != null && text.contains(part);
    }
}
