/*
 * Immutable holder that groups a j1, an xa, an eg, a ue and a g0, each set once in the
 * constructor.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class a {
    public final j1 a;
    public final xa b;
    public final eg c;
    public final ue d;
    public final g0 e;

    public a(j1 a, xa b, eg c, ue d, g0 e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
