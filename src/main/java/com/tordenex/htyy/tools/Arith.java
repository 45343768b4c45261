package com.tordenex.htyy.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on doubles (through BigDecimal of their decimal text).
 */
public class Arith {

    public static double add(double a, double b) {
        return big(a).add(big(b)).doubleValue();
    }

    public static double sub(double a, double b) {
        return big(a).subtract(big(b)).doubleValue();
    }

    public static double mul(double a, double b) {
        return big(a).multiply(big(b)).doubleValue();
    }

    /**
     * a / b rounded half up to scale decimals. A negative scale or a zero divisor is refused.
     */
    public static double div(double a, double b, int scale) throws IllegalAccessException {
        if (scale < 0) throw new IllegalAccessException("精确度不能小于0");
        if (b == 0) throw new IllegalAccessException("除数不能为0");
        return big(a).divide(big(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    private static BigDecimal big(double d) {
        return new BigDecimal(Double.toString(d));
    }
}
