/*
 * Decides whether a demo-trading user should see the function guide and then runs a two-step popup
 * walkthrough anchored to the order area. showGuideIfNeeded first runs local checks: demo trading
 * enabled, the persisted "shown" flag, and the summed asset balance. It then requests history
 * positions, and an empty result opens the guide dialog. The dialog's positive button starts step
 * 1. Step 1 scrolls the outer layout to the top before its popup. Its callback leads to step 2,
 * which may scroll further so the popup clears the navigation bar. Step 2 can go back to step 1,
 * or select a tab and post an event whose callback re-enters step 2. completionCallback is the
 * exit hook for every path that ends before the walkthrough starts.
 */
package com.quarenia.trade.modules.perpetualdemotrading.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPerpetualDemoTradingV2Binding
import com.quarenia.trade.databinding.IncludePerpetualOrderListBinding
import com.quarenia.trade.databinding.LayoutCommonSubContentDialogBinding
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingShowFunctionGuideEvent
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.perpetual.PerpetualHistoryPosition
import com.quarenia.trade.modules.perpetual.transaction.controller.PerpetualOrderListManager
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.modules.perpetualdemotrading.PerpetualDemoAssetFragment
import com.quarenia.trade.modules.perpetualdemotrading.dialog.DemoTradingGuidePopWindow
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.component.immersionbar.getNavigationBarHeight
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setTypefaceWeight
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import org.greenrobot.eventbus.EventBus

/**
 * Controller for the demo trading guidance flow.
 *
 * - Showing the function guide dialog
 * - Scrolling to and showing the first/second step guide popups
 * - Fetching history positions to determine whether the guide is shown
 * - Invoking the completion callback when no guide is shown
 */
class DemoTradingGuideController(
    private val fragment: BaseRefreshFragment,
    private val binding: FragmentPerpetualDemoTradingV2Binding,
    private val orderListBinding: IncludePerpetualOrderListBinding,
    private val transactionViewModel: PerpetualTransactionViewModel,
    private val transactionController: PerpetualOrderListManager,
) {

    /**
     * requireContext throws if the fragment is not attached, so this controller must be
     * constructed while the fragment is attached.
     */
    private val context: Context = fragment.requireContext()

    /** Invoked when the guide is not shown or the guide dialog is dismissed without opening the guide. */
    var completionCallback: (() -> Unit)? = null

    /**
     * Main entry point for showing the guide.
     * Checks if guide should be displayed, then fetches history positions to determine eligibility.
     */
    fun showGuideIfNeeded() {
        if (!UserSession.isDemoTradingEnabled()) {
            completionCallback?.invoke()
            return
        }

        // The flag is written in onSuccess right after the dialog is shown, so once the dialog has
        // appeared a later call exits here.
        if (KvStore.getBoolean("demo_trading_step_guide_showed", false)) {
            completionCallback?.invoke()
            return
        }

        // Balances are accumulated as strings through add2, starting from "0". A missing asset
        // snapshot or an empty balanceTotal contributes "0". The server check runs only when
        // isPositive rejects the summed balance.
        var balance = "0"
        for (market in PerpetualDemoAssetFragment.currencies) {
            val perpetualAsset = TradeDataCache.getInstance().getPerpetualAssetSnapshot(market)
            val total = perpetualAsset?.balanceTotal
            val balanceTotal =
                if (total.isNullOrEmpty()) {
                    "0"
                } else {
                    total
                }
            balance = add2(balance, balanceTotal)
        }
        if (isPositive(balance)) {
            completionCallback?.invoke()
            return
        }

        fetchHistoryAndCheckGuide()
    }

    /**
     * The history request is subscribed with subscribeUntilDestroyView on the fragment. Its result
     * is the last gate before the guide dialog.
     */
    private fun fetchHistoryAndCheckGuide() {
        val apiService = HttpRequestUtils.getApiService()
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            apiService.fetchDemoTradingPerpetualHistoryPositionList(
                null,
                "",
                1,
                10,
                0,
                0,
                "",
            ),
            object : CommonObserver<HttpResult<Page2<PerpetualHistoryPosition>>>() {
                // A failed request shows the error text and ends the flow as "no guide", so the
                // caller still gets its completion.
                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showDefault(e?.message)
                    completionCallback?.invoke()
                }

                override fun onSuccess(result: HttpResult<Page2<PerpetualHistoryPosition>>?) {
                    // A null payload and a count of 0 are both treated as "no history". The flag
                    // is stored even if the user later dismisses the dialog without opening the
                    // guide.
                    if (result?.data == null || result.data.count == 0) {
                        showGuideDialog()
                        KvStore.putBoolean("demo_trading_step_guide_showed", true)
                    } else {
                        completionCallback?.invoke()
                    }
                }
            },
        )
    }

    /**
     * Step 1 maps to the first popup, and any other value maps to the second. Popups are shown
     * only once the outer layout is at scrollY 0 with scrollView as its first child. If that
     * already holds, the step runs directly. Otherwise a one-shot listener removes itself on
     * reaching scrollY 0 and then runs the step.
     */
    private fun showStepGuide(step: Int) {
        val function = if (step == 1) this::showFirstStepGuide else this::showSecondStepGuide
        if (binding.scrollLayout.scrollY == 0 &&
            binding.scrollLayout.getChildAt(0) == binding.scrollView
        ) {
            function()
        } else {
            val listener =
                ConsecutiveScrollerLayout.OnScrollChangeListener { _, scrollY, _, _ ->
                    if (scrollY == 0) {
                        binding.scrollLayout.setOnVerticalScrollChangeListener(null)
                        function()
                    }
                }
            binding.scrollLayout.setOnVerticalScrollChangeListener(listener)
            binding.scrollLayout.scrollToChild(binding.scrollView)
        }
    }

    /**
     * Calculates popup height and determines if scrolling is needed to show the guide popup.
     */
    private fun showSecondStepGuide() {
        val anchorView = binding.transactionContent.orderAreaBinding.tvAvailableAssetsContent
        val anchorWidth = binding.transactionContent.orderAreaBinding.clOrderArea.width

        val popupHeight = DemoTradingGuidePopWindow.measureSecondStepHeight(context, anchorWidth)
        val screenHeight = DensityUtils.getScreenHeight(context)
        val navigationBarHeight = context.getNavigationBarHeight()
        // The usable screen height excludes the navigation bar, so the popup is measured against
        // the area above it.
        val availableHeight = screenHeight - navigationBarHeight

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val anchorBottom = location[1] + anchorView.height
        val popupBottom = anchorBottom + popupHeight

        // Example: a screen of 2400 with a bar of 100 gives 2300. An anchor bottom of 2000 plus a
        // popup of 500 gives 2500, so the layout scrolls by 200 plus a 32dp margin.
        if (popupBottom > availableHeight) {
            val scrollOffset = popupBottom - availableHeight + pxFromDpInt(32)
            // startScrollY lets the listener react to the first real change in position. The popup
            // is posted so it is placed after the scroll has been laid out.
            val startScrollY = binding.scrollLayout.scrollY
            val listener =
                ConsecutiveScrollerLayout.OnScrollChangeListener { _, scrollY, _, _ ->
                    if (scrollY != startScrollY) {
                        binding.scrollLayout.setOnVerticalScrollChangeListener(null)
                        binding.root.post { showPopupGuide() }
                    }
                }
            binding.scrollLayout.setOnVerticalScrollChangeListener(listener)
            binding.scrollLayout.scrollBy(0, scrollOffset)
        } else {
            showPopupGuide()
        }
    }

    /**
     * Posts showing the first step guide popup to the root view.
     */
    private fun showFirstStepGuide() {
        // Posting defers the popup past the current layout pass. That is why
        // checkAndShowPopupGuide rechecks the fragment state first.
        binding.root.post { checkAndShowPopupGuide() }
    }

    /**
     * Shows the first step guide popup window if the fragment is still visible.
     */
    private fun checkAndShowPopupGuide() {
        // It returns without calling completionCallback, so the walkthrough simply stops if the
        // fragment is gone, hidden, or demo trading was turned off.
        if (!fragment.isAdded ||
            !fragment.isVisible ||
            !UserSession.isDemoTradingEnabled()
        ) {
            return
        }

        // The trailing lambda runs when step 1 is finished and hands over to step 2, including its
        // fit-on-screen scroll.
        DemoTradingGuidePopWindow.showFirstStep(
            context,
            binding.transactionContent.orderAreaBinding.clOrderArea.width,
            binding.transactionContent.orderAreaBinding.tvAvailableAssetsContent,
        ) { showSecondStepGuide() }
    }

    /**
     * Shows the second step guide popup.
     */
    private fun showPopupGuide() {
        val anchorView = binding.transactionContent.orderAreaBinding.tvAvailableAssetsContent
        val anchorWidth = binding.transactionContent.orderAreaBinding.clOrderArea.width
        // An empty available amount falls back to the placeholder string before it is formatted
        // with the market currency.
        val availableUsdt =
            transactionViewModel.availableTrimmed.ifEmpty {
                context.getString(R.string.double_dash_placeholder)
            }

        // The first lambda continues to the tab and event handoff, and the second returns to step
        // 1. The final argument is the amount and currency joined by the space_middle format.
        DemoTradingGuidePopWindow.showSecondStep(
            context,
            anchorWidth,
            anchorView,
            { showSecondGuideEvent() },
            { showFirstStepGuide() },
            context.getString(
                R.string.space_middle,
                availableUsdt,
                transactionViewModel.marketCurrency,
            ),
        )
    }

    /**
     * Selects tab 5 and posts a DemoTradingShowFunctionGuideEvent whose callback shows the second step guide.
     */
    private fun showSecondGuideEvent() {
        // The posted event carries showStepGuide(2) as its callback, so whoever handles the event
        // decides when step 2 reappears. Because the layout is then scrolled to the order list,
        // that re-entry goes through the scroll-to-top path in showStepGuide.
        transactionController.selectTab(5)
        EventBus.getDefault()
            .post(DemoTradingShowFunctionGuideEvent { showStepGuide(2) })
        binding.scrollLayout.scrollToChild(orderListBinding.viewpagerOrderList)
    }

    private fun createGuideDialogView(
        parent: ViewGroup,
        dialog: CommonCenterDialog,
    ): View {
        // The view is inflated against parent without being attached, and its root is returned for
        // the dialog to place.
        val dialogBinding = LayoutCommonSubContentDialogBinding.inflate(LayoutInflater.from(context), parent, false)
        dialogBinding.contentText.text =
            StringResources.getString(R.string.demo_trading_function_guide_content)
        dialogBinding.contentText.setTypefaceWeight(FontWeight.MEDIUM)
        dialogBinding.contentText.setTextColor(
            ContextCompat.getColor(context, R.color.color_text_primary),
        )
        dialogBinding.subContentText.text =
            StringResources.getString(R.string.demo_trading_function_guide_sub_content)
        dialogBinding.subContentText.textSize = 14f
        dialogBinding.subContentText.setTextColor(
            ContextCompat.getColor(context, R.color.color_text_primary),
        )
        return dialogBinding.root
    }

    /**
     * Shows the function guide dialog.
     */
    fun showGuideDialog() {
        // The flag is captured by both the button listener and the dismiss listener. It is set
        // before di.dismiss(), so the dismiss listener sees true and skips completionCallback when
        // the guide was opened.
        var viewGuideClicked = false

        val dialog =
            CommonCenterDialog.SimpleDialogBuilder(context)
                .setContentViewFactory { parent, dialog -> createGuideDialogView(parent, dialog) }
                .setTitleRes(R.string.demo_trading_function_guide)
                .setPositiveButtonResWithListener(R.string.view_function_guide) { di, _ ->
                    viewGuideClicked = true
                    showStepGuide(1)
                    di.dismiss()
                }
                .create()

        dialog.setOnDismissListener {
            if (!viewGuideClicked) {
                completionCallback?.invoke()
            }
        }

        dialog.show()
    }
}
