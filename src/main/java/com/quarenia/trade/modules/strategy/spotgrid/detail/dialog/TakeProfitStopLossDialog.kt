/*
 * Lets the user edit a spot grid's take-profit and stop-loss prices, starting from the values
 * passed in the fragment arguments. Each field is checked again on every text change and on every
 * last-price update from the activity-scoped SpotGridDetailViewModel. Each check stores a Boolean
 * in its container's tag, and the confirm button reads both tags before submitting. Submitting
 * sends both raw input strings to the edit endpoint; on success it notifies the parent fragment,
 * or else the activity, through EditResultListener and then dismisses. The view model's detail
 * must already have a value when the view is created, because marketInfo reads it with a non-null
 * assertion.
 */
package com.quarenia.trade.modules.strategy.spotgrid.detail.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentSpotGridTakeProfitStopLossBinding
import com.quarenia.trade.model.strategy.spotgrid.SpotGridEditBody
import com.quarenia.trade.modules.strategy.spotgrid.detail.viewmodel.SpotGridDetailViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.resetInputBackground
import com.quarenia.trade.utils.extensions.setTintedBackground
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.addDecimalWatcher
import com.quarenia.uicommon.extension.addFontSizeWatcher
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.isLessOrEqual
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class TakeProfitStopLossDialog : BaseDialogFragment() {

    private var binding: DialogFragmentSpotGridTakeProfitStopLossBinding? = null

    private val viewModel: SpotGridDetailViewModel by activityViewModels()

    /**
     * Recomputed on every access from the current detail's market; it throws if detail has no
     * value yet.
     */
    private val marketInfo get() = MarketConfigUtils.getMarketInfo(viewModel.detail.value!!.market)

    /**
     * Reads the live field text, so it is only usable between createView and onDestroyView while
     * binding is set.
     */
    private val stopLossInput get() = binding!!.etStopLossPrice.text.toString()

    private val takeProfitInput get() = binding!!.etStopProfitPrice.text.toString()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentSpotGridTakeProfitStopLossBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Initial values used only once, to fill the inputs in onViewCreated; later edits live only in
     * the EditText fields.
     */
    private var takeProfitPrice = ""

    private var stopLossPrice = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both keys are always written by show(); the "" default covers a bundle built some other
        // way and leaves the field empty.
        requireArguments().apply {
            takeProfitPrice = getString(ARG_TAKE_PROFIT, "")
            stopLossPrice = getString(ARG_STOP_LOSS, "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding means any later call to a validator or input getter, all of which
        // use binding!!, would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding!!
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvStopProfitPriceTitle.setOnSafeClick {
            CommonCenterDialog.SimpleDialogBuilder(requireContext())
                .setTitleRes(R.string.stop_profit_price)
                .setContentResWithHighlight(R.string.spot_grid_stop_profit_price_tip)
                .show()
        }
        binding.tvStopLossPriceTitle.setOnSafeClick {
            CommonCenterDialog.SimpleDialogBuilder(requireContext())
                .setTitleRes(R.string.stop_loss_price)
                .setContentResWithHighlight(R.string.spot_grid_stop_loss_price_tip)
                .show()
        }

        binding.etStopProfitPrice.addFontSizeWatcher()
        // Limits entry to the quote asset's decimal places, the same precision used for the
        // displayed lowest and highest prices.
        binding.etStopProfitPrice.addDecimalWatcher(maxDecimalPlaces = marketInfo.buyAssetTypePlaces)
        // Registered before setText, so filling in the initial value runs validation at once and
        // sets the container tag before the user can press confirm.
        binding.etStopProfitPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) { validateTakeProfit() }
        })
        binding.etStopProfitPrice.setText(takeProfitPrice)

        binding.etStopLossPrice.addFontSizeWatcher()
        binding.etStopLossPrice.addDecimalWatcher(maxDecimalPlaces = marketInfo.buyAssetTypePlaces)
        binding.etStopLossPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) { validateStopLoss() }
        })
        binding.etStopLossPrice.setText(stopLossPrice)

        // Updates the price labels with the quote asset unit and shows the lowest and highest
        // prices through roundDown at the market's quote precision.
        viewModel.detail.observe(viewLifecycleOwner) {
            val marketInfo = marketInfo
            binding.tvLowestPriceLabel.text =
                getString(R.string.lowest_price_with_unit, marketInfo.buyAssetType)
            binding.tvLowestPriceValue.text = roundDown(it.lowestPrice, marketInfo.buyAssetTypePlaces)

            binding.tvHighestPriceLabel.text =
                getString(R.string.highest_price_with_unit, marketInfo.buyAssetType)
            binding.tvHighestPriceValue.text = roundDown(it.highestPrice, marketInfo.buyAssetTypePlaces)

            binding.tvLastPriceLabel.text =
                getString(R.string.last_price_with_unit, marketInfo.buyAssetType)
        }
        // Both bounds depend on the last price, so each new value checks both fields again against
        // it.
        viewModel.lastPrice.observe(viewLifecycleOwner) {
            binding.tvLastPriceValue.text = it
            validateTakeProfit()
            validateStopLoss()
        }
        binding.tvNegative.setOnSafeClick { dismissAllowingStateLoss() }
        binding.tvPositive.setOnSafeClick {
            // The tags are Booleans written by the validators; only an explicit false blocks
            // submission, so a container that was never validated would not block it.
            if (binding.llStopProfitPrice.tag == false || binding.llStopLossPrice.tag == false) return@setOnSafeClick

            submitEdit()
        }
    }

    /**
     * An empty value is accepted. A nonzero value must be strictly below both the grid's lowest
     * price and the last price: with lowest 100 and last 105, 99.5 passes and 100 shows the error.
     * Zero is tested first so it gets its own message.
     */
    private fun validateStopLoss() {
        val binding = this.binding!!
        when {
            stopLossInput.isEmpty() -> {
                binding.llStopLossPrice.setTintedBackground()
                binding.tvStopLossError.visibility = View.GONE
            }

            stopLossInput.isZero() -> {
                binding.llStopLossPrice.resetInputBackground()
                binding.tvStopLossError.visibility = View.VISIBLE
                binding.tvStopLossError.setText(R.string.spot_grid_stop_loss_zero_error)
            }

            stopLossInput.isGreaterOrEqual(viewModel.detail.value!!.lowestPrice) ||
                    stopLossInput.isGreaterOrEqual(viewModel.lastPrice.value ?: "0") -> {
                binding.llStopLossPrice.resetInputBackground()
                binding.tvStopLossError.visibility = View.VISIBLE
                binding.tvStopLossError.setText(R.string.spot_grid_stop_loss_error)
            }

            else -> {
                binding.llStopLossPrice.setTintedBackground()
                binding.tvStopLossError.visibility = View.GONE
            }
        }
        // Validity is read back from the error label's visibility, so every branch above must set
        // that visibility.
        binding.llStopLossPrice.tag = binding.tvStopLossError.visibility != View.VISIBLE
    }

    /**
     * The mirror of validateStopLoss: empty is accepted, zero gets its own message, and a nonzero
     * value must be strictly above both the highest price and the last price. With highest 200 and
     * last 180, 200.01 passes and 200 fails.
     */
    private fun validateTakeProfit() {
        val binding = this.binding!!
        when {
            takeProfitInput.isEmpty() -> {
                binding.llStopProfitPrice.setTintedBackground()
                binding.tvStopProfitError.visibility = View.GONE
            }

            takeProfitInput.isZero() -> {
                binding.llStopProfitPrice.resetInputBackground()
                binding.tvStopProfitError.visibility = View.VISIBLE
                binding.tvStopProfitError.setText(R.string.spot_grid_take_profit_zero_error)
            }

            takeProfitInput.isLessOrEqual(viewModel.detail.value!!.highestPrice) ||
                    takeProfitInput.isLessOrEqual(viewModel.lastPrice.value ?: "0") -> {
                binding.llStopProfitPrice.resetInputBackground()
                binding.tvStopProfitError.visibility = View.VISIBLE
                binding.tvStopProfitError.setText(R.string.spot_grid_stop_profit_error)
            }

            else -> {
                binding.llStopProfitPrice.setTintedBackground()
                binding.tvStopProfitError.visibility = View.GONE
            }
        }
        binding.llStopProfitPrice.tag = binding.tvStopProfitError.visibility != View.VISIBLE
    }

    /**
     * Sends the current field text, not the initial argument values, so an empty field is
     * submitted as an empty string.
     */
    private fun submitEdit() {
        // Paired with hideLoading in onFinish.
        showLoading()
        HttpRequestUtils.subscribeUntilDestroyView(
            this@TakeProfitStopLossDialog,
            HttpRequestUtils.getApiService().editSpotGrid(
                viewModel.gridId.value!!.toLong(),
                SpotGridEditBody(takeProfitInput, stopLossInput)
            ),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(result: HttpResult<Void>) {
                    ToastUtils2.showNotice(getString(R.string.edit_success))

                    // The parent fragment takes priority over the activity. If neither implements
                    // the listener, nothing is notified but the dialog still closes.
                    val parentListener = parentFragment as? EditResultListener
                    val listener = parentListener ?: (activity as? EditResultListener)
                    listener?.onEditSucceeded()
                    dismissAllowingStateLoss()
                }

                // The dialog stays open on failure, so the user can correct the inputs and press
                // confirm again.
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onFinish() {
                    hideLoading()
                }
            })
    }

    /**
     * Implemented by the host fragment or activity to react after a successful edit, for example
     * by reloading the grid detail.
     */
    interface EditResultListener {
        fun onEditSucceeded()
    }

    companion object {
        private const val ARG_TAKE_PROFIT = "arg_take_profit"

        private const val ARG_STOP_LOSS = "arg_stop_loss"

        /**
         * The only path shown here that sets the arguments onCreate requires; pass "" for a price
         * that has no current value.
         */
        fun show(fragmentManager: FragmentManager, takeProfitPrice: String, stopLossPrice: String) {
            val dialog = TakeProfitStopLossDialog()
            val bundle = Bundle()
            bundle.putString(ARG_TAKE_PROFIT, takeProfitPrice)
            bundle.putString(ARG_STOP_LOSS, stopLossPrice)
            dialog.arguments = bundle
            FragmentShowHelper.showDialogFragment(dialog, fragmentManager)
        }
    }
}
