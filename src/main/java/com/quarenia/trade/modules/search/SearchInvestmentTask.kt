package com.quarenia.trade.modules.search

import kotlinx.coroutines.CoroutineScope

// 投资搜索
internal fun searchInvestmentTask(viewModel: SearchViewModel, searchText: String, searchId: Long): suspend CoroutineScope.() -> Unit = {
    viewModel.searchInvestmentOf(searchText, searchId)
}
