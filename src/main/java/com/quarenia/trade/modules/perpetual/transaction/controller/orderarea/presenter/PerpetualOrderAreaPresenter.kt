/*
 * Sets up the plan-order (conditional) area and forwards order actions to a delegate presenter
 * that follows the view model's conditional sub tab. setupView lays out the shared plan-order
 * widgets and then observes the sub tab. Each tab value destroys the current delegate, builds a
 * new one, runs its setupView and clears the inputs. submit, placeOrder, setPrice and
 * setCloseCallback go to whichever delegate is current at call time. onDestroy disposes that
 * delegate and stops the tab observation, so no later tab change can rebuild one.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.presenter

import com.quarenia.trade.model.assets.invest.LiveDataObserverRegistry
import com.quarenia.trade.modules.exchange.dialogfragment.PlanOrderTypeSelectDialog
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaHost
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaVisibility
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.widget.applyStyle
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setMarginHorizontal
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setSize

/**
 * Presenter for plan orders.
 * Delegates to [PlanLimitOrderPresenter] or [PlanMarketOrderPresenter] depending on the selected conditional sub tab.
 */
class PerpetualOrderAreaPresenter(host: OrderAreaHost) : OrderPresenter(host) {

    /**
     * Starts as a limit delegate so calls made before the first sub tab value arrives still have a
     * target; observeOrderType replaces it.
     */
    private var currentPresenter: OrderPresenter = PlanLimitOrderPresenter(host)
    /**
     * Holds the observers registered here so onDestroy can remove them together.
     */
    private val observerRegistry = LiveDataObserverRegistry(host.baseFragment)

    override fun setCloseCallback(callback: (() -> Unit)?) {
        currentPresenter.setCloseCallback(callback)
    }

    override fun submit() = currentPresenter.submit()
    override fun setPrice(value: String) { currentPresenter.setPrice(value) }

    override fun setupView() {
        val binding = areaController.binding
        // Hides everything first so only the plan-order widgets listed below end up visible,
        // whatever the previous order type left on screen.
        OrderAreaVisibility.hideViews(binding)
        areaController.setLoading(false)
        ViewUtils2.showViews(
            binding.triggerPriceInput.root,
            binding.delegationPriceInput.root,
            binding.ivTriggerPriceType,
            binding.llAmount,
            binding.roundSeekbar,
            binding.cbProfitLoss,
            binding.ivAmountArrow
        )

        binding.triggerPriceInput.tilInput.setMarginHorizontal(8.pxFromDpInt())
        // The trigger price input gets no step buttons or divider here, and the 8dp margin above
        // takes up the space they leave.
        ViewUtils2.hideViews(
            binding.triggerPriceInput.ivAdd,
            binding.triggerPriceInput.viewDivider,
            binding.triggerPriceInput.ivMinus
        )

        binding.tvOrderType.setText(R.string.trade_type_plan)
        binding.triggerPriceInput.tilInput.hint =
            areaController.getStringResource(R.string.trigger_price_with_placeholder, areaController.marketInfo.money)

        binding.delegationPriceInput.run {
            flvPlanType.applyStyle()
            flvPlanType.setOnSafeClick { showPlanOrderTypeDialog() }
            // While the plan-type label is expanded, the overlay click area is resized to cover
            // it; collapsed, it shrinks to 0x0 so it cannot catch taps.
            flvPlanType.setOnStatusChangedListener { expanded ->
                if (expanded) {
                    viewLabelClickArea.setSize(flvPlanType.width, flvPlanType.height)
                } else {
                    viewLabelClickArea.setSize(0, 0)
                }
            }

            viewLabelClickArea.setOnSafeClick { showPlanOrderTypeDialog() }

            flvPlanType.setOnStatusChangedListener { expanded ->
                if (expanded) {
                    viewLabelClickArea.setSize(flvPlanType.width, flvPlanType.height)
                } else {
                    viewLabelClickArea.setSize(0, 0)
                }
            }
            viewLabelClickArea.setOnSafeClick { showPlanOrderTypeDialog() }
        }

        // Runs last so the delegate's own setupView, called from the observer, works on the layout
        // prepared above.
        observeOrderType()
    }

    override fun placeOrder() = currentPresenter.placeOrder()

    override fun onDestroy() {
        // The delegate is disposed before the observers are removed, and the observers before the
        // label listeners are cleared.
        currentPresenter.onDestroy()
        observerRegistry.removeAll()
        val input = areaController.binding.delegationPriceInput
        input.flvPlanType.setOnClickListener(null)
        input.flvPlanType.setOnStatusChangedListener(null)
    }

    private fun observeOrderType() {
        observerRegistry.observe(areaController.viewModel.conditionalSubTabLive) { tabType ->
            currentPresenter.onDestroy()
            // Tab value 2 selects the market delegate; any other value, such as 0 or 1, selects
            // the limit delegate.
            currentPresenter = if (tabType == 2) {
                PlanMarketOrderPresenter(areaController)
            } else {
                PlanLimitOrderPresenter(areaController)
            }
            currentPresenter.setupView()

            // Clear inputs when switching order types
            areaController.binding.delegationPriceInput.etText.setText("")
            areaController.clearInputs()
            areaController.onPriceChanged()
        }
    }

    private fun showPlanOrderTypeDialog() {
        // Expanding the label also enlarges the click area through the status listener set in
        // setupView; the dismiss listener collapses it again.
        areaController.binding.delegationPriceInput.flvPlanType.expand()
        PlanOrderTypeSelectDialog
            .newInstance(areaController.viewModel.conditionalSubTabLive.value as Int)
            .setOnSelectedListener { type ->
                areaController.viewModel.setMarketType(type)
            }
            .setOnDismissListener {
                areaController.binding.delegationPriceInput.flvPlanType.collapse()
            }
            .show(areaController.baseFragment.childFragmentManager, "PlanOrderTypeSelectDialogFragment")
    }
}
