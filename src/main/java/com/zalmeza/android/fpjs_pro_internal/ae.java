package com.zalmeza.android.fpjs_pro_internal;

/**
 * g0 subclass with a shared instance in b, built with 0.
 */
public final class ae extends g0 {
    public static final ae b = new ae();

    public ae() {
        super(0);
    }
}
