/*
 * Lets the user edit a P2P orders Filter in a full-screen dialog and hands the edited Filter to a
 * listener on confirm. The Filter is read from the fragment arguments in onViewCreated and then
 * changed in place: the coin, fiat and status pickers and the two date pickers each write their
 * field as soon as a choice is made, while the trade type is read from its radio group only when
 * Confirm is pressed. The date radio group and the date pickers share filter.start and filter.end,
 * both in epoch seconds, with 0 meaning no bound. A preset rewrites both bounds, while a custom
 * date that does not span exactly 60 or 90 days clears the preset and leaves the other bound
 * alone.
 */
package com.quarenia.trade.modules.p2p.orders

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.dialog.DateInfo
import com.quarenia.trade.base.component.dialog.DatePickerDialogFragment
import com.quarenia.trade.databinding.DialogFragmentP2pOrdersFilterBinding
import com.quarenia.trade.model.p2p.orders.P2pOrdersBody
import com.quarenia.trade.model.p2p.orders.P2pOrdersBody.Filter
import com.quarenia.trade.modules.p2p.home.dialog.FilterCoinDialogFragment
import com.quarenia.trade.modules.p2p.home.dialog.P2pFiatChooseDialog
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.modules.setting.preference.floatingwindow.setting.OptionPickerDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.trade.utils.extensions.getColorCompat
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Also receives fiat picker results through P2pFiatChooseDialog.SelectionListener, since
 * showFiatPicker attaches no callback to the dialog it opens.
 */
class OrdersFilterDialogFragment : BaseDialogFragment(), P2pFiatChooseDialog.SelectionListener {

    companion object Factory {

        /**
         * Bundle key under which newInstance stores the serialized Filter and onViewCreated reads
         * it back.
         */
        private const val KEY_FILTER = "key_filter"

        /**
         * Build the dialog through this factory: onViewCreated initialises the lateinit filter
         * only from this argument, so an instance without it fails on the first use of filter.
         */
        fun newInstance(filter: P2pOrdersBody.Filter): OrdersFilterDialogFragment {
            val fragment = OrdersFilterDialogFragment()
            val args = Bundle().apply {
                putSerializable(KEY_FILTER, filter)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding() throws outside that
     * window.
     */
    private var binding: DialogFragmentP2pOrdersFilterBinding? = null
    private fun getBinding(): DialogFragmentP2pOrdersFilterBinding = binding!!

    /**
     * Working filter read from the arguments; every picker writes into it and onConfirmClicked
     * passes it on.
     */
    private lateinit var filter: Filter
    /**
     * Picker entries for the current orderType; the index chosen among them is turned into status
     * codes by onStatusPicked.
     */
    private lateinit var statusOptions: List<String>
    /**
     * Text on the status row; it also preselects the option in the status picker and sets the row
     * colour by comparison with the "all" string.
     */
    private var statusLabel: String? = null

    // 最早可以选择的日期，用来控制日期滚轮最下边的日期
    private val minDate: DateInfo = DateInfo(2010, 1, 1)
    /**
     * Lower bound handed to the start date picker, and to the end picker when no start is set;
     * DateInfo months are 1-based, as toDateInfo produces them.
     */
    private val minCalendar = TimeUtils.createCalendarDate(minDate.year, minDate.month, minDate.day)

    /**
     * Held only on this instance, not in the arguments; set it through setOnFilterConfirmed before
     * showing.
     */
    private var onFilterConfirmed: ((Filter) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen style, so the filter form covers the whole window.
        setStyle(STYLE_NORMAL, R.style.FullScreen_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentP2pOrdersFilterBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val created = super.onCreateDialog(savedInstanceState)
        // ADJUST_PAN pans the window when the soft keyboard opens instead of resizing the layout.
        created.window?.let {
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        return created
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; later calls to getBinding() throw.
        binding = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = this.arguments
        arguments?.let {
            // A missing argument leaves filter, statusOptions and statusLabel uninitialised, and
            // the code below assumes all three are set.
            filter = it.getSerializable(KEY_FILTER) as Filter
            statusOptions = P2pOrderFilterHelper.getTabTitles(filter.orderType)
            statusLabel = P2pOrderFilterHelper.getStatusLabel(filter.orderType, filter.status ?: emptyList())
        }
        val binding = getBinding()
        binding.closeIcon.setOnClickListener(::onCancelClicked)

        binding.startTime.setOnSafeClick { showStartDatePicker(binding) }
        binding.endTime.setOnSafeClick { showEndDatePicker(binding) }
        // Any tradeType other than "BUY" or "SELL", including null, shows the All option;
        // onConfirmClicked maps All back to null.
        binding.tradeTypeGroup.check(
            when (filter.tradeType) {
                "BUY" -> R.id.rb_trade_type_buy
                "SELL" -> R.id.rb_trade_type_sell
                else -> R.id.rb_trade_type_all
            }
        )


        // The listener is attached before the first check(), so restoring the range runs
        // applyTimeRangePreset. For a preset that recomputes start and end from today; for All it
        // zeroes both.
        binding.dateRangeGroup.setOnCheckedChangeListener(checkedChangeListener)
        val startSeconds = filter.start ?: 0
        val endSeconds = filter.end ?: 0
        // Example: start and end both 0 or null means no date bound, so All is checked.
        if (startSeconds == 0L && endSeconds == 0L) {
            binding.dateRangeGroup.check(R.id.rb_time_range_all)
        } else {
            // toDays truncates, so any gap from 60 up to just under 61 days selects the 60-day
            // preset, e.g. 5,184,000 s is 60 days. Checking a preset then replaces the stored
            // dates with ones ending today.
            when (TimeUnit.SECONDS.toDays(endSeconds - startSeconds)) {
                60L -> binding.dateRangeGroup.check(R.id.rb_last_60_days)
                90L -> binding.dateRangeGroup.check(R.id.rb_last_90_days)
                else -> {
                    // Detaching the listener keeps clearCheck() from reaching
                    // applyTimeRangePreset, whose fallback branch would reset the custom start and
                    // end to 0.
                    binding.dateRangeGroup.setOnCheckedChangeListener(null)
                    binding.dateRangeGroup.clearCheck()
                    binding.dateRangeGroup.setOnCheckedChangeListener(checkedChangeListener)
                    // With no preset checked, both labels are filled directly from the stored
                    // custom dates.
                    bindDateLabel(0)
                    bindDateLabel(1)
                }
            }
        }

        binding.tradeCoin.also {
            bindCoinLabel(it)
            // The picker callback writes filter.coin and rebinds this label.
            it.setOnSafeClick { showCoinPicker(binding.tradeCoin) }
        }

        // the picker opens with the fiat that is currently selected
        binding.fiatType.also {
            refreshFiatLabel()
            // filter.fiat is read at click time, so the picker opens on the latest choice; the
            // result comes back through onFiatSelected.
            it.setOnSafeClick { showFiatPicker(filter.fiat) }
        }

        binding.status.also {
            it.text = statusLabel
            it.setTextColor(
                requireContext().getColorCompat(
                    if (getString(com.quarenia.trade.play.R.string.all) == statusLabel) {
                        R.color.color_text_quaternary
                    } else {
                        R.color.color_text_secondary
                    }
                )
            )
            it.setOnSafeClick { showStatusPicker(it) }
        }

        binding.resetButton.setOnClickListener(::onResetClicked)
        binding.confirmButton.setOnSafeClick { onConfirmClicked(binding) }
    }

    private fun onCancelClicked(view: View) {
        // Closing does not call onFilterConfirmed, but choices already picked have been written
        // into filter.
        dismissAllowingStateLoss()
    }

    private fun showStatusPicker(view: TextView) {
        val options = statusOptions
        // When this orderType has no options, the row does nothing on click.
        if (options.isEmpty()) return
        val dialog = OptionPickerDialog.newInstance(options, statusLabel).setOnOptionSelected(
            function = { option, index ->
                onStatusPicked(view, option, index.toInt())
            }
        )
        showDialogFragment(dialog, childFragmentManager)
    }

    private fun onStatusPicked(view: TextView, option: String, index: Int) {
        // The index is a position in statusOptions, and each orderType has its own table; any
        // other orderType gives null. Example: orderType "appeal" with index 1 gives ["CREATED",
        // "PENDING"].
        val statusList: List<String>? = when (filter.orderType) {
            "all" -> when (index) {
                // In the "all" and "appeal" tables, index 0 and unknown indexes leave status null.
                0 -> null
                1 -> listOf("CONFIRMED")
                2 -> listOf("PAID")
                3 -> listOf("FINISHED")
                4 -> listOf("CANCELED")
                else -> null
            }
            "appeal" -> when (index) {
                0 -> null
                1 -> listOf("CREATED", "PENDING")
                2 -> listOf("FINISHED")
                3 -> listOf("CANCELED")
                else -> null
            }
            "processing" -> when (index) {
                // For "processing", index 0 and any unknown index both select all three codes
                // rather than null.
                0 -> listOf("CREATED", "CONFIRMED", "PAID")
                1 -> listOf("CONFIRMED")
                2 -> listOf("PAID")
                else -> listOf("CREATED", "CONFIRMED", "PAID")
            }
            else -> null
        }
        // Written into filter at once; the caller sees it only when Confirm passes filter on.
        filter.status = statusList
        statusLabel = option
        view.text = option
        // Here the colour follows index 0, while onViewCreated and onResetClicked compare the
        // label with the "all" string.
        view.setTextColor(
            requireContext().getColorCompat(
                if (index == 0) R.color.color_text_quaternary else R.color.color_text_secondary
            )
        )
    }

    private fun onResetClicked(view: View) {
        val binding = getBinding()
        // Reset sets coin and fiat to null, which the label binders show as "all".
        filter.coin = null
        filter.fiat = null
        // Unlike picking index 0 in the status picker, reset takes the status list from
        // P2pOrderFilterHelper for this orderType.
        filter.status = P2pOrderFilterHelper.getStatusesFor(filter.orderType)
        statusLabel = getString(com.quarenia.trade.play.R.string.all)
        // Checking All fires the range listener, which zeroes start and end and rebinds both date
        // labels. RadioGroup skips the callback if All is already checked, and in that state the
        // dates are already 0.
        binding.dateRangeGroup.check(R.id.rb_time_range_all)
        // The trade type is only a radio state until Confirm reads it.
        binding.tradeTypeGroup.check(R.id.rb_trade_type_all)
        bindCoinLabel(binding.tradeCoin)
        refreshFiatLabel()
        binding.status.also {
            it.text = statusLabel
            it.setTextColor(
                requireContext().getColorCompat(
                    if (getString(com.quarenia.trade.play.R.string.all) == statusLabel) {
                        R.color.color_text_quaternary
                    } else {
                        R.color.color_text_secondary
                    }
                )
            )
        }
    }

    private fun onConfirmClicked(binding: DialogFragmentP2pOrdersFilterBinding) {
        // Trade type is the only field read from the views at confirm time; every other field was
        // written into filter by its picker.
        val tradeType = when (binding.tradeTypeGroup.checkedRadioButtonId) {
            R.id.rb_trade_type_buy -> "BUY"
            R.id.rb_trade_type_sell -> "SELL"
            else -> null
        }
        filter.tradeType = tradeType
        // The dialog dismisses whether or not a listener was set.
        onFilterConfirmed?.invoke(filter)
        dismissAllowingStateLoss()
    }

    private fun showEndDatePicker(binding: DialogFragmentP2pOrdersFilterBinding) {
        val today = Calendar.getInstance()
        val start = filter.start ?: 0
        // The end picker receives the current end (or today), today, and the current start (or
        // minCalendar when no start is set), in that order.
        val startCalendar = if (start == 0L) {
            minCalendar
        } else {
            Calendar.getInstance().apply {
                // Stored values are epoch seconds, so they are scaled to milliseconds for
                // Calendar.
                timeInMillis = (filter.start ?: 0) * 1000
            }
        }
        val end = filter.end ?: 0
        val endCalendar = if (end == 0L) {
            today
        } else {
            Calendar.getInstance().apply {
                timeInMillis = (filter.end ?: 0) * 1000
            }
        }
        val initInfo = DatePickerDialogFragment.InitInfo(
            toDateInfo(endCalendar),
            toDateInfo(today),
            toDateInfo(startCalendar)
        )
        val datePickerDialogFragment = DatePickerDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("arg_date_picker_init_info", initInfo)
            }
        }
        datePickerDialogFragment.setDateSelectListener(object : DatePickerDialogFragment.OnDateSelectedListener {
            override fun onDateSelected(pickerType: String?, date: DateInfo) {
                // The chosen day is pushed to 23:59:59.000, matching endOfToday used by the
                // presets, so the end bound covers the whole day.
                val calendar = TimeUtils.createCalendarDate(date.year, date.month, date.day)
                calendar.apply {
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 0)
                }
                val value = calendar.timeInMillis / 1000

                Logger.logDebug("FilterDialogFragment", "date = $date,end = $value")
                filter.end = value

                // The gap is measured against the stored start; with no start (0) it spans
                // decades, so the else branch runs. Example: a start exactly 90 days before the
                // new end gives 90 and checks that preset, whose listener recomputes both bounds
                // from today unless it was already checked.
                when (TimeUnit.SECONDS.toDays(value - (filter.start ?: 0))) {
                    60L -> binding.dateRangeGroup.check(R.id.rb_last_60_days)
                    90L -> binding.dateRangeGroup.check(R.id.rb_last_90_days)
                    else -> {
                        // Same detach, clear and reattach step as in onViewCreated, so clearing
                        // the preset keeps the custom dates; only the end label needs rebinding
                        // here.
                        binding.dateRangeGroup.setOnCheckedChangeListener(null)
                        binding.dateRangeGroup.clearCheck()
                        binding.dateRangeGroup.setOnCheckedChangeListener(checkedChangeListener)
                        bindDateLabel(1)
                    }
                }
            }
        })
        datePickerDialogFragment.show(childFragmentManager, "DatePickerDialogFragment")
    }

    private fun showStartDatePicker(binding: DialogFragmentP2pOrdersFilterBinding) {
        val today = Calendar.getInstance()
        val end = filter.end ?: 0
        // With no end set, the start picker works against today.
        val endCalendar = if (end == 0L) {
            today
        } else {
            Calendar.getInstance().apply {
                timeInMillis = (filter.end ?: 0) * 1000
            }
        }
        val start = filter.start ?: 0
        // With no start set, the picker opens on the end date.
        val startCalendar = if (start == 0L) {
            endCalendar
        } else {
            Calendar.getInstance().apply {
                timeInMillis = (filter.start ?: 0) * 1000
            }
        }
        // Passed as the current start, the current end (or today), then minCalendar.
        val initInfo = DatePickerDialogFragment.InitInfo(
            toDateInfo(startCalendar),
            toDateInfo(endCalendar),
            toDateInfo(minCalendar)
        )
        val datePickerDialogFragment = DatePickerDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("arg_date_picker_init_info", initInfo)
            }
        }
        datePickerDialogFragment.setDateSelectListener(object : DatePickerDialogFragment.OnDateSelectedListener {
            override fun onDateSelected(pickerType: String?, date: DateInfo) {
                val calendar = TimeUtils.createCalendarDate(
                    date.year,
                    date.month,
                    date.day
                )
                // 起始日期时间为所选日期的时间戳
                val value = calendar.timeInMillis / 1000

                Logger.logDebug("FilterDialogFragment", "date = $date,start = $value")
                // No time-of-day adjustment is applied to the start, unlike the end, which is
                // forced to 23:59:59.
                filter.start = value

                // With no end set the difference is negative, so toDays is never 60 or 90 and the
                // custom branch runs.
                when (TimeUnit.SECONDS.toDays((filter.end ?: 0) - value)) {
                    60L -> binding.dateRangeGroup.check(R.id.rb_last_60_days)
                    90L -> binding.dateRangeGroup.check(R.id.rb_last_90_days)
                    else -> {
                        binding.dateRangeGroup.setOnCheckedChangeListener(null)
                        binding.dateRangeGroup.clearCheck()
                        binding.dateRangeGroup.setOnCheckedChangeListener(checkedChangeListener)
                        bindDateLabel(0)
                    }
                }
            }
        })
        datePickerDialogFragment.show(childFragmentManager, "DatePickerDialogFragment")
    }

    /**
     * A single instance, so the same listener can be detached and restored around clearCheck().
     */
    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        onCheckedChanged(group, checkedId)
    }

    private fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        Logger.logDebug("FilterDialogFragment", "checkedId = $checkedId")
        // Runs for every check change. If clearCheck() reached it, the id would be -1 and the
        // dates would be zeroed.
        applyTimeRangePreset()
    }

    private fun applyTimeRangePreset() {
        val binding = getBinding()
        // Presets always end at 23:59:59 today, stored in epoch seconds.
        val end = endOfToday()
        filter.end = end.timeInMillis / 1000

        val start = endOfToday()

        // All and no checked button (-1) both reach the else branch and clear the range to 0.
        val amount = when (binding.dateRangeGroup.checkedRadioButtonId) {
            R.id.rb_last_60_days -> -60
            R.id.rb_last_90_days -> -90
            else -> {
                filter.start = 0
                filter.end = 0
                null
            }
        }
        amount?.let {
            // Calendar.add crosses month boundaries, e.g. 60 days back from 31 March lands on 30
            // January in a non-leap year.
            start.add(Calendar.DAY_OF_MONTH, it)
            filter.start = start.timeInMillis / 1000
        }
        // Both labels are rebound because a preset changes both bounds.
        bindDateLabel(0)
        bindDateLabel(1)
    }

    private fun bindCoinLabel(view: TextView) {
        // Null and empty coin both show as "all"; onCoinPicked stores an empty string when the
        // picker reports null.
        if (!filter.coin.isNullOrEmpty()) {
            view.text = filter.coin
            view.setTextColor(requireContext().getColorCompat(R.color.color_text_secondary))
        } else {
            view.text = getString(com.quarenia.trade.play.R.string.all)
            view.setTextColor(requireContext().getColorCompat(R.color.color_text_quaternary))
        }
    }

    /**
     * Index 0 binds the start label and 1 the end label; other values do nothing. A bound of 0
     * shows placeholder text instead of a date.
     */
    private fun bindDateLabel(index: Int) {
        val binding = getBinding()
        if (index == 0) {
            val start = filter.start ?: 0
            binding.startTime.apply {
                if (start == 0L) {
                    text = getString(com.quarenia.trade.play.R.string.start)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_quaternary))
                } else {
                    // Formatted as yyyy-MM-dd from epoch seconds.
                    text = TimeUtils.formatSeconds(filter.start ?: 0, "yyyy-MM-dd")
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_secondary))
                }
            }
        } else if (index == 1) {
            val end = filter.end ?: 0
            binding.endTime.apply {
                if (end == 0L) {
                    text = getString(com.quarenia.trade.play.R.string.end)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_quaternary))
                } else {
                    text = TimeUtils.formatSeconds(filter.end ?: 0, "yyyy-MM-dd")
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_secondary))
                }
            }
        }
    }

    private fun showCoinPicker(view: TextView) {
        val coins = P2pConfigUtil.supportCoins
        // Nothing opens when no supported coins are configured or the fragment has no activity.
        if (coins.isNullOrEmpty()) return
        // Unlike the fiat and status pickers, the coin picker is hosted by the activity's fragment
        // manager.
        val fm = activity?.supportFragmentManager ?: return
        val dialog = FilterCoinDialogFragment.newInstance(coins, filter.coin, true)
            .setOnCoinSelected { onCoinPicked(view, it.orEmpty()) }
        showDialogFragment(dialog, fm)
    }

    private fun showFiatPicker(selected: String?) {
        val fiats = P2pConfigUtil.filterFiats
        // A null or empty fiat list leaves the row inert.
        if (fiats.isNullOrEmpty()) return

        // No callback is attached here; this fragment implements SelectionListener and updates
        // filter in onFiatSelected.
        val dialog = P2pFiatChooseDialog.newInstance(fiats, selected, true)
        showDialogFragment(dialog, childFragmentManager)
    }

    /**
     * A null fiat means "all", and the label is rendered that way.
     */
    // Closing the fiat picker without a choice leaves the filter as it was.
    override fun onDialogDismissed() {}

    /**
     * A null fiat is stored as is and shown as "all".
     */
    override fun onFiatSelected(fiat: String?, index: Int) {
        filter.fiat = fiat
        refreshFiatLabel()
    }

    private fun onCoinPicked(view: TextView, coin: String) {
        filter.coin = coin
        bindCoinLabel(view)
    }

    /**
     * Calendar months are 0-based and DateInfo months 1-based, hence the +1; e.g. Calendar.MONTH 0
     * becomes month 1.
     */
    private fun toDateInfo(calendar: Calendar): DateInfo {
        return DateInfo(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * Returns a fresh Calendar on each call, so callers may change it. Milliseconds are zeroed so
     * the value divides evenly into seconds.
     */
    private fun endOfToday(): Calendar {
        return Calendar.getInstance().also {
            it.set(Calendar.HOUR_OF_DAY, 23)
            it.set(Calendar.MINUTE, 59)
            it.set(Calendar.SECOND, 59)
            it.set(Calendar.MILLISECOND, 0)
        }
    }

    private fun refreshFiatLabel() {
        val view = getBinding().fiatType
        // Same null-or-empty rule as bindCoinLabel.
        if (!filter.fiat.isNullOrEmpty()) {
            view.text = filter.fiat
            view.setTextColor(requireContext().getColorCompat(R.color.color_text_secondary))
        } else {
            view.text = getString(com.quarenia.trade.play.R.string.all)
            view.setTextColor(requireContext().getColorCompat(R.color.color_text_quaternary))
        }
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setOnFilterConfirmed(listener: (Filter) -> Unit): OrdersFilterDialogFragment{
        onFilterConfirmed = listener
        return this
    }
}
