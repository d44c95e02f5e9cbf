package com.zalmeza.android.fpjs_pro_internal;

/**
 * g0 subclass with a shared instance in b, built with 0.
 */
public final class b6 extends g0 {
    public static final b6 b = new b6();

    public b6() {
        super(0);
    }
}
