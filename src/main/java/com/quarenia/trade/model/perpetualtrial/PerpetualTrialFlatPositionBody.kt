/*
 * Request body naming the position to flatten, serialized as "position_id".
 */
package com.quarenia.trade.model.perpetualtrial

import com.google.gson.annotations.SerializedName

data class PerpetualTrialFlatPositionBody(@SerializedName("position_id") val positionId: Int)
