/*
 * Base marker view carrying an optional list of double-value bar items and a currency unit
 * captured from UserSession at construction, for subclasses to format.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.markerview

import android.annotation.SuppressLint
import android.content.Context
import com.quarenia.trade.model.quotation.PerpetualBarChartDoubleValueDataItem
import com.quarenia.trade.utils.UserSession
import com.github.mikephil.charting.components.MarkerView

@SuppressLint("ViewConstructor")
open class PerpetualDoubleValueMarkerView(context: Context, resId: Int) : MarkerView(context, resId) {
    var dataList: List<PerpetualBarChartDoubleValueDataItem>? = null

    var currencyUnit: String = UserSession.getCurrencyUnit()
}
