package com.quarenia.trade.modules.search

import kotlinx.coroutines.CoroutineScope

// 资产搜索
internal fun searchAssetTask(viewModel: SearchViewModel, removedSplashSearchText: String, searchId: Long): suspend CoroutineScope.() -> Unit = {
    viewModel.searchAssetOf(removedSplashSearchText, searchId)
}
