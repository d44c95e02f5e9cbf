package com.quarenia.trade.modules.search

import kotlinx.coroutines.CoroutineScope

// 永续合约搜索
internal fun searchPerpetualTask(viewModel: SearchViewModel, removedSplashSearchText: String, searchId: Long): suspend CoroutineScope.() -> Unit = {
    viewModel.searchPerpetualOf(removedSplashSearchText, searchId)
}
