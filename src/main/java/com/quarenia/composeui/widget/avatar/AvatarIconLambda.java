/*
 * Stores eight values and, when invoked with three arguments, calls
 * AvatarStackKt.AvatarStackWithLayout and returns its result. That call gets the stored values
 * first, then the first argument cast to a0, the second cast to Composer and the third cast to
 * Integer. It implements Function3 rather than Function2, so it fits callers that supply one extra
 * argument ahead of the Composer. The fields are final, so every call reuses the same eight
 * values.
 */
package com.quarenia.composeui.widget.avatar;

import androidx.compose.foundation.layout.a0;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class AvatarIconLambda implements Function3 {
    public final int iconSize;
    public final float borderWidth;
    public final float borderRadius;
    public final float shadowRadius;
    public final float offset;
    public final long color;
    public final Function3 leading;
    public final Function3 trailing;

    public AvatarIconLambda(int iconSize, float borderWidth, float borderRadius, float shadowRadius, float offset, long color, Function3 leading, Function3 trailing) {
        this.iconSize = iconSize;
        this.borderWidth = borderWidth;
        this.borderRadius = borderRadius;
        this.shadowRadius = shadowRadius;
        this.offset = offset;
        this.color = color;
        this.leading = leading;
        this.trailing = trailing;
    }

    @Override  // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p4) {
        // A mismatched argument type throws ClassCastException at the cast, before the layout
        // function is reached.
        return AvatarStackKt.AvatarStackWithLayout(
                this.iconSize, this.borderWidth, this.borderRadius, this.shadowRadius, this.offset, this.color,
                this.leading, this.trailing, (a0) p1, (Composer) p2, (Integer) p4);
    }
}
