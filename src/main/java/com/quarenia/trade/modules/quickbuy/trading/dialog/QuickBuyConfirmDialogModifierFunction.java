/*
 * Stores fourteen values for QuickBuyConfirmDialogKt.updateQuickBuyDialogContent and replays them
 * on each call as a two-argument function taking a Composer and an Integer. Besides the dialog
 * data it keeps the enabled flag, the onConfirm callback, an n modifier, two int resource ids and
 * an int of changed flags. All of them are fixed when the object is built.
 */
package com.quarenia.trade.modules.quickbuy.trading.dialog;

import androidx.compose.runtime.Composer;

import com.quarenia.trade.model.quickbuy.trading.PaymentInfo;
import com.quarenia.trade.model.quickbuy.trading.QuickBuyQuote;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuickBuyConfirmDialogModifierFunction implements Function2 {
    public final /* synthetic */ int side;
    public final /* synthetic */ String amount;
    public final /* synthetic */ String price;
    public final /* synthetic */ String currency;
    public final /* synthetic */ String fiatCurrency;
    public final /* synthetic */ PaymentInfo paymentInfo;
    public final /* synthetic */ QuickBuyQuote quote;
    public final /* synthetic */ boolean loading;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ Function1 onConfirm;
    public final /* synthetic */ androidx.compose.ui.n modifier;
    public final /* synthetic */ int labelRes;
    public final /* synthetic */ int iconRes;
    /**
     * Set once and passed on every call, next to the Integer that invoke receives, so the target
     * gets both as separate arguments.
     */
    public final /* synthetic */ int changedFlags;

    public /* synthetic */ QuickBuyConfirmDialogModifierFunction(int side, String amount, String price, String currency, String fiatCurrency, PaymentInfo paymentInfo, QuickBuyQuote quote, boolean loading, boolean enabled, Function1 onConfirm, androidx.compose.ui.n modifier, int labelRes, int iconRes, int changedFlags) {
        this.side = side;
        this.amount = amount;
        this.price = price;
        this.currency = currency;
        this.fiatCurrency = fiatCurrency;
        this.paymentInfo = paymentInfo;
        this.quote = quote;
        this.loading = loading;
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.modifier = modifier;
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.changedFlags = changedFlags;
    }

    /**
     * The casts fail with ClassCastException unless the caller passes a Composer first and an
     * Integer second. The stored values precede them in constructor order.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return QuickBuyConfirmDialogKt.updateQuickBuyDialogContent(this.side, this.amount, this.price, this.currency, this.fiatCurrency, this.paymentInfo, this.quote, this.loading, this.enabled, this.onConfirm, this.modifier, this.labelRes, this.iconRes, this.changedFlags, (Composer) obj, (Integer) obj2);
    }
}
