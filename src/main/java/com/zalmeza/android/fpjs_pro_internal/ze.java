/*
 * A final jg subclass built with argument 0, with a shared instance in a.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class ze extends jg {

    public static final ze a = new ze();

    public ze() {
        super(0);
    }
}
