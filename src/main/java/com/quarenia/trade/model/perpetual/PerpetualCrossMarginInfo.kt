package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

/**
 * Field meanings differ between cross and isolated mode. Every parameter has a default, so Kotlin
 * generates a no-arg constructor and Gson keeps these defaults for fields missing from the JSON.
 */
data class PerpetualCrossMarginInfo(

    @SerializedName("user_id") val userId: Int = 0,
    val asset: String = "",

    // 全仓：risk_ratio 风险率
    // 逐仓：risk 风险, risk = 逐仓账户净值(不含结算币)/维持保证金, '0': 全平，'1': safe，'2': warning， '3': critical
    @SerializedName("liq_risk") val liqRisk: String = "",

    // 全仓：仓位保证金额 （结算币 += 其他币种*标记价格 之和）
    // 逐仓：仓位保证金额 （结算币 += 其他币种*标记价格 之和，不含结算币）
    @SerializedName("margin_amount") val marginAmount: String = "",

    // 全仓：维持保证金之和
    // 逐仓：维持保证金之和，不含结算币
    @SerializedName("mainten_margin_amount") val maintenMarginAmount: String = "",

    // 全仓：仓位保证金额
    // 逐仓：仓位*币价（结算币 += 其他币种*标记价格 之和，含结算币）
    @SerializedName("real_margin_amount") val realMarginAmount: String = "",

    // 全仓：维持保证金之和
    // 逐仓：维持保证金之和，含结算币
    @SerializedName("real_mainten_margin_amount") val realMaintenMarginAmount: String = "",

    // fiat：逐仓账户可划转金额
    @SerializedName("isolated_available") val isolatedAvailable: String = "",

    // fiat: 全仓账户可划转金额
    @SerializedName("cross_available") val crossAvailable: String = "",
)
