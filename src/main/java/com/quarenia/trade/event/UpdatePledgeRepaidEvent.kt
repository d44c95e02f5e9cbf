/*
 * Declares a data class wrapping one repaid-by-collateral-assets notice.
 */
package com.quarenia.trade.event

import com.quarenia.trade.model.pledge.PledgeRepaidByCollateralAssetsSuccessNotice

data class UpdatePledgeRepaidEvent(
    val notice: PledgeRepaidByCollateralAssetsSuccessNotice
)
