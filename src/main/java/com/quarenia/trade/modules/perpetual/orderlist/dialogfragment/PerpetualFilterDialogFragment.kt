/*
 * Lets the user edit the perpetual order list filter (contract type, date range, market and
 * direction) and writes the result back as a FilterModel2 to the activity-scoped
 * PerpetualOrderListViewModel. On view creation it chooses one of the view model's filter LiveData
 * from mainTab, subTab and orderType and observes it. applyViewModelFilter then copies that filter
 * into the widgets and into the startTime, endTime and market fields. Date presets, the date
 * pickers and the market selector callback all change those fields, and submitFilter reads them
 * back together with the checked buttons. Direction is shown either as a RadioGroup or as a grid
 * of seven buttons made exclusive by hand, depending on isGridFilterEnabled, and assigning market
 * refreshes the market label and type filter through its delegate.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.databinding.DialogFragmentPerpetualFilterBinding
import com.quarenia.trade.model.common.SelectorItem
import com.quarenia.trade.modules.perpetual.orderlist.viewmodel.PerpetualOrderListViewModel
import com.quarenia.trade.modules.perpetual.orderlist.viewmodel.PerpetualOrderListViewModel.FilterModel2
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import java.util.Calendar
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PerpetualFilterDialogFragment : BaseDialogFragment(), PerpetualMarketSelectorDialogFragment.MarketSelectionListener {
    companion object {
        /**
         * Grid cell spacing in dp, turned into pixels in layoutFilterGrid; for example, at density
         * 3.0 this gives 24 px.
         */
        private const val MARGIN_DP = 8
        
        /**
         * The type is stored under the argument key that onViewCreated reads back into
         * transactionType.
         */
        fun show(fragmentManager: FragmentManager, type: Int) {
            val dialog = PerpetualFilterDialogFragment()
            dialog.arguments = Bundle().apply {
                putInt("perpetual_transaction_type", type)
            }
            FragmentShowHelper.showRxDialogFragment(dialog, fragmentManager)
        }
    }

    /**
     * Stays 1 until onViewCreated reads the argument; only the value 3 can turn on the grid
     * direction modes.
     */
    private var transactionType: Int = 1
    /**
     * Both times are epoch seconds. A value of 0 means no bound: the label shows a placeholder and
     * isAllDateRange treats both zero as the all-days preset.
     */
    private var startTime: Long = 0L
    private var endTime: Long = 0L
    /**
     * Every assignment runs marketProperty.afterChange, which goes through binding2, so assign
     * only while the view exists.
     */
    private var market: String by marketProperty(this)
    private var binding: DialogFragmentPerpetualFilterBinding? = null
    /**
     * Non-null access to the binding, valid only between createView and onDestroyView.
     */
    private val binding2: DialogFragmentPerpetualFilterBinding get() = binding!!
    /**
     * Set in onViewCreated from the activity's ViewModelProvider, so the order list screen sees
     * the same instance and receives updateFilterForTabs.
     */
    private lateinit var viewModel: PerpetualOrderListViewModel
    // Guards against re-entrant check-change callbacks while toggling the direction buttons in code
    private var isUpdatingChecks = false

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentPerpetualFilterBinding.inflate(inflater, container, false)
        return binding2.root
    }

    override fun onDestroyView() {
        // Drops the view references once the view is destroyed; after this binding2 must not be
        // touched.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fallback applies only when there are no arguments; a bundle without the key makes
        // getInt return 0.
        transactionType = arguments?.getInt("perpetual_transaction_type") ?: 1
        viewModel = ViewModelProvider(requireActivity()).get(PerpetualOrderListViewModel::class.java)
        val currentBinding = binding2
        currentBinding.ivClose.setOnClickListener { dismiss() }
        currentBinding.tvMarketFilter.setOnClickListener { showMarketFilterDialog() }
        currentBinding.rgDateFilter.setOnCheckedChangeListener { _, checkedId -> onDateOptionSelected(checkedId) }
        currentBinding.tvFilterStartDate.setOnClickListener { pickDate(true) }
        currentBinding.tvFilterEndDate.setOnClickListener { pickDate(false) }
        currentBinding.tvReset.setOnClickListener { resetFilters(currentBinding) }
        currentBinding.tvConfirm.setOnClickListener { submitFilter() }
        // Main tab 0 uses more/less labels and observes marketFilter, or limitFilter when subTab
        // is 1. Main tab 1 uses buy/sell labels and observes the plan-stop, plan-limit or stop
        // filter for orderType 0, 1 or 2. Any other combination observes nothing, and the widgets
        // keep their layout defaults.
        val mainTab = viewModel.mainTab.value
        if (mainTab != null && mainTab == 0) {
            currentBinding.rbDirectionMore.text = getString(R.string.perpetual_position_more)
            currentBinding.rbDirectionLess.text = getString(R.string.perpetual_position_less)
            if (viewModel.subTab.value != 1) {
                viewModel.marketFilter.observe(viewLifecycleOwner) { applyViewModelFilter(currentBinding, it) }
            } else {
                viewModel.limitFilter.observe(viewLifecycleOwner) { applyViewModelFilter(currentBinding, it) }
            }
        } else {
            val mainTab2 = viewModel.mainTab.value
            if (mainTab2 != null && mainTab2 == 1) {
                currentBinding.rbDirectionMore.text = getString(R.string.buy)
                currentBinding.rbDirectionLess.text = getString(R.string.sell)
                when (viewModel.orderType.value) {
                    0 -> viewModel.planStopFilter.observe(viewLifecycleOwner) { applyViewModelFilter(currentBinding, it) }
                    1 -> viewModel.planLimitFilter.observe(viewLifecycleOwner) { applyViewModelFilter(currentBinding, it) }
                    2 -> viewModel.stopFilter.observe(viewLifecycleOwner) { applyViewModelFilter(currentBinding, it) }
                }
            }
        }
        // The date section is hidden only for main tab 1 with orderType 0; every other case shows
        // it.
        if (viewModel.mainTab.value == 1) {
            if (viewModel.orderType.value == 0) {
                currentBinding.rgDateFilter.visibility = View.GONE
                currentBinding.tvDate.visibility = View.GONE
                currentBinding.llDatePicker.visibility = View.GONE
            } else {
                currentBinding.rgDateFilter.visibility = View.VISIBLE
                currentBinding.tvDate.visibility = View.VISIBLE
                currentBinding.llDatePicker.visibility = View.VISIBLE
            }
        } else {
            currentBinding.rgDateFilter.visibility = View.VISIBLE
            currentBinding.tvDate.visibility = View.VISIBLE
            currentBinding.llDatePicker.visibility = View.VISIBLE
        }
        // Layout and visibility of the direction controls are settled before the exclusivity
        // listeners are attached.
        updateDirectionVisibility(currentBinding)
        bindExclusiveChecks(currentBinding)
    }

    override fun onMarketSelected(item: SelectorItem) {
        // A null value maps to "all", the marker for no market restriction.
        market = item.value ?: "all"
    }

    private fun resetFilters(binding: DialogFragmentPerpetualFilterBinding) {
        // If the checked date radio changes here, onDateOptionSelected runs and sets both times to
        // 0.
        binding.rgTypeFilter.check(R.id.rb_type_all)
        binding.rgDateFilter.check(R.id.rb_date_all_days)
        // Runs the market delegate, which may show the type group again or hide it and reset it.
        market = "all"
        // The flag keeps the exclusivity listeners from reacting while the grid is set to All.
        if (isGridFilterEnabled()) {
            isUpdatingChecks = true
            binding.rbDirectionDemoAll.isChecked = true
            binding.rbDirectionDemoBuy.isChecked = false
            binding.rbDirectionDemoSell.isChecked = false
            binding.rbDirectionDemoBuyOpenLong.isChecked = false
            binding.rbDirectionDemoSellOpenShort.isChecked = false
            binding.rbDirectionDemoBuyCloseShort.isChecked = false
            binding.rbDirectionDemoSellCloseLong.isChecked = false
            isUpdatingChecks = false
        } else {
            binding.rgDirectionFilter.check(R.id.rb_direction_all)
        }
    }

    // The grid buttons are not in a RadioGroup, so exclusivity is enforced by hand
    private fun bindExclusiveChecks(binding: DialogFragmentPerpetualFilterBinding) {
        val radioButtons = listOf(
            binding.rbDirectionDemoAll,
            binding.rbDirectionDemoBuy,
            binding.rbDirectionDemoSell,
            binding.rbDirectionDemoBuyOpenLong,
            binding.rbDirectionDemoSellOpenShort,
            binding.rbDirectionDemoBuyCloseShort,
            binding.rbDirectionDemoSellCloseLong
        )
        // When a button becomes checked, every other grid button is cleared. Setting the flag
        // first means those clears, and any programmatic checks in resetFilters or
        // applyViewModelFilter, skip this logic.
        radioButtons.forEach { button ->
            button.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked && !isUpdatingChecks) {
                    isUpdatingChecks = true
                    radioButtons.forEach { other ->
                        if (other != button) {
                            other.isChecked = false
                        }
                    }
                    isUpdatingChecks = false
                }
            }
        }
    }

    /**
     * Type codes are 2 forward, 3 inverse and anything else all. Direction codes are 2 and 3 for
     * more/buy and less/sell and 4 to 7 for the open/close grid buttons, matching
     * getSelectedTransactionType and getSelectedPositionType.
     */
    private fun applyViewModelFilter(binding: DialogFragmentPerpetualFilterBinding, filter: FilterModel2) {
        when (filter.type) {
            2 -> binding.rbTypeForward.isChecked = true
            3 -> binding.rbTypeInverse.isChecked = true
            else -> binding.rbTypeAll.isChecked = true
        }
        startTime = filter.startDate
        endTime = filter.endDate
        // A preset radio checked here fires onDateOptionSelected, which replaces startTime and
        // endTime with that preset's values, so the filter's times are restored afterwards.
        updateDateRangeRadio(binding2)
        startTime = filter.startDate
        endTime = filter.endDate
        updateDateLabels(binding2)
        // This assignment comes after the type radio is set. For a specific market the delegate
        // hides the type group and checks all, which replaces the type restored above.
        market = filter.market
        if (isGridFilterEnabled()) {
            isUpdatingChecks = true
            binding.rbDirectionDemoAll.isChecked = false
            binding.rbDirectionDemoBuy.isChecked = false
            binding.rbDirectionDemoSell.isChecked = false
            binding.rbDirectionDemoBuyOpenLong.isChecked = false
            binding.rbDirectionDemoSellOpenShort.isChecked = false
            binding.rbDirectionDemoBuyCloseShort.isChecked = false
            binding.rbDirectionDemoSellCloseLong.isChecked = false
            // Directions 2 and 3 are restored only when the Buy/Sell cells are visible. In special
            // mode they leave no grid button checked, and getSelectedPositionType then reports 1.
            val gridFilterActive = isTypeFilterActive()
            when (filter.direction) {
                2 -> if (gridFilterActive) binding.rbDirectionDemoBuy.isChecked = true
                3 -> if (gridFilterActive) binding.rbDirectionDemoSell.isChecked = true
                4 -> binding.rbDirectionDemoBuyOpenLong.isChecked = true
                5 -> binding.rbDirectionDemoSellOpenShort.isChecked = true
                6 -> binding.rbDirectionDemoBuyCloseShort.isChecked = true
                7 -> binding.rbDirectionDemoSellCloseLong.isChecked = true
                else -> binding.rbDirectionDemoAll.isChecked = true
            }
            isUpdatingChecks = false
        } else {
            when (filter.direction) {
                2 -> binding.rbDirectionMore.isChecked = true
                3 -> binding.rbDirectionLess.isChecked = true
                else -> binding.rbDirectionAll.isChecked = true
            }
        }
    }

    /**
     * The checks run in order and toDays truncates. For example, a start at 00:00:00 on the 1st
     * and an end at 23:59:59 on the 8th give 691199 s, which is 7 days, so the last-7-days radio
     * is checked. Both times 0 give a span of 0, which falls through to all days, and any other
     * span checks rbDateNone.
     */
    private fun updateDateRangeRadio(binding: DialogFragmentPerpetualFilterBinding) {
        when {
            isLast7Days() -> binding.rbDateLast7Days.isChecked = true
            isLast30Days() -> binding.rbDateLast30Days.isChecked = true
            isAllDateRange() -> binding.rbDateAllDays.isChecked = true
            else -> binding.rbDateNone.isChecked = true
        }
    }

    /**
     * The presets take their times from FilterModel2's shared values. Any other id, including
     * rbDateNone, keeps the current times, so a custom range survives being marked as none.
     */
    private fun onDateOptionSelected(checkedId: Int) {
        when (checkedId) {
            R.id.rb_date_all_days -> {
                startTime = 0L
                endTime = 0L
                updateDateLabels(binding2)
                binding2.filterStartDateText.isEnabled = true
                binding2.filterEndDateText.isEnabled = true
            }
            R.id.rb_date_last_30_days -> {
                startTime = FilterModel2.thirtyDaysAgo
                endTime = FilterModel2.todayEnd
                updateDateLabels(binding2)
                binding2.filterStartDateText.isEnabled = true
                binding2.filterEndDateText.isEnabled = true
            }
            R.id.rb_date_last_7_days -> {
                startTime = FilterModel2.sevenDaysAgo
                endTime = FilterModel2.todayEnd
                updateDateLabels(binding2)
                binding2.filterStartDateText.isEnabled = true
                binding2.filterEndDateText.isEnabled = true
            }
            else -> {
                binding2.filterStartDateText.isEnabled = true
                binding2.filterEndDateText.isEnabled = true
            }
        }
    }

    private fun updateDateLabels(binding: DialogFragmentPerpetualFilterBinding) {
        // Seconds are formatted as day-only strings, and a 0 bound shows the localized start or
        // end placeholder instead.
        binding.tvFilterStartDate.text = if (startTime == 0L) getString(R.string.start) else TimeUtils.formatSeconds(startTime, "yyyy-MM-dd")
        binding.tvFilterEndDate.text = if (endTime == 0L) getString(R.string.end) else TimeUtils.formatSeconds(endTime, "yyyy-MM-dd")
    }

    @FilterFastClick
    private fun pickDate(isStartDate: Boolean) {
        val state = if (isStartDate) startTime else endTime
        // The picker opens on today when no bound is set, otherwise on the stored day in the
        // device time zone.
        val calendar = if (state == 0L) Calendar.getInstance() else buildCalendarFromSeconds(state)
        val dialog = DatePickerDialog(requireContext(), { _, year, month, day -> onDatePicked(isStartDate, year, month, day) }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        val datePicker = dialog.datePicker
        if (isStartDate) {
            // DatePicker limits are in milliseconds. The start date cannot pass the chosen end, or
            // today's end when no end is set. The end date is capped at today's end and, once a
            // start exists, cannot precede it.
            datePicker.maxDate = if (endTime == 0L) java.util.concurrent.TimeUnit.SECONDS.toMillis(FilterModel2.todayEnd) else java.util.concurrent.TimeUnit.SECONDS.toMillis(endTime)
        } else {
            datePicker.maxDate = java.util.concurrent.TimeUnit.SECONDS.toMillis(FilterModel2.todayEnd)
            if (startTime > 0L) {
                datePicker.minDate = java.util.concurrent.TimeUnit.SECONDS.toMillis(startTime)
            }
        }
        dialog.show()
    }

    private fun onDatePicked(isStart: Boolean, year: Int, month: Int, day: Int) {
        val picked = buildDate(year, month, day, isStart)
        if (isStart) {
            // buildDate cleared the milliseconds, so converting to seconds loses nothing.
            startTime = java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(picked.timeInMillis)
        } else {
            endTime = java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(picked.timeInMillis)
        }
        // The preset radio is re-derived from the new span. If the span matches a preset, that
        // preset's listener overwrites both times, so the picked times are restored afterwards.
        val pickedStart = startTime
        val pickedEnd = endTime
        updateDateRangeRadio(binding2)
        startTime = pickedStart
        endTime = pickedEnd
        updateDateLabels(binding2)
    }

    @FilterFastClick
    private fun showMarketFilterDialog() {
        // The selector is shown as a child fragment. This class implements its
        // MarketSelectionListener through onMarketSelected.
        PerpetualMarketSelectorDialogFragment.show(childFragmentManager, transactionType)
    }

    private fun updateDirectionVisibility(binding: DialogFragmentPerpetualFilterBinding) {
        val gridFilter = isGridFilterEnabled()
        // Only one of the two direction controls is visible at a time.
        if (!gridFilter) {
            binding.llDirectionDemoFilter.visibility = View.GONE
            binding.rgDirectionFilter.visibility = View.VISIBLE
        } else {
            binding.llDirectionDemoFilter.visibility = View.VISIBLE
            binding.rgDirectionFilter.visibility = View.GONE
            val gridFilterActive = isTypeFilterActive()
            binding.rbDirectionDemoAll.visibility = View.VISIBLE
            // Buy and Sell cells appear only when isTypeFilterActive. In special mode the grid
            // shows All and the four open/close buttons.
            binding.rbDirectionDemoBuy.visibility = if (gridFilterActive) View.VISIBLE else View.GONE
            binding.rbDirectionDemoSell.visibility = if (gridFilterActive) View.VISIBLE else View.GONE
            layoutFilterGrid(binding, gridFilterActive)
        }
    }

    /**
     * With isSpecial true the cells form three rows: All, Buy, Sell; then open long, open short,
     * close short; then close long. Otherwise the five visible cells are All, close short, close
     * long; then open short, open long. Cells after the first column get a start margin and rows
     * after the first get a top margin.
     */
    private fun layoutFilterGrid(binding: DialogFragmentPerpetualFilterBinding, isSpecial: Boolean) {
        val spacing = (MARGIN_DP * resources.displayMetrics.density).toInt()
        if (isSpecial) {
            setGridCell(binding.rbDirectionDemoAll, 0, 0, 0, 0)
            setGridCell(binding.rbDirectionDemoBuy, 0, 1, spacing, 0)
            setGridCell(binding.rbDirectionDemoSell, 0, 2, spacing, 0)
            setGridCell(binding.rbDirectionDemoBuyOpenLong, 1, 0, 0, spacing)
            setGridCell(binding.rbDirectionDemoSellOpenShort, 1, 1, spacing, spacing)
            setGridCell(binding.rbDirectionDemoBuyCloseShort, 1, 2, spacing, spacing)
            setGridCell(binding.rbDirectionDemoSellCloseLong, 2, 0, 0, spacing)
        } else {
            setGridCell(binding.rbDirectionDemoAll, 0, 0, 0, 0)
            setGridCell(binding.rbDirectionDemoBuyCloseShort, 0, 1, spacing, 0)
            setGridCell(binding.rbDirectionDemoSellCloseLong, 0, 2, spacing, 0)
            setGridCell(binding.rbDirectionDemoSellOpenShort, 1, 0, 0, spacing)
            setGridCell(binding.rbDirectionDemoBuyOpenLong, 1, 1, spacing, spacing)
        }
    }

    private fun setGridCell(button: View, row: Int, column: Int, marginStart: Int, marginTop: Int) {
        // The cast assumes each button sits directly in a GridLayout.
        val params = button.layoutParams as GridLayout.LayoutParams
        params.rowSpec = GridLayout.spec(row)
        // A column weight of 1.0 makes the occupied columns share the width equally.
        params.columnSpec = GridLayout.spec(column, 1.0f)
        params.marginStart = marginStart
        params.topMargin = marginTop
        // Assigning the params back makes the view lay itself out again with the new cell.
        button.layoutParams = params
    }

    private fun submitFilter() {
        // The FilterModel2 arguments are, in order, type code, start and end seconds, market and
        // direction code.
        viewModel.updateFilterForTabs(FilterModel2(getSelectedTransactionType(), startTime, endTime, market, getSelectedPositionType()))
        dismiss()
    }

    private fun getSelectedTransactionType(): Int {
        return when (binding2.typeFilterGroup.checkedRadioButtonId) {
            R.id.rb_type_forward -> 2
            R.id.rb_type_inverse -> 3
            else -> 1
        }
    }

    private fun getSelectedPositionType(): Int {
        // In the grid, the first checked button in this order wins, and no checked button means 1
        // (all).
        return if (isGridFilterEnabled()) {
            when {
                binding2.directionDemoAllRadio.isChecked -> 1
                binding2.directionDemoBuyRadio.isChecked -> 2
                binding2.directionDemoSellRadio.isChecked -> 3
                binding2.directionDemoBuyOpenLongRadio.isChecked -> 4
                binding2.directionDemoSellOpenShortRadio.isChecked -> 5
                binding2.directionDemoBuyCloseShortRadio.isChecked -> 6
                binding2.directionDemoSellCloseLongRadio.isChecked -> 7
                else -> 1
            }
        } else {
            when (binding2.directionFilterGroup.checkedRadioButtonId) {
                R.id.rb_direction_more -> 2
                R.id.rb_direction_less -> 3
                else -> 1
            }
        }
    }

    private fun isSpecialModeActive(): Boolean {
        // Special mode needs transactionType 3, main tab 1, orderType 0 and a demo position mode
        // of 2 in UserSession.
        if (transactionType != 3) {
            return false
        }
        val mainTab = viewModel.mainTab.value
        if (mainTab == null || mainTab != 1) {
            return false
        }
        if (viewModel.orderType.value != 0) {
            return false
        }
        return UserSession.getDemoPositionMode() == 2
    }

    private fun isTypeFilterActive(): Boolean {
        // Needs transactionType 3, main tab 1 and orderType 1. Because the orderType differs, it
        // can never be true together with isSpecialModeActive.
        if (transactionType != 3) {
            return false
        }
        val mainTab = viewModel.mainTab.value
        if (mainTab == null || mainTab != 1) {
            return false
        }
        if (viewModel.orderType.value != 1) {
            return false
        }
        return true
    }

    /**
     * The grid replaces the RadioGroup in either mode. Which Buy/Sell cells show is still decided
     * by isTypeFilterActive alone.
     */
    private fun isGridFilterEnabled(): Boolean = isTypeFilterActive() || isSpecialModeActive()

    /**
     * Compares whole days of the span, truncated, and does not check that the range ends today.
     */
    private fun isLast30Days(): Boolean = java.util.concurrent.TimeUnit.SECONDS.toDays(endTime - startTime) == 30L

    private fun isLast7Days(): Boolean = java.util.concurrent.TimeUnit.SECONDS.toDays(endTime - startTime) == 7L

    /**
     * Both bounds unset means no date restriction.
     */
    private fun isAllDateRange(): Boolean = startTime == 0L && endTime == 0L

    private fun buildDate(year: Int, month: Int, day: Int, isStart: Boolean): Calendar {
        val calendar = Calendar.getInstance()
        // clear() resets every field, including milliseconds, before the date parts are set. The
        // month is zero-based, as DatePickerDialog supplies it.
        calendar.clear()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        // A start date begins at 00:00:00 and an end date at 23:59:59, so the chosen end day is
        // included.
        calendar.set(Calendar.HOUR_OF_DAY, if (isStart) 0 else 23)
        calendar.set(Calendar.MINUTE, if (isStart) 0 else 59)
        calendar.set(Calendar.SECOND, if (isStart) 0 else 59)
        return calendar
    }

    private fun buildCalendarFromSeconds(seconds: Long): Calendar {
        val calendar = Calendar.getInstance()
        // The calendar uses the default time zone, matching buildDate.
        calendar.timeInMillis = java.util.concurrent.TimeUnit.SECONDS.toMillis(seconds)
        return calendar
    }

    // Updates the market label and the type filter whenever the selected market changes
    private class marketProperty(private val fragment: PerpetualFilterDialogFragment) : ObservableProperty<String>("all") {
        /**
         * For "all", the type group stays visible for main tab 0 or orderType 1 or 2, and
         * otherwise it is hidden and reset to all. For a specific market it is always hidden and
         * reset, and the label shows the raw market value instead of the localized "all".
         */
        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            super.afterChange(property, oldValue, newValue)
            val textView = fragment.binding2.marketFilterText
            if (newValue == "all") {
                if (fragment.viewModel.mainTab.value == 0 || fragment.viewModel.orderType.value == 1 || fragment.viewModel.orderType.value == 2) {
                    fragment.binding2.typeLabelText.visibility = View.VISIBLE
                    fragment.binding2.typeFilterGroup.visibility = View.VISIBLE
                } else {
                    fragment.binding2.typeLabelText.visibility = View.GONE
                    fragment.binding2.typeFilterGroup.visibility = View.GONE
                    fragment.binding2.typeFilterGroup.check(R.id.rb_type_all)
                }
                textView.text = fragment.getString(R.string.all)
            } else {
                fragment.binding2.typeLabelText.visibility = View.GONE
                fragment.binding2.typeFilterGroup.visibility = View.GONE
                fragment.binding2.typeFilterGroup.check(R.id.rb_type_all)
                textView.text = newValue
            }
        }
    }
}
