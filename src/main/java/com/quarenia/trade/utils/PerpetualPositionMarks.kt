/*
 * Builds K-line chart mark tags for perpetual positions: liquidation price lines, open-price
 * profit-and-loss lines, and take-profit and stop-loss lines. Each public builder resolves colors
 * and strings from the Context once. It then copies the positions, sorts them by updateTime with
 * the newest first and calls a private builder for each position or stop line. Any builder that
 * returns null is dropped. The private builders reject a position without an id and a price that
 * does not parse or is not a finite positive number.
 */
package com.quarenia.trade.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.quarenia.klinechart.mark.KLineMarkTag
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.model.perpetual.PerpetualPositionProfitLoss
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.perpetual.formatProfitRate
import com.quarenia.trade.utils.extensions.perpetual.getPositionSize
import com.quarenia.trade.utils.extensions.perpetual.isStockContract
import com.quarenia.trade.utils.extensions.perpetual.isStopLossById
import com.quarenia.trade.utils.extensions.perpetual.sortStopLossTakeProfitsByTime
import com.quarenia.uicommon.extension.isNegative

object PerpetualPositionMarks {

    /**
     * Returns null when the position id is null or empty, or when liqPrice is null, empty,
     * "Infinity" or not a finite positive float. The mark uses the position id, and its value is
     * liqPrice formatted with the market's moneyPrec.
     */
    private fun liqPriceMark(
        info: PerpetualMarketInfo,
        position: PerpetualPosition,
        label: String,
        warnColor: Int,
        bgColor: Int,
        textPrimary: Int,
    ): KLineMarkTag? {
        val id = position.positionId
        if (id.isNullOrEmpty()) return null
        val liqPrice = position.liqPrice ?: return null
        if (liqPrice.isEmpty() || liqPrice == "Infinity") return null

        // The float only places the mark vertically. The displayed value formats the original
        // string, so it keeps the string's precision.
        val y = liqPrice.toFloatOrNull() ?: return null
        if (!y.isFinite() || y <= 0) return null

        return KLineMarkTag(
            "position_liq_price", id, y,
            label,
            value = AmountFormatter.formatAmountPlain(liqPrice, info.moneyPrec),
            yColor = warnColor, yTextColor = warnColor, yBg = bgColor,
            yLabelBg = warnColor,
            labelBg = warnColor, labelTextColor = textPrimary,
            valueBg = warnColor,
        )
    }

    /**
     * Builds the open-price line. Its label combines the profit-and-loss title with the formatted
     * profit rate, and its colors come from the position side and the sign of the rate. The
     * arguments after the strings are positional in KLineMarkTag's constructor order, so moving
     * one changes which color goes where.
     */
    private fun openPriceMark(
        info: PerpetualMarketInfo,
        position: PerpetualPosition,
        isProfitInstrument: Boolean,
        plTitle: String,
        ppLong: Int, ppShort: Int, ppTextPrimary: Int, ppBgGray: Int,
    ): KLineMarkTag? {
        val id = position.positionId
        if (id.isNullOrEmpty()) return null
        val openPrice = position.openPrice
        val y = openPrice.toFloatOrNull() ?: return null
        if (!y.isFinite() || y <= 0) return null

        // Side 2 gets ppLong and every other side gets ppShort.
        val labelBg = if (position.side == 2) ppLong else ppShort
        val rateStr = formatProfitRate(position, isProfitInstrument)
        // The text color follows the rate's sign, not the side, so a rate of "-3.2" on a side-2
        // position is drawn in ppShort.
        val labelTextColor = if (rateStr.isNegative()) ppShort else ppLong
        // When getPositionSize returns an empty string, the raw amount is shown.
        val valueStr = getPositionSize(position).ifEmpty { position.amount }

        return KLineMarkTag(
            "position_line", id, y,
            plTitle + " " + AmountFormatter.formatAmountByMode(rateStr, info.isStockContract),
            valueStr,
            AmountFormatter.formatAmountPlain(openPrice, info.moneyPrec),
            labelBg, ppTextPrimary, ppBgGray, labelTextColor, labelBg,
            labelBg, ppTextPrimary, labelBg, false,
        )
    }

    /**
     * Builds one take-profit or stop-loss line. isTpOrSl chooses the tag type, and the tag id is
     * pl.id as a string. The pppNegative parameter holds whatever color the caller passes, and
     * takeProfitStopLossMarks passes ppPositive for take-profit lines.
     */
    private fun profitLossMark(
        info: PerpetualMarketInfo,
        position: PerpetualPosition,
        pl: PerpetualPositionProfitLoss,
        isTpOrSl: Boolean,
        label: String,
        pppNegative: Int, ppBgGray: Int, ppTextPrimary: Int,
    ): KLineMarkTag? {
        // Ids of zero or below are skipped.
        if (pl.id <= 0) return null
        val price = pl.price
        val y = price.toFloatOrNull() ?: return null
        if (!y.isFinite() || y <= 0) return null

        val valueStr = PerpetualPositionFormatter.formatPositionLine(info, position, pl, 8)

        return KLineMarkTag(
            if (isTpOrSl) "position_take_profit" else "position_stop_loss",
            pl.id.toString(),
            y,
            label,
            symbol = AmountFormatter.formatAmountByMode(valueStr, info.isStockContract),
            value = AmountFormatter.formatAmountPlain(price, info.moneyPrec),
            yColor = pppNegative,
            yTextColor = pppNegative,
            yBg = ppBgGray,
            yLabelBg = pppNegative,
            labelBg = pppNegative,
            labelTextColor = ppTextPrimary,
            valueBg = pppNegative,
        )
    }

    /**
     * True only when type-1 positions exist on both side 2 and side 1. Positions of other types
     * are ignored.
     */
    private fun hasLongAndShort(list: List<PerpetualPosition>): Boolean {
        return list.any { it.type == 1 && it.side == 2 } &&
                list.any { it.type == 1 && it.side == 1 }
    }

    /**
     * Returns one liquidation mark per position that has a valid id and price, newest first.
     */
    fun liqPriceMarks(
        context: Context, info: PerpetualMarketInfo, positions: List<PerpetualPosition>,
    ): List<KLineMarkTag> {
        val textPrimary = ContextCompat.getColor(context, R.color.color_text_white_primary)
        val warnColor = ContextCompat.getColor(context, R.color.color_warn)
        val bgColor = ContextCompat.getColor(context, R.color.color_bg_primary)

        val hasPair = hasLongAndShort(positions)
        // Sorting a copy leaves the caller's list order untouched.
        val list = positions.toMutableList()
        list.sortWith(UpdateTimeComparatorA())

        val result = mutableListOf<KLineMarkTag>()
        for (position in list) {
            // The side-specific labels appear only when both sides exist. For example, one type-1
            // position on side 2 and one on side 1 get the long and short labels, while positions
            // all on side 2 all get the estimated label.
            val label = when {
                !hasPair -> context.getString(R.string.est_liq_price)
                position.side == 2 -> context.getString(R.string.long_liq_price)
                position.side == 1 -> context.getString(R.string.short_liq_price)
                else -> context.getString(R.string.est_liq_price)
            }
            val tag = liqPriceMark(info, position, label, warnColor, bgColor, textPrimary)
            if (tag != null) result.add(tag)
        }
        return result
    }

    /**
     * Returns one open-price mark per valid position, newest first.
     */
    fun profitLossMarks(
        context: Context, info: PerpetualMarketInfo,
        positions: List<PerpetualPosition>, isProfitInstrument: Boolean,
    ): List<KLineMarkTag> {
        val ppLong = ContextCompat.getColor(context, R.color.color_positive)
        val ppShort = ContextCompat.getColor(context, R.color.color_negative)
        val ppTextPrimary = ContextCompat.getColor(context, R.color.color_text_white_primary)
        val ppBgGray = ContextCompat.getColor(context, R.color.color_bg_primary)
        val plTitle = context.getString(R.string.profit_and_loss)

        val list = positions.toMutableList()
        list.sortWith(UpdateTimeComparatorB())

        val result = mutableListOf<KLineMarkTag>()
        for (position in list) {
            val tag = openPriceMark(info, position, isProfitInstrument, plTitle, ppLong, ppShort, ppTextPrimary, ppBgGray)
            if (tag != null) result.add(tag)
        }
        return result
    }

    /**
     * Returns all take-profit tags before all stop-loss tags. Within each group, tags follow
     * position order and then the order from sortStopLossTakeProfitsByTime.
     */
    fun takeProfitStopLossMarks(
        context: Context, info: PerpetualMarketInfo,
        positions: List<PerpetualPosition>,
    ): List<KLineMarkTag> {
        val ppPositive = ContextCompat.getColor(context, R.color.color_positive)
        val pppNegative = ContextCompat.getColor(context, R.color.color_negative)
        val ppBgGray = ContextCompat.getColor(context, R.color.color_bg_primary)
        val ppTextPrimary = ContextCompat.getColor(context, R.color.color_text_white_primary)
        val tpLabel = context.getString(R.string.perpetual_take_profit)
        val slLabel = context.getString(R.string.perpetual_stop_loss)

        val sortedPositions = positions.toMutableList()
        sortedPositions.sortWith(UpdateTimeComparatorC())

        val tpList = mutableListOf<KLineMarkTag>()
        val slList = mutableListOf<KLineMarkTag>()

        for (position in sortedPositions) {
            // Positions with a null or empty stopLossTakeProfit list produce no tags.
            if (position.stopLossTakeProfit.isNullOrEmpty()) continue
            // split the position's lines into take-profit and stop-loss groups
            val stopLossTakeProfitsByTime = sortStopLossTakeProfitsByTime(position)
            // partition puts the lines that isStopLossById matches into slIds and the rest into
            // tpIds. Both hold line objects, not ids.
            val (slIds, tpIds) = stopLossTakeProfitsByTime.partition { pl -> isStopLossById(position, pl.id) }
            for (pl in tpIds) {
                val tag = profitLossMark(info, position, pl, true, tpLabel, ppPositive, ppBgGray, ppTextPrimary)
                if (tag != null) tpList.add(tag)
            }
            for (pl in slIds) {
                val tag = profitLossMark(info, position, pl, false, slLabel, pppNegative, ppBgGray, ppTextPrimary)
                if (tag != null) slList.add(tag)
            }
        }

        return tpList + slList
    }
}
