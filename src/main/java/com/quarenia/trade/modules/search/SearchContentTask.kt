package com.quarenia.trade.modules.search

import kotlinx.coroutines.CoroutineScope

// 资讯内容搜索
internal fun searchContentTask(viewModel: SearchViewModel, searchText: String, searchId: Long): suspend CoroutineScope.() -> Unit = {
    viewModel.searchContentOf(searchText, searchId)
}
