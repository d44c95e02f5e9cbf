/*
 * Holds the Compose snapshot state of a withdrawal detail and of the local transfer form, so
 * composables that read any property recompose when WithdrawViewModel writes it. The first block
 * delegates to private holders declared at the top, and the later properties use unnamed holders.
 * No property derives from another, so pairs such as amount and actualReceive, detailBean and
 * withdrawResult, or submitting and loading keep separate values that writers must set themselves.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.viewmodel

import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawConfirmInfo
import com.quarenia.trade.modules.assets.spot.withdraw.screen.local.components.WithdrawLocalContactUiState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quarenia.trade.model.assets.withdraw.WithdrawalsDetailBean

class WithdrawDetailState {

    private val withdrawAddressState: MutableState<String> = mutableStateOf("")
    private val memoState: MutableState<String> = mutableStateOf("")
    private val txIdState: MutableState<String?> = mutableStateOf(null)
    private val amountState: MutableState<String> = mutableStateOf("0")
    private val feeState: MutableState<String> = mutableStateOf("0")
    private val errorTextState: MutableState<String?> = mutableStateOf(null)
    /**
     * Starts true, unlike loading, which starts false.
     */
    private val submittingState: MutableState<Boolean> = mutableStateOf(true)
    /**
     * A primitive Long holder, so lockUntil reads and writes it without boxing; it starts at 0.
     */
    private val lockUntilState: MutableLongState = mutableLongStateOf(0L)
    private val detailBeanState: MutableState<WithdrawalsDetailBean?> = mutableStateOf(null)

    var withdrawAddress by withdrawAddressState

    var memo by memoState
    var txId by txIdState
    var amount by amountState
    var fee by feeState
    var errorText by errorTextState
    var submitting: Boolean by submittingState


    var lockUntil by lockUntilState
    var detailBean by detailBeanState

    /** The local (internal) transfer form as WithdrawViewModel fills it. */
    var account: String by mutableStateOf("")
    var accountError: String? by mutableStateOf(null)
    var actualReceive: String by mutableStateOf("0")
    var remark: String? by mutableStateOf(null)
    var contacts: List<WithdrawLocalContactUiState> by mutableStateOf(emptyList())
    var selectedContact: WithdrawLocalContactUiState? by mutableStateOf(null)
    var localTransferEnabled: Boolean by mutableStateOf(false)
    var loading: Boolean by mutableStateOf(false)
    var confirmInfo: WithdrawConfirmInfo.Local? by mutableStateOf(null)
    /**
     * Starts at 0 in its own primitive Long holder.
     */
    var submitCount: Long by mutableLongStateOf(0L)
    var withdrawResult: WithdrawalsDetailBean? by mutableStateOf(null)
}
