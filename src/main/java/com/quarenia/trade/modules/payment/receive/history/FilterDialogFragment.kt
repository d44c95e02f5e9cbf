/*
 * Dialog for editing a payment-history filter: a coin asset plus a start and end date, set either
 * from the preset ranges (all time, last 7 days, last 30 days) or from date pickers. show() puts
 * the incoming filter in the arguments and stores the callback, and onViewCreated reads the filter
 * back before binding the views. After that, every edit goes through setAsset, setStartTime or
 * setEndTime, which write the shared filter and update the views. The date setters also re-sync
 * the preset radio buttons, whose listeners call the setters in turn. Confirm hands the edited
 * filter to the callback and dismisses.
 */
package com.quarenia.trade.modules.payment.receive.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.component.dialog.DateInfo
import com.quarenia.trade.base.component.dialog.DatePickerDialogFragment
import com.quarenia.trade.databinding.DialogFragmentPaymentHistoryFilterBinding
import com.quarenia.trade.model.payment.bean.FilterModel
import com.quarenia.trade.modules.assets.spot.CoinAssetSelectorDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.SelectorView
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.ClickThrottle
import java.util.concurrent.TimeUnit

class FilterDialogFragment : BaseDialogFragment(), CoinAssetSelectorDialog.SelectorListener {
    private var binding: DialogFragmentPaymentHistoryFilterBinding? = null
    private var filterCallback: ((FilterModel) -> Unit)? = null
    /**
     * Lower bound for the pickers; the preset start dates are clamped to it.
     */
    private val minDate = TimeUtils.createCalendarDate(2025, 1, 1).timeInMillis
    /**
     * Read once from server time when the fragment instance is constructed, so it does not advance
     * while the dialog stays open.
     */
    private val maxDate = TimeUtils.getServerTimeSeconds() * 1000L
    /**
     * Working filter edited by every setter and handed to the callback on confirm; readArguments
     * replaces it with the argument filter when one is present.
     */
    private var filter = FilterModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentPaymentHistoryFilterBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onSelectorDismissed() {
        binding!!.svCoinType.rotateArrowDown()
    }

    override fun onAssetSelected(asset: String?) {
        setAsset(asset)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read before bindViews, which fills the views from filter.
        readArguments()
        bindViews()
    }

    private fun readArguments() {
        val arguments = arguments
        // Without the filter argument the dialog asks to dismiss, but execution continues and
        // filter keeps its default value.
        if (arguments == null || !arguments.containsKey("key_filter_mode")) {
            dismiss()
        }
        val model: FilterModel? = arguments?.getParcelable("key_filter_mode")
        filter = model ?: filter
    }

    private fun bindViews() {
        with(binding!!) {
            ivClose.setOnSafeClick {
                dismissDialog()
            }
            svCoinType.let { selector ->
                selector.setSelectorTitleVisibility(View.GONE)
                selector.setSelectorArrow(R.drawable.ic_uniform_stroke_arrow_down_s24)
                selector.setOnSelectorClickListener {
                    openAssetPicker(selector, it)
                }
            }
            // The three presets are radio buttons in one group; checking one writes the matching
            // dates, and unchecking does nothing.
            rbAllTime.setOnCheckedChangeListener { buttonView, isChecked ->
                onAllTimeChecked(buttonView, isChecked)
            }
            rbLast7Days.setOnCheckedChangeListener { buttonView, isChecked ->
                onLast7DaysChecked(
                    buttonView,
                    isChecked
                )
            }
            rbLast30Days.setOnCheckedChangeListener { buttonView, isChecked ->
                onLast30DaysChecked(
                    buttonView,
                    isChecked
                )
            }

            tvStartTime.setOnSafeClick {
                pickStartDate()
            }
            tvEndTime.setOnSafeClick {
                pickEndDate()
            }
            btnReset.setOnSafeClick {
                resetDates()
            }
            btnConfirm.setOnClickListener {
                confirmFilter(it)
            }
            // Initial values go through the same setters as user edits, so the preset buttons
            // reflect the incoming dates.
            setAsset(filter.assert)
            setStartTime(filter.startTime)
            setEndTime(filter.endTime)
        }
    }

    private fun dismissDialog() {
        dismiss()
    }

    /**
     * Clearing both dates makes updateRangeChecks check the all-time preset.
     */
    private fun resetDates() {
        setStartTime(null)
        setEndTime(null)
    }

    private fun confirmFilter(view: View) {
        // The callback receives the working filter, including any asset change; with no callback
        // set, confirm only dismisses.
        filterCallback?.invoke(filter)
        dismiss()
    }

    private fun openAssetPicker(selector: SelectorView, it: View) {
        // ignore rapid click
        if (ClickThrottle.checkViewRapidClick(selector)) return

        // The arrow turns back down in onSelectorDismissed, and the picked asset arrives through
        // onAssetSelected.
        selector.rotateArrowUp()
        CoinAssetSelectorDialog.show(childFragmentManager)
    }

    private fun onAllTimeChecked(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            setStartTime(null)
            setEndTime(null)
        }
    }

    private fun onLast7DaysChecked(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            // Today is the start of the server-time day, so the range ends at midnight rather than
            // at the current moment.
            val todayInMillis =
                TimeUtils.startOfDayMillis(TimeUtils.getServerTimeSeconds() * 1000L)
            var sevenDaysAgo = todayInMillis - TimeUnit.DAYS.toMillis(7)
            // Example: midnight today minus 7 days gives the start, but if that falls before
            // minDate it is raised to minDate; the span is then under 7 days, and
            // updateRangeChecks clears the preset group.
            sevenDaysAgo = sevenDaysAgo.coerceAtLeast(minDate)

            // from sevenDaysAgo to today
            setStartTime(sevenDaysAgo)
            // Setting the start first re-runs updateRangeChecks against the old end date, so the
            // check state can change in between; once the end is set, the pair matches the preset
            // and leaves it checked.
            setEndTime(todayInMillis)
        }
    }

    private fun onLast30DaysChecked(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            val todayInMillis =
                TimeUtils.startOfDayMillis(TimeUtils.getServerTimeSeconds() * 1000L)
            var thirtyDaysAgo = todayInMillis - TimeUnit.DAYS.toMillis(30)
            // Same clamping as the 7-day preset, with a 30-day span.
            thirtyDaysAgo = thirtyDaysAgo.coerceAtLeast(minDate)

            // from thirtyDaysAgo to today
            setStartTime(thirtyDaysAgo)
            setEndTime(todayInMillis)
        }
    }

    private fun pickStartDate() {
        // The picker opens on the current start date, or on maxDate when none is set.
        showDatePicker(filter.startTime) { startDate ->
            applyStartDate(startDate)
        }
    }

    /**
     * setStartTime normalizes the picked value to the start of its day.
     */
    private fun applyStartDate(startDate: Long) {
        setStartTime(startDate)
    }

    private fun pickEndDate() {
        showDatePicker(filter.endTime) { endDate ->
            applyEndDate(endDate)
        }
    }

    private fun applyEndDate(endDate: Long) {
        setEndTime(endDate)
    }

    private fun updateRangeChecks() {
        val start = filter.startTime
        val end = filter.endTime
        with(binding!!) {
            // No dates at all means the all-time preset.
            if (start == null && end == null) {
                rbAllTime.isChecked = true
            } else if (start != null && end != null) {
                // Both ends are normalized to the start of the day, so the difference is whole
                // days. For example, a start 30 days before an end of today gives 30 and checks the
                // 30-day preset. Checking a button fires its listener, which writes the same dates. The
                // next pass finds the button already checked, so no further change fires.
                val days = TimeUnit.MILLISECONDS.toDays(end - start).toInt()
                val today = TimeUtils.startOfDayMillis(TimeUtils.getServerTimeSeconds() * 1000L)
                // A 7-day span counts as the preset only when it ends today; an older 7-day range
                // leaves the group cleared.
                if (days == 7 && end == today) {
                    rbLast7Days.isChecked = true
                } else if (days == 30 && end == today) {
                    rbLast30Days.isChecked = true
                } else {
                    rgTimeMode.clearCheck()
                }
            } else {
                // A range with only one end set matches no preset.
                rgTimeMode.clearCheck()
            }
        }
    }

    private fun setFilterCallback(block: ((FilterModel) -> Unit)?) {
        filterCallback = block
    }

    /**
     * A null asset means all assets, shown with no icon and the "all" label.
     */
    private fun setAsset(asset: String?) {
        filter.assert = asset
        with(binding!!) {
            if (asset != null) {
                val iconDrawable = ProjectItemUtils.getThumbnailLogoByShortName(asset)
                svCoinType.setSelectorValueIcon(iconDrawable)
                svCoinType.setSelectorValueText(asset)
            } else {
                svCoinType.setSelectorValueIcon(null)
                svCoinType.setSelectorValueText(getString(R.string.all))
            }
        }
    }

    private fun setEndTime(endTime: Long?) {
        with(binding!!) {
            if (endTime != null) {
                // Both the stored and the shown value are the start of the day, which the
                // whole-day difference in updateRangeChecks relies on.
                val normalized = TimeUtils.startOfDayMillis(endTime)
                filter.endTime = normalized
                tvEndTime.text = TimeUtils.formatMillis(normalized, "yyyy-MM-dd")
            } else {
                filter.endTime = null
                tvEndTime.text = null
            }
        }
        // Every date change re-syncs the preset buttons.
        updateRangeChecks()
    }

    private fun setStartTime(startTime: Long?) {
        with(binding!!) {
            if (startTime != null) {
                val normalized = TimeUtils.startOfDayMillis(startTime)
                filter.startTime = normalized
                tvStartTime.text = TimeUtils.formatMillis(normalized, "yyyy-MM-dd")
            } else {
                filter.startTime = null
                tvStartTime.text = null
            }
        }
        updateRangeChecks()
    }

    private fun showDatePicker(
        initTime: Long?,
        onSelected: (Long) -> Unit
    ) {
        // With no current value the picker starts at maxDate; maxDate and minDate are passed
        // alongside it.
        val initInfo = DatePickerDialogFragment.InitInfo(
            DateInfo.fromMillis(initTime ?: maxDate),
            DateInfo.fromMillis(maxDate),
            DateInfo.fromMillis(minDate)
        )
        val dialog = DatePickerDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("arg_date_picker_init_info", initInfo)
            }
            setDateSelectListener(object : DatePickerDialogFragment.OnDateSelectedListener {
                override fun onDateSelected(requestKey: String?, dateInfo: DateInfo) {
                    // The selected year, month and day become millis through the same calendar
                    // helper used for minDate; the setter then normalizes them.
                    val calendar = TimeUtils.createCalendarDate(
                        dateInfo.year,
                        dateInfo.month,
                        dateInfo.day
                    )
                    onSelected(calendar.timeInMillis)
                }
            })
        }
        // The picker is shown through childFragmentManager, so it belongs to this dialog.
        dialog.show(childFragmentManager, "DatePickerDialogFragment")
    }

    companion object {
        fun show(
            manager: FragmentManager,
            filter: FilterModel?,
            callback: (FilterModel) -> Unit
        ) {
            // The filter travels in the arguments bundle, while the callback is set directly on
            // the new instance.
            val fragment = FilterDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("key_filter_mode", filter)
                }
                setFilterCallback(callback)
            }
            showRxDialogFragment(fragment, manager)
        }
    }
}
