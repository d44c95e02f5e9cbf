/*
 * Captures the item list, an index, a selection callback, a k0 and a PagerState, and passes them
 * with the two invoke arguments to OrderTypeIntroDialogFragmentKt.showTabItems each time it is
 * invoked.
 */
package com.quarenia.trade.modules.perpetual.transaction.dialog;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.s;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.k0;

public final class OrderTypeIntroPageInvoker implements Function2 {

    public final List items;
    public final int index;
    public final Function1 onPageSelected;
    public final k0 scope;
    public final PagerState pagerState;

    public OrderTypeIntroPageInvoker(List items,
                                     int index,
                                     Function1 onPageSelected,
                                     k0 scope,
                                     PagerState pagerState) {
        this.items = items;
        this.index = index;
        this.onPageSelected = onPageSelected;
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Arguments keep constructor order; the first invoke argument must be an s and the second
        // an Integer, or the casts throw ClassCastException.
        return OrderTypeIntroDialogFragmentKt.showTabItems(items, index, onPageSelected, scope, pagerState,
                (s) composer, (Integer) flags);
    }
}
