/*
 * Holds four LiveData values for a maintenance view, each exposed read-only while only this class
 * writes the mutable backing field. Tab index and badge count start at 0; loading and visibility
 * start with no value, so their observers get nothing until a setter runs.
 */
package com.quarenia.trade.modules

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.utils.extensions.setLiveValue

class MaintenanceViewModel : ViewModel() {
    private val loadingSignalData = MutableLiveData<Boolean>()
    private val visibleFlagData = MutableLiveData<Boolean>()
    private val tabIndexData = MutableLiveData<Int>(0)
    private val badgeCountData = MutableLiveData<Int>(0)


    val loadingSignal: LiveData<Boolean>
        get() = loadingSignalData

    val visibleFlag: LiveData<Boolean>
        get() = visibleFlagData

    val tabIndex: LiveData<Int>
        get() = tabIndexData

    val badgeCount: LiveData<Int>
        get() = badgeCountData

    fun showLoading() {
        // Unlike the other setters this assigns value directly, which LiveData requires to happen
        // on the main thread.
        loadingSignalData.value = true
    }
    fun setTabIndex(index: Int) {
        tabIndexData.setLiveValue(index)
    }

    fun setVisibleFlag(visible: Boolean) {
        visibleFlagData.setLiveValue(visible)
    }

    fun setBadgeCount(count: Int) {
        badgeCountData.setLiveValue(count)
    }
}
