/*
 * Defines the order status filter choices, each pairing an API id with a title string resource,
 * and turns them into request values or selectable filter options. ALL means no filter, so
 * toApiString and toApiList both return null for it, while any other entry yields its id; for
 * example PENDING gives listOf("PENDING").
 */
package com.quarenia.trade.modules.quickbuy.order.model

import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quarenia.trade.play.R
import java.io.Serializable

/**
 * Order status filter options
 */
@Keep
enum class OrderStatus(
    val id: String,
    @StringRes val titleResId: Int,
) : Serializable {
    ALL("ALL", R.string.all),
    CREATED("CREATED", R.string.waiting_for_pay),
    PENDING("PENDING", R.string.status_processing),
    FINISHED("FINISHED", R.string.invest_record_status_success),
    CANCELED("CANCELED", R.string.cancelled);

    @Composable
    fun getDisplayText(): String = stringResource(titleResId)

    /**
     * Returns API status list for the selected status filter.
     * ALL -> null, other -> list with single status.
     */
    fun toApiList(): List<String>? {
        val value = toApiString() ?: return null
        return listOf(value)
    }

    fun toApiString(): String? = if (this == ALL) null else id

    companion object {
        /**
         * Must run inside a composition because each title comes from stringResource; the
         * predicate sets isSelected for each entry, and options keep declaration order.
         */
        @Composable
        fun toFilterOptions(
            function: (OrderStatus) -> Boolean
        ): List<OrderFilterOption> =
            entries.map { status ->
                OrderFilterOption(
                    id = status.id,
                    title = status.getDisplayText(),
                    isSelected = function(status)
                )
            }
    }
}
