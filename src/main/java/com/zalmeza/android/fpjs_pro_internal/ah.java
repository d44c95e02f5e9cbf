package com.zalmeza.android.fpjs_pro_internal;

/**
 * g0 subclass with a shared instance in b, built with 0.
 */
public final class ah extends g0 {
    public static final ah b = new ah();

    public ah() {
        super(0);
    }
}
