package com.quarenia.trade.modules.search

import kotlinx.coroutines.CoroutineScope

// 功能搜索
internal fun searchFunctionTask(viewModel: SearchViewModel, removedSplashSearchText: String, searchId: Long): suspend CoroutineScope.() -> Unit = {
    viewModel.searchFunctionOf(removedSplashSearchText, searchId)
}
