package com.zalmeza.android.fpjs_pro_internal;

/**
 * g0 subclass with a shared instance in b, built with 0.
 */
public final class c0 extends g0 {
    public static final c0 b = new c0();

    public c0() {
        super(0);
    }
}
