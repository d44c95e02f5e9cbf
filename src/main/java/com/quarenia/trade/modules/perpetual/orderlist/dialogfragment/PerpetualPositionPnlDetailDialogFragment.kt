/*
 * Opens a bottom sheet with the P&L breakdown of one cached perpetual position and lets the user
 * switch the pricing basis between sign price and last price. onViewCreated reads the arguments,
 * loads the position from TradeDataCache, seeds the basis toggle from UserSession and then
 * requests the position summary. The composable reads two Compose states, the summary and the
 * toggle, so it redraws when the response arrives or the user changes the basis. A transaction
 * type of 3 sends every lookup, request and stored setting to the demo trading variants.
 * Confirming submits the basis only if it changed, stores it locally and posts a change event.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.datamanager.RemoteDataSyncer
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.perpetual.PerpetualBasisPriceChangedEvent
import com.quarenia.trade.model.account.PerpetualPricingBasis
import com.quarenia.trade.model.demotrading.DemoTradingPricingBasicBody
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.model.perpetual.position.PositionSummary
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.perpetual.formatEstimatedPnl
import com.quarenia.trade.utils.extensions.perpetual.formatPnlOrPlaceholder
import com.quarenia.trade.utils.extensions.perpetual.formatPnlWithCurrency
import com.quarenia.trade.utils.extensions.perpetual.getCurrencyPrecision
import com.quarenia.trade.utils.extensions.perpetual.getFormattedProfitReal
import com.quarenia.trade.utils.extensions.perpetual.getMoneyCurrency
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus

class PerpetualPositionPnlDetailDialogFragment : BaseBottomComposeDialogFragment() {

    companion object {
        fun show(
            fm: FragmentManager,
            marketName: String,
            side: Int,
            perpetualTransactionType: Int
        ) {
            // Values travel in the arguments bundle and are read back in onViewCreated.
            val fragment = PerpetualPositionPnlDetailDialogFragment()
            val bundle = Bundle()
            bundle.putString("arg_market_name", marketName)
            bundle.putInt("arg_perpetual_transaction_type", perpetualTransactionType)
            bundle.putInt("arg_side", side)
            fragment.arguments = bundle
            FragmentShowHelper.showRxDialogFragment(fragment, fm)
        }
    }

    /**
     * Stays null until onViewCreated loads it, and ComposeContentView renders nothing while it is
     * null.
     */
    private var position: PerpetualPosition? = null
    // Type 3 selects the demo trading endpoints and settings.
    private var perpetualTransactionType = 1
    /**
     * Used only for the demo lookup, which finds the position by market and side.
     */
    private var side = 2

    /**
     * Held as Compose state so the asynchronous summary response and toggle changes trigger
     * recomposition.
     */
    private val summaryState = mutableStateOf<PositionSummary?>(null)
    private val isSignPriceState = mutableStateOf(true)
    /**
     * Keeps the basis the dialog opened with so submitPricingBasis can tell whether the user
     * changed it.
     */
    private var initialSignPrice = true

    @Composable
    override fun ComposeContentView() {
        val position = this.position ?: return
        val summary = summaryState.value
        val isSignPrice = isSignPriceState.value
        val baseCurrency = position.getMoneyCurrency()
        PerpetualPositionPnlDetailContent(
            quoteAsset = baseCurrency,
            profitRate = position.formatPnlWithCurrency(isSignPrice),
            totalPnl = position.formatEstimatedPnl(requireContext(), isSignPrice),
            unrealizedPnl = position.formatPnlOrPlaceholder(requireContext(), isSignPrice),
            realizedPnl = position.getFormattedProfitReal(),
            fee = formatDealFee(summary?.dealFee),
            fundingAmount = summary?.fundingAmount ?: stringResource(R.string.double_dash_placeholder),
            closePnl = formatPnl(position, summary),
            isSignPrice = isSignPrice,
            onBasisSelected = { isSignPriceState.value = it },
            onConfirmClick = ::submitPricingBasis,
            onCloseClick = ::dismiss,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a market name the dialog closes and never loads a position or requests a
        // summary.
        val marketName = arguments?.getString("arg_market_name") ?: run {
            dismiss()
            return
        }
        perpetualTransactionType = arguments?.getInt("arg_perpetual_transaction_type", 1) ?: 1
        side = arguments?.getInt("arg_side", 2) ?: 2
        // If the cache has no matching position the dialog closes here.
        position = loadPosition(marketName) ?: run {
            dismiss()
            return
        }
        // Only the exact string "SIGN_PRICE" selects sign price; any other stored value starts the
        // toggle on last price.
        isSignPriceState.value = if (perpetualTransactionType == 3) {
            UserSession.getDemoPricingBasis() == "SIGN_PRICE"
        } else {
            UserSession.getPerpetualPricingBasis2() == "SIGN_PRICE"
        }.also {
            initialSignPrice = it
        }
        // This call must follow the position assignment, because fetchPositionSummary returns
        // immediately while position is null.
        fetchPositionSummary()
    }

    /**
     * Returns a placeholder until the summary exists. Otherwise profitReal ("0" when null) goes
     * through add2 with dealFee and then subtract2 with fundingAmount, and the result is truncated
     * to the money currency's precision, using demo precision when the type is 3.
     */
    private fun formatPnl(position: PerpetualPosition, summary: PositionSummary?): String {
        if (summary == null) return getString(R.string.double_dash_placeholder)
        val unrealizedPnl = position.profitReal ?: "0"
        val pnl = subtract2(
            add2(unrealizedPnl, summary.dealFee),
            summary.fundingAmount
        )
        return DecimalUtils.truncateTrimmed(
            pnl,
            getCurrencyPrecision(position.getMoneyCurrency(), perpetualTransactionType == 3)
        )
    }

    private fun fetchPositionSummary() {
        val position = this.position ?: return
        val api = HttpRequestUtils.getApiService()
        val observable = if (perpetualTransactionType == 3) {
            api.fetchDemoTradingPositionSummary(position.positionId)
        } else {
            api.fetchPositionSummary(position.positionId)
        }
        // Failures are ignored, so the summary stays null and the summary-based fields keep their
        // placeholders.
        HttpRequestUtils.subscribeUntilDestroyView(this, observable, object : CommonObserver<HttpResult<PositionSummary>>() {
            override fun onFailure(responseError: ResponseError) {}

            override fun onSuccess(result: HttpResult<PositionSummary>?) {
                // A response without data also leaves the state at null.
                summaryState.value = result?.data
            }
        })
    }

    /**
     * Null or empty fees show the placeholder. A positive fee is passed into the
     * negative_with_placeholder string, and zero or negative values are shown unchanged.
     */
    private fun formatDealFee(dealFee: String?): String {
        if (dealFee.isNullOrEmpty()) return getString(R.string.double_dash_placeholder)
        return if (isPositive(dealFee)) {
            getString(R.string.negative_with_placeholder, dealFee)
        } else {
            dealFee
        }
    }

    private fun loadPosition(marketName: String): PerpetualPosition? {
        val cache = TradeDataCache.getInstance()
        val loadedPosition = if (perpetualTransactionType == 3) {
            cache.getPositionBySide(marketName, side)
        } else {
            cache.getPositionSnapshot(marketName)
        }
        // Stamps this dialog's transaction type onto the cached position object before it is used.
        loadedPosition?.perpetualTransactionType = perpetualTransactionType
        return loadedPosition
    }

    private fun submitPricingBasis() {
        // If the basis is unchanged the dialog closes without sending a request.
        if (initialSignPrice == isSignPriceState.value) {
            dismissAllowingStateLoss()
            return
        }
        // The progress indicator shown here is hidden in onFinish.
        showComposeProgressDialog()
        val priceType = if (isSignPriceState.value) "SIGN_PRICE" else "LAST_PRICE"
        val observable = if (perpetualTransactionType == 3) {
            HttpRequestUtils.getApiService().setDemoTradingPricingBasic(DemoTradingPricingBasicBody(priceType))
        } else {
            HttpRequestUtils.getApiService().setPerpetualPricingBasis(PerpetualPricingBasis(priceType))
        }
        HttpRequestUtils.subscribeUntilDestroyView(this, observable, object : CommonObserver<HttpResult<Void>>() {
            override fun onFailure(responseError: ResponseError) {
                ToastUtils2.showDefault(responseError.message)
            }

            // Closing is handled in onFinish, not in onSuccess or onFailure.
            override fun onFinish() {
                super.onFinish()
                hideComposeProgress()
                dismissAllowingStateLoss()
            }

            override fun onSuccess(result: HttpResult<Void>?) {
                if (perpetualTransactionType == 3) {
                    // The demo profile is updated and saved locally when one is cached; otherwise
                    // it is re-synced from the server.
                    val profile = UserSession.getDemoTradingUserProfile()
                    if (profile != null) {
                        profile.pricingBasis = priceType
                        UserSession.saveDemoTradingUserProfile(profile)
                    } else {
                        RemoteDataSyncer.syncDemoTradingUserProfile()
                    }
                } else {
                    UserSession.setPerpetualPricingBasis2(priceType)
                }
                ToastUtils2.showDefault(getString(R.string.operation_success))
                // The event carries the transaction type so listeners can tell demo changes from
                // live ones.
                EventBus.getDefault().post(PerpetualBasisPriceChangedEvent(perpetualTransactionType))
            }
        })
    }
}
