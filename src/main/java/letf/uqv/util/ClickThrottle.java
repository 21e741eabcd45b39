/*
 * Reports whether a tap comes within intervalMillis of the previous one, using one static
 * timestamp shared by every caller.
 */
package letf.uqv.util;

public class ClickThrottle {
    public static long lastClickTime = 0;
    public static int intervalMillis = 400;

    public static boolean isRapidTap() {
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        // Updated even on rapid taps: taps at 1000 and 1300 ms return true, and a tap at 1800
        // returns false. The first call compares against 0, so it returns false.
        lastClickTime = currentClickTime;
        if (elapsedTime <= intervalMillis) {
            return true;
        }
        return false;
    }


}
