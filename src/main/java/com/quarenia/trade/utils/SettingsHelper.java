package com.quarenia.trade.utils;

/**
 * Local copy of the spot order notice switches on the trade order settings page.
 * <p>
 * The callers write a value only after the server accepted the change, and read it back to set
 * the switches when the page is shown. The values are kept per user, and both default to on.
 */
public class SettingsHelper {

    private static final String KEY_LIMIT_ORDER_NOTICE = "spot_limit_order_notice_enabled_";
    private static final String KEY_PLAN_ORDER_NOTICE = "spot_plan_order_notice_enabled_";

    private SettingsHelper() {
    }

    public static boolean isLimitOrderNoticeEnabled() {
        return PreferenceUtils.getBoolean(KEY_LIMIT_ORDER_NOTICE + UserSession.getUserId(), true);
    }

    public static void setLimitOrderNoticeEnabled(boolean enabled) {
        PreferenceUtils.putBoolean(KEY_LIMIT_ORDER_NOTICE + UserSession.getUserId(), enabled);
    }

    public static boolean isPlanOrderNoticeEnabled() {
        return PreferenceUtils.getBoolean(KEY_PLAN_ORDER_NOTICE + UserSession.getUserId(), true);
    }

    public static void setPlanOrderNoticeEnabled(boolean enabled) {
        PreferenceUtils.putBoolean(KEY_PLAN_ORDER_NOTICE + UserSession.getUserId(), enabled);
    }
}
