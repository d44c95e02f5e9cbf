/*
 * Asks the user to confirm ending a spot grid strategy and to choose how its remaining holdings
 * are settled, then sends that choice to the server. It shares the activity-scoped detail view
 * model: it observes the detail to fill in the market's asset names, icons and balances, and reads
 * the grid id when submitting. Tapping one of three option rows records a side string and
 * highlights that row. The confirm button posts the current side with the grid id, and on success
 * it shows a toast, notifies a listening parent fragment or activity, and closes.
 */
package com.quarenia.trade.modules.strategy.spotgrid.detail.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentSpotGridTerminateBinding
import com.quarenia.trade.model.strategy.spotgrid.SpotGridDetail
import com.quarenia.trade.modules.strategy.spotgrid.detail.viewmodel.SpotGridDetailViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class SpotGridTerminateDialog : BaseDialogFragment() {

    /**
     * Host callback fired only after the server accepts termination; the parent fragment is
     * checked first, then the activity, and the call is skipped if neither implements it.
     */
    interface TerminateListener {
        fun onSpotGridTerminated()
    }

    /**
     * Set in createView and cleared in onDestroyView so the dialog holds no views once they are
     * torn down.
     */
    private var binding: DialogFragmentSpotGridTerminateBinding? = null
    /**
     * activityViewModels returns the instance scoped to the hosting activity, so detail and gridId
     * are whatever that activity's screens have put there.
     */
    private val viewModel: SpotGridDetailViewModel by activityViewModels()

    // One of "BOTH", "QUOTE" or "BASE"
    private var selectedSide = "BOTH"

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentSpotGridTerminateBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.ivClose.setOnSafeClick { dismissAllowingStateLoss() }
        // The option rows only update the selection and its tint, and nothing is sent until the
        // positive button. The buy row maps to "QUOTE" and the sell row to "BASE".
        binding!!.clBoth.setOnClickListener { selectSide("BOTH") }
        binding!!.clBuy.setOnClickListener { selectSide("QUOTE") }
        binding!!.clSell.setOnClickListener { selectSide("BASE") }
        binding!!.tvNegative.setOnSafeClick { dismissAllowingStateLoss() }
        binding!!.tvPositive.setOnSafeClick { submitTerminate() }

        // Observing with viewLifecycleOwner stops updates after onDestroyView; each new detail
        // value redraws every label below.
        viewModel.detail.observe(viewLifecycleOwner) { renderDetail(it) }
    }

    private fun renderDetail(detail: SpotGridDetail) {
        // If the market has no config entry the whole render is skipped, leaving the layout's
        // default texts.
        val marketInfo = MarketConfigUtils.getMarketInfo(detail.market) ?: return
        binding!!.tvQuestion.text = getString(
            R.string.spot_grid_terminate_strategy_question,
            getString(
                R.string.trade_pair_with_placeholders,
                marketInfo.sellAssetType,
                marketInfo.buyAssetType
            )
        )

        ImageViewBinder.loadCoinIcon(binding!!.ivSellAsset, marketInfo.sellAssetType)
        binding!!.tvSellAsset.text = marketInfo.sellAssetType
        // Balances are looked up by asset symbol; a missing key gives null, which a TextView shows
        // as empty text.
        binding!!.tvSellAssetValue.text = detail.balances[marketInfo.sellAssetType]

        ImageViewBinder.loadCoinIcon(binding!!.ivBuyAsset, marketInfo.buyAssetType)
        binding!!.tvBuyAsset.text = marketInfo.buyAssetType
        binding!!.tvBuyAssetValue.text = detail.balances[marketInfo.buyAssetType]

        // The same pair is repeated in the both-sides row and the two single-asset rows, and each
        // tip formats the best-price string with that row's own asset.
        ImageViewBinder.loadCoinIcon(binding!!.ivBothSellAsset, marketInfo.sellAssetType)
        binding!!.tvBothSellAsset.text = marketInfo.sellAssetType
        ImageViewBinder.loadCoinIcon(binding!!.ivBothBuyAsset, marketInfo.buyAssetType)
        binding!!.tvBothBuyAsset.text = marketInfo.buyAssetType
        ImageViewBinder.loadCoinIcon(binding!!.ivSelectBuyAsset, marketInfo.buyAssetType)
        binding!!.tvSelectBuyAsset.text = marketInfo.buyAssetType
        binding!!.tvSelectBuyTip.text = getString(
            R.string.convert_by_market_best_price,
            marketInfo.buyAssetType
        )
        ImageViewBinder.loadCoinIcon(binding!!.ivSelectSellAsset, marketInfo.sellAssetType)
        binding!!.tvSelectSellAsset.text = marketInfo.sellAssetType
        binding!!.tvSelectSellTip.text = getString(
            R.string.convert_by_market_best_price,
            marketInfo.sellAssetType
        )
    }

    /**
     * Stores the side used on submit and gives the chosen row the highlight tint, while the other
     * two get the secondary background. Any value other than "BOTH" or "QUOTE" falls to the else
     * branch and highlights the sell row.
     */
    private fun selectSide(side: String) {
        selectedSide = side
        when (side) {
            "BOTH" -> {
                binding!!.clBoth.backgroundTintList = ContextCompat
                    .getColorStateList(requireContext(), R.color.color_bamboo_500_alpha_8)
                binding!!.clBuy.backgroundTintList = ContextCompat
                    .getColorStateList(requireContext(), R.color.color_bg_secondary)
                binding!!.clSell.backgroundTintList = ContextCompat
                    .getColorStateList(requireContext(), R.color.color_bg_secondary)
            }

            "QUOTE" -> {
                binding!!.clBoth.backgroundTintList = ContextCompat
                    .getColorStateList(requireContext(), R.color.color_bg_secondary)
                binding!!.clBuy.backgroundTintList = ContextCompat
                    .getColorStateList(requireContext(), R.color.color_bamboo_500_alpha_8)
                binding!!.clSell.backgroundTintList = ContextCompat
                    .getColorStateList(requireContext(), R.color.color_bg_secondary)
            }

            else -> {
                binding!!.clBoth.backgroundTintList = ContextCompat
                    .getColorStateList(requireContext(), R.color.color_bg_secondary)
                binding!!.clBuy.backgroundTintList = ContextCompat
                    .getColorStateList(requireContext(), R.color.color_bg_secondary)
                binding!!.clSell.backgroundTintList = ContextCompat
                    .getColorStateList(requireContext(), R.color.color_bamboo_500_alpha_8)
            }
        }
    }

    private fun submitTerminate() {
        // The matching hideLoading sits in onFinish rather than in each outcome callback.
        showLoading()
        // The grid id from the shared view model goes through toLong before the request; for
        // example, a gridId of 1024 with the sell row chosen sends 1024 and "BASE".
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().terminateSpotGrid(viewModel.gridId.value!!.toLong(), selectedSide),
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onSuccess(result: HttpResult<Void?>?) {
                    ToastUtils2.showNotice(getString(R.string.strategy_terminate_success))
                    (parentFragment as? TerminateListener
                        ?: activity as? TerminateListener)?.onSpotGridTerminated()
                    // Allowing state loss lets the dialog close even if the response arrives after
                    // the host has saved its state.
                    dismissAllowingStateLoss()
                }

                override fun onFailure(e: ResponseError?) {
                    // On failure the dialog stays open with the current selection kept, so the
                    // user can press confirm again.
                    ToastUtils2.showDefault(e!!.message)
                }

                override fun onFinish() {
                    hideLoading()
                }
            }
        )
    }
}
