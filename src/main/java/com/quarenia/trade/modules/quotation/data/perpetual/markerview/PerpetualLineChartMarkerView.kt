/*
 * Adds an assignable list of line-chart items to the chart library's MarkerView, so subclasses can
 * read the item under the touch.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.markerview

import android.annotation.SuppressLint
import android.content.Context
import com.quarenia.trade.model.quotation.PerpetualLineChartDataItem
import com.github.mikephil.charting.components.MarkerView

@SuppressLint("ViewConstructor")
open class PerpetualLineChartMarkerView(
    context: Context,
    layoutResource: Int
) : MarkerView(context, layoutResource) {
    var dataList: List<PerpetualLineChartDataItem>? = null
}
