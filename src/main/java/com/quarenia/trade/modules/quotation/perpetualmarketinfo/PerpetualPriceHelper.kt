/*
 * Connects the price-type picker in the perpetual state header and adjusts the K-line chart for a
 * chosen price type. showPriceTypeSelector installs a click handler. Each tap rotates the header
 * arrow up and opens a single-choice dialog listing every PerpetualMarketPriceType, with the
 * current type preselected. A pick goes to the caller's callback, and any dismissal rotates the
 * arrow back down. updateChartForType works apart from the dialog and acts only on the type it is
 * given.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo

import android.content.Context
import android.content.DialogInterface
import com.quarenia.klinechart.KLineChartView
import com.quarenia.klinechart.draw.SubChartType
import com.quarenia.trade.base.component.dialog.SimpleSelectorDialog
import com.quarenia.trade.databinding.LayoutPerpetualStateInfoBinding
import com.quarenia.trade.model.marketinfo.PerpetualMarketPriceType
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.uicommon.extension.setOnSafeClick

object PerpetualPriceHelper {

    /**
     * Only LAST uses a different string here than in the dialog. SIGN and INDEX use the same
     * resources in both places.
     */
    fun getShareLabelRes(type: PerpetualMarketPriceType): Int = when (type) {
        PerpetualMarketPriceType.LAST -> R.string.perpetual_share_last_price
        PerpetualMarketPriceType.SIGN -> R.string.perpetual_sign_price
        PerpetualMarketPriceType.INDEX -> R.string.perpetual_index_price
    }

    private fun getPriceTypeLabel(context: Context, type: PerpetualMarketPriceType): String {
        val labelRes = when (type) {
            PerpetualMarketPriceType.LAST -> R.string.perpetual_last_price
            PerpetualMarketPriceType.SIGN -> R.string.perpetual_sign_price
            PerpetualMarketPriceType.INDEX -> R.string.perpetual_index_price
        }
        return context.getString(labelRes)
    }

    private fun onPriceTypeSelected(
        onTypeSelected: (PerpetualMarketPriceType) -> Unit,
        type: PerpetualMarketPriceType,
        index: Int,
    ) {
        onTypeSelected(type)
    }

    private fun onPriceDialogDismiss(binding: LayoutPerpetualStateInfoBinding, dialog: DialogInterface) {
        ArrowRotateAnimator.rotateArrowDown(binding.arrowView)
    }

    private fun showPriceTypeDialog(
        binding: LayoutPerpetualStateInfoBinding,
        context: Context,
        getCurrentPriceType: () -> PerpetualMarketPriceType,
        onTypeSelected: (PerpetualMarketPriceType) -> Unit,
    ) {
        // The arrow turns up before the dialog opens. The dismiss listener is the only place it
        // turns back, so the arrow is restored on every close, whether or not an item was picked.
        ArrowRotateAnimator.rotateArrowUp(binding.arrowView)
        // The current type is read when the dialog opens, not when the handler is installed. The
        // preselection therefore reflects the latest choice.
        SimpleSelectorDialog.Builder<PerpetualMarketPriceType>(context)
            .setItems(PerpetualMarketPriceType.entries)
            .setSelectedItem(getCurrentPriceType())
            .setTextProvider { type -> getPriceTypeLabel(context, type) }
            .setListener { type, index ->
                onPriceTypeSelected(onTypeSelected, type, index)
            }
            .setOnDismissListener { dialog ->
                onPriceDialogDismiss(binding, dialog)
            }
            .show()
    }

    fun showPriceTypeSelector(
        context: Context,
        binding: LayoutPerpetualStateInfoBinding,
        getCurrentPriceType: () -> PerpetualMarketPriceType,
        onTypeSelected: (PerpetualMarketPriceType) -> Unit,
    ) {
        // This call only registers the handler. A new dialog is built on each tap.
        binding.priceSelector.setOnSafeClick {
            showPriceTypeDialog(
                binding = binding,
                context = context,
                getCurrentPriceType = getCurrentPriceType,
                onTypeSelected = onTypeSelected,
            )
        }
    }

    // Volume data only exists for the last price; other price types show a placeholder instead.
    fun updateChartForType(chartView: KLineChartView, type: PerpetualMarketPriceType) {
        if (type == PerpetualMarketPriceType.LAST) {
            // Returning to LAST removes any placeholder left from an earlier SIGN or INDEX view
            // and restores both detail labels.
            chartView.clearSubChartPlaceholder()
            chartView.setMainDetailVolumeText(R.string.chart_detail_volume)
            chartView.setMainDetailTurnoverText(R.string.chart_detail_turnover)
        } else {
            chartView.showSubChartPlaceholder(
                SubChartType.VOLUME,
                chartView.context.getString(R.string.kline_sub_placeholder_price_tip),
            )
            // For types other than LAST, both detail labels get -1 instead of the resource ids
            // that LAST uses.
            chartView.setMainDetailVolumeText(-1)
            chartView.setMainDetailTurnoverText(-1)
        }
    }
}
