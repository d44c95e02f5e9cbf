/*
 * Shows a filter dialog for referral records with an email or UID text field, a refer code chosen
 * in a nested selector, and an optional start and end date. It reports these, with trade and
 * status filters passed through unchanged, to a callback set by the caller. Arguments from
 * newInstance seed the fields in onViewCreated, and the click handlers keep fields and labels in
 * step. Dates are held as epoch seconds, with 0 meaning unset, and each date picker is bounded by
 * the other chosen date, the current time and a fixed earliest date. Confirm reads the text field,
 * calls the listener and dismisses.
 */
package com.quarenia.trade.modules.account.refer.record

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.component.dialog.DateInfo
import com.quarenia.trade.base.component.dialog.DatePickerDialogFragment
import com.quarenia.trade.databinding.DialogFragmentReferRecommendFilterBinding
import com.quarenia.trade.model.account.refer.ReferFilterCode
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.getColorCompat
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.KeyboardUtils
import java.io.Serializable
import java.util.Calendar

class ReferRecommendFilterDialogFragment : BaseDialogFragment() {

    private var binding: DialogFragmentReferRecommendFilterBinding? = null

    /**
     * Only read back from the text field on confirm; typing does not update it.
     */
    private var email: String? = null
    private var referCode: String? = null
    /**
     * Start and end are epoch seconds; 0 means no date chosen and makes the label show its
     * placeholder.
     */
    private var startDate: Long = 0
    private var endDate: Long = 0

    /**
     * Receives the final email, code, start and end seconds and both filters when confirm is
     * pressed.
     */
    private var onConfirmListener: ((email: String?, referCode: String?, startDate: Long, endDate: Long, hasTrade: ReferTradeFilter, status: ReferStatusFilter) -> Unit)? =
        null

    private var allReferCodes: List<ReferFilterCode>? = null
    /**
     * Both filters come only from the arguments and reach the listener unchanged; no control in
     * this dialog edits them.
     */
    private var hasTradeFilter: ReferTradeFilter = ReferTradeFilter.ALL
    private var statusFilter: ReferStatusFilter = ReferStatusFilter.ALL


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DialogFragmentReferRecommendFilterBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The touch listeners below do not call performClick, hence the lint suppression.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or null email or code comes back as ""; missing dates read as 0, and a missing
        // or wrongly typed filter falls back to ALL.
        arguments?.let { bundle ->
            email = bundle.getString(ARG_EMAIL, "")
            referCode = bundle.getString(ARG_REFER_CODE, "")
            startDate = bundle.getLong(ARG_START, 0)
            endDate = bundle.getLong(ARG_END, 0)
            hasTradeFilter =
                bundle.getSerializable(ARG_HAS_TRADE) as? ReferTradeFilter ?: ReferTradeFilter.ALL
            statusFilter =
                bundle.getSerializable(ARG_STATUS) as? ReferStatusFilter ?: ReferStatusFilter.ALL
            allReferCodes = bundle.getSerializable(ARG_ALL_REFER_CODE) as List<ReferFilterCode>?
        }

        binding!!.apply {
            ivClose.setOnClickListener {
                onCloseClick(it)
            }

            // Touches on the content area or the root take focus away from the input, which
            // through the focus listener hides the keyboard.
            llContent.setOnTouchListener { view, event ->
                onEmailTouch(this, view, event)
            }
            root.setOnTouchListener { view, event ->
                onRootTouch(this, view, event)
            }

            etUid.setText(email)
            // The qualified name picks the fragment's referCode field, because inside
            // binding.apply a bare referCode would resolve to the binding's view of the same name.
            txReferCode.text = if (this@ReferRecommendFilterDialogFragment.referCode.isNullOrEmpty()) {
                getString(R.string.all)
            } else {
                this@ReferRecommendFilterDialogFragment.referCode
            }
            // Renders both date labels: type 0 is the start label and type 1 is the end label.
            updateDateLabel(0)
            updateDateLabel(1)

            etUid.setOnFocusChangeListener { v, hasFocus ->
                onEmailFocusChanged(etUid, this, v, hasFocus)
            }
            txReferCode.setOnSafeClick {
                onReferCodeClicked()
            }
            txStartTime.setOnSafeClick {
                onStartDateClicked()
            }
            txEndTime.setOnSafeClick { onEndDateClicked() }
            btnReset.setOnClickListener { onResetClicked(it) }
            btnConfirm.setOnSafeClick { onConfirmClicked() }
        }
    }

    fun setOnConfirmListener(onConfirmListener: (email: String?, referCode: String?, startDate: Long, endDate: Long, hasTrade: ReferTradeFilter, status: ReferStatusFilter) -> Unit) {
        this.onConfirmListener = onConfirmListener
    }

    /**
     * Calendar months run 0 to 11, so January (0) becomes month 1 here, matching the 1-based month
     * used in DateInfo(2010, 1, 1) below.
     */
    private fun toDateSelection(calendar: Calendar): DateInfo {
        return DateInfo(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * Shows the placeholder in a faded color when the date is 0, otherwise the date formatted from
     * seconds as yyyy-MM-dd in the normal text color; any type other than 0 or 1 changes nothing.
     */
    private fun updateDateLabel(type: Int) {
        binding!!.apply {
            when (type) {
                0 -> {
                    if (startDate == 0L) {
                        txStartTime.text = getString(R.string.start)
                        txStartTime.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_text_quaternary
                            )
                        )
                    } else {
                        txStartTime.text = TimeUtils.formatSeconds(
                            startDate,
                            "yyyy-MM-dd"
                        )
                        txStartTime.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_text_secondary
                            )
                        )
                    }
                }

                1 -> {
                    if (endDate == 0L) {
                        txEndTime.text = getString(R.string.end)
                        txEndTime.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_text_quaternary
                            )
                        )
                    } else {
                        txEndTime.text = TimeUtils.formatSeconds(
                            endDate,
                            "yyyy-MM-dd"
                        )
                        txEndTime.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_text_secondary
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Earliest selectable date for both pickers.
     */
    private val minDate = DateInfo(2010, 1, 1)
    /**
     * Calendar built once from minDate when the dialog is constructed, and used as the lower bound
     * of both pickers.
     */
    private val todayCalendar = run {
        val today = minDate
        TimeUtils.createCalendarDate(today.year, today.month, today.day)
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onEmailTouch(
        binding: DialogFragmentReferRecommendFilterBinding,
        view: View,
        event: MotionEvent
    ): Boolean {
        // Only clears focus; returning false leaves the touch unconsumed, so normal handling
        // continues.
        if (view != binding.etUid) {
            binding.etUid.clearFocus()
        }

        return false
    }

    /**
     * The upper bound is the chosen end date, or now if there is none, so a start cannot be picked
     * after the end. The picker opens on the current start, or on that upper bound if unset.
     * Example: endDate 1700000000 seconds becomes 1700000000000 milliseconds for the calendar.
     */
    private fun onStartDateClicked() {
        val maxDateCalendar =
            if (endDate == 0L) {
                Calendar.getInstance()
            } else {
                Calendar.getInstance().apply { timeInMillis = endDate * 1000 }
            }
        val selectedStart =
            if (startDate == 0L) {
                maxDateCalendar
            } else {
                Calendar.getInstance().apply { timeInMillis = startDate * 1000 }
            }
        val initInfo = DatePickerDialogFragment.InitInfo(
            initDate = toDateSelection(selectedStart),
            maxDate = toDateSelection(maxDateCalendar),
            minDate = toDateSelection(todayCalendar)
        )
        val dialog = DatePickerDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("arg_date_picker_init_info", initInfo)
            }
            // Converts the picked day back to epoch seconds by dividing the calendar's
            // milliseconds by 1000.
            setDateSelectListener { _, date ->
                startDate = TimeUtils.createCalendarDate(
                    date.year,
                    date.month,
                    date.day
                ).timeInMillis / 1000
                Logger.logDebug(TAG, "date = $date,start = $startDate")
                updateDateLabel(0)
            }
        }

        dialog.show(childFragmentManager, "DatePickerDialogFragment")
    }

    /**
     * The end picker runs from the chosen start, or from minDate if there is none, up to now, and
     * opens on the current end or on now.
     */
    private fun onEndDateClicked() {
        val maxDateCalendar = Calendar.getInstance()
        val minDateCalendar =
            if (startDate == 0L) {
                todayCalendar
            } else {
                Calendar.getInstance().apply { timeInMillis = startDate * 1000 }
            }
        val selectedStart =
            if (endDate == 0L) {
                maxDateCalendar
            } else {
                Calendar.getInstance().apply { timeInMillis = endDate * 1000 }
            }
        val initInfo = DatePickerDialogFragment.InitInfo(
            initDate = toDateSelection(selectedStart),
            maxDate = toDateSelection(maxDateCalendar),
            minDate = toDateSelection(minDateCalendar)
        )
        val dialog = DatePickerDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("arg_date_picker_init_info", initInfo)
            }
            setDateSelectListener { _, date ->
                endDate = TimeUtils.createCalendarDate(
                    date.year,
                    date.month,
                    date.day
                ).timeInMillis / 1000
                Logger.logDebug(TAG, "date = $date,end = $endDate")
                updateDateLabel(1)
            }
        }

        dialog.show(childFragmentManager, "DatePickerDialogFragment")
    }

    /**
     * Clears the email, the error text and input styling, the refer code and both dates; the trade
     * and status filters are left as they are. The updateDateLabel calls then reapply the
     * placeholder text together with its faded color.
     */
    private fun onResetClicked(view: View) {
        binding?.let {
            it.etUid.setText("")
            email = null
            it.txEmailError.visibility = View.GONE
            it.etUid.setBackgroundResource(R.drawable.shape_round_solid_r4)
            it.etUid.backgroundTintList =
                ColorStateList.valueOf(requireContext().getColorCompat(R.color.color_input))

            // This method and onReferCodeSelected set the text of the referCode view, while the
            // first label in onViewCreated goes to txReferCode.
            it.referCode.text = getString(R.string.all)
            referCode = null

            it.txStartTime.text = getString(R.string.start)
            startDate = 0
            it.txEndTime.text = getString(R.string.end)
            endDate = 0
            updateDateLabel(0)
            updateDateLabel(1)
        }
    }

    private fun onConfirmClicked() {
        // The field is read here, so an empty field gives an empty string, not null.
        email = binding!!.etUid.text.toString()

        onConfirmListener?.invoke(email, referCode, startDate, endDate, hasTradeFilter, statusFilter)
        dismissAllowingStateLoss()
    }

    private fun onRootTouch(
        binding: DialogFragmentReferRecommendFilterBinding,
        view: View,
        event: MotionEvent
    ): Boolean {
        if (view != binding.etUid) {
            binding.etUid.clearFocus()
        }

        return false
    }

    /**
     * Losing focus hides the soft keyboard; gaining focus restores the normal input background and
     * hides the email error text.
     */
    private fun onEmailFocusChanged(
        text: AppCompatEditText,
        binding: DialogFragmentReferRecommendFilterBinding,
        view: View,
        hasFocus: Boolean
    ) {
        if (!hasFocus) {
            KeyboardUtils.hideSoftInput(requireContext(), text)
        } else {
            text.setBackgroundResource(R.drawable.shape_round_solid_r4)
            text.backgroundTintList =
                ColorStateList.valueOf(text.getColor(R.color.color_input))
            binding.txEmailError.visibility = View.GONE
        }
    }

    private fun onReferCodeClicked() {
        showReferCodeSelector()
    }

    /**
     * Opens the code selector on childFragmentManager with the full list and the current code; the
     * selection returns through onReferCodeSelected.
     */
    private fun showReferCodeSelector() {
        val referCodeFilterDialogFragment = ReferFilterDialog()
        referCodeFilterDialogFragment.arguments = Bundle().apply {
            putSerializable("extra_list", allReferCodes as Serializable?)
            putString("extra_code", referCode)
        }
        referCodeFilterDialogFragment.setOnCodeSelectListener {
            onReferCodeSelected(it)
        }
        showRxDialogFragment(
            referCodeFilterDialogFragment,
            childFragmentManager
        )
    }

    /**
     * A null or empty selection shows the "all" label; anything else shows the code.
     */
    private fun onReferCodeSelected(code: String?) {
        this.referCode = code
        binding!!.referCode.text = when {
            this.referCode.isNullOrEmpty() -> getString(R.string.all)
            else -> code
        }
    }

    companion object {
        private const val ARG_EMAIL = "email"
        private const val ARG_REFER_CODE = "referCode"
        private const val ARG_START = "start"
        private const val ARG_END = "end"
        private const val ARG_HAS_TRADE = "hasTrade"
        private const val ARG_STATUS = "status"
        private const val ARG_ALL_REFER_CODE = "allReferCodes"


        private const val TAG = "ReferRecommendFilterDialogFragment"

        /**
         * Packs the starting state into the arguments; allReferCodes is cast to Serializable,
         * which throws if the list's class is not serializable.
         */
        @JvmStatic
        fun newInstance(
            email: String?,
            referCode: String?,
            start: Long,
            end: Long,
            hasTrade: ReferTradeFilter,
            status: ReferStatusFilter,
            allReferCodes: List<ReferFilterCode>,
        ): ReferRecommendFilterDialogFragment {
            return ReferRecommendFilterDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_EMAIL, email)
                    putString(ARG_REFER_CODE, referCode)
                    putLong(ARG_START, start)
                    putLong(ARG_END, end)
                    putSerializable(ARG_HAS_TRADE, hasTrade)
                    putSerializable(ARG_STATUS, status)
                    putSerializable(ARG_ALL_REFER_CODE, allReferCodes as Serializable)
                }
            }
        }
    }
}
