/*
 * Holds the pledge account for the repay screen. Values come from a PledgeAccountManager listener
 * that loadAccount registers and onCleared removes.
 */
package com.quarenia.trade.modules.pledge.repay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.pledge.PledgeAccount
import com.quarenia.trade.utils.PledgeAccountManager
import com.quarenia.trade.utils.extensions.setLiveValue

class PledgeRepayViewModel : ViewModel() {
    private val accountLiveData = MutableLiveData<PledgeAccount>()
    val accountData: LiveData<PledgeAccount> = accountLiveData

    private var accountId: String? = null

    /**
     * Registers a listener owned by this view model; every account update it delivers is pushed
     * into accountData.
     */
    fun loadAccount(accountId: String) {
        this.accountId = accountId
        PledgeAccountManager.instance.registerAssetListener(this, accountId) { account ->
            accountLiveData.setLiveValue(account)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters only if loadAccount was called.
        if (accountId != null)
            PledgeAccountManager.instance.unregisterAssetListener(this)
    }
}
