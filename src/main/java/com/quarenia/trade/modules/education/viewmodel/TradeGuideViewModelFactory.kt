/*
 * Builds a TradeGuideViewModel from the given page id and paths, and casts it unchecked to
 * whatever class the provider asks for.
 */
package com.quarenia.trade.modules.education.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TradeGuideViewModelFactory(private val pageId: String, private val paths: List<String>) : ViewModelProvider.Factory {
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return TradeGuideViewModel(pageId, paths) as T
    }
}
