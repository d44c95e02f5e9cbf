/*
 * Maps two kinds of asset history record, regular and perpetual, into one display row for the
 * history list. Both factory functions clean up the balance and change amounts the same way. Each
 * also builds a month label and a full "yyyy-MM-dd HH:mm:ss" timestamp from the record's time, so
 * rows from either source look alike.
 */
package com.quarenia.trade.modules.assets.assethistory

import com.quarenia.trade.model.assets.perpetual.PerpetualAssetHistoryBean
import com.quarenia.trade.model.bean.AssetHistoryBean
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros

data class AssetHistoryUIItem(
    val asset: String? = null,
    val balance: String? = null,
    val balanceDisplay: String? = null,
    val business: String? = null,
    val businessDisplay: String? = null,
    val change: String? = null,
    val businessId: String? = null,
    var monthDisplay: String,
    var timeDisplay: String,
    val time: Long = 0
) {
    companion object {
        /**
         * Rounds down to eight decimals rather than to the nearest value, so 1.123456789 becomes
         * 1.12345678, then drops trailing zeros, so 2.50000000 shows as 2.5.
         */
        private fun formatAmount(amount: String?) = amount.roundDown(8).stripTrailingZeros()

        /**
         * The month label needs the app context from AppContext, while timeDisplay and time come
         * straight from the record's time.
         */
        fun fromAssetHistoryBean(bean: AssetHistoryBean) = AssetHistoryUIItem(
            asset = bean.asset,
            balance = formatAmount(bean.balance),
            balanceDisplay = bean.balanceDisplay,
            business = bean.business,
            businessDisplay = bean.businessDisplay,
            change = formatAmount(bean.change),
            businessId = bean.businessId,
            monthDisplay = TimeUtils.formatMonthLabel(AppContext.getContext(), bean.time),
            timeDisplay = TimeUtils.formatSeconds(bean.time, "yyyy-MM-dd HH:mm:ss"),
            time = bean.time
        )

        /**
         * Perpetual records have no balanceDisplay and reuse business as businessId. Their time is
         * converted with toLong for the month label and for time, but timeDisplay is formatted
         * from the unconverted value.
         */
        fun fromPerpetualBean(bean: PerpetualAssetHistoryBean) = AssetHistoryUIItem(
            asset = bean.asset,
            balance = formatAmount(bean.balance),
            balanceDisplay = null,
            business = bean.business,
            businessDisplay = bean.display,
            change = formatAmount(bean.change),
            businessId = bean.business,
            monthDisplay = TimeUtils.formatMonthLabel(AppContext.getContext(), bean.time.toLong()),
            timeDisplay = TimeUtils.formatDoubleSeconds(bean.time, "yyyy-MM-dd HH:mm:ss"),
            time = bean.time.toLong()
        )
    }
}
