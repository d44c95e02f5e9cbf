/*
 * Shows one ranked list of perpetual markets, where the tab position from the arguments picks the
 * title column and is passed on to the controller that fills the list. Data reaches the list
 * through two paths: a non-rolling refresh each time the shared view model's stateUpdate fires,
 * and a rolling refresh on each tick of a repeating timer. The timer runs only while the fragment
 * is both resumed and visible. It is re-evaluated on resume and on hide/show, and is tied to the
 * PAUSE event.
 */
package com.quarenia.trade.modules.quotation.data.perpetual

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentQuotationPerpetualDataHotMarketListBinding
import com.quarenia.trade.modules.quotation.data.perpetual.controller.PerpetualHotMarketController
import com.quarenia.trade.modules.quotation.data.perpetual.viewmodel.PerpetualQuotationViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.RxTimers
import io.reactivex.disposables.Disposable

class PerpetualHotMarketFragment : BaseViewBindingFragment<FragmentQuotationPerpetualDataHotMarketListBinding>() {
    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share this view
     * model instance and its stateUpdate signal.
     */
    private val viewModel by viewModels<PerpetualQuotationViewModel>({ requireParentFragment() })
    private var tabPosition = 0
    private var controller: PerpetualHotMarketController? = null
    private var refreshDisposable: Disposable? = null

    override fun getLayoutId(): Int = throw AbstractMethodError()

    /**
     * Hiding the fragment makes isVisible false, so a hidden but resumed fragment stops polling,
     * and showing it again restarts with no initial delay.
     */
    private fun updateAutoRefresh(initialDelay: Long) {
        if (isResumed && isVisible) {
            startAutoRefresh(initialDelay)
        } else {
            stopAutoRefresh()
        }
    }

    private fun startAutoRefresh(initialDelay: Long) {
        // A live subscription is kept as is, so repeated resume or show calls never stack a second
        // timer.
        if (refreshDisposable?.isDisposed == false) return
        refreshDisposable = RxTimers.repeatFragmentTick(
            this,
            initialDelay,
            10L,
            com.trello.rxlifecycle2.android.FragmentEvent.PAUSE
        ) {
            onPollTick()
        }
    }

    private fun onPollTick() {
        refreshList(true)
    }

    private fun stopAutoRefresh() {
        refreshDisposable?.dispose()
        refreshDisposable = null
    }

    /**
     * The controller is only set in onViewCreated, so this must not run before the view exists.
     */
    private fun refreshList(isRoll: Boolean) {
        controller!!.updateData(isRoll)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabPosition = requireArguments().getInt(ARG_TAB_POSITION)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateAutoRefresh(0)
    }

    override fun onResume() {
        super.onResume()
        updateAutoRefresh(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Position 0 labels the column as deal value, and every other position labels it as change
        // rate.
        binding.tvTitleValue.text = if (tabPosition == 0) getString(R.string.deal_value) else getString(R.string.quotation_change_rate)
        controller = PerpetualHotMarketController(requireContext(), binding.rvRanking, tabPosition)
        // Observed with the view lifecycle, so updates stop when the view is destroyed even though
        // the controller field is kept.
        viewModel.stateUpdate.observe(viewLifecycleOwner, { refreshList(false) })
    }

    companion object {
        private const val ARG_TAB_POSITION = "arg_tab_position"
    }
}
