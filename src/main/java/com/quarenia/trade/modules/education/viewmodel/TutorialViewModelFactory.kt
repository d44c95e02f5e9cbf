/*
 * Builds a TutorialViewModel from the given path and network flag, and casts it unchecked to
 * whatever class the provider asks for.
 */
package com.quarenia.trade.modules.education.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TutorialViewModelFactory(private val path: String, private val loadFromNetwork: Boolean) : ViewModelProvider.Factory {
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return TutorialViewModel(path, loadFromNetwork) as T
    }
}
