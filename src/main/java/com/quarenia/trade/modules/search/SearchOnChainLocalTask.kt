package com.quarenia.trade.modules.search

import kotlinx.coroutines.CoroutineScope

// 链上代币搜索（本地）
internal fun searchOnChainLocalTask(viewModel: SearchViewModel, removedSplashSearchText: String, searchId: Long): suspend CoroutineScope.() -> Unit = {
    viewModel.searchOnChainLocalOf(removedSplashSearchText, searchId)
}
