/*
 * Orders collateral assets so a higher collateralRatio comes first, by passing the second asset's
 * ratio to compareValues before the first's.
 */
package com.quarenia.trade.modules.pledge.topic

import com.quarenia.trade.model.pledge.PledgeCollateralAsset

class CollateralRatioComparator : Comparator<PledgeCollateralAsset> {
    override fun compare(o1: PledgeCollateralAsset, o2: PledgeCollateralAsset): Int {
        return compareValues(o2.collateralRatio, o1.collateralRatio)
    }
}
