package com.quarenia.trade.modules.assets.spot.address.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.assets.AddressExtra
import com.quarenia.trade.model.assets.WalletAssetConfig
import com.quarenia.trade.model.assets.WithdrawChainAddressAddBody
import com.quarenia.trade.model.assets.asset.ChainBean
import com.quarenia.trade.model.assets.withdraw.WithdrawValidationBody
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.modules.assets.spot.address.screen.add.ChainAddressAddUiState
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Chain tab of the add-address screen. A normal address belongs to one asset and one of its
 * chains (the chain configs come from the server); a common address is saved for every asset on
 * the chosen chain. Submitting checks the fields, asks the server whether the address is valid for
 * the chain, then requests 2FA; validateWithdrawal sends the address with the 2FA code.
 */
class ChainAddressAddViewModel : ViewModel() {

    private val _addressType = MutableStateFlow(ChainAddressAddUiState.AddressType.Normal)
    val addressTypeFlow: StateFlow<ChainAddressAddUiState.AddressType> = _addressType.asStateFlow()

    private val _asset = MutableStateFlow<String?>(null)
    val assetFlow: StateFlow<String?> = _asset.asStateFlow()

    private val _walletAssetConfigList = MutableStateFlow<List<WalletAssetConfig>>(emptyList())
    val walletAssetConfigListFlow: StateFlow<List<WalletAssetConfig>> = _walletAssetConfigList.asStateFlow()

    /** The chosen chain of a normal address. */
    private val _walletAssetConfig = MutableStateFlow<WalletAssetConfig?>(null)
    val walletAssetConfigFlow: StateFlow<WalletAssetConfig?> = _walletAssetConfig.asStateFlow()

    /** The chosen chain of a common address. */
    private val _chainBean = MutableStateFlow<ChainBean?>(null)
    val chainBeanFlow: StateFlow<ChainBean?> = _chainBean.asStateFlow()

    private val _address = MutableStateFlow("")
    val addressFlow: StateFlow<String> = _address.asStateFlow()

    private val _memo = MutableStateFlow("")
    val memoFlow: StateFlow<String> = _memo.asStateFlow()

    private val _remark = MutableStateFlow("")
    val remarkFlow: StateFlow<String> = _remark.asStateFlow()

    private val _extraMap = MutableStateFlow<Map<String, String>>(emptyMap())
    val extraMapFlow: StateFlow<Map<String, String>> = _extraMap.asStateFlow()

    private val _assetEmpty = MutableStateFlow(false)
    val assetEmptyFlow: StateFlow<Boolean> = _assetEmpty.asStateFlow()

    private val _chainEmpty = MutableStateFlow(false)
    val chainEmptyFlow: StateFlow<Boolean> = _chainEmpty.asStateFlow()

    private val _addressEmpty = MutableStateFlow(false)
    val addressEmptyFlow: StateFlow<Boolean> = _addressEmpty.asStateFlow()

    private val _addressErrorMessage = MutableStateFlow("")
    val addressErrorMessageFlow: StateFlow<String> = _addressErrorMessage.asStateFlow()

    private val _memoErrorMessage = MutableStateFlow("")
    val memoErrorMessageFlow: StateFlow<String> = _memoErrorMessage.asStateFlow()

    private val _submitting = MutableStateFlow(false)
    val submittingFlow: StateFlow<Boolean> = _submitting.asStateFlow()

    /** Counts 2FA requests; the screen opens verification for each positive value and resets it. */
    private val _verifyRequestCount = MutableStateFlow(0L)

    /** Counts saved addresses; the screen closes on a positive value and resets it. */
    private val _saveSuccessCount = MutableStateFlow(0L)
    val saveSuccessCountFlow: StateFlow<Long> = _saveSuccessCount.asStateFlow()

    /** The memo label of the chosen chain, null when it has none. */
    val memoName: String?
        get() = _walletAssetConfig.value?.memoName

    /** The extra fields (tag, comment, ...) the chosen chain asks for. */
    val addressExtraList: List<AddressExtra>?
        get() = _walletAssetConfig.value?.addressExtraList

    fun chainViewModelFlow(): StateFlow<Long> = _verifyRequestCount.asStateFlow()

    fun isMemoSupported(): Boolean = _walletAssetConfig.value?.supportsMemo == true

    /** Sets the asset the screen was opened for, unless one is already chosen (recreation). */
    fun setAssetIfAbsent(asset: String?) {
        if (_asset.value == null && !asset.isNullOrEmpty()) setAsset(asset)
    }

    fun setAddressType(type: ChainAddressAddUiState.AddressType) {
        if (_addressType.value == type) return
        _addressType.value = type
        _chainEmpty.value = false
        _assetEmpty.value = false
    }

    /** Chooses the asset of a normal address and loads its chains; the previous chain is dropped. */
    fun setAsset(asset: String) {
        _asset.value = asset
        _assetEmpty.value = false
        _walletAssetConfig.value = null
        _walletAssetConfigList.value = emptyList()
        _extraMap.value = emptyMap()
        viewModelScope.launch {
            try {
                val configs = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchWalletAssetConfigList(asset)
                )
                // A late answer for an asset no longer chosen is dropped.
                if (_asset.value != asset) return@launch
                _walletAssetConfigList.value = configs
                if (configs.size == 1) selectChain(configs[0].chain)
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            }
        }
    }

    /** Chooses a chain of the asset's configs by its chain key. */
    fun selectChain(chain: String) {
        val config = _walletAssetConfigList.value.firstOrNull { it.chain == chain } ?: return
        _walletAssetConfig.value = config
        _chainEmpty.value = false
        _memoErrorMessage.value = ""
        _extraMap.value = config.addressExtraList.orEmpty().associate { it.key to it.default }
    }

    /** Chooses the chain of a common address. */
    fun setChainBean(bean: ChainBean) {
        _chainBean.value = bean
        _chainEmpty.value = false
    }

    fun setAddress(address: String) {
        _address.value = address.trim()
        if (address.isNotEmpty()) _addressEmpty.value = false
        _addressErrorMessage.value = ""
    }

    fun setMemo(memo: String) {
        _memo.value = memo.trim()
        _memoErrorMessage.value = ""
    }

    fun setRemark(remark: String) {
        _remark.value = remark
    }

    fun setAddressExtraValue(key: String, value: String) {
        _extraMap.value = _extraMap.value + (key to value)
    }

    fun resetSubmitting() {
        _submitting.value = false
    }

    /** Clears the 2FA request counter once the screen has opened verification. */
    fun resetSaveSuccessCount() {
        _verifyRequestCount.value = 0L
    }

    /** Clears the saved counter once the screen has handled it. */
    fun resetValidationSuccessCount() {
        _saveSuccessCount.value = 0L
    }

    private fun chainKey(): String? =
        if (_addressType.value == ChainAddressAddUiState.AddressType.Common) {
            _chainBean.value?.chain
        } else {
            _walletAssetConfig.value?.chain
        }

    /**
     * Checks the form: a normal address needs an asset, every address a chain and a non-empty
     * address. Then the server checks the address for the chain; a valid address leads to 2FA.
     */
    fun onClickSubmit() {
        if (_submitting.value) return
        val isCommon = _addressType.value == ChainAddressAddUiState.AddressType.Common
        val chain = chainKey()
        _assetEmpty.value = !isCommon && _asset.value.isNullOrEmpty()
        _chainEmpty.value = chain.isNullOrEmpty()
        _addressEmpty.value = _address.value.isEmpty()
        if (_assetEmpty.value || _chainEmpty.value || _addressEmpty.value || chain == null) return
        _submitting.value = true
        viewModelScope.launch {
            try {
                val validation = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService()
                        .reportWithdrawalValidation(WithdrawValidationBody(chain, _address.value))
                )
                if (!validation.isValid) {
                    _addressErrorMessage.value = StringResources.getString(R.string.address_illegal)
                    _submitting.value = false
                    return@launch
                }
                _verifyRequestCount.value += 1
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
                _submitting.value = false
            }
        }
    }

    /**
     * Saves the address with the 2FA answer. Only the header matching type carries the code; a
     * missing code or type sends nothing.
     */
    fun validateWithdrawal(code: String?, type: String?) {
        val chain = chainKey()
        if (code.isNullOrEmpty() || type.isNullOrEmpty() || chain == null) {
            _submitting.value = false
            return
        }
        val isCommon = _addressType.value == ChainAddressAddUiState.AddressType.Common
        val body = WithdrawChainAddressAddBody(
            chain = chain,
            asset = if (isCommon) null else _asset.value,
            address = _address.value,
            memo = _memo.value.takeIf { it.isNotEmpty() && !isCommon },
            extra = _extraMap.value.filterValues { it.isNotEmpty() }.takeIf { it.isNotEmpty() },
            remark = _remark.value.takeIf { it.isNotEmpty() },
        )
        viewModelScope.launch {
            try {
                QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().addWithdrawChainAddress(
                        body,
                        if (type == "totp") code else null,
                        if (type == "mobile") code else null,
                        if (type == "webauthn") code else null
                    )
                )
                ToastUtils2.showDefault(StringResources.getString(R.string.save_success))
                _saveSuccessCount.value += 1
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            } finally {
                _submitting.value = false
            }
        }
    }
}
