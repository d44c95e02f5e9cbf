/*
 * Holds the address and memo typed in for a new local withdrawal address, decides when a
 * verification code may be requested, and submits the address once a two-factor code arrives.
 * sendCode checks the input, starts the countdown and bumps a send counter. on2FAResult sends the
 * address, memo and code to the API, bumps a success counter on success, and always ends loading
 * and the countdown. The counters are event signals that the reset methods set back to zero.
 */
package com.quarenia.trade.modules.assets.spot.address.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.assets.WithdrawLocalAddressAddBody
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LocalAddressAddViewModel : ViewModel() {

    private val _address = MutableStateFlow("")
    val address: StateFlow<String> = _address.asStateFlow()
    private val _memo = MutableStateFlow("")
    val memo: StateFlow<String> = _memo.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    private val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /** Whether the add request is running, under the name the screen reads. */
    val loadingFlow: StateFlow<Boolean>
        get() = isLoading

    /** The verification was left without a result, so the code countdown ends. */
    fun resetSubmitting() {
        _isCountingDown.value = false
    }

    private val _isCountingDown = MutableStateFlow(false)
    val isCountingDown: StateFlow<Boolean> = _isCountingDown.asStateFlow()

    private val _addressEmptyState = MutableStateFlow(false)
    val addressEmptyState: StateFlow<Boolean> = _addressEmptyState.asStateFlow()

    /**
     * A counter rather than a flag, because StateFlow drops a value equal to the current one: each
     * send yields a new number, e.g. 0 → 1 → 2.
     */
    private val _sendCountState = MutableStateFlow(0L)
    val sendCountState: StateFlow<Long> = _sendCountState.asStateFlow()

    fun resetSendCount() {
        _sendCountState.value = 0L
    }

    private val _successCountState = MutableStateFlow(0L)
    val successCountState: StateFlow<Long> = _successCountState.asStateFlow()

    fun resetSuccessCount() {
        _successCountState.value = 0L
    }

    fun on2FAResult(code: String?, type: String?) {
        // Without both a code and a type it returns at once, leaving loading and countdown as they
        // were.
        if (code.isNullOrEmpty() || type.isNullOrEmpty()) {
            return
        }
        val body = WithdrawLocalAddressAddBody(
            address = _address.value,
            remark = _memo.value.takeIf { it.isNotEmpty() },
        )
        viewModelScope.launch {
            _isLoading.value = true
            try {
                QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService()
                        .addWithdrawLocalAddress(
                            body,
                            if (type == "totp") code else null,
                            if (type == "mobile") code else null,
                            if (type == "webauthn") code else null
                        )
                )
                ToastUtils2.showDefault(StringResources.getString(R.string.save_success))
                _successCountState.value += 1
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            } finally {
                _isLoading.value = false
                _isCountingDown.value = false
            }
        }
    }

    fun setAddress(address: String) {
        _address.value = address
        // Clearing the address does not raise the empty flag; only sendCode raises it.
        if (address.isNotEmpty()) {
            _addressEmptyState.value = false
        }
    }

    fun setMemo(memo: String) {
        _memo.value = memo
    }

    fun sendCode() {
        // A repeat tap during a countdown does nothing, so the send counter is not bumped twice.
        if (_isCountingDown.value) {
            return
        }
        // With an empty address the flag turns true, the countdown stays off and the counter is
        // unchanged.
        if (_address.value.isEmpty()) {
            _addressEmptyState.value = true
            return
        }
        _isCountingDown.value = true
        _sendCountState.value += 1
    }

    fun stopCountdown() {
        _isCountingDown.value = false
    }

    companion object
}
