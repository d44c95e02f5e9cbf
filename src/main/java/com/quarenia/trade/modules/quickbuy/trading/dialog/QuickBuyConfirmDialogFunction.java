/*
 * Holds the nine values that QuickBuyConfirmDialogKt.QuickBuyDialogContent needs and exposes them
 * as a two-argument function. The side, amount, price, both currencies, payment info, quote,
 * loading flag and n2 value are fixed at construction. Every invocation therefore renders the same
 * dialog data with whatever Composer and Integer it receives.
 */
package com.quarenia.trade.modules.quickbuy.trading.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.n2;

import com.quarenia.trade.model.quickbuy.trading.PaymentInfo;
import com.quarenia.trade.model.quickbuy.trading.QuickBuyQuote;

import kotlin.jvm.functions.Function2;

public final class QuickBuyConfirmDialogFunction implements Function2 {
    public final /* synthetic */ int side;
    public final /* synthetic */ String amount;
    public final /* synthetic */ String price;
    public final /* synthetic */ String currency;
    public final /* synthetic */ String fiatCurrency;
    public final /* synthetic */ PaymentInfo paymentInfo;
    public final /* synthetic */ QuickBuyQuote quote;
    public final /* synthetic */ boolean loading;
    public final /* synthetic */ n2 dialogState;

    public /* synthetic */ QuickBuyConfirmDialogFunction(int side, String amount, String price, String currency, String fiatCurrency, PaymentInfo paymentInfo, QuickBuyQuote quote, boolean loading, n2 dialogState) {
        this.side = side;
        this.amount = amount;
        this.price = price;
        this.currency = currency;
        this.fiatCurrency = fiatCurrency;
        this.paymentInfo = paymentInfo;
        this.quote = quote;
        this.loading = loading;
        this.dialogState = dialogState;
    }

    /**
     * The first argument must be a Composer and the second an Integer, or the casts throw
     * ClassCastException. The nine stored values go first, in constructor order, and the Composer
     * and Integer are passed last.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return QuickBuyConfirmDialogKt.QuickBuyDialogContent(this.side, this.amount, this.price, this.currency, this.fiatCurrency, this.paymentInfo, this.quote, this.loading, this.dialogState, (Composer) obj, (Integer) obj2);
    }
}
