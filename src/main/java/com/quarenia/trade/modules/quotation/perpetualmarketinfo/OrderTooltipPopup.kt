/*
 * Shows a chart tooltip for an order, copying the price and amount strings from the supplied data
 * into the content views on every bind.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo

import android.content.Context
import com.quarenia.trade.databinding.PopupKlineOrderTooltipBinding
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.data.KLineOrderTooltipData

class OrderTooltipPopup(
    context: Context,
) : TooltipPopup<PopupKlineOrderTooltipBinding, KLineOrderTooltipData>(context) {

    override fun bindData(data: KLineOrderTooltipData) {
        contentBinding.tvPriceValue.text = data.priceText
        contentBinding.tvAmountValue.text = data.amountText
    }
}
