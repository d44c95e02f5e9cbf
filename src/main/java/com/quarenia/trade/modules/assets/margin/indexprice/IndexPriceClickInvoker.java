package com.quarenia.trade.modules.assets.margin.indexprice;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

/**
 * Forwards to the listener's click method. args[0] must be the clicked View.
 */
public class IndexPriceClickInvoker implements h {
    @Override
    public Object a(Object obj, Object[] args){
        ((IndexPriceFragment$1) obj).onClick$$92642fecd5f7e9791cb0e96e5b26e2cd$$AndroidAOP((View) args[0]);
        return null;
    }
}
