/*
 * Declares a non-null c, an Object array, a non-null target class and two Object getters; c() may
 * throw any Throwable.
 */
package com.flyjingfish.android_aop_annotation;

import androidx.annotation.NonNull;

public interface e {
    @NonNull
    c e();

    Object[] d();

    @NonNull
    Class<?> getTargetClass();

    Object b();

    Object c() throws Throwable;

}
