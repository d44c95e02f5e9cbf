/*
 * An empty final class with no fields or methods, which cannot be subclassed.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class z9 {
}
