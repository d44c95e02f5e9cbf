/*
 * Keeps one reusable composable lambda for a lazy list item that shows the ListEmpty placeholder
 * at full width with 16 dp of vertical padding.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.liquidationinfo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarenia.trade.widget.compose.ListEmpty

object LiquidationInfoScreenSingletons {
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = { ListEmpty(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) }
}
