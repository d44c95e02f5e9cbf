/*
 * Shows a chart tooltip for an open position, binding the title, profit-and-loss text and its
 * color, the open price and the amount from the data.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo

import android.content.Context
import androidx.core.content.ContextCompat
import com.quarenia.trade.databinding.PopupKlinePositionTooltipBinding
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.data.KLinePositionTooltipData

class PositionTooltipPopup(
    context: Context,
) : TooltipPopup<PopupKlinePositionTooltipBinding, KLinePositionTooltipData>(context) {

    override fun bindData(data: KLinePositionTooltipData) {
        contentBinding.tvTitle.text = data.title
        contentBinding.tvPnlValue.text = data.pnlText
        // The color is a resource id carried in the data, so whoever builds the data picks the
        // profit or loss color. It is resolved through the content view's context.
        contentBinding.tvPnlValue.setTextColor(
            ContextCompat.getColor(
                contentBinding.root.context,
                data.pnlColorRes,
            ),
        )
        contentBinding.tvOpenPriceValue.text = data.openPriceText
        contentBinding.tvAmountValue.text = data.amountText
    }
}
