// Stands in for android-aop's holder of a static method's join point, built once per process.
package com.flyjingfish.android_aop_annotation.utils;

import com.flyjingfish.android_aop_annotation.b;

public class j {
    private volatile b joinPoint;

    public b a() {
        return joinPoint;
    }

    public void b(b joinPoint) {
        this.joinPoint = joinPoint;
    }
}
