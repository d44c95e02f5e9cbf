package com.quarenia.trade.utils

import com.quarenia.trade.model.pledge.PledgeLoanableAsset

/** The pledge assets known to PledgeAssetUtil, under the name the pledge screens use. */
object PledgeAssetManager {
    @JvmStatic
    fun getLoanableAssets(): List<PledgeLoanableAsset> = PledgeAssetUtil.loanableAssets
}
