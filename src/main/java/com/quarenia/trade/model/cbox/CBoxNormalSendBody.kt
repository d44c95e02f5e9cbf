package com.quarenia.trade.model.cbox

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * 发送普通宝箱请求体
 */
@Parcelize
data class CBoxNormalSendBody(
    @SerializedName("coin_type")
    var coinType: String,
    @SerializedName("c_box_type")
    var cBoxType: String,
    @SerializedName("total_amount")
    var totalAmount: String,
    @SerializedName("count")
    var count: Int,
    var greeting: String,
    @SerializedName("theme_id")
    var themeId: Long,
    @SerializedName("only_new_user")
    var onlyNewUser: Boolean,
    @SerializedName("valid_days")
    var validDays: Int,
    @SerializedName("email_code_token")
    var emailCodeToken: String,
    @SerializedName("operate_token")
    var operateToken: String
) : Parcelable
