/*
 * A u7 subclass that passes the value of if_.b.a(), the Boolean flag and the a7 callback to its
 * parent constructor.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class za extends u7 {

    public za(Boolean flag, a7 callback) {
        super(if_.b.a(), flag, callback);
    }
}
