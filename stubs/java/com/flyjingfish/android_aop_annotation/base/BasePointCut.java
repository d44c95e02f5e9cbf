// Stands in for android-aop's BasePointCut: the advice run for each call of a method that carries
// the annotation the cut is declared for (see anno.AndroidAopPointCut).
package com.flyjingfish.android_aop_annotation.base;

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint;

import java.lang.annotation.Annotation;

public interface BasePointCut<T extends Annotation> {
    Object invoke(ProceedJoinPoint joinPoint, T annotation);
}
