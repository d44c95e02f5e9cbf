/*
 * Shows a dialog for choosing between double-asset and single-asset investment in a spot grid,
 * with coin icons and names taken from the market info in the activity-scoped SpotGridViewModel.
 * Choosing the double-asset mode first asks the hosting listener whether a double investment
 * already exists. If one exists, an attention dialog is shown. Otherwise true is passed to
 * setLoading and the dialog closes. Choosing the single-asset mode passes false and closes.
 */
package com.quarenia.trade.modules.strategy.spotgrid.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.databinding.DialogFragmentSpotGridInvestAssetSelectorBinding
import com.quarenia.trade.modules.strategy.spotgrid.viewmodel.SpotGridViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick

class AssetSelectorDialog : BaseDialogFragment() {

    /**
     * Holds a value only between onCreateContentView and onDestroyView; it is cleared so the
     * dialog does not keep views from a destroyed layout.
     */
    private var binding: DialogFragmentSpotGridInvestAssetSelectorBinding? = null

    /**
     * activityViewModels shares this instance with the host activity and its other fragments.
     */
    private val viewModel: SpotGridViewModel by activityViewModels()

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentSpotGridInvestAssetSelectorBinding
            .inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding!!

        binding.ivClose.setOnClickListener(this::onCancelClick)
        binding.llDoubleAssetModel.setOnSafeClick(this::onConfirmClick)
        binding.llSingleAssetModel.setOnSafeClick(this::onNotInvestClick)

        // 设置币种和图标数据
        viewModel.getMarketInfo()?.let { marketInfo ->
            ImageViewBinder.loadCoinIcon(binding.ivDoubleBuyAsset, marketInfo.buyAssetType)
            binding.tvDoubleBuyAsset.text = marketInfo.buyAssetType

            ImageViewBinder.loadCoinIcon(binding.ivDoubleSellAsset, marketInfo.sellAssetType)
            binding.tvDoubleSellAsset.text = marketInfo.sellAssetType

            ImageViewBinder.loadCoinIcon(binding.ivSingleBuyAsset, marketInfo.buyAssetType)
            binding.tvSingleBuyAsset.text = marketInfo.buyAssetType
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick() {
        // The parent fragment is checked before the activity. One of them must implement
        // AssetSelectorListener, or the next line throws.
        val listener = parentFragment as? AssetSelectorListener
            ?: activity as? AssetSelectorListener
        if (listener!!.hasDoubleInvestment()) {
            // The error text names the buy asset. The dialog stays open so the user can pick the
            // other mode.
            val doubleInvestmentAssetError = getString(
                R.string.spot_grid_invest_asset_double_error,
                viewModel.getMarketInfo()!!.buyAssetType
            )
            CommonCenterDialog.SimpleDialogBuilder(requireContext())
                .setTitleRes(R.string.attention)
                .setClickableSpanContent(doubleInvestmentAssetError)
                .show()
        } else {
            viewModel.setLoading(true)
            dismiss()
        }
    }

    private fun onNotInvestClick() {
        viewModel.setLoading(false)
        dismiss()
    }

    interface AssetSelectorListener {
        /** // 判断是否有双币资金投入了 **/
        fun hasDoubleInvestment(): Boolean
    }
}
