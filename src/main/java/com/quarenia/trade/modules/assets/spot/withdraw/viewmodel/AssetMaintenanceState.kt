/*
 * Holds the withdrawal page's asset, balance, cooldown and notice data as Compose snapshot state,
 * so composables that read a property recompose when fetchAvailableAmount, refreshSecurityCooldown
 * or WithdrawViewModel assigns it. The first nine properties delegate to private holders declared
 * above them, and the rest delegate straight to unnamed holders. Each property has its own holder,
 * so look-alike pairs such as amount and available, or cooldownText and securityCooldown, never
 * mirror each other.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.viewmodel

import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.DurationText
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawQuotaUiState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quarenia.trade.model.assetmaintain.AssetMaintenance
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.SecurityCooldown

class AssetMaintenanceState {
    private val assetState: MutableState<String> = mutableStateOf("USDT")
    /**
     * Starts as "0". After a successful fetch, fetchAvailableAmount also writes "0" when the
     * server's withdrawable amount is null or empty, so a fetch never leaves this empty.
     */
    private val amountState: MutableState<String> = mutableStateOf("0")
    private val busyState: MutableState<Boolean> = mutableStateOf(false)
    private val confirmedState: MutableState<Boolean> = mutableStateOf(false)
    private val dialogVisibleState: MutableState<Boolean> = mutableStateOf(false)
    private val cooldownTextState: MutableState<SecurityCooldown?> = mutableStateOf(null)
    private val maintenanceItemState: MutableState<AssetMaintenance.AssetMaintenanceUIItem?> = mutableStateOf(null)
    private val itemListState: MutableState<List<WithdrawNotification>> = mutableStateOf(emptyList<WithdrawNotification>())
    private val maintenanceItemsState: MutableState<List<WithdrawNotification>> = mutableStateOf(emptyList<WithdrawNotification>())

    var asset: String by assetState

    /** Withdrawable amount of the asset; "0" when nothing is available. */
    var amount: String by amountState

    /**
     * fetchAvailableAmount sets this to true in its finally block, so it turns true after a
     * success and after a failure alike.
     */
    var busy: Boolean by busyState

    var confirmed: Boolean by confirmedState
    var dialogVisible: Boolean by dialogVisibleState
    /**
     * refreshSecurityCooldown rewrites this once a minute and sets it to null once the cooldown
     * end is reached.
     */
    var cooldownText: SecurityCooldown? by cooldownTextState

    var maintenanceItem: AssetMaintenance.AssetMaintenanceUIItem? by maintenanceItemState
    var itemList: List<WithdrawNotification> by itemListState

    var maintenanceItems: List<WithdrawNotification> by maintenanceItemsState

    /** Filled by WithdrawViewModel: loading and balance state of the page and its notices. */
    var loading: Boolean by mutableStateOf(false)
    /**
     * fetchAvailableAmount writes amount, not this field.
     */
    var available: String by mutableStateOf("0")
    var isAvailableLoaded: Boolean by mutableStateOf(false)
    var withdrawForbidden: Boolean by mutableStateOf(false)
    var securityCooldown: DurationText? by mutableStateOf(null)
    var quota: WithdrawQuotaUiState? by mutableStateOf(null)
    var pushNotifications: List<WithdrawNotification> by mutableStateOf(emptyList())
    var autoPushNotifications: List<WithdrawNotification> by mutableStateOf(emptyList())
}
