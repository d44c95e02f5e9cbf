/*
 * Lets the user choose one report type from a fixed list and writes it into the
 * ReportTypeFilterViewModel owned by the parent fragment. onViewCreated seeds the selector from
 * the ViewModel's current type. The selector callback then tracks the tapped position in
 * selectedIndex, and Confirm maps that index back to a type string before dismissing. Close
 * dismisses without writing anything.
 */
package com.quarenia.trade.modules.home.insight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.quarenia.trade.databinding.DialogFragmentHomeInsightReportTypeFilterBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.selecor.SelectorCommonAdapter
import com.quarenia.trade.widget.selecor.SelectorCommonView
import com.quarenia.uicommon.extension.setOnSafeClick

class ReportTypeFilterDialog : BaseDialogFragment() {
    private val viewModel by viewModels<ReportTypeFilterViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    private var _binding: DialogFragmentHomeInsightReportTypeFilterBinding? = null
    /**
     * Valid only between createView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!
    /**
     * Index into REPORT_TYPES, where 0 is the "" entry shown as All. It starts from the current
     * type in setupSelector and then changes only in canSelect.
     */
    private var selectedIndex = 0

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = DialogFragmentHomeInsightReportTypeFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel initialises its type to "" and setSelectedType takes a non-null String, so
        // this value is present.
        setupSelector(viewModel.selectedType.value!!)
        
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        
        binding.btnReset.setOnSafeClick {
            // Reset to "All"
            binding.scvTypeSelect.setSelect("")
        }
        
        binding.btnConfirm.setOnSafeClick {
            // Applies the last position passed to canSelect. Without a tap this is the current
            // type.
            viewModel.setSelectedType(REPORT_TYPES[selectedIndex])
            dismiss()
        }
    }

    private fun setupSelector(selectedValue: String) {
        // A type missing from REPORT_TYPES gives indexOf -1, which is coerced to 0 (All). For
        // example, "QUARTERLY" gives 2 and an unknown string gives 0.
        selectedIndex = REPORT_TYPES.indexOf(selectedValue).coerceAtLeast(0)
        binding.scvTypeSelect.setData(REPORT_TYPES, object : SelectorCommonView.SelectorItemCallback<String> {
            override fun onItemBind(holder: SelectorCommonAdapter.SelectorViewHolder, data: String, position: Int) {
                holder.selectIcon.isVisible = false
                
                // The "" entry and any unlisted string both get the All label.
                holder.label.setText(when (data) {
                    "MONTHLY" -> R.string.monthly_report
                    "QUARTERLY" -> R.string.quarterly_report
                    "ANNUALLY" -> R.string.annually_report
                    "INDUSTRY_RESEARCH" -> R.string.industry_research
                    "PROJECT_RESEARCH" -> R.string.project_research
                    else -> R.string.all
                })
            }

            override fun canSelect(data: String, position: Int, selected: Boolean): Boolean {
                // Every tap is allowed and only remembered here; nothing reaches the ViewModel
                // until Confirm.
                selectedIndex = position
                return true
            }
        }, selectedValue)
    }

    companion object {
        /**
         * The order defines the indices that canSelect positions and Confirm rely on.
         */
        private val REPORT_TYPES = listOf("", "MONTHLY", "QUARTERLY", "ANNUALLY", "INDUSTRY_RESEARCH", "PROJECT_RESEARCH")
    }
}
