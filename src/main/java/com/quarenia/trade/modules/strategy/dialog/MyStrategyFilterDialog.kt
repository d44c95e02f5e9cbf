/*
 * Lets the user choose a strategy type and a status, and stores the choice in an activity-scoped
 * FilterViewModel when they confirm. When the view is created, the radio group and the status
 * selector start from the view model's current filter. The type is an index from 0 to 2 that maps
 * to three radio buttons, and the status is a string key held in selectedStatus. Each type change
 * or reset rebuilds the status selector and drops a status that the new type does not offer.
 * Closing the dialog dismisses it without writing anything.
 */
package com.quarenia.trade.modules.strategy.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.databinding.DialogFragmentMyStrategyFilterBinding
import com.quarenia.trade.modules.strategy.viewmodel.FilterViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.selecor.SelectorCommonAdapter
import com.quarenia.trade.widget.selecor.SelectorCommonView

class MyStrategyFilterDialog : BaseDialogFragment() {

    private var _binding: DialogFragmentMyStrategyFilterBinding? = null
    /**
     * Valid only between createView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so it outlives this dialog and holds the last confirmed filter
     * for the next opening.
     */
    private val viewModel: FilterViewModel by activityViewModels()

    /**
     * Key of the chosen status item; it is replaced from the view model in onViewCreated and
     * changed by selector taps.
     */
    private var selectedStatus: String = "all"

    /**
     * Any id other than the first two maps to 2, including -1 when nothing is checked.
     */
    private val checkedTypeIndex: Int
        get() = when (binding.rgTypeFilter.checkedRadioButtonId) {
            R.id.rb_type_all -> 0
            R.id.rb_type_auto_invest -> 1
            else -> 2
        }

    /**
     * Inverse of checkedTypeIndex; any index other than 0 or 1 selects spot grid.
     */
    private fun radioIdForType(typeIndex: Int): Int {
        return when (typeIndex) {
            0 -> R.id.rb_type_all
            1 -> R.id.rb_type_auto_invest
            else -> R.id.rb_type_spot_grid
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = DialogFragmentMyStrategyFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            ivClose.setOnClickListener { onCancelClicked() }

            // filterData must already hold a value. The typefaces are set here by hand because the
            // change listener is only attached on the next line.
            rgTypeFilter.check(radioIdForType(viewModel.filterData.value!!.type))
            updateTypefaces(binding.rgTypeFilter.checkedRadioButtonId)
            rgTypeFilter.setOnCheckedChangeListener { _, checkedId -> onTypeChecked(checkedId) }

            // Read before the selector is built so it shows the saved status, which may still fall
            // back to "all".
            selectedStatus = viewModel.filterData.value!!.status
            updateStatusSelector()

            tvReset.setOnClickListener { onResetClicked() }
            tvConfirm.setOnClickListener { onConfirmClicked() }
        }
    }

    private fun onCancelClicked() {
        dismiss()
    }

    private fun onTypeChecked(checkedId: Int) {
        updateTypefaces(checkedId)
        updateStatusSelector()
    }

    private fun onResetClicked() {
        // If the all button is already checked, check() does not fire the listener, so the
        // selector is rebuilt explicitly below.
        binding.rgTypeFilter.check(R.id.rb_type_all)
        selectedStatus = "all"
        updateStatusSelector()
    }

    private fun onConfirmClicked() {
        // Both values are read only at this point, so nothing reaches the view model before
        // confirm.
        viewModel.setFilter(
            FilterViewModel.FilterModel2(
                checkedTypeIndex,
                selectedStatus
            )
        )
        dismiss()
    }

    /**
     * Example: with spot grid checked and status "PAUSED", the status becomes "all" because the
     * spot grid list has no PAUSED entry.
     */
    private fun updateStatusSelector() {
        // Fall back to "all" when the current status is not offered for the checked type
        if (binding.rgTypeFilter.checkedRadioButtonId == R.id.rb_type_auto_invest &&
            selectedStatus == "CREATED"
        ) {
            selectedStatus = "all"
        } else if (binding.rgTypeFilter.checkedRadioButtonId == R.id.rb_type_spot_grid &&
            selectedStatus == "PAUSED"
        ) {
            selectedStatus = "all"
        }

        binding.scvStatus.setData(
            when (binding.rgTypeFilter.checkedRadioButtonId) {
                R.id.rb_type_auto_invest -> listOf("all", "RUNNING", "PAUSED", "TERMINATED")
                R.id.rb_type_spot_grid -> listOf("all", "RUNNING", "CREATED", "TERMINATED")
                else -> listOf("all", "RUNNING", "CREATED", "PAUSED", "TERMINATED")
            },
            object : SelectorCommonView.SelectorItemCallback<String> {
                override fun onItemBind(holder: SelectorCommonAdapter.SelectorViewHolder, item: String, position: Int) {
                    // Any key not matched above, in practice "TERMINATED", gets the terminated
                    // label.
                    holder.label.setText(
                        when (item) {
                            "RUNNING" -> R.string.running
                            "PAUSED" -> R.string.already_paused
                            "all" -> R.string.all
                            "CREATED" -> R.string.pend_running
                            else -> R.string.already_terminated
                        }
                    )
                    holder.selectIcon.visibility = View.GONE
                }

                override fun canSelect(item: String, position: Int, inSelected: Boolean): Boolean {
                    // Every tap is accepted and recorded at once, so confirm saves the last tapped
                    // status.
                    return true.also { selectedStatus = item }
                }
            },
            selectedStatus
        )
    }

    /**
     * Only the checked button is bold; an unknown id bolds spot grid, which matches the fallback
     * branches above.
     */
    private fun updateTypefaces(typeId: Int) {
        binding.apply {
            when (typeId) {
                R.id.rb_type_all -> {
                    rbTypeAll.typeface = Typeface.DEFAULT_BOLD
                    rbTypeAutoInvest.typeface = Typeface.DEFAULT
                    rbTypeSpotGrid.typeface = Typeface.DEFAULT
                }
                R.id.rb_type_auto_invest -> {
                    rbTypeAll.typeface = Typeface.DEFAULT
                    rbTypeAutoInvest.typeface = Typeface.DEFAULT_BOLD
                    rbTypeSpotGrid.typeface = Typeface.DEFAULT
                }
                else -> {
                    rbTypeAll.typeface = Typeface.DEFAULT
                    rbTypeAutoInvest.typeface = Typeface.DEFAULT
                    rbTypeSpotGrid.typeface = Typeface.DEFAULT_BOLD
                }
            }
        }
    }
}
