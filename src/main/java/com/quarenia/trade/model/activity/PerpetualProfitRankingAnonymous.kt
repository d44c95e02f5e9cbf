/*
 * Parcelize generates the Parcelable code for this single anonymous flag.
 */
package com.quarenia.trade.model.activity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PerpetualProfitRankingAnonymous(val anonymous: Boolean) : Parcelable
