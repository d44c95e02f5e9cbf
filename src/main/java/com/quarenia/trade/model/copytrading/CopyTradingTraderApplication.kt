/*
 * Gson fills this from a trader application response: a pending flag, the previous application,
 * its conditions and an optional list of condition details.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

/**
 * Only conditionDetails is declared nullable, so callers must expect it to be missing.
 */
data class CopyTradingTraderApplication(
    // 是否有正在审批的申请
    @SerializedName("has_pending_application")
    val hasPendingApplication: Boolean,

    // 上次申请信息
    @SerializedName("old_application_info")
    val oldApplicationInfo: OldApplicationInfo,

    // 申请条件
    @SerializedName("conditions")
    val conditions: Conditions,

    // 条件详情列表
    @SerializedName("condition_details")
    val conditionDetails: List<ConditionDetail>?,
)
