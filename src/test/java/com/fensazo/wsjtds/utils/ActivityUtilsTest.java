/*
 * Checks that ActivityUtils.sort reorders goods in place by descending price and keeps equal
 * prices in their input order.
 */
package com.fensazo.wsjtds.utils;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ActivityUtilsTest {
    @Test
    public void sortPutsTheHighestPriceFirstAndKeepsTies() {
        List<Gds> goods = new Gson().fromJson("[{\"gid\":1,\"price\":\"30.00\"},{\"gid\":2,\"price\":\"98.00\"},"
                + "{\"gid\":3},{\"gid\":4,\"price\":\"30\"}]", new TypeToken<List<Gds>>() {}.getType());
        ActivityUtils.sort(goods);
        List<Integer> gids = new ArrayList<>();
        goods.forEach(g -> gids.add(g.getGid()));
        // Gid 1 ("30.00") and gid 4 ("30") tie, so prices compare as numbers and the tie keeps
        // input order; gid 3 has no price and sorts last.
        assertEquals(List.of(2, 1, 4, 3), gids);
    }
}
