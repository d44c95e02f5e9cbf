/*
 * Lets the user choose a loan asset and an order status to filter pledge orders. Both choices are
 * kept in this dialog until confirm writes them as one FilterModel to the activity-scoped view
 * model and dismisses the dialog. Each time the view model's filter emits, it sets the local
 * values and rebuilds the status selector. A delegated property redraws the asset text on every
 * assignment to loanAsset, whether that comes from the observer, the asset selector callback or
 * reset. Reset changes only local state; nothing reaches the view model until confirm.
 */
package com.quarenia.trade.modules.pledge.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.databinding.DialogFragmentPledgeOrderRecordListFilterBinding
import com.quarenia.trade.modules.assets.spot.CoinAssetSelectorDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.PledgeAssetUtil
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.selecor.SelectorCommonAdapter
import com.quarenia.trade.widget.selecor.SelectorCommonView
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.uicommon.extension.setFontWeight
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PledgeOrderFilterDialog : BaseDialogFragment(), CoinAssetSelectorDialog.SelectorListener {

    private var _binding: DialogFragmentPledgeOrderRecordListFilterBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that window _binding is null and
     * !! throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the last confirmed filter outlives this dialog and seeds it
     * when it is shown again.
     */
    private val viewModel: PledgeOrderFilterViewModel by activityViewModels()

    // all 时为 null
    private var status: String? = null

    // null 时表示全部资产
    private var loanAsset by LoanAssetProperty(null, this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        _binding =
            DialogFragmentPledgeOrderRecordListFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any assignment to loanAsset would crash, because its afterChange reads
        // binding.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeIcon.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.loanAssetText.setOnSafeClick {
            // The cast depends on map returning an ArrayList at runtime; any other List type would
            // throw ClassCastException here.
            val assets = getAssetNames() as ArrayList<String>
            CoinAssetSelectorDialog.show(
                childFragmentManager,
                assets,
                true
            )
        }

        // Until setFilter has been called at least once, the LiveData holds no value and this
        // block does not run.
        viewModel.filter.observe(viewLifecycleOwner) { filter ->
            loanAsset = filter.loanAsset
            status = filter.status
            // Rebuilt after status is assigned so that the current status is passed in as the
            // preselected item.
            setupStatusSelector()
        }

        binding.resetText.setOnSafeClick {
            reset()
        }

        binding.confirmText.setOnSafeClick {
            applyFilter()
        }
    }

    /**
     * If this FilterModel equals the current one, distinctUntilChanged suppresses the emission and
     * observers see nothing.
     */
    private fun applyFilter() {
        viewModel.setFilter(
            PledgeOrderFilterViewModel.FilterModel(
                loanAsset,
                status
            )
        )
        dismissAllowingStateLoss()
    }

    private fun getAssetNames(): List<String> {
        return PledgeAssetUtil.getLoanableAssets().map { it.asset }
    }

    /**
     * A null asset means all assets; the delegate then shows the "all" label in medium weight.
     */
    override fun onAssetSelected(asset: String?) {
        loanAsset = asset
    }

    private fun setupStatusSelector() {
        // "all" is a sentinel shown in the selector; it is stored as a null status.
        val statuses = arrayListOf(
            "all",
            "BORROWING",
            "FINISHED",
            "ARREARS",
            "LIQ",
            "REPAYING",
        )

        binding.statusSelector.setData(statuses, object :
            SelectorCommonView.SelectorItemCallback<String> {
            override fun onItemBind(
                holder: SelectorCommonAdapter.SelectorViewHolder,
                item: String,
                position: Int
            ) {
                // Any code not listed here falls through to the "all" label.
                holder.label.setText(
                    when (item) {
                        "BORROWING" -> R.string.loan_status_pass
                        "FINISHED" -> R.string.loan_status_finish
                        "ARREARS" -> R.string.loan_status_arrears
                        "LIQ" -> R.string.loan_status_burst
                        "REPAYING" -> R.string.pledge_status_repaying
                        else -> R.string.all
                    }
                )
                holder.selectIcon.visibility = View.GONE
            }

            // Selection is recorded as a side effect here, and returning true lets every item be
            // selected; picking "all" stores null.
            override fun canSelect(item: String, position: Int, isSelected: Boolean): Boolean {
                status = if (item != "all") item else null
                return true
            }
        }, status ?: "all")
    }

    /**
     * Assigning null also fires the delegate's afterChange, which shows "all"; rebuilding the
     * selector preselects "all" because status is now null.
     */
    private fun reset() {
        loanAsset = null
        status = null

        setupStatusSelector()
    }

    /**
     * As an ObservableProperty that does not override beforeChange, it runs afterChange on every
     * assignment, even one with the same value. The initial value does not trigger it, so assign
     * only while the view exists.
     */
    private class LoanAssetProperty(
        initialValue: String?,
        private val dialog: PledgeOrderFilterDialog
    ) : ObservableProperty<String?>(
        initialValue
    ) {
        override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
            val textView = dialog.binding.loanAssetText
            val newAsset = newValue
            if (newAsset == null) {
                textView.text = dialog.getString(R.string.all)
                textView.setFontWeight(FontWeight.MEDIUM)
            } else {
                textView.setFontWeight(FontWeight.NORMAL)
                val coinName = WalletConfigManager.getAssetName(newAsset)
                // For right-to-left languages the string puts the name first. In both branches the
                // asset code is 16, primary colour and medium, and the name is 12, tertiary and
                // regular, separated by two spaces.
                if (LanguageUtils.isRightToLeft()) {
                    val spanBuilder = SpanBuilder(dialog.requireContext(), "$coinName  $newAsset")
                    textView.text = spanBuilder.highlightLast(newAsset)
                        .setColorRes(R.color.color_text_primary)
                        .setAbsoluteSize(16)
                        .applyMediumFontSpan()
                        .highlightFirst(coinName)
                        .setColorRes(R.color.color_text_tertiary)
                        .setAbsoluteSize(12)
                        .setRegular()
                } else {
                    val spanBuilder = SpanBuilder(dialog.requireContext(), "$newAsset  $coinName")
                    textView.text = spanBuilder.highlightFirst(newAsset)
                        .setColorRes(R.color.color_text_primary)
                        .setAbsoluteSize(16)
                        .applyMediumFontSpan()
                        .highlightLast(coinName)
                        .setColorRes(R.color.color_text_tertiary)
                        .setAbsoluteSize(12)
                        .setRegular()
                }
            }
        }
    }
}
