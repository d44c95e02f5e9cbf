/*
 * Three public int compile-time constants; any class that reads them gets the values copied into
 * it when compiled.
 */
package com.quarenia.composeui;

public final class IconResIds {
    public static final int iconResId = 2131232002;
    public static final int labelResId = 2131232026;
    public static final int backgroundResId = 2131232161;
}
