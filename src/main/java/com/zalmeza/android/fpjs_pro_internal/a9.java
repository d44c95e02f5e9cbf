package com.zalmeza.android.fpjs_pro_internal;

/**
 * g0 subclass with a shared instance in b, built with 0.
 */
public final class a9 extends g0 {
    public static final a9 b = new a9();

    public a9() {
        super(0);
    }
}
