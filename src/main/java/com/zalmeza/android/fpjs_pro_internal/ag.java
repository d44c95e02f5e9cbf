package com.zalmeza.android.fpjs_pro_internal;

/**
 * g0 subclass with a shared instance in b, built with 0.
 */
public final class ag extends g0 {
    public static final ag b = new ag();

    public ag() {
        super(0);
    }
}
