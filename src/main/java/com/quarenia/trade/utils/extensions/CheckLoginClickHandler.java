/*
 * Implements h so that its a method forwards a click listener and a view to a ViewUtils static
 * method, always returning null.
 */
package com.quarenia.trade.utils.extensions;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class CheckLoginClickHandler implements h {
    @Override
    public Object a(Object target, Object[] params) {
        // Expects params[0] to be a View.OnClickListener and params[1] a View; otherwise the casts
        // throw.
        ViewUtils.setOnCheckLoginClickListener$onClick$$7349a3ed1d2c073d735cecdf3109640b$$AndroidAOP((View.OnClickListener) params[0], (View) params[1]);
        return null;
    }
}
