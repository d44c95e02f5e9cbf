/*
 * Holds the pledge account for the add-collateral screen. loadAccount stores the id and registers
 * a PledgeAccountManager listener, which feeds non-null accounts into accountData. onCleared
 * unregisters that listener, but only if loadAccount was called.
 */
package com.quarenia.trade.modules.pledge.adjust

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.pledge.PledgeAccount
import com.quarenia.trade.utils.PledgeAccountManager
import com.quarenia.trade.utils.extensions.setValueIfChanged

class PledgeAddViewModel : ViewModel() {

    /*region ------- 初始化 -------*/

    private val accountLiveData = MutableLiveData<PledgeAccount>()
    val accountData: LiveData<PledgeAccount> = accountLiveData

    fun loadAccount(accountId: String) {
        this.accountId = accountId
        // Null accounts from the listener are dropped, so accountData keeps the last known
        // account.
        PledgeAccountManager.registerAssetListener(
            this,
            accountId
        ) { account ->
            account?.let { postAccount(it) }
        }
    }

    private fun postAccount(account: PledgeAccount) {
        // Only a value that differs from the current one is published to observers.
        accountLiveData.setValueIfChanged(account)
    }

    override fun onCleared() {
        super.onCleared()
        // accountId is set only by loadAccount, so unregistering happens only when a listener was
        // registered.
        if (accountId != null) {
            PledgeAccountManager.unregisterAssetListener(this)
        }
    }

    /*endregion*/

    /*region ------- 数据 -------*/

    private var accountId: String? = null

    /*endregion*/
}
