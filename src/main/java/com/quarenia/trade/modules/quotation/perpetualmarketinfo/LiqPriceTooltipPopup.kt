/*
 * Shows a tooltip whose content layout takes no data, so bindData receives Unit and sets nothing.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo

import android.content.Context
import com.quarenia.trade.databinding.PopupKlineLiqPriceTooltipBinding

class LiqPriceTooltipPopup(
    context: Context,
) : TooltipPopup<PopupKlineLiqPriceTooltipBinding, Unit>(context) {

    override fun bindData(data: Unit) {
    }
}
