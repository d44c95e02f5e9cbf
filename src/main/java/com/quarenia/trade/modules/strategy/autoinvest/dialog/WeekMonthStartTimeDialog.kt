/*
 * Lets the user pick when a monthly auto-invest starts, using a two-level wheel. The first level
 * is an immediate option followed by day-of-month labels; the second lists hours for any day but
 * is empty for the immediate option. The dialog reads the starting selection from the
 * activity-scoped AutoInvestViewModel and, on confirm, writes the chosen positions back to it. The
 * view model's markets-loaded and balance-loaded flags decide whether the wheel starts at the
 * first option or at the saved positions. Every dismissal notifies a StartTimeDismissListener on
 * the parent fragment or activity.
 */
package com.quarenia.trade.modules.strategy.autoinvest.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.databinding.DialogFragmentAutoInvestWeekAndMonthStartTimeSelectBinding
import com.quarenia.trade.modules.strategy.StrategyDayLabels
import com.quarenia.trade.modules.strategy.autoinvest.viewmodel.AutoInvestViewModel
import com.quarenia.trade.modules.strategy.autoinvest.viewmodel.MonthStartTime
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider

class WeekMonthStartTimeDialog : BaseDialogFragment() {

    interface StartTimeDismissListener {
        fun onDismissed()
    }

    private var binding: DialogFragmentAutoInvestWeekAndMonthStartTimeSelectBinding? = null
    /**
     * Scoped to the hosting activity, so the saved selection and flags outlive this dialog.
     */
    private val viewModel by activityViewModels<AutoInvestViewModel>()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentAutoInvestWeekAndMonthStartTimeSelectBinding.inflate(
            inflater,
            container,
            false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs for every dismissal, including cancel and confirm, and tries the parent fragment before
     * the activity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ((parentFragment as? StartTimeDismissListener)
            ?: (activity as? StartTimeDismissListener))?.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.closeIcon.setOnClickListener { onCancelClicked(this@WeekMonthStartTimeDialog, it) }

        val provider = createWheelData()
        binding.linkageWheel.setData(provider)

        // monthStart must hold a MonthStartTime at this point; a null or other value makes the
        // cast throw.
        val monthStartTimeValue = viewModel.monthStart.value as MonthStartTime

        // Markets loaded while the balance flag is still unset means the saved positions are
        // ignored. In that case the wheel starts at the immediate option with its empty hour list.
        val isFromMarketSelect = viewModel.isMarketsLoaded && !viewModel.isBalanceLoaded
        if (isFromMarketSelect) {
            binding.linkageWheel.firstWheelView.setDefaultPosition(0)
            val secondData = provider.linkageSecondData(0)
            binding.linkageWheel.secondWheelView.setData(secondData)
        } else {
            binding.linkageWheel.firstWheelView.setDefaultPosition(monthStartTimeValue.dayPosition)
            // At position 0, the immediate option, the second wheel is given no data since that
            // option has no hours.
            if (monthStartTimeValue.dayPosition != 0) {
                val secondData = provider.linkageSecondData(monthStartTimeValue.dayPosition)
                binding.linkageWheel.secondWheelView.setData(secondData)
                binding.linkageWheel.secondWheelView.setDefaultPosition(monthStartTimeValue.hourPosition)
            }
        }

        binding.confirmText.setOnClickListener { onConfirmClicked(this@WeekMonthStartTimeDialog, binding, it) }
    }

    private fun createWheelData(): LinkageProvider {
        val immediateLabel = getString(R.string.order_immediately)
        val dayLabels = StrategyDayLabels.dayOfMonthLabels(requireContext())
        val hourLabels = resources.getStringArray(R.array.hour_list)
        return StartTimeWheelData(immediateLabel, dayLabels, hourLabels)
    }

    private class StartTimeWheelData(
        private val immediateLabel: String,
        private val dayLabels: Array<String>,
        private val hourLabels: Array<String>
    ) : LinkageProvider {

        override fun provideFirstData(): List<String> {
            // Index 0 is the immediate label, so day label i sits at wheel index i + 1.
            val list = mutableListOf(immediateLabel)
            list += dayLabels
            return list
        }

        override fun linkageSecondData(firstWheelIndex: Int): List<String>? {
            // An empty list for index 0 leaves the hour wheel blank when the immediate option is
            // chosen.
            return if (firstWheelIndex == 0) emptyList() else hourLabels.toList()
        }

        override fun linkageThirdData(firstWheelIndex: Int, secondWheelIndex: Int): List<String>? = emptyList()

        /**
         * Initial positions are set in onViewCreated instead, so every index lookup here returns
         * 0.
         */
        override fun findFirstIndex(data: Any?): Int = 0

        override fun findSecondIndex(firstWheelIndex: Int, first: Any?): Int = 0

        override fun findThirdIndex(
            firstWheelIndex: Int,
            secondWheelIndex: Int,
            second: Any
        ): Int = 0

        /**
         * Only two levels are shown.
         */
        override fun thirdLevelVisible(): Boolean = false

        override fun firstLevelVisible(): Boolean = true
    }

    private fun onCancelClicked(dialog: WeekMonthStartTimeDialog, view: View) {
        dialog.dismiss()
    }

    private fun onConfirmClicked(
        dialog: WeekMonthStartTimeDialog,
        binding: DialogFragmentAutoInvestWeekAndMonthStartTimeSelectBinding,
        view: View
    ) {
        // Computed before isBalanceLoaded is changed below, so it reflects how the dialog was
        // opened. After this confirm, later openings with markets loaded start from the saved
        // positions.
        val isFromMarketSelect =
            dialog.viewModel.isMarketsLoaded && !dialog.viewModel.isBalanceLoaded
        if (dialog.viewModel.isMarketsLoaded) {
            dialog.viewModel.isBalanceLoaded = true
        }
        // Saves raw wheel positions, where day position 0 means immediate. With day position 3 and
        // hour position 5 selected, this stores MonthStartTime(3, 5).
        dialog.viewModel.setMonthStart(
            MonthStartTime(
                binding.linkageWheel.firstWheelView.currentPosition,
                binding.linkageWheel.secondWheelView.currentPosition
            ),
            isFromMarketSelect
        )

        // Allowing state loss lets confirm close the dialog even after the host's state has been
        // saved.
        dialog.dismissAllowingStateLoss()
    }
}
