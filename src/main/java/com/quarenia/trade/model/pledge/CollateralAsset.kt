/*
 * Pairs an asset with an amount string and derives both collateral values from them through
 * PledgeAssetUtil.
 */
package com.quarenia.trade.model.pledge

import com.quarenia.trade.utils.PledgeAssetUtil

data class CollateralAsset(
    val asset: String,
    val amount: String
){
    /**
     * Declared in the body, so it is recomputed on every read and left out of equals, hashCode and
     * copy.
     */
    val collateralValue: String
        get() = PledgeAssetUtil.getCollateralValue(asset, amount)

    val effectiveCollateralValue: String
        get() = PledgeAssetUtil.getCollateralRatioValue(asset, amount)
}
