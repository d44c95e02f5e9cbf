/*
 * The three states a progress step can be in, from pending to completed.
 */
package com.quarenia.trade.modules.quickbuy.order.component

enum class ProgressStatus {
    PENDING,
    IN_PROGRESS,
    COMPLETED
}
