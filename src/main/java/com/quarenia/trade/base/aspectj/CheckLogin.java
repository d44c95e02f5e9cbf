/*
 * Runtime-retained method marker; CheckLoginAspect runs marked methods only when a session token
 * exists.
 */
package com.quarenia.trade.base.aspectj;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckLogin {
}
