/*
 * Holds the state of the pledge loan screen: the chosen loanable asset, the pledge account for
 * that asset, and the amount and display texts. A per-asset cache keeps loanable amounts that
 * callers store and look up by asset name. Choosing an asset through setLoanableAsset or
 * loadDefaultAsset publishes it and at once re-registers this view model as the
 * PledgeAccountManager listener for that asset. The non-null accounts it reports are then
 * published through getAccount. stopObserving drops the listener and clears the observing flag.
 */
package com.quarenia.trade.modules.pledge.loan.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.pledge.PledgeAccount
import com.quarenia.trade.model.pledge.PledgeLoanableAmount
import com.quarenia.trade.model.pledge.PledgeLoanableAsset
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PledgeAccountManager
import com.quarenia.trade.utils.PledgeAssetUtil
import com.quarenia.trade.utils.extensions.setValueIfChanged
import com.quarenia.uicommon.utils.StringResources

class PledgeLoanViewModel : ViewModel() {
    /**
     * Cache keyed by asset name, filled only through putLoanableAmount; a second put for the same
     * asset replaces the first value.
     */
    private val loanableAmounts: MutableMap<String, PledgeLoanableAmount> = LinkedHashMap()
    private val loanableAsset = MutableLiveData<PledgeLoanableAsset>()

    fun getLoanableAsset(): LiveData<PledgeLoanableAsset> = loanableAsset

    /**
     * Only remembers a preferred asset name; it takes effect on the next loadDefaultAsset call.
     */
    private var selectedAsset: String? = null
    private val account = MutableLiveData<PledgeAccount>()

    fun getAccount(): LiveData<PledgeAccount> = account

    private fun postAccount(account: PledgeAccount) {
        this.account.setValueIfChanged(account)
    }

    private val textAndColor = MutableLiveData<Pair<String, Int>>(Pair(StringResources.getString(R.string.double_dash_placeholder), R.color.color_text_primary))

    fun getAmountText(): LiveData<Pair<String, Int>> = textAndColor
    fun setAmountText(text: String, colorId: Int) {
        textAndColor.setValueIfChanged(Pair(text, colorId))
    }

    private val displayText = MutableLiveData<String>(StringResources.getString(R.string.double_dash_placeholder))
    fun getDisplayText(): LiveData<String> = displayText

    fun setDisplayText(text: String) {
        displayText.setValueIfChanged(text)
    }

    fun getLoanableAmount(asset: String): PledgeLoanableAmount? {
        return loanableAmounts[asset]
    }

    fun hasLoanableAmount(asset: String): Boolean {
        return loanableAmounts.containsKey(asset)
    }

    fun putLoanableAmount(asset: String, loanableAmount: PledgeLoanableAmount) {
        loanableAmounts[asset] = loanableAmount
    }

    fun loadDefaultAsset() {
        val assets = PledgeAssetUtil.getLoanableAssets()
        if (assets.isEmpty()) {
            return
        }
        // Example: with selectedAsset "ETH" and a list that no longer holds ETH, the first asset
        // is used. With no selection, the first asset is always used.
        val defaultAsset = if (selectedAsset != null) {
            assets.find { it.asset == selectedAsset } ?: assets[0]
        } else {
            assets[0]
        }
        setLoanableAsset(defaultAsset)
    }

    private var observing = false
    fun isObserving(): Boolean = observing

    fun stopObserving() {
        PledgeAccountManager.unregisterAssetListener(this)
        observing = false
    }

    /**
     * Does nothing until a loanable asset has been set.
     */
    fun observeAccount() {
        val asset = loanableAsset.value
        if (asset == null) {
            return
        }
        // Unregistering first keeps a single listener per view model when the asset changes, for
        // example from BTC to ETH.
        PledgeAccountManager.unregisterAssetListener(this)
        // Null accounts from the manager are dropped, so the last published account stays in
        // place.
        PledgeAccountManager.registerAssetListener(this, asset.asset) { it?.let { account -> postAccount(account) } }
        observing = true
    }

    /**
     * Assigning LiveData.value must happen on the main thread. The listener is switched to the new
     * asset right after it is published.
     */
    fun setLoanableAsset(asset: PledgeLoanableAsset) {
        loanableAsset.value = asset
        observeAccount()
    }

    fun setSelectedAsset(value: String?) {
        selectedAsset = value
    }
}
