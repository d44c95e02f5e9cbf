/*
 * Holds the state of a CBox create screen: the code, coin type and page that the UI sets, plus the
 * configuration, theme list, code-availability answer, created code and a withdrawable amount
 * fetched from the API service. Each loader subscribes through HttpRequestUtils, tied to an
 * activity lifecycle, and publishes its result into a private MutableLiveData that is exposed as
 * read-only LiveData. The withdrawable amount is the one derived value: loadWithdrawalAmount and
 * loadWithdrawalLimit each store their bean and call updateWithdrawableAmount from onFinish, which
 * yields 0 until both beans are present. loadWithdrawalAmount reads coinType, so setCoinType is
 * expected to run before it.
 */
package com.quarenia.trade.modules.cbox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.assets.withdraw.WithdrawalAmountBean
import com.quarenia.trade.model.assets.withdraw.WithdrawalLimitBean
import com.quarenia.trade.model.cbox.CBoxCodeAvailableBean
import com.quarenia.trade.model.cbox.CBoxCodeBean
import com.quarenia.trade.model.cbox.CBoxConfBean
import com.quarenia.trade.model.cbox.CBoxThemeBean
import com.quarenia.trade.utils.CBoxCache
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.extensions.setValueIfChanged
import com.quarenia.uicommon.extension.isNonNegative
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

class CBoxCreateViewModel : ViewModel() {

    companion object {
        /**
         * Number of decimal places kept when the withdrawable amount is truncated for display.
         */
        const val DECIMAL_PLACES = 8
    }

    /**
     * Both beans come from separate requests that can finish in either order;
     * updateWithdrawableAmount needs both and reports 0 while either is null.
     */
    private var withdrawalAmount: WithdrawalAmountBean? = null
    private var withdrawalLimit: WithdrawalLimitBean? = null

    private var mutablePage = MutableLiveData<Int>()
    val page: LiveData<Int> = mutablePage

    private var mutableCode = MutableLiveData<String>()
    val code: LiveData<String> = mutableCode

    private var mutableCoinType = MutableLiveData<String>()
    val coinType: LiveData<String> = mutableCoinType

    private var mutableText = MutableLiveData<String>()
    private val text: LiveData<String> = mutableText

    private var mutableThemes = MutableLiveData<ArrayList<CBoxThemeBean>>()
    val themes: LiveData<ArrayList<CBoxThemeBean>> = mutableThemes

    private var mutableConf = MutableLiveData<CBoxConfBean>()
    val conf: LiveData<CBoxConfBean> = mutableConf

    private var mutableLimitExceeded = MutableLiveData<Boolean>()
    val limitExceeded: LiveData<Boolean> = mutableLimitExceeded

    private var mutableCodeAvailable = MutableLiveData<CBoxCodeAvailableBean>()
    val codeAvailable: LiveData<CBoxCodeAvailableBean> = mutableCodeAvailable

    private var mutableCreatedCode = MutableLiveData<CBoxCodeBean>()
    val createdCode: LiveData<CBoxCodeBean> = mutableCreatedCode

    private var mutableWithdrawableAmount = MutableLiveData<String>()
    val withdrawableAmount: LiveData<String> = mutableWithdrawableAmount

    var boxType: Int = 2

    /**
     * Caps the held asset by the remaining USD allowance converted to coin units. For example,
     * with a limit of 1000 and 400 withdrawn, 600 USD remain; without passed KYC and a monthly
     * limit of 5000 with 4800 withdrawn, min(600, 200) = 200; at an assetPrice of 50 that is 4
     * coins, so a withdrawableAsset of 10 gives 4.
     */
    private fun updateWithdrawableAmount() {
        val result = withdrawalAmount?.let { it ->
            withdrawalLimit?.let { l ->
                if (l.withdrawalLimitUsd == "inf") {
                    it.withdrawableAsset
                } else {
                    // Remaining USD allowance (limit minus withdrawn), clamped to "0" when more
                    // than the limit has already been withdrawn.
                    val limit24Usd = DecimalUtils.subtract(l.withdrawalLimitUsd, l.withdrawnUsd).toPlainString().let { s ->
                        if (DecimalUtils.signum(s) < 0) {
                            "0"
                        } else {
                            s
                        }
                    }
                    // Without passed KYC the remaining monthly allowance also applies, and the
                    // smaller of the two is converted to coin units by dividing by assetPrice.
                    val limit = if (!KycStatusManager.isKycPassed()) {
                        val limitMonthUsd = DecimalUtils.subtract(l.withdrawalLimitMonth, l.withdrawnMonth).toPlainString().let { s ->
                            if (DecimalUtils.signum(s) < 0) {
                                "0"
                            } else {
                                s
                            }
                        }
                        DecimalUtils.divide(DecimalUtils.min(limit24Usd, limitMonthUsd), it.assetPrice).toPlainString()
                    } else {
                        DecimalUtils.divide(limit24Usd, it.assetPrice).toPlainString()
                    }
                    // Final cap: the lower of the held asset and the limit in coin units.
                    DecimalUtils.min(it.withdrawableAsset, limit)
                } ?: "0"
            } ?: "0"
        } ?: "0"
        // A negative result is shown as "0"; any other result goes through truncateTrimmed at
        // DECIMAL_PLACES.
        mutableWithdrawableAmount.value = if (isNonNegative(result)) {
            DecimalUtils.truncateTrimmed(result, DECIMAL_PLACES)
        } else {
            "0"
        }
    }

    /**
     * Asks the server whether code can be used and publishes the answer to codeAvailable; a
     * failure shows its message as a toast, and a response without data leaves codeAvailable
     * unchanged.
     */
    fun checkCodeAvailable(lifecycle: LifecycleProvider<ActivityEvent>, code: String) {
        HttpRequestUtils.subscribeUntilDestroy(
            lifecycle,
            HttpRequestUtils.getApiService().fetchCBoxCodeAvailable(code),
            object : CommonObserver<HttpResult<CBoxCodeAvailableBean>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onSuccess(result: HttpResult<CBoxCodeAvailableBean>) {
                    result.data?.let {
                        mutableCodeAvailable.value = it
                    }
                }
            }
        )
    }

    fun loadConf(lifecycle: LifecycleProvider<ActivityEvent>) {
        HttpRequestUtils.subscribeUntilDestroy(
            lifecycle,
            HttpRequestUtils.getApiService().fetchCBoxConf(),
            object : CommonObserver<HttpResult<CBoxConfBean>>() {
                // Failures are ignored, so conf keeps its previous value or stays unset.
                override fun onFailure(e: ResponseError) {
                }

                override fun onSuccess(result: HttpResult<CBoxConfBean>) {
                    result.data?.let {
                        mutableConf.value = it
                    }
                }
            }
        )
    }

    /**
     * Publishes the theme list and keeps the theme cached in CBoxCache valid: if none is cached or
     * its themeId is absent from the response, the first returned theme is cached instead, or a
     * placeholder theme with id -1 when the list is empty.
     */
    fun loadThemes(lifecycle: LifecycleProvider<ActivityEvent>) {
        HttpRequestUtils.subscribeUntilDestroy(
            lifecycle,
            HttpRequestUtils.getApiService().fetchCBoxThemes(2),
            object : CommonObserver<HttpResult<List<CBoxThemeBean>>>() {
                override fun onFailure(e: ResponseError) {
                    // An empty list is published on failure so observers still receive a value.
                    mutableThemes.value = ArrayList()
                }

                override fun onSuccess(result: HttpResult<List<CBoxThemeBean>>) {
                    result.data?.let {
                        // Fall back to the first theme when the cached one is missing or no longer offered
                        if (CBoxCache.loadThemeConfig() == null || result.data.none { t -> t.themeId == CBoxCache.loadThemeConfig().themeId }) {
                            CBoxCache.setThemeConfig(
                                if (result.data.isNotEmpty()) {
                                    result.data[0]
                                } else {
                                    CBoxThemeBean(
                                        -1,
                                        "",
                                        "",
                                        "LIGHT")
                                }
                            )
                        }
                        mutableThemes.value = it as ArrayList<CBoxThemeBean>
                    }
                }
            }
        )
    }

    /**
     * Requests the amount for the current coinType value, which is null if setCoinType has not
     * run. onSuccess stores the bean only when data is present; the derived amount is recomputed
     * from onFinish.
     */
    fun loadWithdrawalAmount(lifecycle: LifecycleProvider<ActivityEvent>) {
        HttpRequestUtils.subscribeUntilDestroy(
            lifecycle,
            HttpRequestUtils.getApiService().fetchWithdrawalAmount(coinType.value),
            object : CommonObserver<HttpResult<WithdrawalAmountBean>>() {
                override fun onFailure(e: ResponseError) {
                }

                override fun onFinish() {
                    updateWithdrawableAmount()
                }

                override fun onSuccess(result: HttpResult<WithdrawalAmountBean>) {
                    result.data?.let {
                        withdrawalAmount = result.data
                    }
                }
            }
        )
    }

    fun loadWithdrawalLimit(lifecycle: LifecycleProvider<ActivityEvent>) {
        HttpRequestUtils.subscribeUntilDestroy(
            lifecycle,
            HttpRequestUtils.getApiService().fetchWithdrawalLimit(),
            object : CommonObserver<HttpResult<WithdrawalLimitBean>>() {
                override fun onFailure(e: ResponseError) {
                    // Only failure code 127 marks the limit as exceeded; any other failure clears
                    // the flag.
                    mutableLimitExceeded.value = e.code == 127
                }

                override fun onFinish() {
                    updateWithdrawableAmount()
                }

                override fun onSuccess(result: HttpResult<WithdrawalLimitBean>) {
                    result.data?.let {
                        withdrawalLimit = result.data
                        // A successful limit response with data clears the exceeded flag.
                        mutableLimitExceeded.value = false
                    }
                }
            }
        )
    }

    /**
     * Creates a code on the server and publishes it to createdCode; the request carries no values
     * from this view model.
     */
    fun postCode(lifecycle: LifecycleProvider<ActivityEvent>) {
        HttpRequestUtils.subscribeUntilDestroy(
            lifecycle,
            HttpRequestUtils.getApiService().postCBoxCode(),
            object : CommonObserver<HttpResult<CBoxCodeBean>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onSuccess(result: HttpResult<CBoxCodeBean>) {
                    result.data?.let {
                        mutableCreatedCode.value = it
                    }
                }
            }
        )
    }

    fun setCode(code: String) {
        mutableCode.setValueIfChanged(code)
    }

    fun setCoinType(coinType: String) {
        mutableCoinType.setValueIfChanged(coinType)
    }

    fun setPage(page: Int) {
        mutablePage.setValueIfChanged(page)
    }
}
