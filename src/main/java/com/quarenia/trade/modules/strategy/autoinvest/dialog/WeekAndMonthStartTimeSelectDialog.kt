/*
 * A dialog that picks when an automatic investment starts, using a two-level linked wheel. The
 * first level offers an order-immediately option followed by the week entries. The second level
 * offers hours only when a week entry is chosen. onViewCreated presets the wheels from the
 * activity-scoped view model's weekStart. Confirm writes the chosen positions back through
 * setWeekStart. Any dismissal notifies the parent fragment or activity. The binding is valid only
 * between createContentView and onDestroyView.
 */
package com.quarenia.trade.modules.strategy.autoinvest.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.databinding.DialogFragmentAutoInvestWeekAndMonthStartTimeSelectBinding
import com.quarenia.trade.modules.strategy.autoinvest.viewmodel.AutoInvestViewModel
import com.quarenia.trade.modules.strategy.autoinvest.viewmodel.WeekStartTime
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider

class WeekAndMonthStartTimeSelectDialog : BaseDialogFragment() {
    /**
     * Scoped to the activity, so the same view model instance is shared with the host activity.
     */
    private val viewModel by activityViewModels<AutoInvestViewModel>()

    private var binding: DialogFragmentAutoInvestWeekAndMonthStartTimeSelectBinding? = null
    /**
     * Throws NullPointerException if used outside the view's lifetime.
     */
    private val mBinding: DialogFragmentAutoInvestWeekAndMonthStartTimeSelectBinding
        get() = binding!!

    private fun buildWheelDataProvider(): LinkageProvider {
        val orderImmediately = getString(R.string.order_immediately)
        val weekList = resources.getStringArray(R.array.week_list)
        val hourList = resources.getStringArray(R.array.hour_list)
        return object : LinkageProvider {
            // Index 0 is the immediate option, so week entry i appears at index i + 1.
            override fun provideFirstData(): List<String> = listOf(orderImmediately, *weekList)

            // The immediate option has no hour column.
            override fun linkageSecondData(index: Int): List<String> = if (index == 0) {
                emptyList()
            } else {
                hourList.toList()
            }

            override fun linkageThirdData(firstIndex: Int, secondIndex: Int): List<String> = emptyList()

            // All find methods return 0; onViewCreated sets the real starting positions directly
            // instead.
            override fun findFirstIndex(value: Any?): Int = 0

            override fun findSecondIndex(firstIndex: Int, value: Any?): Int = 0

            override fun findThirdIndex(firstIndex: Int, secondIndex: Int, value: Any?): Int = 0

            override fun firstLevelVisible(): Boolean = true

            override fun thirdLevelVisible(): Boolean = false
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentAutoInvestWeekAndMonthStartTimeSelectBinding
            .inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.run {
            closeIcon.setOnClickListener {
                onCancelClicked()
            }

            val wheelDataProvider = buildWheelDataProvider()
            linkageWheel.setData(wheelDataProvider)

            val weekStart = viewModel.weekStart.value
            // When markets are loaded but the balance is not, the wheel starts on the immediate
            // option with an empty hour column. Otherwise it uses the stored weekStart, which must
            // be non-null. Its hour position is applied only when a week entry is selected.
            if (viewModel.isMarketsLoaded && !viewModel.isBalanceLoaded) {
                linkageWheel.firstWheelView.setDefaultPosition(0)
                linkageWheel.secondWheelView.setData(wheelDataProvider.linkageSecondData(0))
            } else {
                linkageWheel.firstWheelView.setDefaultPosition(weekStart!!.dayPosition)
                if (weekStart.dayPosition != 0) {
                    linkageWheel.secondWheelView.setData(wheelDataProvider.linkageSecondData(weekStart.dayPosition))
                    linkageWheel.secondWheelView.setDefaultPosition(weekStart.hourPosition)
                }
            }

            confirmText.setOnClickListener {
                onConfirmClicked(this)
            }
        }
    }

    private fun onCancelClicked() {
        dismiss()
    }

    private fun onConfirmClicked(binding: DialogFragmentAutoInvestWeekAndMonthStartTimeSelectBinding) {
        // Marks the balance as loaded, so the next opening takes the stored weekStart branch. The
        // flag also tells setWeekStart that this came from the default state.
        val defaultValueSet = viewModel.isMarketsLoaded && !viewModel.isBalanceLoaded
        if (defaultValueSet) {
            viewModel.isBalanceLoaded = true
        }

        viewModel.setWeekStart(
            WeekStartTime(
                binding.linkageWheel.firstWheelView.currentPosition,
                binding.linkageWheel.secondWheelView.currentPosition,
            ),
            defaultValueSet,
        )
        // Allows dismissal even after the host's state has been saved, where dismiss would throw
        // IllegalStateException.
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive.
        binding = null
    }

    /**
     * Prefers a listening parent fragment, then the activity; if neither implements the listener,
     * nothing is notified.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ((parentFragment as? OnTimeSelectDismissListener) ?: (activity as? OnTimeSelectDismissListener))?.onTimeSelectDismissed()
    }

    interface OnTimeSelectDismissListener {
        fun onTimeSelectDismissed()
    }
}
