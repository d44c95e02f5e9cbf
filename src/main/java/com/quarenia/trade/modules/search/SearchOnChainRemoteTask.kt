package com.quarenia.trade.modules.search

import kotlinx.coroutines.CoroutineScope

// 链上代币搜索
internal fun searchOnChainRemoteTask(viewModel: SearchViewModel, searchText: String, searchId: Long): suspend CoroutineScope.() -> Unit = {
    viewModel.searchOnChainRemoteOf(searchText, searchId)
}
