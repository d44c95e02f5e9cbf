package com.quarenia.trade.utils;

public class ClickThrottle {

    private static long lastClickTime = 0;

    /**
     * Return whether current click is in rapid repeating within a short time.
     *
     * @return True: current repeat rate is high; False: not high enough
     */
    public static boolean isRapidRepeat() {
        // One window is shared by all callers. A rejected click does not restart it, so the next
        // accepted click comes 1000 ms after the last accepted one.
        synchronized (ClickThrottle.class) {
            long current = System.currentTimeMillis();
            long duration = current - lastClickTime;
            if (duration < 1000) {
                return true;
            } else {
                lastClickTime = current;
                return false;
            }
        }
    }
}
