package com.zalmeza.android.fpjs_pro_internal;

/**
 * Final class declared with no fields, constructors or methods.
 */
public final class a4 {
}
