package com.zalmeza.android.fpjs_pro_internal;

/**
 * g0 subclass with a shared instance in b, built with 0.
 */
public final class c3 extends g0 {
    public static final c3 b = new c3();

    public c3() {
        super(0);
    }
}
