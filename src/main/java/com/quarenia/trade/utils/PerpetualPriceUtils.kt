/*
 * Stores four int settings in KvStore: the stop price type and trigger type for take profit, and
 * the same two for stop loss. It also turns price type codes into labels, selection dialogs and
 * trigger-condition text for perpetual positions. Price type codes 1, 2 and 3 map to the last,
 * index and sign price labels, and any other code gets an empty label. The price type dialog lists
 * its options in a different order from the codes, so it maps between row index and code before
 * calling back. formatTriggerCondition picks a reference price by the profit's code to choose
 * between greater-or-equal and less-or-equal wording.
 */
package com.quarenia.trade.utils

import android.content.Context
import com.quarenia.trade.base.component.dialog.BottomSelectorDialog
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.model.perpetual.PerpetualPositionProfitLoss
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.perpetual.getIndexPrice
import com.quarenia.trade.utils.extensions.perpetual.getLastPrice
import com.quarenia.trade.utils.extensions.perpetual.getSignPrice2
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.formatToUI
import com.quarenia.uicommon.utils.getString

object PerpetualPriceUtils {

    /** Property form of getTakeProfitStopPriceType/setTakeProfitStopPriceType. */
    var takeProfitStopPriceType: Int
        @JvmName("takeProfitStopPriceTypeValue") get() = getTakeProfitStopPriceType()
        @JvmName("setTakeProfitStopPriceTypeValue") set(value) = setTakeProfitStopPriceType(value)

    /** Property form of getTakeProfitTriggerType/setTakeProfitTriggerType. */
    var takeProfitTriggerType: Int
        @JvmName("takeProfitTriggerTypeValue") get() = getTakeProfitTriggerType()
        @JvmName("setTakeProfitTriggerTypeValue") set(value) = setTakeProfitTriggerType(value)

    /** Property form of getStopLossStopPriceType/setStopLossStopPriceType. */
    var stopLossStopPriceType: Int
        @JvmName("stopLossStopPriceTypeValue") get() = getStopLossStopPriceType()
        @JvmName("setStopLossStopPriceTypeValue") set(value) = setStopLossStopPriceType(value)

    /** Property form of getStopLossTriggerType/setStopLossTriggerType. */
    var stopLossTriggerType: Int
        @JvmName("stopLossTriggerTypeValue") get() = getStopLossTriggerType()
        @JvmName("setStopLossTriggerTypeValue") set(value) = setStopLossTriggerType(value)

    @JvmStatic
    fun getTakeProfitStopPriceType(): Int {
        // When nothing was saved, stop price types read as 3 and trigger types as 1. The setters
        // store any int without checking it.
        return KvStore.getInt2(
            "sp_perpetual_take_profit_stop_price_type",
            3
        )
    }

    @JvmStatic
    fun getTakeProfitTriggerType(): Int {
        return KvStore.getInt2(
            "sp_perpetual_take_profit_trigger_type",
            1
        )
    }

    @JvmStatic
    fun getStopLossStopPriceType(): Int {
        return KvStore.getInt2(
            "sp_perpetual_stop_loss_stop_price_type",
            3
        )
    }

    @JvmStatic
    fun getStopLossTriggerType(): Int {
        return KvStore.getInt2(
            "sp_perpetual_stop_loss_trigger_type",
            1
        )
    }

    @JvmStatic
    fun setTakeProfitStopPriceType(stopPriceType: Int) {
        KvStore.putInt2("sp_perpetual_take_profit_stop_price_type", stopPriceType)
    }

    @JvmStatic
    fun setTakeProfitTriggerType(triggerType: Int) {
        KvStore.putInt2("sp_perpetual_take_profit_trigger_type", triggerType)
    }

    @JvmStatic
    fun setStopLossStopPriceType(stopPriceType: Int) {
        KvStore.putInt2("sp_perpetual_stop_loss_stop_price_type", stopPriceType)
    }

    @JvmStatic
    fun setStopLossTriggerType(triggerType: Int) {
        KvStore.putInt2("sp_perpetual_stop_loss_trigger_type", triggerType)
    }

    // 获取价格类型字符串：最新价格 / 标记价格 / 指数价格
    @JvmStatic
    fun getPriceTypeLabel(priceType: Int): String {
        // An unknown code returns an empty string, which formatTriggerCondition still prefixes to
        // the condition with a space.
        return when(priceType) {
            1 -> R.string.perpetual_last_price.getString()
            2 -> R.string.perpetual_index_price.getString()
            3 -> R.string.perpetual_sign_price.getString()
            else -> ""
        }
    }

    // 获取价格缩写字符串：最新价 / 标记价 / 指数价
    @JvmStatic
    fun getPriceTypeShortLabel(priceType: Int): String {
        return when (priceType) {
            1 -> R.string.latest_price_simplify.getString()
            2 -> R.string.index_price_simplify.getString()
            3 -> R.string.sign_price_simplify.getString()
            else -> ""
        }
    }

    // 显示价格类型选择弹窗
    @JvmStatic
    fun showPriceTypeDialog(
        context: Context,
        currentType: Int,
        callback: (newType: Int) -> Unit
    ) {
        // The rows are ordered last, sign, index, which differs from the code order 1 last, 2
        // index, 3 sign, so codes and rows are mapped both ways below.
        val priceTypes = listOf(
            R.string.perpetual_last_price.getString(),
            R.string.perpetual_sign_price.getString(),
            R.string.perpetual_index_price.getString()
        )
        // Code 1 preselects row 0 and code 2 row 2. Any other code, including an unknown one,
        // preselects row 1, the sign price.
        val defaultPosition = when (currentType) {
            1 -> 0
            2 -> 2
            else -> 1
        }
        BottomSelectorDialog.Builder(context)
            .setTextRes(R.string.perpetual_price_type)
            .setItems(priceTypes)
            .setSelectedIndex(defaultPosition)
            .setListener { _, index ->
                val newType = when (index) {
                    // Reverse of the preselection mapping: row 0 gives 1, row 2 gives 2 and row 1
                    // gives 3. The callback receives the code, not the row index.
                    0 -> 1
                    2 -> 2
                    else -> 3
                }
                callback(newType)
            }
            .show2()
    }

    // 显示平仓数量选择弹窗
    @JvmStatic
    fun showClosingQuantityDialog(
        context: Context,
        currentType: Int,
        callback: (newType: Int) -> Unit
    ) {
        // Row 0 is all positions and row 1 is partial. Code 0 preselects row 0 and any other code
        // row 1, so the callback only ever receives 0 or 1.
        val options = listOf(
            R.string.perpetual_profit_loss_all_positions.getString(),
            R.string.perpetual_profit_loss_partial_positions.getString()
        )
        val defaultPosition = when (currentType) {
            0 -> 0
            else -> 1
        }
        BottomSelectorDialog.Builder(context)
            .setTextRes(R.string.perpetual_closing_quantity)
            .setItems(options)
            .setSelectedIndex(defaultPosition)
            .setListener { _, position ->
                val newType = when (position) {
                    0 -> 0
                    else -> 1
                }
                callback(newType)
            }
            .show2()
    }

    @JvmStatic
    fun formatTriggerCondition(
        position: PerpetualPosition,
        profit: PerpetualPositionProfitLoss,
        showPriceType: Boolean = true
    ): String {
        // Each branch compares the target price with the reference price for its code: last price
        // for 1, index price for 2, and sign price for 3 or any other code. A target above the
        // reference gets the greater-or-equal text; otherwise, including when the two are equal,
        // it gets the less-or-equal text. For example, code 2 with an index price of 100 and a
        // target of 95 gives the less-or-equal text with 95. The price goes through stripSpaces
        // and stripTrailingZeros before it is inserted.
        val triggerCondition = when (profit.priceType) {
            1 -> {
                if (profit.price.isGreaterThan(position.getLastPrice())) {
                    R.string.greater_or_equal_than_something.formatToUI(
                        profit.price.stripSpaces().stripTrailingZeros()
                    )
                } else {
                    R.string.less_or_equal_than_something.formatToUI(
                        profit.price.stripSpaces().stripTrailingZeros()
                    )
                }
            }

            2 -> {
                if (profit.price.isGreaterThan(position.getIndexPrice())) {
                    R.string.greater_or_equal_than_something.formatToUI(
                        profit.price.stripSpaces().stripTrailingZeros()
                    )
                } else {
                    R.string.less_or_equal_than_something.formatToUI(
                        profit.price.stripSpaces().stripTrailingZeros()
                    )
                }
            }

            else -> {
                if (profit.price.isGreaterThan(position.getSignPrice2())) {
                    R.string.greater_or_equal_than_something.formatToUI(
                        profit.price.stripSpaces().stripTrailingZeros()
                    )
                } else {
                    R.string.less_or_equal_than_something.formatToUI(
                        profit.price.stripSpaces().stripTrailingZeros()
                    )
                }
            }
        }
        // With showPriceType, the price type label and the condition are joined by one space.
        // Without it, only the condition is returned.
        return if (showPriceType) {
            "${getPriceTypeLabel(profit.priceType)} $triggerCondition"
        } else {
            triggerCondition
        }
    }
}
