/*
 * Delegate for loadState that, on every assignment, even one that keeps the same value, refreshes
 * the last data row and the footer with the last-item payload. With only the footer present, just
 * row 0 is refreshed.
 */
package com.quarenia.trade.widget.recyclerview

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// 当属性变化时，会刷新 footer
internal class LoadStateProperty(
    initialValue: Int,
    private val adapter: LoadMoreAdapter<*>,
) : ObservableProperty<Int>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        // 刷新最后一个数据 item 和 footer
        adapter.notifyItemRangeChanged(
            (adapter.itemCount - 2).coerceAtLeast(0),
            adapter.itemCount.coerceAtMost(2),
            "pay_load_last_item",
        )
    }
}
