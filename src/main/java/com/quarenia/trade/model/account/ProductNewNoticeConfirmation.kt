/*
 * Wraps one read-only Boolean that Gson maps to app_product_new_notice.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class ProductNewNoticeConfirmation(
    @SerializedName("app_product_new_notice")
    val productNewNotice: Boolean,
)
