/*
 * Holds every field of the on-chain withdrawal form as Compose snapshot state, so composables
 * recompose when WithdrawViewModel or the form writes to it. The upper properties delegate to
 * private holders declared first, and the block after them uses unnamed holders. The last group
 * are getters that read another property on each access, so they always show its current value and
 * their reads are tracked through the underlying state. Many fields come in look-alike pairs with
 * independent holders, such as address and addressInput, or amount and amountInput, and writing
 * one never updates the other. The exception is chains and chainList, which share one holder.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.viewmodel

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quarenia.trade.model.assets.withdraw.WithdrawalMaintainBean
import com.quarenia.trade.model.assets.withdraw.WithdrawalsDetailBean
import com.quarenia.trade.model.assets.withdraw.WithdrawAddress
import com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components.WithdrawAddressItemUiState
import com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components.WithdrawChainItemUiState as ChainItem
import com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components.WithdrawChainSheetState
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.DurationText
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawConfirmInfo
import com.quarenia.trade.widget.compose.SelectItem
import com.quarenia.trade.widget.compose.WithdrawFeeAssetUiState

class WithdrawUiState {
    /**
     * Stays null until a chain is chosen; nothing here keeps it inside chainList.
     */
    private val selectedChainState: MutableState<ChainItem?> = mutableStateOf(null)
    private val chainListState: MutableState<List<ChainItem>> = mutableStateOf(emptyList<ChainItem>())

    private val addressInputState: MutableState<String> = mutableStateOf("")

    private val amountInputState: MutableState<String> = mutableStateOf("")

    private val errorMessageState: MutableState<String?> = mutableStateOf(null)

    /**
     * Starts at TRX, while asset below starts empty; the two are separate.
     */
    private val selectedAssetState: MutableState<String> = mutableStateOf("TRX")

    private val networkNameState: MutableState<String> = mutableStateOf("")

    private val assetItemsState: MutableState<List<SelectItem>> = mutableStateOf(emptyList<SelectItem>())

    private val selectedAssetItemState: MutableState<SelectItem?> = mutableStateOf(null)

    private val minAmountState: MutableState<String> = mutableStateOf("")

    /**
     * Nullable, unlike minAmount, which starts as an empty string.
     */
    private val maxAmountState: MutableState<String?> = mutableStateOf(null)

    private val feeTextState: MutableState<String> = mutableStateOf("")

    /**
     * Holds a DurationText, as withdrawLockDuration below does, but in its own holder.
     */
    private val filterStateState: MutableState<DurationText?> = mutableStateOf(null)

    private val tabItemsState: MutableState<List<String>> = mutableStateOf(emptyList())

    private val depositAddressState: MutableState<String?> = mutableStateOf(null)

    private val memoTextState: MutableState<String?> = mutableStateOf(null)

    private val hintTextState: MutableState<String> = mutableStateOf("")
    /**
     * Starts true, so the form reads as loading until a writer clears it.
     */
    private val loadingState: MutableState<Boolean> = mutableStateOf(true)

    private val cooldownTextState: MutableState<String?> = mutableStateOf(null)

    private val labelMapState: MutableState<Map<String, String>> = mutableStateOf(emptyMap())

    private val warningStateState: MutableState<WithdrawChainSheetState?> = mutableStateOf(null)

    private val agreementCheckedState: MutableState<Boolean> = mutableStateOf(false)

    private val networkOptionState: MutableState<WithdrawAddress?> = mutableStateOf(null)

    /**
     * This and cooldownEnd use primitive Long holders, so reads and writes avoid boxing; both
     * start at 0.
     */
    private val timestampState: MutableLongState = mutableLongStateOf(0L)

    private val detailBeanState: MutableState<WithdrawalsDetailBean?> = mutableStateOf(null)
    private val cooldownEndState: MutableLongState = mutableLongStateOf(0L)
    private val maintainBeanState: MutableState<WithdrawalMaintainBean?> = mutableStateOf(null)
    private val refreshingState: MutableState<Boolean> = mutableStateOf(false)

    private val verifyingState: MutableState<Boolean> = mutableStateOf(false)
    var selectedChain by selectedChainState
    var chainList by chainListState
    var addressInput by addressInputState
    var amountInput by amountInputState
    /**
     * Independent of addressError, amountError and memoError; setting those leaves this unchanged.
     */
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

    /**
     * The form as WithdrawViewModel fills it: the chosen asset and network, the typed address,
     * amount, memo, extras and remark, their error texts, and the results of the checks and of
     * the submit.
     */
    var asset by mutableStateOf("")
    /**
     * Delegates to chainListState, the holder behind chainList, so both names read and write one
     * list, and assigning either replaces the other.
     */
    var chains by chainListState
    var addressItems by mutableStateOf<List<WithdrawAddressItemUiState>>(emptyList())
    /**
     * Holds the typed address that addressValue reads; addressInput above is a different holder.
     */
    var address by mutableStateOf("")
    var addressError by mutableStateOf<String?>(null)
    var amount by mutableStateOf("")
    var amountError by mutableStateOf<String?>(null)
    /**
     * Read as memoValue; memoText above stays a separate nullable holder.
     */
    var memo by mutableStateOf("")
    var memoEnabled by mutableStateOf(false)
    var memoError by mutableStateOf<String?>(null)
    /**
     * Read as addressExtraValues; starts as an empty map.
     */
    var extras by mutableStateOf<Map<String, String>>(emptyMap())
    var remark by mutableStateOf<String?>(null)
    var feeAssets by mutableStateOf<List<WithdrawFeeAssetUiState>>(emptyList())
    var feeAsset by mutableStateOf<WithdrawFeeAssetUiState?>(null)
    /**
     * Also read as feeError below, and no other field feeds that getter.
     */
    var feeFallbackNotice by mutableStateOf<String?>(null)
    var receiveAmountText by mutableStateOf("")
    var minWithdrawText by mutableStateOf("")
    var kycRequired by mutableStateOf(false)
    var maintainSubscribed by mutableStateOf(false)
    var withdrawLockDuration by mutableStateOf<DurationText?>(null)
    var confirmInfo by mutableStateOf<WithdrawConfirmInfo.Chain?>(null)
    var riskDialogVisible by mutableStateOf(false)

    /** Set (to a new positive value) when the form hands the withdrawal over to the local tab. */
    var switchToLocalEvent by mutableLongStateOf(0L)
    /**
     * Starts at 0, as switchToLocalEvent and submitCount do, each in a primitive Long holder.
     */
    var warningDismissedAt by mutableLongStateOf(0L)
    var submitCount by mutableLongStateOf(0L)
    /**
     * Separate from detailBean, though both hold a WithdrawalsDetailBean.
     */
    var withdrawResult by mutableStateOf<WithdrawalsDetailBean?>(null)

    /** The same fields under the names the chain form reads them by. */
    val addressValue: String get() = address
    val addressExtraValues: Map<String, String> get() = extras
    val addressList: List<WithdrawAddressItemUiState> get() = addressItems
    val memoValue: String get() = memo
    val needKyc: Boolean get() = kycRequired
    val isMaintainReminderSubscribed: Boolean get() = maintainSubscribed
    val selectedFeeAsset: WithdrawFeeAssetUiState? get() = feeAsset
    val withdrawRemark: String? get() = remark
    val receiveInfo: String get() = receiveAmountText
    /**
     * Reads minWithdrawText, not minAmount.
     */
    val quotaHint: String get() = minWithdrawText
    /**
     * Reads feeFallbackNotice, so it is null whenever no fallback notice is set.
     */
    val feeError: String? get() = feeFallbackNotice
}
