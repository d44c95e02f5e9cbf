package com.zalmeza.android.fpjs_pro_internal;

/**
 * g0 subclass with a shared instance in b, built with 0.
 */
public final class a3 extends g0 {
    public static final a3 b = new a3();

    public a3() {
        super(0);
    }
}
