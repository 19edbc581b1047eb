/*
 * Checks that parseTimeStamp reads a well-formed future date and throws ParseException for an
 * out-of-range date, a wrong layout and null.
 */
package com.fensazo.wsjtds.add.utils;

import static org.junit.Assert.*;

import java.text.ParseException;
import org.junit.Test;

public class TimeUtilsTest {
    @Test
    public void parseTimeStampRejectsMalformedDates() throws ParseException {
        assertTrue(TimeUtils.parseTimeStamp("2030-01-02 03:04:05") > TimeUtils.now());
        // Month 13 and day 45 must be rejected rather than rolled over into a later date.
        for (String bad : new String[]{"2030-13-45 10:00:00", "2030/01/02", null}) {
            try {
                TimeUtils.parseTimeStamp(bad);
                fail(bad);
            } catch (ParseException expected) {
            }
        }
    }
}
