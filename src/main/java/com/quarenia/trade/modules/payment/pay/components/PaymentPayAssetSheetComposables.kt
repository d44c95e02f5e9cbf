/*
 * Supplies the item content for the payment asset sheet's list, which here renders only the shared
 * ListEmpty placeholder stretched to the full row width.
 */
package com.quarenia.trade.modules.payment.pay.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quarenia.trade.widget.compose.ListEmpty

object PaymentPayAssetSheetComposables {

    val sheetContent: @Composable LazyItemScope.() -> Unit = {
        ListEmpty(
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
