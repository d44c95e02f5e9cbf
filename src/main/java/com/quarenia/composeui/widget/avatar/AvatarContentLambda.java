/*
 * Captures eleven values at construction. Each time it is invoked with a Composer and an Integer,
 * it replays those values unchanged into AvatarStackKt.AvatarStackWithModifier and returns that
 * call's result. Every field is final and set only in the constructor, so repeated invocations
 * pass identical arguments and only the two invocation arguments vary. The order used in invoke
 * follows the constructor order, so adding or reordering a parameter means changing both.
 */
package com.quarenia.composeui.widget.avatar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.n;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AvatarContentLambda implements Function2 {
    public final int avatarSize;
    public final n modifier;
    public final float offsetX;
    public final float offsetY;
    public final float radius;
    public final float elevation;
    public final long backgroundColor;
    public final Function3 placeholder;
    public final Function3 trailing;
    public final int flags;
    public final int index;

    /**
     * Plain assignment of each parameter to the field of the same name, with no null or range
     * checks.
     */
    public AvatarContentLambda(int avatarSize, n modifier, float offsetX, float offsetY, float radius, float elevation, long backgroundColor, Function3 placeholder, Function3 trailing, int flags, int index) {
        this.avatarSize = avatarSize;
        this.modifier = modifier;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.radius = radius;
        this.elevation = elevation;
        this.backgroundColor = backgroundColor;
        this.placeholder = placeholder;
        this.trailing = trailing;
        this.flags = flags;
        this.index = index;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The casts are unchecked. A p1 that is not a Composer, or a p2 that is not an Integer,
        // fails with ClassCastException before the avatar function runs. A null p2 passes the cast
        // as null.
        return AvatarStackKt.AvatarStackWithModifier(
                this.avatarSize, this.modifier, this.offsetX, this.offsetY, this.radius, this.elevation,
                this.backgroundColor, this.placeholder, this.trailing, this.flags, this.index,
                (Composer) p1, (Integer) p2);
    }
}
