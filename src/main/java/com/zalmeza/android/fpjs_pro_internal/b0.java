package com.zalmeza.android.fpjs_pro_internal;

/**
 * g0 subclass with a shared instance in b, built with 0.
 */
public final class b0 extends g0 {
    public static final b0 b = new b0();

    public b0() {
        super(0);
    }
}
