/*
 * Holds the values for WithdrawIncreaseAmountBottomSheetKt.bottomSheetContent and forwards them
 * when invoked as a two-argument Kotlin function, with the Composer and the Compose change-flag
 * Integer appended. The six fields are final and set once, so each invoke passes the same coin,
 * KYC statuses, amount, network and errorState.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.n2;

import com.quarenia.trade.model.account.kyc.KycProStatus;
import com.quarenia.trade.model.account.kyc.KycStatus;

import kotlin.jvm.functions.Function2;

public final class WithdrawScreenLambda implements Function2 {
    public final String coin;
    public final KycStatus kycStatus;
    public final KycProStatus kycProStatus;
    public final String amount;
    public final String network;
    public final n2 errorState;

    public WithdrawScreenLambda(String coin, KycStatus kycStatus, KycProStatus kycProStatus, String amount, String network, n2 errorState) {
        this.coin = coin;
        this.kycStatus = kycStatus;
        this.kycProStatus = kycProStatus;
        this.amount = amount;
        this.network = network;
        this.errorState = errorState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // A null changed argument fails on unboxing with NullPointerException.
        return WithdrawIncreaseAmountBottomSheetKt.bottomSheetContent(this.coin, this.kycStatus, this.kycProStatus, this.amount, this.network, this.errorState, (Composer) composer, ((Integer) changed).intValue());
    }
}
