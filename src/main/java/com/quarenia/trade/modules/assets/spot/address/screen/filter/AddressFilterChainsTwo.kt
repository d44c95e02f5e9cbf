package com.quarenia.trade.modules.assets.spot.address.screen.filter

import com.quarenia.trade.model.assets.asset.ChainBean

// Chain loader that always yields no chains.
suspend fun addressFilterChainsTwo(asset: String): List<ChainBean> {
    // The asset argument is ignored, so every asset gets the same result.
    return emptyList()
}
