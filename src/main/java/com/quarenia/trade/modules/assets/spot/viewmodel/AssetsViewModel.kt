/*
 * Holds the latest data for the assets page: staking, invest and market-making account lists, lock
 * assets keyed by string, fiat currency partners and profit and loss. Each set lives in a private
 * MutableLiveData and is exposed only as read-only LiveData, so callers can change data only
 * through the matching setter. The class fetches nothing itself; whoever loads the data pushes it
 * in through the setters. Observers receive each new value as it is assigned. Every LiveData has
 * no value until its setter first runs.
 */
package com.quarenia.trade.modules.assets.spot.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.assets.asset.AssetProfitAndLossItem
import com.quarenia.trade.model.assets.asset.LockAsset
import com.quarenia.trade.model.assets.invest.InvestAccountData
import com.quarenia.trade.model.assets.staking.StakingAccountData.StakingAccount
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPartners
import com.quarenia.trade.model.marketmaking.MarketMakingAccountItem

class AssetsViewModel : ViewModel() {

    /**
     * Each pair follows the same pattern: the mutable holder stays private and the public property
     * is the same object typed as LiveData.
     */
    private val mutableStakingAccounts = MutableLiveData<List<StakingAccount>?>()
    val stakingAccounts: LiveData<List<StakingAccount>?> = mutableStakingAccounts

    private val mutableInvestAccounts = MutableLiveData<List<InvestAccountData>?>()
    val investAccounts: LiveData<List<InvestAccountData>?> = mutableInvestAccounts

    private val mutableMarketMakingAccounts =
        MutableLiveData<List<MarketMakingAccountItem>?>()
    val marketMakingAccounts: LiveData<List<MarketMakingAccountItem>?> =
        mutableMarketMakingAccounts

    private val mutableLockAssets = MutableLiveData<Map<String, LockAsset>?>()
    val lockAssets: LiveData<Map<String, LockAsset>?> = mutableLockAssets

    private val mutableFiatCurrencyPartners = MutableLiveData<FiatCurrencyPartners?>()
    val fiatCurrencyPartners: LiveData<FiatCurrencyPartners?> = mutableFiatCurrencyPartners

    private val mutableProfitAndLoss = MutableLiveData<AssetProfitAndLossItem?>()
    val profitAndLoss: LiveData<AssetProfitAndLossItem?> = mutableProfitAndLoss

    /**
     * The parameter is non-null although the LiveData type allows null, so this setter and the
     * invest, market-making and profit setters can replace their value but never clear it.
     */
    fun setStakingAccounts(accounts: List<StakingAccount>) {
        mutableStakingAccounts.value = accounts
    }

    fun setFiatCurrencyPartners(partners: FiatCurrencyPartners?) {
        mutableFiatCurrencyPartners.value = partners
    }

    fun setInvestAccounts(accounts: List<InvestAccountData>) {
        mutableInvestAccounts.value = accounts
    }

    fun setMarketMakingAccounts(accounts: List<MarketMakingAccountItem>) {
        mutableMarketMakingAccounts.value = accounts
    }

    /**
     * Only this setter and setFiatCurrencyPartners accept null, which clears the value observers
     * see.
     */
    fun setLockAssets(map: Map<String, LockAsset>?) {
        mutableLockAssets.value = map
    }

    /**
     * Assigning value rather than calling postValue means each setter must be called on the main
     * thread.
     */
    fun setProfitAndLoss(value: AssetProfitAndLossItem) {
        mutableProfitAndLoss.value = value
    }
}
