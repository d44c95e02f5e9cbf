/*
 * Bridges a flow of Crypto values into the wallet fragment. Each emitted value is cast to Crypto
 * and rendered at once, so a value of any other type fails with a ClassCastException before
 * anything is drawn.
 */
package com.valnetia.mobilewidget.ui.wallet;

import com.valnetia.mobilewidget.model.local.Crypto;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Passes every emitted {@link Crypto} to {@link WalletFragment#renderWalletState}. */
public final class BalanceCollector implements FlowCollector {
    public final WalletFragment wallet;

    public BalanceCollector(WalletFragment wallet) {
        this.wallet = wallet;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Crypto walletState = (Crypto) obj;
        WalletFragment this_renderWalletState = wallet;
        int i = WalletFragment.initialValue;
        this_renderWalletState.renderWalletState(walletState);
        return Unit.INSTANCE;
    }
}
