/*
 * Captures the arguments for WithdrawAddressBottomSheetKt.renderChainFilterRow and supplies them
 * when called as a three-argument Kotlin function. invoke passes the five stored values first. It
 * then casts scope to m1 and composer to Composer and unboxes changed from Integer; a wrong
 * argument type throws ClassCastException.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components;

import androidx.compose.foundation.layout.m1;
import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class WithdrawChainLambda implements Function3 {
    public final String chainName;
    public final Function1 onChainChange;
    public final List chainList;
    public final Function1 onInputChange;
    /**
     * Stored by reference as given, so the call sees whatever the set holds at invoke time.
     */
    public final Set disabledChains;

    public WithdrawChainLambda(String chainName, Function1 onChainChange, List chainList, Function1 onInputChange, Set disabledChains) {
        this.chainName = chainName;
        this.onChainChange = onChainChange;
        this.chainList = chainList;
        this.onInputChange = onInputChange;
        this.disabledChains = disabledChains;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        return WithdrawAddressBottomSheetKt.renderChainFilterRow(this.chainName, this.onChainChange, this.chainList, this.onInputChange, this.disabledChains, (m1) scope, (Composer) composer, ((Integer) changed).intValue());
    }
}
