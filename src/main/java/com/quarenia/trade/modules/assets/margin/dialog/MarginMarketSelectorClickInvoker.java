package com.quarenia.trade.modules.assets.margin.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class MarginMarketSelectorClickInvoker implements h {

    /**
     * o must be the row listener; args[0] is the clicked View.
     */
    @Override
    public Object a(Object o, Object[] args) {
        ((MarginMarketSelectorAdapter$1) o).onClick$$cb513c9bc1044a40bad654d16109ee62$$AndroidAOP((View) args[0]);

        return null;
    }
}
