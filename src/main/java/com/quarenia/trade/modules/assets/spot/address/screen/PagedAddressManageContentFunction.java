/*
 * Uses the same forwarding pattern for a paged list: a PagingState, the selection flag, both click
 * callbacks and the selected ids are captured once and, on each invoke, handed with the incoming
 * scope, Composer and change value to AddressManageContentKt.pagedAddressItemsContent.
 */
package com.quarenia.trade.modules.assets.spot.address.screen;

import androidx.compose.foundation.layout.u;
import androidx.compose.runtime.Composer;

import com.quarenia.trade.widget.compose.paging.PagingState;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PagedAddressManageContentFunction implements Function3 {
    public final boolean $isSelectionMode;
    public final Function1 $onDeleteClick;
    public final Function1 $onItemClick;
    public final PagingState $pagingState;
    public final Set $selectedIds;

    /**
     * Arguments are stored in the order invoke passes them on, so reordering them here without
     * also changing invoke would swap the two Function1 callbacks with no compile error, since
     * their types are the same.
     */
    public PagedAddressManageContentFunction(PagingState pagingState, boolean isSelectionMode, Function1 onItemClick,
            Function1 onDeleteClick, Set selectedIds) {
        this.$pagingState = pagingState;
        this.$isSelectionMode = isSelectionMode;
        this.$onItemClick = onItemClick;
        this.$onDeleteClick = onDeleteClick;
        this.$selectedIds = selectedIds;
    }

    // Composable content of the paged address list, forwarded with the captured state.
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return AddressManageContentKt.pagedAddressItemsContent(this.$pagingState, this.$isSelectionMode,
                this.$onItemClick, this.$onDeleteClick, this.$selectedIds, (u) scope, (Composer) composer,
                (Integer) changed);
    }
}
