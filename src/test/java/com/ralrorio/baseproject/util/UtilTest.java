/*
 * Checks two helpers: Util.getResId, which finds a resource id by name in an R class, and
 * ObjectUtil.objectToDouble, which turns numeric text into a rounded whole number and returns
 * other text unchanged.
 */
package com.ralrorio.baseproject.util;

import static org.junit.Assert.assertEquals;

import com.alvavan.calcaapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Test
    public void getResIdFindsAResourceByNameAndAnswersZeroWhenAbsent() {
        assertEquals(R.string.codoozer_red_light, Util.getResId("codoozer_red_light", R.string.class));
        // An absent name answers 0 rather than throwing.
        assertEquals(0, Util.getResId("no_such_string", R.string.class));
    }

    @Test
    public void objectToDoubleRoundsNumbersAndKeepsOtherText() {
        // 12.5 rounds up to 13 and 1200.0 loses its fraction, giving 1200.
        assertEquals("13", ObjectUtil.objectToDouble("12.5", 0, 0));
        assertEquals("1200", ObjectUtil.objectToDouble("1200.0", 0, 0));
        // Text that is not a number comes back as it was given.
        assertEquals("n/a", ObjectUtil.objectToDouble("n/a", 0, 0));
    }
}
