/*
 * Parcelable config held by each IdType, carrying one mutable backSide flag.
 */
package com.quarenia.trade.model.account.kyc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AcquisitionConfig(
    var backSide: Boolean
) : Parcelable
