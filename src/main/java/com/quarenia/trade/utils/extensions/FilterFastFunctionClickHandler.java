/*
 * Implements h so that its a method hands a single Kotlin Function0 to a ViewUtils static method
 * and always returns null.
 */
package com.quarenia.trade.utils.extensions;

import com.flyjingfish.android_aop_annotation.utils.h;

import kotlin.jvm.functions.Function0;

public class FilterFastFunctionClickHandler implements h {
    @Override
    public Object a(Object target, Object[] params) {
        // Only params[0] is read, and it must be a Function0; the target argument is ignored.
        ViewUtils.setOnFilterFastAndCheckLoginClickListener$onFilterFastClick$1$$091d780da91cea54494992d71ec2eff4$$AndroidAOP((Function0) params[0]);
        return null;
    }
}
