/*
 * Shows a chart tooltip for a take-profit or stop-loss order, binding the title, profit-and-loss
 * text and color, the trigger text and the amount.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo

import android.content.Context
import androidx.core.content.ContextCompat
import com.quarenia.trade.databinding.PopupKlineTpslTooltipBinding
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.data.KLineTpSlTooltipData

class TpslTooltipPopup(
    context: Context,
) : TooltipPopup<PopupKlineTpslTooltipBinding, KLineTpSlTooltipData>(context) {

    override fun bindData(data: KLineTpSlTooltipData) {
        contentBinding.tvTitle.text = data.title
        contentBinding.tvPnlValue.text = data.pnlText
        // As in the position tooltip, the profit-and-loss color comes from a resource id in the
        // data. It is resolved through the content view's context each time data is bound.
        contentBinding.tvPnlValue.setTextColor(
            ContextCompat.getColor(
                contentBinding.root.context,
                data.pnlColorRes,
            ),
        )
        contentBinding.tvTriggerValue.text = data.triggerText
        contentBinding.tvAmountValue.text = data.amountText
    }
}
