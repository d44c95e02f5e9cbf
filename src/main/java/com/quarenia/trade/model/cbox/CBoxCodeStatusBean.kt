/*
 * Pairs a status string with a box id read from c_box_id.
 */
package com.quarenia.trade.model.cbox

import com.google.gson.annotations.SerializedName

data class CBoxCodeStatusBean(
    var status: String,
    @SerializedName("c_box_id")
    var cBoxId: String
)
