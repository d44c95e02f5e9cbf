/*
 * Request body for a single vote, where true is sent under the JSON key is_up.
 */
package com.quarenia.trade.model.aianalysis

import com.google.gson.annotations.SerializedName

data class AiAnalysisVoteBody(
    @SerializedName("is_up")
    val isUp: Boolean
)
