package com.zalmeza.android.fpjs_pro_internal;

/**
 * Interface with two methods, a and b, each mapping a byte array to a byte array; b8 implements
 * both.
 */
public interface a1 {
    byte[] a(byte[] value);

    byte[] b(byte[] value);
}
