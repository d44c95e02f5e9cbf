/*
 * Converts density-independent pixels to whole pixels using the system display metrics.
 */
package com.quarenia.trade.modules.exchange.component.customseekbar;

import android.content.res.Resources;
import android.os.Environment;
import android.util.TypedValue;

import java.io.File;

public class SeekBarUtils {
    private static final File BUILD_PROP_FILE = new File(Environment.getRootDirectory(), "build.prop");
    private static final Object LOCK = new Object();

    /**
     * The result is truncated toward zero: at density 2.75, 10 dp gives 27.5 and returns 27.
     */
    static int dpToPx(float dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }
}
