/*
 * Parcelable inputs for one spot segment order, read by
 * SegmentSubOrderDetailViewModel.loadSpotOrders to build the spot sub-order request.
 */
package com.quarenia.trade.modules.exchange.segment

import android.os.Parcelable
import com.quarenia.trade.model.segment.SegmentInputData
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpotSegmentSubOrderModel(
    val allocationType: Int,
    val inputData: SegmentInputData,
    val market: String,
    val amountAsset: String,
    val delegationPriceAsset: String,
    val delegationPricePrecision: Int,
) : Parcelable
