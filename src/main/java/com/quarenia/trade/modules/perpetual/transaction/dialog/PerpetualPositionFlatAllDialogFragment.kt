/*
 * Tracks a system-driven close of every position in one market: it fetches the starting amount,
 * the closed amount and the order price, then updates them from EventBus pushes until a result
 * event ends the dialog with a toast or a failure dialog. The flags isAuction and orderUpdated let
 * pushed data win over the HTTP response, in whichever order they arrive. Transaction type 3 uses
 * the demo endpoint and a cache lookup keyed by side. Events are received only between onStart and
 * onStop, and the progress bar is driven by an ObjectAnimator that calls setProgress by
 * reflection.
 */
package com.quarenia.trade.modules.perpetual.transaction.dialog

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentPerpetualPositionFlatAllBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.perpetual.PerpetualFlatAllOrderUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualPositionFlatAllResultEvent
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent
import com.quarenia.trade.model.perpetual.PerpetualPositionFlatAllInfo
import com.quarenia.trade.modules.perpetual.orderlist.PerpetualOrderListActivity
import com.quarenia.trade.modules.perpetualv2.common.PerpetualSideUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.perpetual.getContractUnitName
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PerpetualPositionFlatAllDialogFragment : BaseProgressDialogFragment() {

    companion object {

        private const val ARG_MARKET = "arg_market"
        private const val ARG_TRANSACTION_TYPE = "arg_perpetual_transaction_type"
        private const val ARG_SIDE = "arg_side"

        fun show(
            fragmentManager: FragmentManager,
            market: String,
            side: Int,
            perpetualTransactionType: Int,
        ) {
            val fragment = PerpetualPositionFlatAllDialogFragment()
            fragment.arguments = bundleOf(
                ARG_MARKET to market,
                ARG_TRANSACTION_TYPE to perpetualTransactionType,
                ARG_SIDE to side,
            )
            FragmentShowHelper.showRxDialogFragment(fragment, fragmentManager)
        }
    }

    private var _binding: DialogFragmentPerpetualPositionFlatAllBinding? = null
    private val binding get() = _binding!!

    private lateinit var market: String
    // 是否已经被托管给平仓单，等于true时不更新持仓数据，使用后台主动推送的持仓结果。
    private var isAuction = false
    // 是否已经推送平仓单信息，等于true时不更新平仓单信息
    private var orderUpdated = false
    private val marketLabel by lazy { createMarketLabel() }
    /**
     * The start value 0 is a placeholder; animateProgress replaces it with setIntValues before
     * every start.
     */
    private val progressAnimator by lazy { ObjectAnimator.ofInt(this, "progress", 0) }
    /**
     * Bar value; the text shows it divided by 100 with at most two decimals, e.g. 2550 is shown as
     * 25.5.
     */
    private var progress = 0

    // 3 为模拟交易
    private var perpetualTransactionType = 1
    private var side = 2

    private var amount = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        market = requireArguments()[ARG_MARKET].toString()
        // The ?: fallback applies only when arguments is null; a missing key still yields getInt's
        // 0, not 1.
        perpetualTransactionType = arguments?.getInt(ARG_TRANSACTION_TYPE) ?: 1
        // Side falls back to 2 when no side was passed.
        side = arguments?.getInt(ARG_SIDE, 2) ?: 2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentPerpetualPositionFlatAllBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlatAllOrderUpdate(event: PerpetualFlatAllOrderUpdateEvent) {
        // Pushes for the other transaction type or another market are ignored.
        if (event.perpetualTransactionType != perpetualTransactionType) {
            return
        }
        val info = event.perpetualFlatAllOrderUpdateInfo
        if (info.market == market) {
            // Once set, a later HTTP response no longer overwrites the price shown from this push.
            orderUpdated = true
            setPriceText(info.price)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePosition(event: PerpetualPositionUpdateEvent) {
        // The event payload is unused; the position is re-read from the cache, by side for demo
        // trading and by market otherwise.
        val position = if (perpetualTransactionType == 3) {
            TradeDataCache.getInstance().getPositionBySide(market, side)
        } else {
            TradeDataCache.getInstance().getPositionSnapshot(market)
        }
        // sys 为 4 时持仓正由系统平仓
        if (position != null && position.sys == 4) {
            isAuction = true
            // Closed amount is the starting amount minus what remains, e.g. start 10 and remaining
            // 4 give 6 closed out of 10.
            val closedAmount = subtract2(position.auctionStartAmount, position.amount)
            updateAmounts(position.auctionStartAmount, closedAmount)
            // The total is kept so the success event can fill the bar to the full amount.
            amount = position.auctionStartAmount
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePositionResult(event: PerpetualPositionFlatAllResultEvent) {
        if (event.perpetualTransactionType != perpetualTransactionType) {
            return
        }
        if (event.market != market) {
            return
        }

        if (event.isSuccess) {
            // Passing the total as both arguments fills the bar completely; the success toast and
            // dismissal follow 600 ms later through a timer tied to this fragment.
            updateAmounts(amount, amount)
            RxTimers.runDelayedFragment(this, { showSuccessAndDismiss() }, 600L)
        } else {
            // Built on the activity so the failure dialog stays up after this fragment dismisses
            // itself; its button opens the order list.
            CommonCenterDialog.ConfirmDialogBuilder(requireActivity())
                .setAlertWithIcon(true, R.drawable.ic_large_failed, R.color.color_error)
                .setTitleRes(R.string.perpetual_position_flat_failed)
                .setContentWithHighlight(getString(R.string.perpetual_position_flat_failed_content, market))
                .setPositiveButtonResWithListener(R.string.go_detail, ::openOrderList)
                .show()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // While the dialog is stopped, pushes are missed; the HTTP fetch made when the view is
        // created supplies the initial state.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.text = getString(R.string.system_flat_position_processing, market)
        binding.closeIcon.setOnClickListener { dismissDialog() }
        binding.goDetailText.setOnClickListener { jumpToHelp() }

        // The request is bound to the view's lifetime through subscribeUntilDestroyView.
        fetchPositionInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * 会被 ObjectAnimator 通过反射调用，根据 progress 字段查找此方法
     */
    @Keep
    fun setProgress(progress: Int) {
        this.progress = progress
        // The null check covers animator frames that arrive after the view is destroyed.
        _binding?.let { binding ->
            binding.progressBar.progress = progress
            binding.progressText.text = getString(
                R.string.percent_with_placeholder,
                divide2(this.progress.toString(), "100").roundDown(2).stripTrailingZeros()
            )
        }
    }

    private fun animateProgress(value: String) {
        val targetProgress = value.toPercent().roundDown(0).toInt()
        val progressDiff = targetProgress - binding.progressBar.progress
        // Small gaps, or any drop, jump straight to the target. Larger gaps animate with a
        // duration of one millisecond per 100 units, e.g. a gap of 3000 takes 30 ms. A running
        // animation is cancelled first so it cannot overwrite the new value.
        if (progressDiff <= 500) {
            if (progressAnimator.isStarted) {
                progressAnimator.cancel()
            }
            setProgress(targetProgress)
        } else {
            if (progressAnimator.isStarted) {
                progressAnimator.cancel()
            }
            // Starts from the bar's current value so the animation continues without a jump.
            progressAnimator.setIntValues(binding.progressBar.progress, targetProgress)
            progressAnimator.duration = progressDiff / 100L
            progressAnimator.start()
        }
    }

    private fun createMarketLabel(): String? {
        // Demo and live markets come from separate lookups; an unknown market gives a null label.
        val perpetualMarket = if (perpetualTransactionType == 3) {
            PerpetualMarketUtils.demoMarketByName(market)
        } else {
            PerpetualMarketUtils.onlineMarketByName(market)
        }
        return if (perpetualMarket != null) {
            perpetualMarket.getContractUnitName()
        } else {
            null
        }
    }

    private fun fetchPositionInfo() {
        val observable = if (perpetualTransactionType == 3) {
            // The demo endpoint also needs the position side label; the live endpoint takes only
            // the market.
            HttpRequestUtils.getApiService().fetchDemoTradingPerpetualPositionFlatAllInfo(
                market, PerpetualSideUtils.getPositionSideLabel(side)
            )
        } else {
            HttpRequestUtils.getApiService().fetchPerpetualPositionFlatAllInfo(market)
        }
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            observable,
            object : CommonObserver<HttpResult<PerpetualPositionFlatAllInfo>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onSuccess(data: HttpResult<PerpetualPositionFlatAllInfo>) {
                    val info = data.data
                    // Skipped when a system-close push has already set the amounts, so stale
                    // response data cannot replace it.
                    if (!isAuction) {
                        updateAmounts(info.startAmount, info.closedAmount)
                        amount = info.startAmount
                    }
                    if (!orderUpdated) {
                        setPriceText(info.orderPrice)
                    }
                }
            })
    }

    private fun setPriceText(price: String) {
        binding.currentDelegationPriceValue.setText(price)
    }

    /**
     * @param amount 待平仓单总数量
     * @param closedAmount 已平仓数量
     */
    private fun updateAmounts(amount: String, closedAmount: String) {
        // The closed share of the total is turned into a percentage string rounded down to two
        // places, which animateProgress then converts to the bar's scale.
        animateProgress(divide2(closedAmount, amount).toPercent().roundDown(2).stripTrailingZeros())
        binding.flattedAmountValue.text = getString(R.string.space_middle, closedAmount, marketLabel)
    }

    private fun showSuccessAndDismiss() {
        ToastUtils2.showNotice(getString(R.string.perpetual_position_flat_success))
        dismiss()
    }

    /**
     * Has the shape of a dialog button listener; the context comes from the clicked dialog because
     * this fragment has already dismissed itself.
     */
    private fun openOrderList(dialog: DialogInterface, which: Int) {
        PerpetualOrderListActivity.startWithPerpetualType(
            (dialog as Dialog).context,
            perpetualTransactionType,
            market
        )
        dialog.dismiss()
    }

    private fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    private fun jumpToHelp() {
        // Opens the help article, then closes while allowing state loss, so closing works even
        // after the state has been saved.
        CommonHybridActivity.jump(requireContext(), LinkUrls.helpArticleGuide5383848749465)
        dismissAllowingStateLoss()
    }
}
