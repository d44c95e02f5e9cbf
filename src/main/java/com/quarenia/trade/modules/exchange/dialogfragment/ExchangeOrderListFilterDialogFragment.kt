/*
 * Lets the user edit one of three order-list filters held in the activity-scoped
 * OrderFilterViewModel, then writes the edited filter back. The filter type comes from the
 * fragment arguments. onViewCreated observes the matching filter, and bindFilter copies each value
 * into the radio groups, the market label and the local startTime/endTime seconds. The date
 * radios, the date pickers and the market selector child dialog each edit that local state.
 * submitFilter builds a new FilterModel from it, passes it to the setter for the same type and
 * dismisses; type 1 hides the whole date section.
 */
package com.quarenia.trade.modules.exchange.dialogfragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.databinding.DialogFragmentTradeOrderListFilterBinding
import com.quarenia.trade.modules.exchange.viewmodel.OrderFilterViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

/**
 * Receives the market chosen in the selector child dialog through MarketSelectedListener; callers
 * open it with show(), which supplies the filter type argument.
 */
class ExchangeOrderListFilterDialogFragment : BaseDialogFragment(),
    ExchangeMarketSelectorDialogFragment.MarketSelectedListener {

    private val viewModel: OrderFilterViewModel by activityViewModels()

    // 1, 2 and 3 select which filter of the view model is shown and updated
    private var filterType: Int = 1
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: DialogFragmentTradeOrderListFilterBinding? = null

    /**
     * Filter start in epoch seconds; 0 means no lower bound, and 0 on both ends means all time.
     */
    private var startTime: Long = 0
    /**
     * Filter end in epoch seconds; a hand-picked end is 23:59:59 local time of that day, and 0
     * means unset.
     */
    private var endTime: Long = 0
    /**
     * Each assignment refreshes the market label and shows the localized all string for the
     * default "all" display; the observer reads binding, so assigning this while no view exists
     * throws.
     */
    private var marketItem by Delegates.observable(MarketItem()) { property, oldValue, newValue ->
        binding.marketFilterText.text = if (newValue.display == "all") {
            getString(R.string.all)
        } else {
            newValue.display
        }
    }

    private val binding: DialogFragmentTradeOrderListFilterBinding
        get() = _binding!!

    /**
     * A null market from the selector resets to the default all item, and the given display is
     * dropped.
     */
    override fun onMarketSelected(market: String?, display: String) {
        marketItem = if (market != null) MarketItem(market, display) else MarketItem()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments are missing or the type is not an Int; show() stores it with
        // putInt.
        filterType = requireArguments().get(ARG_FILTER_TYPE) as Int
    }

    override fun onDestroyView() {
        // Drops the reference so the fragment does not hold the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = DialogFragmentTradeOrderListFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            closeIcon.setOnClickListener {
                dismiss()
            }
            marketFilterText.setOnSafeClick {
                ExchangeMarketSelectorDialogFragment.show(childFragmentManager)
            }
            // Checking a preset date radio rewrites startTime and endTime; see onDateRangeChecked.
            dateFilterGroup.setOnCheckedChangeListener { group, checkedId ->
                onDateRangeChecked(checkedId)
            }
            filterStartDateText.setOnSafeClick {
                pickDate(true)
            }
            filterEndDateText.setOnSafeClick {
                pickDate(false)
            }
            resetText.setOnSafeClick {
                resetFilters(this)
            }
            confirmText.setOnSafeClick {
                submitFilter()
            }

            // Only the filter matching filterType is observed, and each emission re-binds the
            // controls over any unsaved edits; any other type binds nothing.
            when (filterType) {
                1 -> viewModel.filter.observe(
                    viewLifecycleOwner
                ) { bindFilter(this, it) }
                2 -> viewModel.marketFilter.observe(
                    viewLifecycleOwner
                ) { bindFilter(this, it) }
                3 -> viewModel.tradeTypeFilter.observe(
                    viewLifecycleOwner
                ) { bindFilter(this, it) }
            }
        }
    }

    /**
     * Restores the default selections for market, account type and direction. Non-standard types
     * also check all days, and if that changes the selection, the date listener clears both times.
     */
    private fun resetFilters(binding: DialogFragmentTradeOrderListFilterBinding) {
        if (!isStandardType) {
            binding.typeFilterGroup.check(R.id.rb_type_all)
            binding.dateFilterGroup.check(R.id.rb_date_all_days)
        }

        marketItem = MarketItem()
        binding.typeFilterGroup.check(R.id.rb_type_all)
        binding.directionFilterGroup.check(R.id.rb_direction_all)
    }

    private fun bindFilter(
        binding: DialogFragmentTradeOrderListFilterBinding,
        filter: OrderFilterViewModel.FilterModel,
    ) {
        if (isStandardType) {
            binding.dateText.visibility = View.GONE
            binding.datePickerLayout.visibility = View.GONE
            binding.dateFilterGroup.visibility = View.GONE
        } else {
            startTime = filter.startDate
            endTime = filter.endDate
            // This may check a preset radio whose listener replaces both times with the preset's
            // bounds, so the model's times are assigned again before the date text is drawn.
            updateDateRangeSelection(binding)
            startTime = filter.startDate
            endTime = filter.endDate
            updateDateText(binding)
        }

        marketItem = MarketItem(filter.market, filter.marketDisplay)

        // Account type: -2 margin, 0 spot, anything else all
        when (filter.accountType) {
            -2 -> binding.marginTypeRadio.isChecked = true
            0 -> binding.spotTypeRadio.isChecked = true
            else -> binding.allTypeRadio.isChecked = true
        }
        // Any trade type other than buy or sell, including "all", checks the all direction radio.
        when (filter.tradeType) {
            "buy" -> binding.buyDirectionRadio.isChecked = true
            "sell" -> binding.sellDirectionRadio.isChecked = true
            else -> binding.allDirectionRadio.isChecked = true
        }
    }

    private val isAllTime: Boolean
        get() = startTime == 0L && endTime == 0L

    /**
     * The 7- and 30-day span tests run before the all-time test; a span matching none of them,
     * such as 2,000,000 seconds (23 whole days), checks noDateRadio.
     */
    private fun updateDateRangeSelection(binding: DialogFragmentTradeOrderListFilterBinding) {
        when {
            isLast7Days -> binding.last7DaysRadio.isChecked = true
            isLast30Days -> binding.last30DaysRadio.isChecked = true
            isAllTime -> binding.allDaysRadio.isChecked = true
            else -> binding.noDateRadio.isChecked = true
        }
    }

    /**
     * Presets fill both bounds from the view model's helpers and enable the pickers. All days
     * zeroes both bounds and disables the pickers. Any other id only re-enables the pickers and
     * keeps the current times.
     */
    private fun onDateRangeChecked(checkedId: Int) {
        when (checkedId) {
            R.id.rb_date_all_days -> {
                startTime = 0
                endTime = 0
                updateDateText(binding)

                binding.filterStartDateText.isEnabled = false
                binding.filterEndDateText.isEnabled = false
            }
            R.id.rb_date_last_30_days -> {
                startTime = OrderFilterViewModel.monthStart
                endTime = OrderFilterViewModel.endOfTodaySeconds
                updateDateText(binding)

                binding.filterStartDateText.isEnabled = true
                binding.filterEndDateText.isEnabled = true
            }

            R.id.rb_date_last_7_days -> {
                startTime = OrderFilterViewModel.weekStart
                endTime = OrderFilterViewModel.endOfTodaySeconds
                updateDateText(binding)

                binding.filterStartDateText.isEnabled = true
                binding.filterEndDateText.isEnabled = true
            }
            else -> {
                binding.filterStartDateText.isEnabled = true
                binding.filterEndDateText.isEnabled = true
            }
        }
    }

    private fun updateDateText(binding: DialogFragmentTradeOrderListFilterBinding) {
        with(binding) {
            // A bound of 0 shows the placeholder label instead of formatting the epoch.
            filterStartDateText.text = if (startTime == 0L)
                getString(R.string.start)
            else
                TimeUtils.formatSeconds(startTime, "yyyy-MM-dd")

            filterEndDateText.text = if (endTime == 0L)
                getString(R.string.end)
            else
                TimeUtils.formatSeconds(endTime, "yyyy-MM-dd")
        }

    }

    /**
     * Maps the account-type radio to the model's code: spot 0, margin -2, otherwise -1, which
     * bindFilter shows as all.
     */
    private val marketTypeId: Int
        get() = when (binding.typeFilterGroup.checkedRadioButtonId) {
            R.id.rb_type_spot -> 0
            R.id.rb_type_margin -> -2
            else -> -1
        }

    /**
     * Builds a local-time calendar for a date from DatePickerDialog, whose month is zero-based.
     * clear() first removes the current time of day and milliseconds, so only the fields set here
     * count; with isStart false the result is that day's last whole second.
     */
    private fun createDateCalendar(year: Int, month: Int, day: Int, isStart: Boolean): Calendar {
        val calendar = Calendar.getInstance()

        calendar.clear()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = day
        // Start of day is 00:00:00; end of day is 23:59:59, local time.
        calendar[Calendar.HOUR_OF_DAY] = if (isStart) 0 else 23
        calendar[Calendar.MINUTE] = if (isStart) 0 else 59
        calendar[Calendar.SECOND] = if (isStart) 0 else 59

        return calendar
    }

    private fun createCalendarFromSeconds(seconds: Long): Calendar {
        val calendar = Calendar.getInstance()
        // An unset bound of 0 maps to the epoch instant.
        calendar.timeInMillis = TimeUnit.SECONDS.toMillis(seconds)

        return calendar
    }

    /**
     * The all radio, or no checked radio, gives "all".
     */
    private fun getDirection(): String = when (binding.directionFilterGroup.checkedRadioButtonId) {
        R.id.rb_direction_buy -> "buy"
        R.id.rb_direction_sell -> "sell"
        else -> "all"
    }

    /**
     * True when the span truncates to exactly 30 whole days; where the span starts is not checked.
     */
    private val isLast30Days: Boolean
        get() {
            val endOfLast30Days = endTime
            val startOfLast30Days = startTime
            val days = TimeUnit.SECONDS.toDays(endOfLast30Days - startOfLast30Days)
            return days == 30L.toLong()
        }

    /**
     * For example, a span of 7 × 86,400 + 86,399 seconds truncates to 7 days and counts, while 7 ×
     * 86,400 − 1 gives 6 and does not.
     */
    private val isLast7Days: Boolean
        get() {
            val end = endTime
            val start = startTime
            val days = TimeUnit.SECONDS.toDays(end - start)
            return days == 7L.toLong()
        }

    /**
     * Type 1 filters have no date section.
     */
    private val isStandardType: Boolean
        get() = filterType == 1

    /**
     * The picker opens on the current bound's date, or on the epoch date when that bound is 0.
     */
    private fun pickDate(isStart: Boolean) {
        val initialDateCalendar =
            createCalendarFromSeconds(if (isStart) startTime else endTime)

        DatePickerDialog(
            requireContext(),
            { view, year, month, dayOfMonth ->
                val calendar = createDateCalendar(year, month, dayOfMonth, isStart)
                if (isStart) {
                    startTime = TimeUnit.MILLISECONDS.toSeconds(calendar.timeInMillis)
                } else {
                    endTime = TimeUnit.MILLISECONDS.toSeconds(calendar.timeInMillis)
                }
                // A hand-picked date may match a preset span, so the radio is re-derived. A preset's
                // listener then overwrites both times, so the picked times are restored afterwards.
                val pickedStart = startTime
                val pickedEnd = endTime
                updateDateRangeSelection(binding)
                startTime = pickedStart
                endTime = pickedEnd
                updateDateText(binding)
            },
            initialDateCalendar[Calendar.YEAR],
            initialDateCalendar[Calendar.MONTH],
            initialDateCalendar[Calendar.DAY_OF_MONTH],
        ).run {
            if (isStart) {
                // The start can be no later than the current end, or the end of today when unset.
                datePicker.maxDate = TimeUnit.SECONDS.toMillis(
                    if (endTime == 0L) OrderFilterViewModel.endOfTodaySeconds else endTime
                )
            } else {
                // The end may be no later than the end of today and no earlier than the current
                // start; a start of 0 leaves the epoch as the lower limit.
                datePicker.maxDate = TimeUnit.SECONDS.toMillis(OrderFilterViewModel.endOfTodaySeconds)
                datePicker.minDate = TimeUnit.SECONDS.toMillis(startTime)
            }

            show()
        }
    }

    /**
     * Assembles the model from local state in the constructor's positional order. For type 1 the
     * bounds stay 0, because its date controls are hidden and bindFilter skips them.
     */
    private fun submitFilter() {
        val filterModel2 = OrderFilterViewModel.FilterModel(
            startTime,
            endTime,
            marketItem.market,
            marketItem.display,
            marketTypeId,
            getDirection(),
        )
        // Routes to the setter matching the filter observed in onViewCreated, so the edit lands
        // where it was read.
        when (filterType) {
            1 -> viewModel.setFilter(filterModel2)
            2 -> viewModel.setMarketFilter(filterModel2)
            3 -> viewModel.setTradeTypeFilter(filterModel2)
        }
        dismiss()
    }

    /**
     * The defaults mean no market restriction, and the "all" display is what the marketItem
     * observer swaps for the localized string.
     */
    private data class MarketItem(
        val market: String = "all",
        val display: String = "all",
    )

    companion object {
        private const val ARG_FILTER_TYPE = "arg_filter_type"

        /**
         * Stores the type (1, 2 or 3) in the arguments so it survives recreation; any other value
         * leaves the dialog unbound, and confirming then only dismisses it.
         */
        fun show(
            manager: FragmentManager,
            type: Int,
        ) {
            ExchangeOrderListFilterDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_FILTER_TYPE, type)
                }
            }.showRxDialogFragment(manager)
        }
    }
}
