/*
 * A final g0 subclass built with argument 0, with a shared instance in b.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class zd extends g0 {

    public static final zd b = new zd();

    public zd() {
        super(0);
    }
}
