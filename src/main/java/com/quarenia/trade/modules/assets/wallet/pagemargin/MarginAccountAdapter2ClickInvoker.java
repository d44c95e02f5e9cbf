/*
 * Casts the target to View.OnClickListener and passes args[0], cast to View, to its onClick,
 * returning null; args needs at least one element.
 */
package com.quarenia.trade.modules.assets.wallet.pagemargin;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class MarginAccountAdapter2ClickInvoker implements h {
    @Override
    public Object a(Object getTarget, Object[] args) {
        ((android.view.View.OnClickListener) getTarget).onClick((View) args[0]);
        return null;
    }
}
