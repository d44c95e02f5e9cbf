/*
 * Builds and reads a list of key/op/value maps that sets who may trade on an ad.
 * createLimitationFilter adds one map per active option, always in the same order. Completion rate
 * and registered time come first, with op GE and the caller's string. The KYC-area and
 * non-advertiser flags follow, with op EQ and the value "true". Each reader scans a list for the
 * first map with its key and returns that map's value, so a list built here gives back the same
 * inputs.
 */
package com.quarenia.trade.model.p2p.ad

object P2pAdLimitationFilter {
    private const val KEY_COMPLETION_RATE = "COMPLETION_RATE"           // 完成率
    private const val KEY_REGISTERED_TIME = "REGISTERED_TIME"           // 注册时间
    private const val KEY_IS_SAME_KYC_AREA = "IS_SAME_KYC_AREA"         // 同一个 KYC 认证区域的用户
    private const val KEY_NON_ADVERTISER = "NON_ADVERTISER"             // 非广告用户

    private const val OP_GE = "GE"
    private const val OP_EQ = "EQ"

    private fun getCompletionRateFilter(value: String): Map<String, Any> {
        return mapOf(
            "key" to KEY_COMPLETION_RATE,
            "op" to OP_GE,
            "value" to value
        )
    }

    private fun getRegisteredTimeFilter(value: String): Map<String, Any> {
        return mapOf(
            "key" to KEY_REGISTERED_TIME,
            "op" to OP_GE,
            "value" to value
        )
    }

    private fun getIsSameKycAreaFilter(): Map<String, Any> {
        return mapOf(
            "key" to KEY_IS_SAME_KYC_AREA,
            "op" to OP_EQ,
            "value" to "true"
        )
    }

    private fun getNonAdvertiserFilter(): Map<String, Any> {
        return mapOf(
            "key" to KEY_NON_ADVERTISER,
            "op" to OP_EQ,
            "value" to "true"
        )
    }


    fun createLimitationFilter(
        completionRate: String,
        registeredTime: String,
        isSameKycArea: Boolean,
        isNonAdvertiser: Boolean
    ): MutableList<Map<String, Any>> {
        // Empty strings and false flags add nothing, so passing "", "", false, false returns an
        // empty list.
        val filter = mutableListOf<Map<String, Any>>()

        if (completionRate.isNotEmpty()) {
            filter.add(getCompletionRateFilter(completionRate))
        }

        if (registeredTime.isNotEmpty()) {
            filter.add(getRegisteredTimeFilter(registeredTime))
        }

        if (isSameKycArea) {
            filter.add(getIsSameKycAreaFilter())
        }

        if (isNonAdvertiser) {
            filter.add(getNonAdvertiserFilter())
        }

        return filter
    }


    /**
     * Returns "" when no entry has this key; a stored value that is not a String makes the cast
     * throw.
     */
    fun getCompletionRateFilterValue(limitationFilter: List<Map<String, Any>>): String {
        return limitationFilter.firstOrNull { it["key"] == KEY_COMPLETION_RATE }?.get("value") as String? ?: ""
    }

    fun getRegisteredTimeFilterValue(limitationFilter: List<Map<String, Any>>): String {
        return limitationFilter.firstOrNull { it["key"] == KEY_REGISTERED_TIME }?.get("value") as String? ?: ""
    }

    /**
     * Only the exact string "true" counts, so a missing entry or any other value gives false.
     */
    fun isSameKycAreaFilterValue(limitationFilter: List<Map<String, Any>>): Boolean {
        return (limitationFilter.firstOrNull { it["key"] == KEY_IS_SAME_KYC_AREA }?.get("value") as String?) == "true"
    }

    fun isNonAdvertiserFilterValue(limitationFilter: List<Map<String, Any>>): Boolean {
        return (limitationFilter.firstOrNull { it["key"] == KEY_NON_ADVERTISER }?.get("value") as String?) == "true"
    }
}
