package com.zalmeza.android.fpjs_pro_internal;

/**
 * m3 subclass with a shared instance in a, built with 0.
 */
public final class a2 extends m3 {
    public static final a2 a = new a2();

    public a2() {
        super(0);
    }
}
