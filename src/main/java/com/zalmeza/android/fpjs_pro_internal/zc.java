/*
 * A u7 subclass that passes the value of qe.b.a(), the String and the a7 callback to its parent
 * constructor.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class zc extends u7 {

    public zc(String string, a7 callback) {
        super(qe.b.a(), string, callback);
    }
}
