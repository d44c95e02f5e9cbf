package com.valnetia.mobilewidget.ui.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public abstract class ThemeUtils {
    public static final int resolveThemeInt(Context context, int attr) {
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        // resolveRefs=true follows attribute references, so data holds the final value.
        theme.resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    /** The colour that the theme gives the colour attribute attr. */
    public static final int resolveColor(Context context, int attr) {
        return resolveThemeInt(context, attr);
    }

    /** The same as resolveColor, under the name the transaction details binding uses. */
    public static final int getThemeColor(Context context, int attr) {
        return resolveThemeInt(context, attr);
    }
}
