/*
 * Captures an address list, a selection flag, item and delete callbacks and a set of selected ids.
 * On every invoke it passes them, together with the scope, Composer and change value it receives,
 * straight to AddressManageContentKt.addressItemsContent and returns that result.
 */
package com.quarenia.trade.modules.assets.spot.address.screen;

import androidx.compose.foundation.layout.u;
import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class AddressManageContentFunction implements Function3 {
    public final boolean $isSelectionMode;
    public final List $addresses;
    public final Function1 $onDeleteClick;
    public final Function1 $onItemClick;
    public final Set $selectedIds;

    /**
     * References are kept exactly as given, with no copy or null check, so invoke sees whatever
     * the passed list and set hold at call time.
     */
    public AddressManageContentFunction(List addresses, boolean isSelectionMode, Function1 onItemClick,
            Function1 onDeleteClick, Set selectedIds) {
        this.$addresses = addresses;
        this.$isSelectionMode = isSelectionMode;
        this.$onItemClick = onItemClick;
        this.$onDeleteClick = onDeleteClick;
        this.$selectedIds = selectedIds;
    }

    // Composable content of the address list, forwarded with the captured state.
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return AddressManageContentKt.addressItemsContent(this.$addresses, this.$isSelectionMode, this.$onItemClick,
                this.$onDeleteClick, this.$selectedIds, (u) scope, (Composer) composer, (Integer) changed);
    }
}
