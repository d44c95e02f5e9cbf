// Stands in for android-aop's (com.flyjingfish:android-aop) marker that its weaving puts on a
// woven method and on the copy of the original body, naming the method it keeps.
package com.flyjingfish.android_aop_annotation.aop_anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface a {
    String keepName();
}
