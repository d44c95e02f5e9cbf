/*
 * Two public int compile-time constants; classes that read them copy the values in when compiled.
 */
package com.quarenia.composeui;

public final class SpacingResIds {
    public static final int spacingResId = 2131165269;
    public static final int paddingResId = 2131165270;
}
