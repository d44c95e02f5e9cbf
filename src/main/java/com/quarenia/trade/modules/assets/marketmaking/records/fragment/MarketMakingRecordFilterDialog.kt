/*
 * Lets the user choose a market and an operation kind, seeded from and written back to the
 * activity-scoped OperationFilterViewModel. When the view is created, the dialog observes the view
 * model's filter and copies it into selectedType, marketDisplay and the radio group. The market
 * row opens a child selector whose pick arrives in onMarketSelected, and confirm packs the current
 * state into a FilterModel and dismisses. Because marketDisplay's observer writes to the binding,
 * every assignment to it must happen while the view exists.
 */
package com.quarenia.trade.modules.assets.marketmaking.records.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.databinding.DialogFragmentMarketMakingRecordFilterBinding
import com.quarenia.trade.modules.assets.marketmaking.records.viewmodels.OperationFilterViewModel
import com.quarenia.trade.modules.assets.marketmaking.records.viewmodels.OperationFilterViewModel.FilterModel as OperationFilterModel
import com.quarenia.trade.modules.exchange.dialogfragment.ExchangeMarketSelectorDialogFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import kotlin.properties.Delegates

class MarketMakingRecordFilterDialog: BaseDialogFragment(), ExchangeMarketSelectorDialogFragment.MarketSelectedListener {

    private val viewModel by activityViewModels<OperationFilterViewModel>()
    private var binding: DialogFragmentMarketMakingRecordFilterBinding? = null

    private var selectedType: String = "all"
    /**
     * The observer dereferences binding with !!, so assigning this before onCreateContentView or
     * after onDestroyView throws. The initial "all" does not run the observer, so the label keeps
     * its layout text until the first assignment.
     */
    private var marketDisplay: String? by Delegates.observable<String?>("all") { _, _, newValue ->
        binding!!.marketText.text = if (newValue == "all") {
            getString(R.string.all)
        } else {
            newValue
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentMarketMakingRecordFilterBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * A null market resets both fields to "all". A non-null market stores display as given, even
     * when display is null.
     */
    override fun onMarketSelected(market: String?, display: String?) {
        if (market != null) {
            selectedType = market
            marketDisplay = display
            return
        }
        selectedType = "all"
        marketDisplay = "all"
    }

    override fun onDestroyView() {
        // Once this is null, any later assignment to marketDisplay would throw in its observer.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        initClickListener(binding)
        // If the filter already holds a value, LiveData delivers it when the view becomes active,
        // so reopening the dialog shows the saved choice.
        viewModel.filter.observe(viewLifecycleOwner) {
            applyFilter(it)
        }
    }

    private fun initClickListener(binding: DialogFragmentMarketMakingRecordFilterBinding) {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.marketText.setOnSafeClick {
            // The selector is hosted on childFragmentManager, and this dialog implements
            // MarketSelectedListener to receive the pick.
            ExchangeMarketSelectorDialogFragment.showWithType(
                childFragmentManager,
                2
            )
        }
        binding.resetButton.setOnSafeClick {
            resetFilterState(binding)
        }
        binding.confirmButton.setOnSafeClick {
            submitFilter()
        }
    }

    private fun submitFilter() {
        // A null marketDisplay is saved as an empty string.
        viewModel.setFilter(
            OperationFilterModel(
                selectedType,
                marketDisplay.orEmpty(),
                getOperationType()
            )
        )
        dismiss()
    }

    // Operation codes: 1 = all, 2 = add, 3 = remove
    private fun getOperationType(): Int {
        // Any other checked id falls to 3, including -1 when nothing is checked.
        return when (binding!!.rgOperationFilter.checkedRadioButtonId) {
            R.id.rb_operation_add -> 2
            R.id.rb_operation_all -> 1
            else ->
                3
        }
    }

    /**
     * This changes only local state and the radio group; the view model keeps its old filter until
     * confirm is pressed.
     */
    private fun resetFilterState(binding: DialogFragmentMarketMakingRecordFilterBinding) {
        selectedType = "all"
        marketDisplay = "all"
        binding.rgOperationFilter.check(R.id.rb_operation_all)
    }

    /**
     * Any operation value other than 1 or 2 checks the remove button, so 0 or 5 both show as
     * remove.
     */
    private fun applyFilter(filter: OperationFilterModel) {
        selectedType = filter.market
        marketDisplay = filter.marketDisplay
        binding!!.rgOperationFilter.check(
            when (filter.operation) {
                1 -> R.id.rb_operation_all
                2 -> R.id.rb_operation_add
                else -> R.id.rb_operation_remove
            }
        )
    }
}
