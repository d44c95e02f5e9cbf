/*
 * Parcelable inputs for one perpetual segment order, read by
 * SegmentSubOrderDetailViewModel.loadPerpetualOrders, where transactionType 3 picks the
 * demo-trading request and the precomputed price range.
 */
package com.quarenia.trade.modules.exchange.segment

import android.os.Parcelable
import com.quarenia.trade.model.segment.SegmentInputData
import kotlinx.parcelize.Parcelize

@Parcelize
data class PerpetualSegmentSubOrderModel(
    val allocationType: Int,
    val transactionType: Int,
    val inputData: SegmentInputData,
    val market: String,
    val amountAsset: String,
    val delegationPriceAsset: String,
    val delegationPricePrecision: Int,
) : Parcelable
