/*
 * A final g0 subclass built with argument 0, with a shared instance in b.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class z8 extends g0 {

    public static final z8 b = new z8();

    public z8() {
        super(0);
    }
}
