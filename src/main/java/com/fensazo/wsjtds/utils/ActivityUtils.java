/*
 * Orders VIP packages by their parsed price, largest first, sorting the caller's list in place.
 */
package com.fensazo.wsjtds.utils;

import com.gtdev5.geetolsdk.mylibrary.beans.Gds;

import java.util.Collections;
import java.util.List;

public class ActivityUtils {

    /**
     * Highest price first (the VIP page selects and highlights the first package); equal prices
     * keep the server's order. A missing price counts as 0.
     */
    public static void sort(List<Gds> list) {
        // Passing o2 before o1 reverses the order, and Collections.sort is stable, so ties stay
        // where they were.
        Collections.sort(list, (o1, o2) -> Double.compare(price(o2), price(o1)));
    }

    private static double price(Gds gds) {
        return gds.getPrice() == null ? 0 : Double.parseDouble(gds.getPrice());
    }
}
