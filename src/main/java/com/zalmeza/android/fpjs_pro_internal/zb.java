/*
 * A final g0 subclass built with argument 0, with a shared instance in b.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class zb extends g0 {

    public static final zb b = new zb();

    public zb() {
        super(0);
    }
}
