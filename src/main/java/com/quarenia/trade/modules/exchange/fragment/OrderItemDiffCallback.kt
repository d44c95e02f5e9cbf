/*
 * Tells the order list which rows are the same order, and whether a row must be redrawn after new
 * data arrives.
 */
package com.quarenia.trade.modules.exchange.fragment

import androidx.recyclerview.widget.DiffUtil
import com.quarenia.trade.model.exchange.ExchangeOrderItem

class OrderItemDiffCallback : DiffUtil.ItemCallback<ExchangeOrderItem>() {

    /**
     * Identity is orderId alone, so two rows with equal ids count as the same order even if other
     * fields differ.
     */
    override fun areItemsTheSame(oldItem: ExchangeOrderItem, newItem: ExchangeOrderItem): Boolean =
        oldItem.orderId == newItem.orderId

    /**
     * Only these nine fields decide a redraw; a change in any other field leaves the old row
     * displayed.
     */
    override fun areContentsTheSame(oldItem: ExchangeOrderItem, newItem: ExchangeOrderItem): Boolean =
        oldItem.type == newItem.type &&
                oldItem.market == newItem.market &&
                oldItem.orderType == newItem.orderType &&
                oldItem.createTime == newItem.createTime &&
                oldItem.amountAsset == newItem.amountAsset &&
                oldItem.price == newItem.price &&
                oldItem.stopPrice == newItem.stopPrice &&
                oldItem.amount == newItem.amount &&
                oldItem.dealAmount == newItem.dealAmount
}
