package com.zalmeza.android.fpjs_pro_internal;

/**
 * g0 subclass with a shared instance in b, built with 0.
 */
public final class be extends g0 {
    public static final be b = new be();

    public be() {
        super(0);
    }
}
