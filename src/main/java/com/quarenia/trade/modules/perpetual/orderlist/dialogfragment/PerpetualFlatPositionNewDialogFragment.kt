/*
 * Bottom-sheet Compose dialog that closes all or part of a perpetual position, either by limit or
 * at market. show() packs the market name, side and transaction type into the arguments, and
 * onCreate reads them back. onViewCreated registers for EventBus, subscribes to best bid/offer
 * updates over the regular or demo websocket, and loads the position from TradeDataCache. Position
 * and BBO events then refresh two Compose states that drive PerpetualFlatPositionNewContent. A
 * confirmed close goes through PerpetualFlatConfirmNewDialogFragment and then to the demo or
 * regular close endpoint. onDestroyView undoes the websocket subscription and the EventBus
 * registration.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.server.http.ContextObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualWsConnectedEvent
import com.quarenia.trade.model.perpetual.PerpetualBBOData
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.compose.PerpetualFlatPositionNewContent
import com.quarenia.trade.modules.perpetualdemotrading.websocktet.DemoTradingWsManager
import com.quarenia.trade.modules.perpetualv2.common.PerpetualSideUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.perpetual.getBaseUnit
import com.quarenia.trade.utils.extensions.perpetual.getMoneyCurrency
import com.quarenia.trade.utils.extensions.perpetual.getMoneyUnit
import com.quarenia.trade.widget.dialog.TradePasswordVerifyDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment
import com.quarenia.uicommon.extension.isEqual
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PerpetualFlatPositionNewDialogFragment : BaseBottomComposeDialogFragment() {

    companion object {
        private const val ARG_MARKET_NAME = "arg_market_name"
        private const val ARG_PERPETUAL_TRANSACTION_TYPE = "arg_perpetual_transaction_type"
        private const val ARG_SIDE = "arg_side"
        private const val TAG = "PerpetualFlatPositionNewDialogFragment"

        /**
         * Counter ids passed to MetricsUtil.recordCounter when a limit or a market close request
         * starts.
         */
        private const val EVENT_LIMIT_CLICK = 289
        private const val EVENT_MARKET_CLICK = 290

        private const val DEFAULT_TRANSACTION_TYPE = 1
        // Transaction type that goes through the demo trading api and websocket
        private const val TRANSACTION_TYPE_DEMO = 3
        /**
         * Fallback side when the argument is missing; only the demo lookup in findPosition uses
         * side.
         */
        private const val DEFAULT_SIDE = 2
        private const val POSITION_TYPE_ISOLATED = 1

        /**
         * Close modes sent to the demo endpoints; the regular market endpoint is always sent the
         * partial mode.
         */
        private const val CLOSE_POSITION_MODE_ALL = "all"
        private const val CLOSE_POSITION_MODE_PARTIAL = "partial"

        /**
         * Keys written here must stay identical to the ones read in onCreate.
         */
        fun show(
            fragmentManager: FragmentManager,
            marketName: String,
            side: Int,
            transactionType: Int
        ) {
            val dialog = PerpetualFlatPositionNewDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_MARKET_NAME, marketName)
                    putInt(ARG_PERPETUAL_TRANSACTION_TYPE, transactionType)
                    putInt(ARG_SIDE, side)
                }
            }
            dialog.show(fragmentManager, TAG)
        }
    }

    /**
     * Bundle.getString with a default returns "" when the key is absent, so after onCreate this is
     * non-null and listOfNotNull always yields one element.
     */
    private var marketName: String? = null
    private var perpetualTransactionType: Int = DEFAULT_TRANSACTION_TYPE
    private var side: Int = DEFAULT_SIDE

    /**
     * Compose state: assigning value recomposes ComposeContentView, which is how cache and
     * websocket updates reach the screen.
     */
    private val positionState = mutableStateOf<PerpetualPosition?>(null)
    private val bboDataState = mutableStateOf<PerpetualBBOData?>(null)

    @Composable
    override fun ComposeContentView() {
        // Nothing is drawn until a position is loaded; onViewCreated dismisses the dialog if none
        // is found, and bboData may still be null on first draw.
        val position = positionState.value ?: return
        val bboData = bboDataState.value

        PerpetualFlatPositionNewContent(
            position = position,
            perpetualBBOData = bboData,
            onConfirm = { isMarketPrice, flatPrice, flatAmount, flatPnl ->
                showConfirmDialog(position, isMarketPrice, flatPrice, flatAmount, flatPnl)
            },
            onClose = { dismiss() },
        )
    }

    /**
     * Builds the margin label, then opens the confirm dialog as a child; the trailing lambda is
     * handed to that dialog, and onConfirmed runs only when the dialog calls it.
     */
    private fun showConfirmDialog(
        position: PerpetualPosition,
        isMarketPrice: Boolean,
        flatPrice: String,
        flatAmount: String,
        flatPnl: String,
    ) {
        // Type 1 gets the isolated-margin string and every other type gets the cross-margin
        // string, with the leverage inserted into either.
        val positionType = if (position.type == POSITION_TYPE_ISOLATED)
            getString(R.string.perpetual_isolated_margin, position.leverage)
        else
            getString(R.string.perpetual_cross_margin, position.leverage)

        PerpetualFlatConfirmNewDialogFragment.show(
            childFragmentManager,
            position.side,
            position.market,
            positionType,
            isMarketPrice,
            flatPrice,
            position.getMoneyUnit(),
            flatAmount,
            position.getBaseUnit(requireContext()),
            flatPnl,
            position.getMoneyCurrency()
        ) {
            onConfirmed(isMarketPrice, position, flatAmount, flatPrice)
        }
    }

    private fun onConfirmed(
        isMarketPrice: Boolean,
        position: PerpetualPosition,
        flatAmount: String,
        flatPrice: String,
    ) {
        // The request is subscribed against the activity rather than this dialog, so the dialog
        // can dismiss right away while the activity's progress indicator and toast still report
        // the result.
        if (isMarketPrice) {
            flatByMarket(position, flatAmount)
        } else {
            flatByLimit(position, flatPrice, flatAmount)
        }
        dismiss()
    }

    private fun flatByLimit(position: PerpetualPosition, flatPrice: String, flatAmount: String) {
        MetricsUtil.recordCounter(EVENT_LIMIT_CLICK)
        val activity = requireActivity() as BaseActivity
        activity.showProgress()

        // Demo close by limit: when flatAmount equals position.amount (for example "10" against
        // "10"), the amount is sent as null with mode "all"; for "4" against "10" it is sent as
        // "4" with mode "partial".
        val observable = if (perpetualTransactionType == TRANSACTION_TYPE_DEMO) {
            val isCompleteFlat = flatAmount.isEqual(position.amount)
            val closePositionMode =
                if (isCompleteFlat) CLOSE_POSITION_MODE_ALL else CLOSE_POSITION_MODE_PARTIAL
            val positionSide = PerpetualSideUtils.getPositionSideLabel(position.side)
            HttpRequestUtils.getApiService().flatDemoTradingPositionByLimit(
                position.market,
                position.positionId,
                if (isCompleteFlat) null else flatAmount,
                flatPrice,
                "normal",
                closePositionMode,
                positionSide
            )
        } else {
            // The regular endpoint always receives the explicit amount, whether the close is
            // complete or partial.
            HttpRequestUtils.getApiService().flatPerpetualPositionByLimit(
                position.market,
                position.positionId,
                flatAmount,
                flatPrice,
                "normal",
            )
        }

        // onRelogin shows the trade password check and, once it succeeds, subscribes the same
        // observable again; the inner observer's empty onRelogin means a second relogin response
        // does not prompt again.
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            observable,
            object : ContextObserver<HttpResult<Void>>(context) {
                override fun onSuccess(data: HttpResult<Void>) {
                    ToastUtils2.showNotice(data.message)
                }

                override fun onRelogin() {
                    TradePasswordVerifyDialogFragment.show(activity.supportFragmentManager) {
                        HttpRequestUtils.subscribeUntilDestroy(
                            activity,
                            observable,
                            object : ContextObserver<HttpResult<Void>>(
                                this@PerpetualFlatPositionNewDialogFragment.context
                            ) {
                                override fun onSuccess(data: HttpResult<Void>) {
                                    ToastUtils2.showNotice(data.message)
                                }

                                override fun onRelogin() {}

                                override fun onFinish() {
                                    activity.dismissProgress()
                                }
                            }
                        )
                    }
                }

                override fun onFinish() {
                    activity.dismissProgress()
                }
            }
        )
    }

    private fun flatByMarket(position: PerpetualPosition, flatAmount: String) {
        MetricsUtil.recordCounter(EVENT_MARKET_CLICK)
        val activity = requireActivity() as BaseActivity
        activity.showProgress()

        // Same full-or-partial split as in flatByLimit, applied to the demo market-close endpoint.
        val observable = if (perpetualTransactionType == TRANSACTION_TYPE_DEMO) {
            val isCompleteFlat = flatAmount.isEqual(position.amount)
            val closePositionMode =
                if (isCompleteFlat) CLOSE_POSITION_MODE_ALL else CLOSE_POSITION_MODE_PARTIAL
            val positionSide = PerpetualSideUtils.getPositionSideLabel(position.side)
            HttpRequestUtils.getApiService().flatDemoTradingPositionByMarket(
                position.market,
                position.positionId,
                if (isCompleteFlat) null else flatAmount,
                closePositionMode,
                positionSide
            )
        } else {
            // Regular market close passes flatAmount with the partial mode even when the whole
            // position is being closed.
            HttpRequestUtils.getApiService().flatPerpetualPositionByMarket(
                position.market,
                position.positionId,
                flatAmount,
                CLOSE_POSITION_MODE_PARTIAL,
            )
        }

        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            observable,
            object : ContextObserver<HttpResult<Void>>(context) {
                override fun onSuccess(data: HttpResult<Void>) {
                    ToastUtils2.showNotice(data.message)
                }

                // After the password check, progress is shown again before the retry, because the
                // outer onFinish has already dismissed it.
                override fun onRelogin() {
                    TradePasswordVerifyDialogFragment.show(activity.supportFragmentManager) {
                        activity.showProgress()
                        HttpRequestUtils.subscribeUntilDestroy(
                            activity,
                            observable,
                            object : ContextObserver<HttpResult<Void>>(
                                this@PerpetualFlatPositionNewDialogFragment.context
                            ) {
                                override fun onSuccess(data: HttpResult<Void>) {
                                    ToastUtils2.showNotice(data.message)
                                }

                                override fun onRelogin() {}

                                override fun onFinish() {
                                    activity.dismissProgress()
                                }
                            }
                        )
                    }
                }

                override fun onFinish() {
                    activity.dismissProgress()
                }
            }
        )
    }

    /**
     * Arguments are read here so that they are set before onViewCreated uses them to subscribe and
     * to look up the position; the defaults apply when show() was bypassed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        marketName = requireArguments().getString(ARG_MARKET_NAME, "")
        perpetualTransactionType = requireArguments().getInt(
            ARG_PERPETUAL_TRANSACTION_TYPE,
            DEFAULT_TRANSACTION_TYPE
        )
        side = requireArguments().getInt(ARG_SIDE, DEFAULT_SIDE)
    }

    /**
     * EventBus registration and the websocket subscription come before the position lookup, so
     * updates that arrive after the first read are still delivered; a missing position closes the
     * dialog without drawing anything.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        subscribeWs()

        val position = findPosition()
        if (position == null) {
            dismissAllowingStateLoss()
            return
        }
        positionState.value = position
    }

    /**
     * Teardown mirrors onViewCreated: first the websocket subscription is dropped, then the
     * EventBus registration.
     */
    override fun onDestroyView() {
        unsubscribeWs()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Position events for the other transaction type are ignored; otherwise the position is
     * re-read from the cache, and the dialog closes once the position is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePosition(event: PerpetualPositionUpdateEvent) {
        if (event.perpetualTransactionType != perpetualTransactionType) return
        val position = findPosition() ?: run {
            dismissAllowingStateLoss()
            return
        }
        positionState.value = position
    }

    /**
     * Sends the BBO subscription again each time the socket reports it has connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsConnected(event: PerpetualWsConnectedEvent) {
        subscribeWs()
    }

    /**
     * BBO events for every market share this type, so only those whose market equals marketName
     * update the state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBODataUpdate(data: PerpetualBBOData) {
        if (data.market == marketName) {
            bboDataState.value = data
        }
    }

    /**
     * Demo trading uses DemoTradingWsManager and every other transaction type uses
     * PerpetualWsClient; unsubscribeWs must pick the same branch.
     */
    private fun subscribeWs() {
        if (perpetualTransactionType == TRANSACTION_TYPE_DEMO) {
            DemoTradingWsManager.subscribeBBO(listOfNotNull(marketName))
        } else {
            PerpetualWsClient.getInstance().subscribeBBO(listOfNotNull(marketName))
        }
    }

    private fun unsubscribeWs() {
        if (perpetualTransactionType == TRANSACTION_TYPE_DEMO) {
            DemoTradingWsManager.unsubscribeBBO()
        } else {
            PerpetualWsClient.getInstance().unsubscribeBBO()
        }
    }

    /**
     * The demo cache lookup takes both market and side, while the regular lookup takes the market
     * snapshot alone, so side matters only in demo mode.
     */
    private fun findPosition(): PerpetualPosition? {
        val cache = TradeDataCache.getInstance()
        return if (perpetualTransactionType == TRANSACTION_TYPE_DEMO) {
            cache.getPositionBySide(marketName, side)
        } else {
            cache.getPositionSnapshot(marketName)
        }
    }
}
