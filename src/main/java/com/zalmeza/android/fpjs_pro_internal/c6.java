package com.zalmeza.android.fpjs_pro_internal;

/**
 * Exception with a shared instance in a; fillInStackTrace returns this, so no stack trace is
 * recorded.
 */
public final class c6 extends Exception {
    public static final c6 a = new c6();

    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }
}
