/*
 * Shows a bottom sheet that lets the user add or remove margin on one perpetual position, chosen
 * by market name and, for demo trading, by side. The companion show packs market, side and
 * transaction type into arguments, onCreate reads them back, and onViewCreated registers with
 * EventBus and loads the position from TradeDataCache into Compose state. Each relevant update
 * event re-reads the cache, and a missing position closes the sheet. A confirm click builds a
 * request body, picks the demo or live endpoint, subscribes through the parent fragment or
 * activity, and dismisses the sheet at once.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.perpetual.PerpetualAssetUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingAssetUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingCrossMarginUpdateEvent
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingStateUpdateEvent
import com.quarenia.trade.model.perpetual.PerpetualAdjustMarginBody
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.compose.PerpetualAdjustMarginNewContent
import com.quarenia.trade.modules.perpetualv2.common.getPositionSideLabel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.perpetual.formatAvailableBalance
import com.quarenia.trade.utils.extensions.perpetual.formatUnrealizedPnl
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PerpetualAdjustMarginNewDialogFragment : BaseBottomComposeDialogFragment() {

    /**
     * ComposeContentView draws nothing while this is null, so the sheet stays blank until
     * refreshPosition finds a position.
     */
    private val positionState = mutableStateOf<PerpetualPosition?>(null)
    private val marginText = mutableStateOf("")
    private val availableText = mutableStateOf("")
    private var marketName: String? = null

    /**
     * Replaced in onCreate; if the argument is absent getInt yields 0, which takes the non-demo
     * branches everywhere, and only 1 lets PerpetualAssetUpdateEvent refresh the sheet.
     */
    private var transactionType: Int = 1

    /**
     * Only used for the cache lookup when transactionType is 3; it is 2 both by default here and
     * when the argument is missing.
     */
    private var side: Int = 2

    @Composable
    override fun ComposeContentView() {
        // Reading positionState.value here makes each refreshPosition update recompose the
        // content.
        val position = positionState.value ?: return

        PerpetualAdjustMarginNewContent(
            position = position,
            title = marginText.value,
            subtitle = availableText.value,
            onConfirmClick = { amount, isAdd -> adjustMargin(amount, isAdd) },
            onClose = { dismiss() },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        marketName = requireArguments().getString("args_market_name", "")
        transactionType = requireArguments().getInt("args_perpetual_transaction_type")
        side = requireArguments().getInt("args_side", 2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with unregister in onDestroyView, so the subscriber methods below
        // only run while the view exists; EventBus requires them to stay public.
        EventBus.getDefault().register(this)
        refreshPosition()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    // transaction type 3 is demo trading, where positions are looked up by side
    private fun findPosition(): PerpetualPosition? = when (transactionType) {
        3 -> TradeDataCache.getInstance()
            .getPositionBySide(marketName, side)
        else -> TradeDataCache.getInstance().getPositionSnapshot(marketName)
    }

    private fun refreshPosition() {
        val position = findPosition()
        // A position that is no longer in the cache ends the dialog; the state-loss variant lets
        // this run from event callbacks after the host has saved its state.
        if (position == null) {
            dismissAllowingStateLoss()
            return
        }

        positionState.value = position
        marginText.value = position.formatAvailableBalance(requireContext())
        availableText.value = position.formatUnrealizedPnl(requireContext())
    }

    /**
     * 调整保证金
     */
    @FilterFastClick
    private fun adjustMargin(amount: String, isAdd: Boolean) {
        val position = positionState.value ?: return

        // Only an empty string is rejected here; any other text is sent to the server as given.
        if (amount.isEmpty()) {
            ToastUtils2.showDefault(
                getString(R.string.perpetual_adjust_margin_dialog_hint)
            )
            return
        }

        // Position type 1 records one counter and every other type records a second one.
        when (position.type) {
            1 -> MetricsUtil.recordCounter(272)
            else -> MetricsUtil.recordCounter(273)
        }

        // The request is owned by a host: the parent fragment if it is a BaseRefreshFragment,
        // otherwise the activity if it is a BaseActivity. With neither, the method returns without
        // sending anything and the sheet stays open.
        var parentObject: Any? = parentFragment
        if (parentObject is BaseRefreshFragment) {
            parentObject.setProgressCancelable(false)
        } else {
            parentObject = activity
            if (parentObject is BaseActivity) {
                parentObject.setProgressCancelable(false)
            } else {
                return
            }
        }

        // 1: add margin, 2: reduce margin
        val body = PerpetualAdjustMarginBody(
            position.market,
            if (isAdd) 1 else 2,
            amount
        )
        val call = when (transactionType) {
            3 -> {
                // Demo requests address the position by id and carry its side label, matching the
                // per-side lookup in findPosition.
                body.positionSide = position.side.getPositionSideLabel()
                HttpRequestUtils.getApiService()
                    .adjustDemoTradingPerpetualMargin(position.positionId, body)
            }
            else -> HttpRequestUtils.getApiService().adjustPerpetualMargin(body)
        }
        // Both outcomes are reported only as toasts. onFinish can cast to BaseActivity because, by
        // this point, parentObject is one of the two host types; the other case returned earlier.
        val observer = object : CommonObserver<HttpResult<Void>>() {
            override fun onSuccess(httpResult: HttpResult<Void>) {
                ToastUtils2.showDefault(httpResult.message)
            }

            override fun onFailure(responseError: ResponseError) {
                ToastUtils2.showDefault(responseError.message)
            }

            override fun onFinish() {
                if (parentObject is BaseRefreshFragment) {
                    parentObject.dismissProgress()
                } else {
                    (parentObject as BaseActivity).dismissProgress()
                }
            }
        }
        // Subscribing through the host rather than this dialog keeps the request running after
        // dismiss() below, and ties its lifetime to the host's view or the activity.
        if (parentObject is BaseRefreshFragment) {
            HttpRequestUtils.subscribeUntilDestroyView(parentObject, call, observer)
        } else if (parentObject is BaseActivity) {
            HttpRequestUtils.subscribeUntilDestroy(parentObject, call, observer)
        }
        // The sheet closes immediately without waiting for the response; the refreshed position
        // reaches other screens through the update events.
        dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDemoTradingCrossMarginUpdate(event: DemoTradingCrossMarginUpdateEvent) {
        // Demo events refresh for every transactionType; refreshPosition just re-reads the cache
        // for the current type.
        refreshPosition()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDemoTradingAssetUpdate(event: DemoTradingAssetUpdateEvent) {
        refreshPosition()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePosition(event: PerpetualPositionUpdateEvent) {
        // Ignores position updates from the other trading mode, e.g. a type 3 update while this
        // sheet shows a type 1 position.
        if (event.perpetualTransactionType != transactionType) return
        refreshPosition()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualAssetUpdate(event: PerpetualAssetUpdateEvent) {
        // Only live type 1 positions react to this asset event.
        if (transactionType != 1) return
        refreshPosition()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualStateUpdate(event: PerpetualStateUpdateEvent) {
        // Demo sheets skip the live state event and rely on DemoTradingStateUpdateEvent instead.
        if (transactionType == 3) return
        refreshPosition()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDemoTradingStateUpdate(event: DemoTradingStateUpdateEvent) {
        refreshPosition()
    }

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            marketName: String,
            side: Int,
            perpetualTransactionType: Int,
        ) {
            // Values travel in arguments so that onCreate can read them again when the fragment is
            // recreated.
            val dialogFragment = PerpetualAdjustMarginNewDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("args_market_name", marketName)
                    putInt("args_perpetual_transaction_type", perpetualTransactionType)
                    putInt("args_side", side)
                }
            }
            dialogFragment.show(fragmentManager, "PerpetualAdjustMarginNewDialogFragment")
        }
    }
}
