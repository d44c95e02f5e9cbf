/*
 * Wraps one mutable Boolean that Gson reads and writes under the
 * app_big_customer_receive_manager_message_notice key.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class BigCustomerReceiveManagerMessageNoticeConfirmation(
    @SerializedName("app_big_customer_receive_manager_message_notice")
    var appBigCustomerReceiveManagerMessageNotice: Boolean

)
