// Stands in for android-aop's point-cut provider, which makes a new point cut instance.
package com.flyjingfish.android_aop_annotation.base;

public interface b {
    BasePointCut<?> newInstance();
}
