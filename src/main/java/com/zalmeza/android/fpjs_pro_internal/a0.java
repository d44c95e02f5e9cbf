/*
 * g0 subclass with a shared instance in b, built with 0.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class a0 extends g0 {
    public static final a0 b = new a0();

    public a0() {
        super(0);
    }
}
