package com.zalmeza.android.fpjs_pro_internal;

/**
 * g0 subclass with a shared instance in b, built with 0.
 */
public final class a6 extends g0 {
    public static final a6 b = new a6();

    public a6() {
        super(0);
    }
}
