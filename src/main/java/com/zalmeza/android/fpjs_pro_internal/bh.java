package com.zalmeza.android.fpjs_pro_internal;

/**
 * g0 subclass with a shared instance in b, built with 0.
 */
public final class bh extends g0 {
    public static final bh b = new bh();

    public bh() {
        super(0);
    }
}
