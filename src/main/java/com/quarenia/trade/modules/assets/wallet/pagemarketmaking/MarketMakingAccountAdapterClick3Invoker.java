/*
 * Forwards to the target listener's onClick using the first array element as the View, returning
 * null.
 */
package com.quarenia.trade.modules.assets.wallet.pagemarketmaking;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

/**
 * Invokes the original onClick body of MarketMakingAccountAdapter$3 for AndroidAOP.
 */
public class MarketMakingAccountAdapterClick3Invoker implements h {

    @Override
    public Object a(Object target, Object[] obj) {
        android.view.View.OnClickListener page = (android.view.View.OnClickListener) target;

        // A target that is not an OnClickListener, or an empty obj, makes this call throw.
        page.onClick((View) obj[0]);

        return null;
    }
}
