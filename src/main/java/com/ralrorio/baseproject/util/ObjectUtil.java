package com.ralrorio.baseproject.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ObjectUtil {
    /**
     * Formats a numeric text with at least minDecimals and at most maxDecimals decimals
     * ("12.0" with 0, 0 gives "12"). Text that is not a number is returned as it is.
     */
    public static String objectToDouble(String value, int minDecimals, int maxDecimals) {
        try {
            BigDecimal number = new BigDecimal(value.trim()).setScale(Math.max(minDecimals, maxDecimals), RoundingMode.HALF_UP);
            if (number.scale() > minDecimals) {
                number = number.stripTrailingZeros();
                if (number.scale() < minDecimals)
                    number = number.setScale(minDecimals);
            }
            return number.toPlainString();
        } catch (Exception e) {
            return value;
        }
    }
}
