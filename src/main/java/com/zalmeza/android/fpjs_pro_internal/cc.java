package com.zalmeza.android.fpjs_pro_internal;

import java.util.Map;

/**
 * u7 subclass that passes c3.b.a(), the map and an a7 status to super.
 */
public final class cc extends u7 {
    public cc(Map data, a7 status) {
        super(c3.b.a(), data, status);
    }
}
