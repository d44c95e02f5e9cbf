/*
 * Parcelable holder for one trend item's text and its orientation, both nullable.
 */
package com.quarenia.trade.model.aianalysis

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AiAnalysisTrendItem(
    val content: String?,
    val orientation: String?,
) : Parcelable
