/*
 * Carries an updated record from the redeem dialog to the detail screen.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest.detail

import com.quarenia.trade.model.invest.fixed.FixedInvestRecord

data class FixedInvestRecordUpdateEvent(val record: FixedInvestRecord)
