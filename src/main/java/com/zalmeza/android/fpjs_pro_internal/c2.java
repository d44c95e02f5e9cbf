/*
 * he implementation built from a v2. d returns the string read once from source.a(), c returns
 * ze.a, and both a and b return empty maps.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class c2 implements he {
    public final String a;
    public final ze b;
    public final Map c;

    public c2(v2 source) {
        a = source.a();
        b = ze.a;
        c = MapsKt.emptyMap();
    }

    @Override
    public final Map a() {
        return MapsKt.emptyMap();
    }

    @Override
    public final Map b() {
        return c;
    }

    @Override
    public final jg c() {
        return b;
    }

    @Override
    public final String d() {
        return a;
    }
}
