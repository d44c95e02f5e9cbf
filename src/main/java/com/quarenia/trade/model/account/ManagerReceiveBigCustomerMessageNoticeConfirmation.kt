/*
 * Carries one mutable Gson-mapped Boolean for the app_manager_receive_big_customer_message_notice
 * JSON key; the trailing comma is valid Kotlin.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class ManagerReceiveBigCustomerMessageNoticeConfirmation(
    @SerializedName("app_manager_receive_big_customer_message_notice")
    var appManagerReceiveBigCustomerMessageNotice: Boolean,
)
