package com.quarenia.trade.utils;

/** The repeated-tap guard (DeviceUtils.isFastClick) under the name some screens use. */
public class FastClickUtils {
    public static boolean isFastClick() {
        return DeviceUtils.isFastClick();
    }
}
