/*
 * Reports true when called within 300 ms of the last accepted call, tracked through one static
 * timestamp.
 */
package com.zentebex.lian.util;

public class TextViewClickableUtil {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 300L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
