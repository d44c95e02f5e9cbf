/*
 * Lets the user filter profit records by market and by role, working on a copy of the filter held
 * in an activity-scoped RoleFilterViewModel. While the view exists, the observed filter loads into
 * `selectedMarket`, `marketDisplay` and the role radio group. Edits stay local until confirm
 * builds a new FilterModel, passes it to the view model and dismisses. Markets are chosen in a
 * child selector dialog that reports back through `onMarketSelected`. "all" stands for no market
 * restriction.
 */
package com.quarenia.trade.modules.assets.marketmaking.records.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.databinding.DialogFragmentMarketMakingProfitRecordFilterBinding
import com.quarenia.trade.modules.assets.marketmaking.records.viewmodels.RoleFilterViewModel
import com.quarenia.trade.modules.assets.marketmaking.records.viewmodels.RoleFilterViewModel.FilterModel as RoleFilterModel
import com.quarenia.trade.modules.exchange.dialogfragment.ExchangeMarketSelectorDialogFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import kotlin.properties.Delegates

class ProfitRecordFilterDialogFragment : BaseDialogFragment(),
    ExchangeMarketSelectorDialogFragment.MarketSelectedListener {

    private var binding: DialogFragmentMarketMakingProfitRecordFilterBinding? = null
    private val viewModel: RoleFilterViewModel by activityViewModels()
    /**
     * Each assignment updates the market label and shows the localised "all" text for the "all"
     * value. The initial value does not run this block, and an assignment made while no view
     * exists throws in `requireBinding`.
     */
    private var marketDisplay: String? by Delegates.observable<String?>(
        "all"
    ) { _, _, newValue ->
        requireBinding().marketText.text =
            if ("all" == newValue) getString(R.string.all) else newValue
    }
    private var selectedMarket: String = "all"

    override fun onCreateContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): View {
        binding = DialogFragmentMarketMakingProfitRecordFilterBinding.inflate(
            inflater, parent, false
        )
        return requireBinding().root
    }

    /**
     * A null market name resets both the selection and the label to "all".
     */
    override fun onMarketSelected(
        marketName: String?,
        marketNameDisplay: String?,
    ) {
        if (marketName != null) {
            selectedMarket = marketName
            marketDisplay = marketNameDisplay
        } else {
            selectedMarket = "all"
            marketDisplay = "all"
        }
    }

    override fun onDestroyView() {
        // Dropped when the view goes away, so the binding does not outlive it.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val vb = requireBinding()
        vb.closeButton.setOnClickListener { dismiss() }
        vb.marketText.setOnSafeClick {
            // Opened in the child fragment manager with type 2.
            ExchangeMarketSelectorDialogFragment.showWithType(
                childFragmentManager, 2
            )
        }
        vb.resetButton.setOnSafeClick { resetFilterUi(vb) }
        vb.confirmButton.setOnSafeClick { applyFilter() }

        // Runs when the filter is first observed and on every later change, overwriting any
        // unconfirmed choices made in the dialog.
        viewModel.filter.observe(viewLifecycleOwner) { f -> applyFilterState(f) }
    }

    private fun applyFilterState(filter: RoleFilterModel) {
        selectedMarket = filter.market
        marketDisplay = filter.marketDisplay
        requireBinding().rgRoleFilter.check(
            if (filter.isAllRole) R.id.rb_role_all else R.id.rb_role_mine
        )
    }

    private fun resetFilterUi(vb: DialogFragmentMarketMakingProfitRecordFilterBinding) {
        selectedMarket = "all"
        marketDisplay = "all"
        vb.rgRoleFilter.check(R.id.rb_role_all)
    }

    private fun applyFilter() {
        // A null display name is sent as an empty string. The role comes from `roleFilter`, where
        // 1 means all roles and 2 means my role.
        viewModel.setFilter(
            RoleFilterModel(
                selectedMarket, marketDisplay.orEmpty(), roleFilter
            )
        )
        dismiss()
    }

    // 1 = all roles, 2 = only my own role
    private val roleFilter: Int
        get() = if (requireBinding().rgRoleFilter.checkedRadioButtonId == R.id.rb_role_all) 1 else 2

    /**
     * Throws NullPointerException before `onCreateContentView` runs or after `onDestroyView`.
     */
    private fun requireBinding(): DialogFragmentMarketMakingProfitRecordFilterBinding =
        binding!!
}
