/*
 * Shows a filter dialog where the user picks a source asset and a target asset for convert order
 * records, then writes the pair into an activity-scoped ConvertFilterViewModel shared with the
 * host screen. The filter type from the arguments chooses the target: 1 reads and writes the draft
 * filter, and any other value uses the applied filter. Tapping either asset field sets a pending
 * flag and opens CoinAssetSelectorDialog as a child. That dialog reports back through
 * onAssetSelected or onSelectorDismissed. Each assignment to either asset goes through an
 * observable delegate that redraws its text view, so assignments are only valid while the view
 * binding exists.
 */
package com.quarenia.trade.modules.convert.dialogfragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.databinding.DialogFragmentConvertOrderRecordFilterBinding
import com.quarenia.trade.modules.assets.spot.CoinAssetSelectorDialog
import com.quarenia.trade.modules.convert.viewmodel.ConvertFilterViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

@Suppress("HasPlatformType")
class ConvertOrderRecordFilterDialog : BaseDialogFragment(), CoinAssetSelectorDialog.SelectorListener {

    private val viewModel by activityViewModels<ConvertFilterViewModel>()
    /**
     * Non-null only between onCreateView and onDestroyView; the property delegates dereference it
     * with !!, so any asset assignment outside that window throws.
     */
    private var binding: DialogFragmentConvertOrderRecordFilterBinding? = null

    /**
     * The "all" start value does not trigger afterChange, so the text views are first redrawn only
     * on the first assignment, usually from the observed filter.
     */
    private var sourceAsset: String by SourceAssetProperty("all", this)
    private var targetAsset: String by TargetAssetProperty("all", this)
    /**
     * 1 selects draft mode (see isSourceFilter); any other value selects applied mode.
     */
    private var filterType = 1

    // 用于标识当前弹出的是更换初始资产弹窗
    private var pendingSourceSelection = false

    // 用于标识当前弹出的是更换目标资产弹窗
    private var pendingTargetSelection = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogFragmentConvertOrderRecordFilterBinding
            .inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the argument written by show; a missing key makes the cast to Int fail.
        filterType = requireArguments().get("arg_filter_type") as Int
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            ivClose.setOnClickListener { dismiss() }
            tvSourceAsset.setOnSafeClick {
                pendingSourceSelection = true
                CoinAssetSelectorDialog.show(childFragmentManager)
            }
            tvTargetAsset.setOnSafeClick {
                pendingTargetSelection = true
                CoinAssetSelectorDialog.show(childFragmentManager)
            }
            tvReset.setOnSafeClick { reset() }
            tvConfirm.setOnSafeClick { applyFilter() }
        }
        // The observer receives the LiveData's current value once the view is started, so the
        // fields open showing the filter last stored for this mode.
        if (isSourceFilter()) {
            viewModel.draftFilter.observe(viewLifecycleOwner) {
                applyResult(it)
            }
        } else {
            viewModel.appliedFilter.observe(viewLifecycleOwner) {
                applyResult(it)
            }
        }
    }

    /**
     * Clears both flags so that a later callback is not written into the field whose selection was
     * abandoned.
     */
    override fun onSelectorDismissed() {
        pendingSourceSelection = false
        pendingTargetSelection = false
    }

    /**
     * A null result means no specific asset and falls back to "all". Only the field whose flag is
     * set changes, and its flag is cleared after use.
     */
    override fun onAssetSelected(result: String?) {
        if (pendingSourceSelection) {
            sourceAsset = result ?: "all"
            pendingSourceSelection = false
        }

        if (pendingTargetSelection) {
            targetAsset = result ?: "all"
            pendingTargetSelection = false
        }
    }

    /**
     * Builds the filter from the local picks and stores it in the LiveData for this mode. That
     * also re-triggers the observer above before the dialog closes. Closing by ivClose skips this,
     * so the view model stays unchanged.
     */
    private fun applyFilter() {
        val filter = ConvertFilterViewModel.FilterModel(sourceAsset, targetAsset)
        if (isSourceFilter()) {
            viewModel.setDraftFilter(filter)
        } else {
            viewModel.setAppliedFilter(filter)
        }

        dismiss()
    }

    private fun isSourceFilter(): Boolean {
        return filterType == 1
    }

    /**
     * Overwrites any local picks that have not been confirmed whenever the observed filter
     * changes.
     */
    private fun applyResult(result: ConvertFilterViewModel.FilterModel) {
        sourceAsset = result.sourceAsset
        targetAsset = result.targetAsset
    }

    /**
     * Only resets the local fields; the view model keeps its filter until confirm.
     */
    private fun reset() {
        sourceAsset = "all"
        targetAsset = "all"
    }

    /**
     * Redraws tvSourceAsset on every assignment, even when the value is unchanged. "all" shows the
     * localized R.string.all text in bold. Any other code shows two parts separated by two spaces:
     * the code at 16 in the primary color and bold, and the name from WalletConfigManager at 14 in
     * the tertiary color and regular. In right-to-left languages the name comes first.
     */
    private class SourceAssetProperty(
        initialValue: String,
        private val dialog: ConvertOrderRecordFilterDialog,
    ) :
        ObservableProperty<String>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            // with makes the text view the receiver, so the bare typeface assignments style
            // tvSourceAsset, and the block's last expression becomes the text.
            val text = with(dialog.binding!!.tvSourceAsset) {
                if (newValue == "all") {
                    // 全部
                    typeface = Typeface.DEFAULT_BOLD
                    dialog.getString(R.string.all)
                } else {
                    val name = WalletConfigManager.getAssetName(newValue)
                    typeface = Typeface.DEFAULT
                    if (LanguageUtils.isRightToLeft()) {
                        SpanBuilder(dialog.requireContext(), "$name  $newValue")
                            .highlightLast(newValue)
                            .setColorRes(R.color.color_text_primary)
                            .setAbsoluteSize(16)
                            .setBold()
                            .highlightFirst(name)
                            .setColorRes(R.color.color_text_tertiary)
                            .setAbsoluteSize(14)
                            .setRegular()
                    } else {
                        SpanBuilder(dialog.requireContext(), "$newValue  $name")
                            .highlightFirst(newValue)
                            .setColorRes(R.color.color_text_primary)
                            .setAbsoluteSize(16)
                            .setBold()
                            .highlightLast(name)
                            .setColorRes(R.color.color_text_tertiary)
                            .setAbsoluteSize(14)
                            .setRegular()
                    }
                }
            }
            dialog.binding!!.tvSourceAsset.text = text
        }
    }

    /**
     * Same rendering as SourceAssetProperty, applied to tvTargetAsset.
     */
    private class TargetAssetProperty(
        initialValue: String,
        private val dialog: ConvertOrderRecordFilterDialog,
    ) :
        ObservableProperty<String>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            val text = with(dialog.binding!!.tvTargetAsset) {
                if (newValue == "all") {
                    // 全部
                    typeface = Typeface.DEFAULT_BOLD
                    dialog.getString(R.string.all)
                } else {
                    val name = WalletConfigManager.getAssetName(newValue)
                    typeface = Typeface.DEFAULT
                    if (LanguageUtils.isRightToLeft()) {
                        SpanBuilder(dialog.requireContext(), "$name  $newValue")
                            .highlightLast(newValue)
                            .setColorRes(R.color.color_text_primary)
                            .setAbsoluteSize(16)
                            .setBold()
                            .highlightFirst(name)
                            .setColorRes(R.color.color_text_tertiary)
                            .setAbsoluteSize(14)
                            .setRegular()
                    } else {
                        SpanBuilder(dialog.requireContext(), "$newValue  $name")
                            .highlightFirst(newValue)
                            .setColorRes(R.color.color_text_primary)
                            .setAbsoluteSize(16)
                            .setBold()
                            .highlightLast(name)
                            .setColorRes(R.color.color_text_tertiary)
                            .setAbsoluteSize(14)
                            .setRegular()
                    }
                }
            }
            dialog.binding!!.tvTargetAsset.text = text
        }
    }

    companion object {
        /**
         * Use this to open the dialog, since onCreate reads the filter type from the arguments put
         * here.
         */
        fun show(manager: FragmentManager, filterType: Int) {
            val dialog = ConvertOrderRecordFilterDialog()

            dialog.arguments = Bundle().apply {
                putInt("arg_filter_type", filterType)
            }

            dialog.showRxDialogFragment(manager)
        }
    }
}
