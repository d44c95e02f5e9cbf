package com.quarenia.trade.utils;

import com.quarenia.uicommon.utils.DensityUtils;

/** Default sizes of the dashed underline (UnderLineTextView), in pixels, when the layout sets none. */
public final class UnderlineDefaults {

    private UnderlineDefaults() {
    }

    /** 1 dp thick. */
    public static float strokeWidth() {
        return DensityUtils.dpToPxFloat(1f);
    }

    /** Dashes 2 dp long ... */
    public static float dashOn() {
        return DensityUtils.dpToPxFloat(2f);
    }

    /** ... with 2 dp gaps. */
    public static float dashOff() {
        return DensityUtils.dpToPxFloat(2f);
    }
}
