/*
 * Tracks, for one tutorial path string, which education paths the server returns and whether the
 * user has finished the matching tutorial quiz, and exposes both as read-only StateFlows.
 * Construction starts the server check and sets the finished flag. With loadFromNetwork, the flag
 * first takes the cached profile's preference and is then overwritten by a freshly fetched
 * profile; without it, any matching path is marked finished at once. Network calls run in
 * viewModelScope, and only ResponseException is caught and printed, leaving the flows at their
 * last values.
 */
package com.quarenia.trade.modules.education.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.account.UserProfile
import com.quarenia.trade.model.education.CheckUserEducationResponse
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TutorialViewModel(val paths: String, loadFromNetwork: Boolean) : ViewModel() {

    /**
     * Starts empty and changes only when checkEducationConfig succeeds, so a failed request leaves
     * it empty.
     */
    private val mutablePaths = MutableStateFlow<List<String>>(emptyList())
    val pathsFlow: StateFlow<List<String>> = mutablePaths.asStateFlow()

    /**
     * Stays false when the path contains neither the margin key nor the perpetual key.
     */
    private val mutableFinished = MutableStateFlow(false)
    val finishedFlow: StateFlow<Boolean> = mutableFinished.asStateFlow()

    init {
        checkEducationConfig(paths)
        updateFinishedState(paths, loadFromNetwork)
    }

    private fun updateFinishedState(path: String?, loadFromNetwork: Boolean) {
        if (loadFromNetwork) {
            UserSession.getUserProfile()?.preferences?.let {
                // Both checks run in order, so a path containing both keys ends with the perpetual
                // value.
                if (path?.contains("SPOT_TRADE_MARGIN") == true) {
                    mutableFinished.value = it.isFinishMarginTutorialQuestion
                }
                if (path?.contains("PERPETUAL_TRADE") == true) {
                    mutableFinished.value = it.isFinishPerpetualTutorialQuestion
                }
            }
            // Runs after the cached read, so the cached value shows until the fetched profile
            // replaces it; a failed fetch keeps the cached value.
            updateUserProfile()
        } else {
            if (path?.contains("SPOT_TRADE_MARGIN") == true) {
                mutableFinished.value = true
            }
            if (path?.contains("PERPETUAL_TRADE") == true) {
                mutableFinished.value = true
            }
        }
    }

    private fun checkEducationConfig(path: String?) {
        viewModelScope.launch {
            try {
                val result: CheckUserEducationResponse =
                    QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().checkUserEducation(path))
                mutablePaths.value = result.paths
            } catch (e: ResponseException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Public, so callers can refresh the flag again later; it uses the same key order as
     * updateFinishedState, with the perpetual result winning when both keys match.
     */
    fun updateUserProfile() {
        viewModelScope.launch {
            try {
                val profile: UserProfile =
                    QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchUserProfile())
                if (paths.contains("SPOT_TRADE_MARGIN")) {
                    mutableFinished.value = profile.preferences.isFinishMarginTutorialQuestion
                }
                if (paths.contains("PERPETUAL_TRADE")) {
                    mutableFinished.value = profile.preferences.isFinishPerpetualTutorialQuestion
                }
            } catch (e: ResponseException) {
                e.printStackTrace()
            }
        }
    }
}
