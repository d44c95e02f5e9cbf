// Stands in for android-aop's invoker: the generated object that calls the original body of a
// woven method (its "$$AndroidAOP" copy) on a target with the call's arguments.
package com.flyjingfish.android_aop_annotation.utils;

public interface h {
    Object a(Object target, Object[] args);
}
