package com.zalmeza.android.fpjs_pro_internal;

/**
 * u7 subclass that passes p1.b.a(), the value and an a7 status to super.
 */
public final class bb extends u7 {
    public bb(String value, a7 status) {
        super(p1.b.a(), value, status);
    }
}
