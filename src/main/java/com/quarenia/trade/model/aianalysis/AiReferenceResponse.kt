/*
 * Parcelable result that pairs a summary text with its list of cited AiReferenceDetail sources.
 */
package com.quarenia.trade.model.aianalysis

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AiReferenceResponse(
    val summary: String,
    val references: List<AiReferenceDetail>
) : Parcelable
