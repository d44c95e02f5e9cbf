/*
 * Exposes lambda1, a ColumnScope composable that calls SingleProgressStepContent, which emits no
 * UI, so invoking lambda1 draws nothing.
 */
package com.quarenia.trade.modules.quickbuy.order.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object SingleProgressStepComposables {
    val lambda1: @Composable ColumnScope.() -> Unit = {
        SingleProgressStepContent()
    }

    @Composable
    private fun SingleProgressStepContent() {
    }
}
