// Stands in for android-aop's ProceedJoinPoint: what a point cut gets for the intercepted call.
// proceed() runs the next point cut on the method, and after the last one the original body.
package com.flyjingfish.android_aop_annotation;

public interface ProceedJoinPoint {

    Object proceed();

    Object proceed(Object... args);

    Object[] getArgs();

    Object getTarget();

    Class<?> getTargetClass();
}
