package com.quarenia.trade.modules.assets.spot.withdraw.viewmodel

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quarenia.trade.model.assets.withdraw.WithdrawalMaintainBean
import com.quarenia.trade.model.assets.withdraw.WithdrawalsDetailBean
import com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components.ChainItem
import com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components.ChainTabItem
import com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components.ChainWarning
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.NetworkOption
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.SecurityCooldown
import com.quarenia.trade.widget.compose.SelectItem

/**
 * Screen state for the withdraw page. Each field sits in its own Compose state, so a composable
 * that reads one property recomposes only when that property is written. The public vars below
 * delegate to these holders.
 */
class WithdrawUiState {
    private val selectedChainState: MutableState<ChainItem?> = mutableStateOf(null)
    private val chainListState: MutableState<List<ChainItem>> = mutableStateOf(emptyList<ChainItem>())

    private val addressInputState: MutableState<String> = mutableStateOf("")

    private val amountInputState: MutableState<String> = mutableStateOf("")

    private val errorMessageState: MutableState<String?> = mutableStateOf(null)

    /**
     * The asset starts as "TRX" rather than empty, so selectedAsset has a value before any
     * selection is made.
     */
    private val selectedAssetState: MutableState<String> = mutableStateOf("TRX")

    private val networkNameState: MutableState<String> = mutableStateOf("")

    private val assetItemsState: MutableState<List<SelectItem>> = mutableStateOf(emptyList<SelectItem>())

    private val selectedAssetItemState: MutableState<SelectItem?> = mutableStateOf(null)

    private val minAmountState: MutableState<String> = mutableStateOf("")

    /**
     * Unlike minAmount, the maximum is nullable, so "no maximum known" stays distinct from an
     * empty string.
     */
    private val maxAmountState: MutableState<String?> = mutableStateOf(null)

    private val feeTextState: MutableState<String> = mutableStateOf("")

    private val filterStateState: MutableState<SecurityCooldown?> = mutableStateOf(null)

    private val tabItemsState: MutableState<List<ChainTabItem>> = mutableStateOf(emptyList())

    private val depositAddressState: MutableState<String?> = mutableStateOf(null)

    private val memoTextState: MutableState<String?> = mutableStateOf(null)

    private val hintTextState: MutableState<String> = mutableStateOf("")
    /**
     * Starts true, so the page shows as loading until a caller sets this to false.
     */
    private val loadingState: MutableState<Boolean> = mutableStateOf(true)

    private val cooldownTextState: MutableState<String?> = mutableStateOf(null)

    private val labelMapState: MutableState<Map<String, String>> = mutableStateOf(emptyMap())

    private val warningStateState: MutableState<ChainWarning?> = mutableStateOf(null)

    private val agreementCheckedState: MutableState<Boolean> = mutableStateOf(false)

    private val networkOptionState: MutableState<NetworkOption?> = mutableStateOf(null)

    /**
     * Long values use MutableLongState, which holds a primitive long without boxing. Both start at
     * 0L until set.
     */
    private val timestampState: MutableLongState = mutableLongStateOf(0L)

    private val detailBeanState: MutableState<WithdrawalsDetailBean?> = mutableStateOf(null)
    private val cooldownEndState: MutableLongState = mutableLongStateOf(0L)
    private val maintainBeanState: MutableState<WithdrawalMaintainBean?> = mutableStateOf(null)
    private val refreshingState: MutableState<Boolean> = mutableStateOf(false)

    private val verifyingState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Properties read and write through the holders above. Assigning one recomposes only its
     * readers.
     */
    var selectedChain by selectedChainState
    var chainList by chainListState
    var addressInput by addressInputState
    var amountInput by amountInputState
    var errorMessage by errorMessageState
    var selectedAsset by selectedAssetState
    var networkName by networkNameState
    var assetItems by assetItemsState
    var selectedAssetItem by selectedAssetItemState
    var minAmount by minAmountState
    var maxAmount by maxAmountState
    var feeText by feeTextState
    var filterState by filterStateState
    var tabItems by tabItemsState
    var depositAddress by depositAddressState
    var memoText by memoTextState
    var hintText by hintTextState
    var loading by loadingState
    var cooldownText by cooldownTextState
    var labelMap by labelMapState
    var warningState by warningStateState
    var agreementChecked by agreementCheckedState
    var networkOption by networkOptionState
    var timestamp by timestampState

    var detailBean by detailBeanState
    var cooldownEnd by cooldownEndState
    var maintainBean by maintainBeanState
    var refreshing by refreshingState
    var verifying by verifyingState
}
