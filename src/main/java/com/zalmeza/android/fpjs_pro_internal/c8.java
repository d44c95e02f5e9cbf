package com.zalmeza.android.fpjs_pro_internal;

import java.util.ArrayList;

/**
 * u7 subclass that passes z5.b.a(), the list and an a7 status to super.
 */
public final class c8 extends u7 {
    public c8(ArrayList payload, a7 status) {
        super(z5.b.a(), payload, status);
    }
}
