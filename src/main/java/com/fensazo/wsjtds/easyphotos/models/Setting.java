/*
 * Static, process-wide options with defaults of one picture, no camera and no counting; values
 * persist between albums until overwritten.
 */
package com.fensazo.wsjtds.easyphotos.models;

import com.fensazo.wsjtds.easyphotos.engine.ImageEngine;

/** What the last album builder chose; the album screen reads it. */
public class Setting {
    public static ImageEngine imageEngine;
    public static String fileProviderAuthority;
    public static int count = 1;
    public static boolean showCamera;
    /** Ticked pictures show their order instead of a tick. */
    public static boolean needCount;
    public static boolean puzzleMenu;
}
