/*
 * Implements h: a casts the target to SmartChainSelectorAdapter$1 and calls its
 * onClick$$1a2bd1cf7cd198b1229bb082672346be$$AndroidAOP with args[0] as a View.
 */
package com.quarenia.trade.modules.assets.spot;

import android.view.View;

public class SmartChainClickInvoker implements com.flyjingfish.android_aop_annotation.utils.h {
    @Override
    public Object a(Object target, Object[] args) {
        ((SmartChainSelectorAdapter$1)target).onClick$$1a2bd1cf7cd198b1229bb082672346be$$AndroidAOP((View) args[0]);
        return null;
    }
}
