/*
 * Holds composable lambdas that render the broadcast widgets with the preset customers: a checked
 * and an unchecked selectable row, a selected row, next buttons given 0 and 3, and avatar bars
 * with 3 and 30 entries.
 */
package com.quarenia.trade.modules.keyaccount.broadcast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

private object ComponentSingletons {
    // 预览用的可组合 lambda。
    val single = @Composable {
        Column {
            KaSelectableCustomerRow(customers[0], true, {})
            KaSelectableCustomerRow(customers[1], false, {})
        }
    }
    val multi = @Composable { KaSelectedCustomerRow(customers[0], {}) }
    val next = @Composable {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            KaBroadcastNextButton(0, {})
            KaBroadcastNextButton(3, {})
        }
    }
    /**
     * The index it % customers.size cycles through the preset list, so a bar longer than the list
     * repeats customers in order.
     */
    val avatars3 = @Composable { KaSelectedAvatarBar(List(3) { customers[it % customers.size] }) }
    val avatars30 = @Composable { KaSelectedAvatarBar(List(30) { customers[it % customers.size] }) }
    /**
     * An empty lambda with a ColumnScope receiver, so it emits nothing when called inside a
     * Column.
     */
    val pagerEmpty: @Composable ColumnScope.() -> Unit = {}
}
