/*
 * Keeps a cached education config per path, fetched from the API, and publishes the selected
 * path's config through config. Init fetches the input path and, for the spot and margin pair,
 * prefetches the other one when paths lists it. selectPath swaps in whatever is cached for the new
 * path. A fetch result is always cached but reaches config only if its path is still selected. The
 * loading flag is raised only by refresh.
 */
package com.quarenia.trade.modules.education.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.education.EducationConfig
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TradeGuideViewModel(
    inputPath: String,
    paths: List<String>
) : ViewModel() {
    /**
     * A flow is added when a path's fetch starts and holds a default config until the response
     * arrives.
     */
    private val configsByPath = mutableMapOf<String, MutableStateFlow<EducationConfig>>()

    private val _configState = MutableStateFlow(EducationConfig())
    val config: StateFlow<EducationConfig> = _configState.asStateFlow()

    private val _loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loadingState.asStateFlow()

    private val _pathState = MutableStateFlow(inputPath)

    init {
        fetchEducationConfig(inputPath)

        // Prefetching the other path means switching tabs can show data without waiting for a
        // request.
        if (inputPath == "SPOT_TRADE_SPOT" && paths.contains("SPOT_TRADE_MARGIN")) {
            fetchEducationConfig("SPOT_TRADE_MARGIN")
        }
        if (inputPath == "SPOT_TRADE_MARGIN" && paths.contains("SPOT_TRADE_SPOT")) {
            fetchEducationConfig("SPOT_TRADE_SPOT")
        }
    }

    fun refresh() {
        // Initial fetches never set this flag; it is cleared on success or on a ResponseException.
        _loadingState.value = true
        fetchEducationConfig(_pathState.value)
    }

    fun selectPath(path: String) {
        if (path != _pathState.value) {
            _pathState.value = path
            // A path that was never fetched shows a default config, and this method starts no
            // fetch for it.
            _configState.value = configsByPath[path]?.value ?: EducationConfig()
        }
    }

    private fun fetchEducationConfig(path: String) {
        // A refetch keeps the existing flow and only replaces its value later.
        if (!configsByPath.containsKey(path)) {
            configsByPath.put(path, MutableStateFlow(EducationConfig()))
        }
        viewModelScope.launch {
            try {
                val response: EducationConfig =
                    QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchUserEducation(path))
                // Cached even when not selected, so a later selectPath can show it.
                configsByPath.get(path)?.value = response
                // only publish when the fetched path is still the selected one
                if (path == _pathState.value) {
                    _configState.value = configsByPath.get(_pathState.value)?.value ?: EducationConfig()
                }
                _loadingState.value = false
            } catch (e: ResponseException) {
                ToastUtils.showErrorToast(e.message)
                _loadingState.value = false
            }
        }
    }
}
