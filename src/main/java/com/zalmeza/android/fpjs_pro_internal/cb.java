package com.zalmeza.android.fpjs_pro_internal;

/**
 * g0 subclass with a shared instance in b, built with 0.
 */
public final class cb extends g0 {
    public static final cb b = new cb();

    public cb() {
        super(0);
    }
}
