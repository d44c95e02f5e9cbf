/*
 * Defines the three trade-direction filters, each pairing an API id with a string title;
 * toFilterOptions maps every entry, in declaration order, to an OrderFilterOption whose selection
 * comes from the caller's predicate.
 */
package com.quarenia.trade.modules.quickbuy.order.model

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quarenia.trade.play.R
import java.io.Serializable

@Keep
enum class TradeType(val id: String, val titleResId: Int) : Serializable {
    ALL("ALL", R.string.all),
    BUY("BUY", R.string.buy),
    SELL("SELL", R.string.sell);

    @Composable
    fun getDisplayText(): String = stringResource(id = titleResId)

    /**
     * ALL returns null instead of its id, while BUY and SELL return their id.
     */
    fun toApiString(): String? = if (this == ALL) null else id

    companion object {
        @Composable
        fun toFilterOptions(isSelected: (TradeType) -> Boolean): List<OrderFilterOption> {
            return entries.map { type ->
                OrderFilterOption(
                    id = type.id,
                    title = type.getDisplayText(),
                    isSelected = isSelected(type)
                )
            }
        }
    }
}
