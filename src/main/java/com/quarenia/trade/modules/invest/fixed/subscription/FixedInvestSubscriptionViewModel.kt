/*
 * Runs a fixed-term investment subscription screen, keeping the product list, the selected
 * product, the form state and a validation message in Compose snapshot state. Products come in
 * through applyProducts, either after a network fetch or directly. That call sets the asset, loads
 * the spot available balance into the form and recomputes income. Snapshot flows in init watch the
 * amount input and the selected product: typing recalculates income, and changing product
 * refetches the remaining subscription quota. An EventBus subscription reloads the balance, and a
 * one-minute ticker advances currentTime; setAsset or applyProducts must run before anything reads
 * asset.
 */
package com.quarenia.trade.modules.invest.fixed.subscription

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.invest.fixed.FixedInvestProducts
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketAssetUtils
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.StringResources
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FixedInvestSubscriptionViewModel : BaseEventViewModel() {

    /**
     * Reading this before setAsset or applyProducts throws UninitializedPropertyAccessException.
     */
    private lateinit var asset: String

    val amountState = FixedInvestFormState()

    var products by mutableStateOf<FixedInvestProducts?>(null)
    var remainingSubscriptionAmount by mutableStateOf("")

    /**
     * Recomputed whenever products changes, and null until products are set.
     */
    val productList by derivedStateOf {
        sortProducts()
    }
    var selectedIndex by mutableIntStateOf(0)
    /**
     * Indexes the sorted list, so index 0 is the product with the highest baseApr.
     */
    val selectedProduct by derivedStateOf {
        productList?.get(selectedIndex)
    }
    val minSubscriptionAmount by derivedStateOf {
        selectedProduct?.minSubscriptionAmount ?: ""
    }

    /**
     * Epoch seconds, which the ticker in init refreshes once a minute.
     */
    var currentTime by mutableLongStateOf(System.currentTimeMillis() / 1000)
    private var maxAmountJob: Job? = null

    /**
     * While true, updateErrorMessage always revalidates. Once false, it only updates a message
     * that is already showing, so a form with no message stays without one.
     */
    private var firstLoad = true

    var isLoading by mutableStateOf(false)

    init {
        EventBus.getDefault().register(this)

        viewModelScope.launch {
            // Emits the current input once at start, then again on each change.
            snapshotFlow { amountState.amountInput }.collectLatest { input ->
                updateEstimatedIncome(input.text)
            }
        }

        viewModelScope.launch {
            // Also fires for the initial null selection; fetchMaxAmountSuspend then returns
            // without a request.
            snapshotFlow { selectedProduct }.collectLatest {
                fetchMaxAmount()
                updateEstimatedIncome(amountState.amountInput.text)
            }
        }

        viewModelScope.launch {
            // isActive turns false when viewModelScope is cancelled on clearing, which ends the
            // loop.
            while (isActive) {
                delay(60 * 1000)
                currentTime = System.currentTimeMillis() / 1000
            }
        }
    }

    private fun sortProducts(): List<FixedInvestProducts.Product>? {
        return products?.products?.sortedWith(AprComparator())
    }

    /**
     * Example: amount 1000, baseApr 0.05 and lockDays 30 give 1000 × 0.05 × 30 / 365 =
     * 4.109589041…, which is rounded down to 4.10958904. Both a zero amount and a missing product
     * yield an empty string.
     */
    private fun updateEstimatedIncome(amount: String) {
        val product = selectedProduct
        val income =
            if (amount.isZero() || product == null) {
                ""
            } else {
                amount.multiply3(product.baseApr)
                    .multiply3(product.lockDays.toString())
                    .divide2("365")
                    .roundDown(8)
                    .stripTrailingZeros()
            }
        // The income string is stored in the form's assetName field.
        amountState.assetName = income

        updateErrorMessage()
    }

    private fun updateErrorMessage() {
        if (!firstLoad && amountState.errorMessage.isEmpty()) {
            return
        }

        // Until products and a selection exist, the current message is left unchanged.
        if (products == null || selectedProduct == null) {
            return
        }

        val amount = amountState.amountInput.text
        // The checks run in order and the first match wins: balance, then minimum, then remaining
        // quota. With balance 500, minimum 100 and quota 300, an input of 600 gives the balance
        // message, 50 gives the minimum message and 400 gives the quota message. An empty minimum
        // or quota string skips that check.
        val errorMessage = if (amount.isNotEmpty()) {
            when {
                amount.isGreaterThan(amountState.minValue) -> {
                    StringResources.getString(R.string.c_box_insufficient_balance)
                }

                minSubscriptionAmount.isNotEmpty()
                        && amount.isLessThan(minSubscriptionAmount) -> {
                    StringResources.getFormattedString(
                        R.string.amount_can_not_less_than,
                        minSubscriptionAmount,
                        asset
                    )
                }

                remainingSubscriptionAmount.isNotEmpty()
                        && amount.isGreaterThan(remainingSubscriptionAmount) -> {
                    StringResources.getFormattedString(
                        R.string.amount_can_not_great_than,
                        remainingSubscriptionAmount,
                        asset
                    )
                }

                else -> {
                    ""
                }
            }
        } else {
            ""
        }
        amountState.errorMessage = errorMessage
    }

    private suspend fun fetchInvestProductsSuspend() {
        try {
            // Only the first product group in the response is used; empty data returns and leaves
            // the state as it was.
            val products = HttpRequestUtils.getApiService()
                .fetchFixedInvestProducts(null, null, asset)
                .executeSuspend()
                .data
                .firstOrNull() ?: return

            applyProducts(products)
        } catch (e: ResponseException) {
            // API errors are shown as a one-time event, while other exception types propagate.
            emitFirstEvent(e.responseError.message)
        }
    }

    private suspend fun fetchMaxAmountSuspend() {
        val product = selectedProduct ?: return

        try {
            val data = HttpRequestUtils.getApiService()
                .fetchFixedInvestRemainingSubscriptionAmount(product.productId)
                .executeSuspend()
            // Validation runs again because the quota bound has just changed.
            remainingSubscriptionAmount = data.remainingSubscriptionAmount
            updateErrorMessage()
        } catch (e: ResponseException) {
            emitFirstEvent(e.responseError.message)
        }
    }

    fun fetchInvestProducts() {
        viewModelScope.launch {
            fetchInvestProductsSuspend()
        }
    }

    fun fetchMaxAmount() {
        // Cancels the previous request so that only the request for the latest selection keeps
        // running.
        maxAmountJob?.takeIf { it.isActive }?.cancel()
        maxAmountJob = viewModelScope.launch {
            fetchMaxAmountSuspend()
        }
    }

    // Sorts products by base APR, highest first
    private class AprComparator : Comparator<FixedInvestProducts.Product> {
        override fun compare(
            o1: FixedInvestProducts.Product,
            o2: FixedInvestProducts.Product,
        ): Int {
            // Negating the comparison flips the order of compareTo2.
            return DecimalUtils.compareTo2(o1.baseApr, o2.baseApr).unaryMinus()
        }
    }

    fun getAsset(): String = asset

    /**
     * The val amountState already generates a JVM getter named getAmountState(), so this function
     * needs its own JVM name to avoid a signature clash.
     */
    @JvmName("getAmountStateOf")
    fun getAmountState(): FixedInvestFormState = amountState

    fun setAsset(asset: String) {
        this.asset = asset
    }

    fun setFirstLoad(firstLoad: Boolean) {
        this.firstLoad = firstLoad
    }

    fun applyProducts(products: FixedInvestProducts) {
        this.products = products
        setAsset(products.asset)
        // The spot available balance becomes the upper bound that updateErrorMessage checks.
        amountState.minValue = MarketAssetUtils.getSpotAvailable(products.asset)
        updateEstimatedIncome(amountState.amountInput.text)
    }

    /**
     * The steps run one after another, so the quota fetch reads the selection from the freshly
     * applied products.
     */
    fun refresh() {
        viewModelScope.launch {
            isLoading = true
            fetchInvestProductsSuspend()
            fetchMaxAmountSuspend()
            isLoading = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: AssetUpdateEvent) {
        // Events that arrive before products load are ignored.
        products?.let {
            amountState.minValue = MarketAssetUtils.getSpotAvailable(it.asset)
            updateErrorMessage()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in init, so the bus stops holding this instance.
        EventBus.getDefault().unregister(this)
    }

}
