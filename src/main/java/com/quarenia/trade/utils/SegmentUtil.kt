/*
 * Helpers for segmented orders, where a price range is split into sub-orders; all arithmetic works
 * on decimal strings through add2, multiply3 and divide2. The helpers suggest prices inside a
 * range, map a sort or allocation type 1–3 to display text or an API parameter, and check that a
 * sub-order count is in 2..100. They also add up price × amount over sub-order details to get
 * totals and a weighted average. The functions after the helper block only forward to those
 * helpers.
 */
package com.quarenia.trade.utils

import android.content.Context
import android.widget.EditText
import com.quarenia.trade.model.segment.SegmentInputData
import com.quarenia.trade.model.segment.SegmentSubOrderDetailItem
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.setTextWithCursor
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.StringResources

object SegmentUtil {
    /**
     * Returns "" when either bound is empty or lower ≥ upper. Position 1 gives the midpoint, 2
     * gives (lower+2·upper)/3 and 3 gives (2·lower+upper)/3; any other position gives "". For
     * example, with 10 and 40, positions 1, 2 and 3 give 25, 30 and 20.
     */
    fun formatPriceRange(position: Int, inputData: SegmentInputData): String {
        val lowerPriceStr = inputData.lowestPrice
        val upperPriceStr = inputData.highestPrice
        var price = ""
        if (lowerPriceStr.isEmpty() || upperPriceStr.isEmpty() || lowerPriceStr.isGreaterOrEqual(
                upperPriceStr
            )
        ) {
            return price
        }
        price = when (position) {
            1 -> {
                val temp = add2(lowerPriceStr, upperPriceStr)
                divide2(temp, "2")
            }

            2 -> {
                val temp1 = multiply3(upperPriceStr, "2")
                val temp2 = add2(lowerPriceStr, temp1)
                divide2(temp2, "3")
            }

            3 -> {
                val temp1 = multiply3(lowerPriceStr, "2")
                val temp2 = add2(temp1, upperPriceStr)
                divide2(temp2, "3")
            }

            else -> ""
        }

        return price

    }

    fun insertIntoFocusedInput(
        context: Context,
        value: String,
        startPrice: EditText,
        endPrice: EditText
    ) {
        var targetInput: EditText = startPrice
        // The value goes into the focused field first. If neither field has focus, it goes into an
        // empty start field, and otherwise into the end field.
        targetInput = when {
            startPrice.isFocused -> startPrice
            endPrice.isFocused -> endPrice
            startPrice.text.isNullOrEmpty() -> startPrice
            else -> endPrice

        }
        targetInput.setTextWithCursor(value)
        ArrowRotateAnimator.playTextScaleAnimation(context, targetInput)
    }

    /**
     * Any type other than 1–3 shows placeholder text.
     */
    fun getSortOrderText(sortType: Int): String {
        return StringResources.getString4(
            when (sortType) {
                1 -> R.string.uniform
                2 -> R.string.ascending
                3 -> R.string.descending
                else -> R.string.double_dash_placeholder
            }
        )
    }

    /**
     * Computes Σ(price·amount) / Σamount. For example, items (10, 1) and (20, 3) give 70/4 = 17.5.
     * The return@let for an empty list leaves the let block, so the result is null, the same as
     * for a null list.
     */
    fun calculateAveragePrice(items: List<SegmentSubOrderDetailItem>?): String? {
        items?.let {
            if (it.isEmpty()) {
                return@let
            }
            var sumFactorPrice = "0"
            var sumFactor = "0"
            it.forEach { item ->
                val (price, amount) = item
                val factorPrice = multiply3(price, amount)
                sumFactorPrice = add2(sumFactorPrice, factorPrice)
                sumFactor = add2(sumFactor, amount)
            }
            return divide2(sumFactorPrice, sumFactor)
        }
        return null
    }

    /**
     * The count is parsed (0 if it does not parse), clamped to 2..100 and multiplied by
     * minimumPrice. For example, "1" is raised to 2 and "500" is lowered to 100, and "5" with
     * "0.10" gives 0.5 once trailing zeros are removed.
     */
    fun calculatePriceStep(subOrderNumber: String, minimumPrice: String): String {
        val pricePrecision = subOrderNumber.toIntOrNull() ?: 0
        val precision = pricePrecision.coerceIn(2, 100)
        val step = multiply3(minimumPrice, precision.toString())
        return step.stripTrailingZeros()
    }

    /**
     * Unlike the average, an empty list gives "0"; only a null list gives null.
     */
    fun calculateTotalValue(items: List<SegmentSubOrderDetailItem>?): String? {
        var totalValue: String? = null
        items?.let {
            totalValue = "0"
            it.forEach { item ->
                val price = item.price
                val amount = item.amount
                val factorPrice = multiply3(price, amount)
                totalValue = add2(totalValue, factorPrice)
            }
        }
        return totalValue
    }

    fun getSortTypeParam(index: Int): String {
        return when (index) {
            1 -> "EQUAL"
            2 -> "ASC"
            3 -> "DESC"
            else -> ""
        }
    }

    fun isValidPrecision(precision: String): Boolean {
        // A non-numeric count such as "abc" fails too, because toIntOrNull gives null, which is
        // not in the range.
        if (precision.isEmpty() || precision.toIntOrNull() !in (2..100)) {
            return false
        }
        return true
    }

    // The names the order areas call for the helpers above. The allocation type is the sort type
    // (1 equal, 2 ascending, 3 descending).

    fun allocationTypeParam(allocationType: Int): String = getSortTypeParam(allocationType)

    fun allocationTypeName(allocationType: Int): String = getSortOrderText(allocationType)

    /**
     * These aliases add no checks of their own, so they behave exactly like the helpers they call.
     */
    fun fillPrice(context: Context, price: String, startPrice: EditText, endPrice: EditText) =
        insertIntoFocusedInput(context, price, startPrice, endPrice)

    fun isOrderCountValid(orderCount: String): Boolean = isValidPrecision(orderCount)

    fun isValidOrderCount(orderCount: String): Boolean = isValidPrecision(orderCount)

    /** The least total of a segmented order: the least amount per sub-order times the count. */
    fun minTotalAmount(orderCount: String, leastAmount: String): String =
        calculatePriceStep(orderCount, leastAmount)

    fun averagePrice(items: List<SegmentSubOrderDetailItem>?): String? = calculateAveragePrice(items)

    fun totalAmount(items: List<SegmentSubOrderDetailItem>?): String? = calculateTotalValue(items)
}
