/*
 * Holds a nullable section id in LiveData, starting as null, so every fragment sharing this
 * ViewModel can set and observe the same value.
 */
package com.quarenia.trade.modules.home.announcement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AnnouncementFilterViewModel: ViewModel() {

    private val _sectionId = MutableLiveData<Long?>(null)
    val sectionId: LiveData<Long?>
        get() = _sectionId

    fun setSectionId(sectionId: Long?) {
        _sectionId.value = sectionId
    }
}
