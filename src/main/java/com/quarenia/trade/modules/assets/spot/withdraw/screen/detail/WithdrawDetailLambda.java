/*
 * Keeps the title resource, label, icon resource and two callbacks for
 * WithdrawDetailContentKt.stepBarAction. Each time it is invoked as a two-argument Kotlin
 * function, it passes them on, followed by the Composer and the unboxed change flags.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.detail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WithdrawDetailLambda implements Function2 {
    public final int titleRes;
    public final String label;
    public final Function0 onClick;
    public final int iconRes;
    public final Function0 onDismiss;

    /**
     * titleRes and iconRes are both int, and onClick and onDismiss are both Function0, so swapped
     * arguments compile silently.
     */
    public WithdrawDetailLambda(int titleRes, String label, Function0 onClick, int iconRes, Function0 onDismiss) {
        this.titleRes = titleRes;
        this.label = label;
        this.onClick = onClick;
        this.iconRes = iconRes;
        this.onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        return WithdrawDetailContentKt.stepBarAction(this.titleRes, this.label, this.onClick, this.iconRes, this.onDismiss, (Composer) composer, ((Integer) changed).intValue());
    }
}
