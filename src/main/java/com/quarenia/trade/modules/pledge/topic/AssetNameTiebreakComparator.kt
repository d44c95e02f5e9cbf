/*
 * Wraps another collateral-asset comparator and, only when it reports a tie, orders the two assets
 * by their asset name with compareValues.
 */
package com.quarenia.trade.modules.pledge.topic

import com.quarenia.trade.model.pledge.PledgeCollateralAsset

class AssetNameTiebreakComparator(private val comparator: Comparator<PledgeCollateralAsset>) :
    Comparator<PledgeCollateralAsset> {
    override fun compare(o1: PledgeCollateralAsset, o2: PledgeCollateralAsset): Int {
        return comparator.compare(o1, o2).takeIf { it != 0 } ?: compareValues(o1.asset, o2.asset)
    }
}
