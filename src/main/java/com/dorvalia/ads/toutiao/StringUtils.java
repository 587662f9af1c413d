/*
 * Formats a byte count in 1024-based units with at most two decimals. Zero and negative sizes give
 * "0 B".
 */
package com.dorvalia.ads.toutiao;

import java.text.DecimalFormat;

public class StringUtils {
    private static final long K = 1024;
    private static final long M = K * K;
    private static final long G = M * K;
    private static final long T = G * K;

    /**
     * Converts into human readable representation an IEC file size presented in bytes
     */
    public static String bytesToHuman(long size) {
        long[] points = { T, G, M, K, 1 };
        String[] units = { "TB", "GB", "MB", "KB", "B" };

        // invalid input
        if (size < 1) return "0 " + units[4];

        // search
        for (int i = 0; i < 5; i++) {
            long point = points[i];
            // Points run from largest to smallest, so the first match picks the unit. For example,
            // 1536 is below M but at least K, so it becomes 1536/1024 = 1.5, shown as "1.5 KB".
            if (size >= point) {
                return format(size, point, units[i]);
            }
        }

        return null;
    }

    private static String format(long size, long divider, String unitName) {
        double count = size;
        if (divider > 1) {
            count = (double) size / divider;
        }
        // "#.##" drops trailing zeros, so 2048 prints "2 KB". The decimal separator follows the
        // default locale.
        DecimalFormat newFormat = new DecimalFormat("#.##");
        return newFormat.format(count) + " " + unitName;
    }
}
