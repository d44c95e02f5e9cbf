package com.quarenia.trade.utils;

import com.quarenia.uicommon.utils.DensityUtils;

/** Default sizes of the text views with an icon after the text (AppendIconTextView). */
public final class Defaults {

    private Defaults() {
    }

    /** The gap between the text and its icon when the layout sets none: 4 dp, in pixels. */
    public static int iconPadding() {
        return DensityUtils.dp2px(4f);
    }
}
