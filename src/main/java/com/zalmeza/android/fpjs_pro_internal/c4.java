package com.zalmeza.android.fpjs_pro_internal;

/**
 * a7 subclass with a shared instance in b, built with -2 and 0.
 */
public final class c4 extends a7 {
    public static final c4 b = new c4();

    public c4() {
        super(-2, 0);
    }
}
