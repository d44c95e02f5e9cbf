package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

/**
 * Gson writes this under the JSON key view_quarenia_protocol, not the property name.
 */
data class ViewQuareNiaProtocolConfirmation(
  @SerializedName("view_quarenia_protocol")
  var viewQuareNiaProtocol: Boolean
)
