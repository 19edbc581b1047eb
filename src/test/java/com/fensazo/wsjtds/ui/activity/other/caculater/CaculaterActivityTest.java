/*
 * Presses calculator keys by their label and reads the result display, checking operator
 * precedence, division by zero and repeated operators.
 */
package com.fensazo.wsjtds.ui.activity.other.caculater;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.fensazo.wsjtds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaculaterActivityTest {

    private static String press(CaculaterActivity activity, String... keys) {
        ViewGroup grid = activity.findViewById(R.id.gl_caculater_keys);
        for (String key : keys) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Each key is found by matching its label among the grid's children, so keys are
                // pressed by what they show rather than by their position.
                if (((TextView) grid.getChildAt(i)).getText().toString().equals(key)) {
                    grid.getChildAt(i).performClick();
                }
            }
        }
        return ((TextView) activity.findViewById(R.id.tv_caculater_result)).getText().toString();
    }

    @Test
    public void multipliesBeforeAddingAndRefusesDivisionByZero() {
        CaculaterActivity activity = Robolectric.setupActivity(CaculaterActivity.class);
        // 12 + 3 × 4 gives 24, so × binds before +. After C, 1 ÷ 0 shows 错误. After DEL, a doubled
        // ÷ counts once, so 1 ÷ 2 gives 0.5.
        assertEquals("24", press(activity, "1", "2", "+", "3", "×", "4", "="));
        assertEquals("错误", press(activity, "C", "1", "÷", "0", "="));
        assertEquals("0.5", press(activity, "DEL", "1", "÷", "÷", "2", "="));
    }
}
