package com.zalmeza.android.fpjs_pro_internal;

/**
 * g0 subclass with a shared instance in b, built with 0.
 */
public final class bg extends g0 {
    public static final bg b = new bg();

    public bg() {
        super(0);
    }
}
