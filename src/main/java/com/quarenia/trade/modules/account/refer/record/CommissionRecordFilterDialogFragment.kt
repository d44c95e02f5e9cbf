/*
 * Shows a filter dialog where the user picks one refer code and a day or month report type, then
 * hands both to a callback set by the caller. newInstance packs the starting choices into the
 * arguments, and onViewCreated unpacks them into fields and shows them in the views. Clicks update
 * those fields, and a nested selector dialog supplies the refer code. Confirm passes the fields to
 * the listener and dismisses. setOnConfirmListener must be called before confirm for anything to
 * be reported.
 */
package com.quarenia.trade.modules.account.refer.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.quarenia.trade.databinding.DialogCommissionRecordFilterBinding
import com.quarenia.trade.model.account.refer.ReferFilterCode
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import java.io.Serializable

class CommissionRecordFilterDialogFragment : BaseDialogFragment() {

    /**
     * View binding, set between onCreateView and onDestroyView and cleared after that; the !! uses
     * assume the view exists.
     */
    private var binding: DialogCommissionRecordFilterBinding? = null

    /**
     * Null or empty means no specific code, which is shown as the "all" label.
     */
    private var referCode: String? = null
    private var reportType: ReportType = ReportType.DAY
    /**
     * Full list of codes offered in the nested selector; it is only passed through, never changed
     * here.
     */
    private var allReferCodes: List<ReferFilterCode>? = null
    private var onConfirmListener: ((referCode: String?, reportType: ReportType) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogCommissionRecordFilterBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getString with a default returns "" for a missing or null code, so a caller's
        // null arrives here as an empty string; both show as "all".
        arguments?.let { bundle ->
            referCode = bundle.getString(ARG_REFER_CODE, "")
            reportType = bundle.getSerializable(ARG_REPORT_TYPE) as ReportType
            allReferCodes = bundle.getSerializable(ARG_ALL_REFER_CODE) as List<ReferFilterCode>?
        }
        binding!!.run {
            ivClose.setOnClickListener { onCloseClick(it) }
            this.txReferCode.text = if (referCode.isNullOrEmpty()) {
                getString(R.string.all)
            } else {
                referCode
            }
            // The radio button is checked before the change listener is attached, so restoring the
            // argument does not call onReportTypeChanged.
            when (reportType) {
                ReportType.DAY -> rgDate.check(R.id.rb_report_day)
                ReportType.MONTH -> rgDate.check(R.id.rb_report_month)
            }
            rgDate.setOnCheckedChangeListener { group, checkedId ->
                onReportTypeChanged(group, checkedId)
            }
            txReferCode.setOnSafeClick { onReferCodeClicked() }
            btnReset.setOnClickListener { onResetClicked(it) }
            btnConfirm.setOnSafeClick { onConfirmClicked() }
        }
    }

    fun setOnConfirmListener(onConfirmListener: (referCode: String?, reportType: ReportType) -> Unit) {
        this.onConfirmListener = onConfirmListener
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Any id other than the two report buttons falls back to DAY.
     */
    private fun onReportTypeChanged(group: RadioGroup, checkedId: Int) {
        val reportType = when (checkedId) {
            R.id.rb_report_day -> ReportType.DAY
            R.id.rb_report_month -> ReportType.MONTH
            else -> ReportType.DAY
        }
        this.reportType = reportType
    }

    private fun onConfirmClicked() {
        // Reports the current fields; with no listener set, the dialog just closes.
        onConfirmListener?.invoke(referCode, reportType)
        dismissAllowingStateLoss()
    }

    private fun onReferCodeClicked() {
        showReferCodeSelector()
    }

    /**
     * Opens the selector on childFragmentManager, so it is tied to this dialog, and seeds it with
     * the full list and the current code under "extra_list" and "extra_code". The chosen code
     * comes back through onReferCodeSelected.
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
     * Stores the chosen code; a null or empty choice shows the "all" label, anything else shows
     * the code itself.
     */
    private fun onReferCodeSelected(code: String?) {
        this.referCode = code
        binding!!.txReferCode.text = when {
            this.referCode.isNullOrEmpty() -> getString(R.string.all)
            else -> code
        }
    }

    /**
     * Only the label and referCode are cleared directly. Checking the day button lets the change
     * listener set reportType back to DAY, and if day was already checked the field is already
     * DAY.
     */
    private fun onResetClicked(view: View) {
        binding?.txReferCode?.text = getString(R.string.all)
        this.referCode = null
        binding?.rgDate?.check(R.id.rb_report_day)
    }

    companion object {
        private const val ARG_REFER_CODE = "referCode"
        private const val ARG_REPORT_TYPE = "reportType"
        private const val ARG_ALL_REFER_CODE = "allReferCodes"

        /**
         * Builds the dialog with its starting state in the arguments; allReferCodes is cast to
         * Serializable, which throws at runtime if the list's class is not serializable.
         */
        @JvmStatic
        fun newInstance(
            referCode: String?,
            reportType: ReportType,
            allReferCodes: List<ReferFilterCode>,
        ): CommissionRecordFilterDialogFragment {
            return CommissionRecordFilterDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_REFER_CODE, referCode)
                    putSerializable(ARG_REPORT_TYPE, reportType)
                    putSerializable(ARG_ALL_REFER_CODE, allReferCodes as Serializable)
                }
            }
        }
    }
}
