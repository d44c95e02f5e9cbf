package com.quarenia.trade.modules.copytrading.follows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the follows screen and its pages: refresh() signals every observer of the refresh
 * event to load its data again.
 */
class CopyTradingFollowsViewModel : ViewModel() {

    private val refreshEvent = MutableLiveData<Unit>()

    fun refresh() {
        refreshEvent.value = Unit
    }

    fun getRefreshEvent(): LiveData<Unit> = refreshEvent
}
