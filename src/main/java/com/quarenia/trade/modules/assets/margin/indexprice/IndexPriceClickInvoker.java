/*
 * Implements h so that a casts obj to a View.OnClickListener, calls onClick with args[0] as the
 * View, and returns null.
 */
package com.quarenia.trade.modules.assets.margin.indexprice;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class IndexPriceClickInvoker implements h {
    @Override
    public Object a(Object obj, Object[] args){
        ((android.view.View.OnClickListener) obj).onClick((View) args[0]);
        return null;
    }
}
