package com.zalmeza.android.fpjs_pro_internal;

/**
 * g0 subclass with a shared instance in b, built with 0.
 */
public final class c9 extends g0 {
    public static final c9 b = new c9();

    public c9() {
        super(0);
    }
}
