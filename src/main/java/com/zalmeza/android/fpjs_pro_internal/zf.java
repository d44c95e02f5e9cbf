/*
 * A final g0 subclass built with argument 0, with a shared instance in b.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class zf extends g0 {

    public static final zf b = new zf();

    public zf() {
        super(0);
    }
}
