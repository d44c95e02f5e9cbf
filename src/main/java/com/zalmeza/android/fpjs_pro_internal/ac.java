package com.zalmeza.android.fpjs_pro_internal;

/**
 * g0 subclass with a shared instance in b, built with 0.
 */
public final class ac extends g0 {
    public static final ac b = new ac();

    public ac() {
        super(0);
    }
}
