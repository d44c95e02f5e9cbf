package com.zalmeza.android.fpjs_pro_internal;

/**
 * sd subclass with a shared instance in a, built with 0.
 */
public final class ad extends sd {
    public static final ad a = new ad();

    public ad() {
        super(0);
    }
}
