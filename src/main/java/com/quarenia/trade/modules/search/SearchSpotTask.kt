package com.quarenia.trade.modules.search

import kotlinx.coroutines.CoroutineScope

// 现货交易对搜索
internal fun searchSpotTask(viewModel: SearchViewModel, removedSplashSearchText: String, searchId: Long): suspend CoroutineScope.() -> Unit = {
    viewModel.searchSpotOf(removedSplashSearchText, searchId)
}
