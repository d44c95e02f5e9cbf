package com.zalmeza.android.fpjs_pro_internal;

/**
 * g0 subclass with a shared instance in b, built with 0.
 */
public final class b3 extends g0 {
    public static final b3 b = new b3();

    public b3() {
        super(0);
    }
}
