package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

/**
 * u7 subclass that passes h.b.a(), the items and an a7 status to super.
 */
public final class ca extends u7 {
    public ca(List items, a7 status) {
        super(h.b.a(), items, status);
    }
}
