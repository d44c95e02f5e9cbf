/*
 * Shows a dialog for editing the take-profit and stop-loss trigger prices of a perpetual position,
 * then hands the result back to the parent fragment. onCreate reads the market, asset, transaction
 * type and current PerpetualTpSlData from the arguments. onViewCreated then sets the price types,
 * fills both inputs and wires the listeners. Each input has one watcher that caps its decimals at
 * the market's money precision and another that toggles its clear icon. Confirm or delete builds a
 * new PerpetualTpSlData, passes it to a parent that implements TpSlResultListener, and dismisses
 * the dialog.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.base.component.popwindow.ListSelectorPopWindow
import com.quarenia.trade.databinding.DialogFragmentOpenPositionTakeProfitStopLossBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.perpetual.PerpetualTpSlData
import com.quarenia.trade.model.perpetual.hasSetStopLoss
import com.quarenia.trade.model.perpetual.hasSetTakeProfit
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.utils.KeyboardUtils

/**
 * Results go only to parentFragment and never to the activity, so this dialog must be shown as a
 * child fragment to report anything.
 */
class OpenPositionTakeProfitStopLossDialogFragment : BaseDialogFragment() {

    private var marketCode: String? = null
    private var assetCode: String? = null
    /**
     * Must be present in the arguments, because onViewCreated dereferences it with !!.
     */
    private var tpSlData: PerpetualTpSlData? = null
    private var transactionType = 1  // 交易类型，3 为模拟交易
    private var takeProfitType = 3  // 价格类型：3 为标记价格，1 为最新价格
    /**
     * Uses the same coding as takeProfitType. onViewCreated overwrites both types from tpSlData,
     * so these defaults hold only before the view exists.
     */
    private var stopLossType = 3
    /**
     * Decides whether the delete button is shown. It is true when either side already has a price
     * set.
     */
    private var hasExistingTpSl = false
    /**
     * onViewCreated overwrites this from the resolved market, and the input watchers read it to
     * cap the digits after the decimal point.
     */
    private var pricePrecision = 4  // 价格小数位数，从 market 获取

    /**
     * Non-null only between createView and onDestroyView. The refresh helpers assert it with !!,
     * so they must not run outside that window.
     */
    private var _binding: DialogFragmentOpenPositionTakeProfitStopLossBinding? = null
    private val binding get() = _binding

    /**
     * Implemented by the parent fragment to receive the edited or cleared values.
     */
    interface TpSlResultListener {
        fun onTpSlDataChanged(tpSlData: PerpetualTpSlData)
    }

    /** 点击事件：确认提交TP/SL */
    @FilterFastClick
    private fun onConfirmClick(binding: DialogFragmentOpenPositionTakeProfitStopLossBinding) {
        // A trailing dot is cut off at the first dot before sending, so "12." becomes "12".
        var slPrice = binding.etSlTriggerPrice.text.toString()
        if (slPrice.endsWith(".")) {
            slPrice = slPrice.substring(0, slPrice.indexOf("."))
        }
        var tpPrice = binding.etTpTriggerPrice.text.toString()
        if (tpPrice.endsWith(".")) {
            tpPrice = tpPrice.substring(0, tpPrice.indexOf("."))
        }
        // Price types are taken from the fields, which the pop-up selectors may have changed since
        // the dialog opened.
        val tpSlData = PerpetualTpSlData(stopLossType, slPrice, takeProfitType, tpPrice)
        val fragment = parentFragment
        // Without a listener parent the edits are discarded, but the dialog still closes.
        if (fragment is TpSlResultListener) {
            (parentFragment as TpSlResultListener).onTpSlDataChanged(tpSlData)
        }
        dismiss()
    }

    /** 点击事件：移除TP/SL */
    @FilterFastClick
    private fun onDeleteClick() {
        // Clearing sends both prices as empty strings and resets both types to 3, the mark price
        // coding.
        val tpSlData = PerpetualTpSlData(
            3, "",
            3, ""
        )
        val fragment = parentFragment
        if (fragment is TpSlResultListener) {
            (parentFragment as TpSlResultListener).onTpSlDataChanged(tpSlData)
        }
        dismiss()
    }

    /** 点击事件：选择止损类型 */
    @FilterFastClick
    private fun showSlPriceTypePopWindow(binding: DialogFragmentOpenPositionTakeProfitStopLossBinding) {
        KeyboardUtils.hideSoftInput(activity, binding.etSlTriggerPrice)
        val window = ListSelectorPopWindow.Builder(requireContext(), listOf(
            getString(R.string.perpetual_sign_price),
            getString(R.string.perpetual_last_price)
        )).apply {
            // Index 0 is mark price and index 1 is latest price, matching the list order above.
            // Any type other than 3 preselects index 1.
            setSelectedIndex(if (stopLossType == 3) 0 else 1)
            // Picking an item updates the stored type and the label, and leaves any price already
            // typed unchanged.
            setOnItemClickListener { position, _ ->
                if (position == 0) {
                    stopLossType = 3
                    binding.tvSlPriceType.setText(R.string.perpetual_sign_price)
                } else {
                    stopLossType = 1
                    binding.tvSlPriceType.setText(R.string.perpetual_last_price)
                }
            }
            setMinWidth(pxFromDpInt(120))
            setHeight(pxFromDpInt(96))
        }.build()
        window.showAsDropDown(binding.tvSlPriceType)
    }

    /** 点击事件：选择止盈类型 */
    @FilterFastClick
    private fun showTpPriceTypePopWindow(binding: DialogFragmentOpenPositionTakeProfitStopLossBinding) {
        KeyboardUtils.hideSoftInput(context, binding.etTpTriggerPrice)
        val window = ListSelectorPopWindow.Builder(requireContext(), listOf(
            getString(R.string.perpetual_sign_price),
            getString(R.string.perpetual_last_price)
        )).apply {
            // Uses the same index mapping as the stop-loss selector: index 0 is type 3 and index 1
            // is type 1.
            setSelectedIndex(if (takeProfitType == 3) 0 else 1)
            setOnItemClickListener { position, _ ->
                if (position == 0) {
                    takeProfitType = 3
                    binding.tvTpPriceType.setText(R.string.perpetual_sign_price)
                } else {
                    takeProfitType = 1
                    binding.tvTpPriceType.setText(R.string.perpetual_last_price)
                }
            }
            setMinWidth(pxFromDpInt(120))
            setHeight(pxFromDpInt(96))
        }.build()
        window.showAsDropDown(binding.tvTpPriceType)
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Stored in _binding so onDestroyView can release it.
        _binding = DialogFragmentOpenPositionTakeProfitStopLossBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the dialog was created without a bundle. The transaction type
        // defaults to 1 when it is absent.
        requireArguments().let {
            marketCode = it.getString("args_perpetual_market")
            assetCode = it.getString("args_perpetual_asset")
            tpSlData = it.getParcelable("args_open_position")
            transactionType = it.getInt("args_perpetual_transaction_type", 1)
        }
    }

    public override fun onDestroyView() {
        // Cleared so the binding no longer refers to a destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    public override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Types come from the incoming data and replace the field defaults before any label text
        // is set.
        takeProfitType = tpSlData!!.takeProfitType
        stopLossType = tpSlData!!.stopLossType
        hasExistingTpSl = tpSlData!!.hasSetStopLoss() || tpSlData!!.hasSetTakeProfit()
        // Type 3 looks the market up through the demo lookup and any other value through the
        // online one. That market then fixes pricePrecision.
        val market = if (transactionType == 3) {
            PerpetualMarketUtils.demoMarketByName(marketCode)
        } else {
            PerpetualMarketUtils.onlineMarketByName(marketCode)
        }
        pricePrecision = PerpetualMarketUtils.moneyPrecision(market)
        val binding = binding!!
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvTpPriceType.setOnClickListener { showTpPriceTypePopWindow(binding) }
        binding.tvSlPriceType.setOnClickListener { showSlPriceTypePopWindow(binding) }

        var tpTriggerPrice: String? = ""
        // Only a price that counts as set is shown, otherwise the field starts empty.
        if (tpSlData!!.hasSetTakeProfit()) {
            tpTriggerPrice = tpSlData!!.takeProfitPrice
        }
        binding.etTpTriggerPrice.setText(tpTriggerPrice)
        // Focusing an empty field fills it with the current mark price for type 3 or the latest
        // price otherwise. It falls back to "0" when no state is cached.
        binding.etTpTriggerPrice.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus && binding.etTpTriggerPrice.text.isEmpty()) {
                val tradeDataCache = TradeDataCache.getInstance()
                val perpetualState = if (transactionType == 3) {
                    tradeDataCache.getPerpetualStateSnapshot(marketCode)
                } else {
                    tradeDataCache.getPerpetualState(marketCode)
                }
                val tp = if (takeProfitType == 3) {
                    perpetualState?.signPrice ?: "0"
                } else {
                    perpetualState?.last ?: "0"
                }
                binding.etTpTriggerPrice.setText(tp)
                // Places the cursor after the filled-in text, run 50 ms later on the main thread.
                AppExecutors.postToMainDelayed({
                    binding.etTpTriggerPrice.setSelection(binding.etTpTriggerPrice.text.length)
                }, 50L)
            }
            // Runs on both focus gain and focus loss, so the clear icon hides when the field loses
            // focus.
            refreshTpClearVisibility()
        }
        binding.etTpTriggerPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Editing s inside afterTextChanged calls this method again with the new text.
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                // A leading dot is removed, so ".5" becomes "5".
                if (text.startsWith(".")) {
                    s.delete(0, 1)
                }
                val posDot = text.indexOf(".")
                // With pricePrecision 4, "1.23456" has five digits after the dot, so the last
                // character is dropped to give "1.2345". The next call finds four digits and
                // stops.
                if (posDot > 0 && text.substring(posDot + 1).length > pricePrecision) {
                    s.delete(text.length - 1, text.length)
                }
            }
        })
        // Sets the icon's first state, because the setText above ran before the visibility watcher
        // was registered.
        refreshTpClearVisibility()
        // Emptying the text also makes the visibility watcher hide the icon.
        binding.ivTpPriceClear.setOnClickListener { binding.etTpTriggerPrice.setText("") }

        var slTriggerPrice: String? = ""
        if (tpSlData!!.hasSetStopLoss()) {
            slTriggerPrice = tpSlData!!.stopLossPrice
        }
        // The stop-loss input is set up like take-profit but reads stopLossType and uses the
        // stop-loss clear icon.
        binding.etSlTriggerPrice.setText(slTriggerPrice)
        binding.etSlTriggerPrice.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus && binding.etSlTriggerPrice.text.isEmpty()) {
                val tradeDataCache = TradeDataCache.getInstance()
                val perpetualState = if (transactionType == 3) {
                    tradeDataCache.getPerpetualStateSnapshot(marketCode)
                } else {
                    tradeDataCache.getPerpetualState(marketCode)
                }
                val sl = if (stopLossType == 3) {
                    perpetualState?.signPrice ?: "0"
                } else {
                    perpetualState?.last ?: "0"
                }
                binding.etSlTriggerPrice.setText(sl)
                AppExecutors.postToMainDelayed({
                    binding.etSlTriggerPrice.setSelection(binding.etSlTriggerPrice.text.length)
                }, 50L)
            }
            refreshSlClearVisibility()
        }
        binding.etSlTriggerPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                if (text.startsWith(".")) {
                    s.delete(0, 1)
                }
                val posDot = text.indexOf(".")
                // Uses the same decimal cap as take-profit, dropping one trailing character per
                // pass until the precision fits.
                if (posDot > 0 && text.substring(posDot + 1).length > pricePrecision) {
                    s.delete(text.length - 1, text.length)
                }
            }
        })
        refreshSlClearVisibility()
        binding.ivSlPriceClear.setOnClickListener { binding.etSlTriggerPrice.setText("") }

        // Each label shows the trigger price text followed by the asset code in the bracket
        // format.
        binding.tvTpTriggerPriceLabel.text = getString(R.string.trigger_price) + getString(
            R.string.brackets_with_placeholder, assetCode
        )
        binding.tvSlTriggerPriceLabel.text = getString(R.string.trigger_price) + getString(
            R.string.brackets_with_placeholder, assetCode
        )
        binding.tvTpPriceType.setText(if (takeProfitType == 3) R.string.perpetual_sign_price else R.string.perpetual_last_price)
        binding.tvSlPriceType.setText(if (stopLossType == 3) R.string.perpetual_sign_price else R.string.perpetual_last_price)
        // These clear-icon watchers are added after the initial setText calls, so they fire only
        // for later edits.
        binding.etTpTriggerPrice.addTextChangedListener(tpPriceWatcher)
        binding.etSlTriggerPrice.addTextChangedListener(slPriceWatcher)
        binding.btnConfirm.setOnClickListener { onConfirmClick(binding) }
        binding.btnDelete.setOnClickListener { onDeleteClick() }
        // Delete appears only when the dialog opened with an existing take-profit or stop-loss.
        binding.btnDelete.visibility = if (hasExistingTpSl) View.VISIBLE else View.GONE
    }

    /**
     * Created when the fragment is constructed, so it already exists when onViewCreated registers
     * it.
     */
    private val tpPriceWatcher: TextWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            refreshTpClearVisibility()
        }
    }
    private val slPriceWatcher: TextWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            refreshSlClearVisibility()
        }
    }

    private fun refreshSlClearVisibility() {
        // INVISIBLE keeps the icon's space in the layout. The icon shows only while the field is
        // focused and not empty.
        binding!!.ivSlPriceClear.visibility = if (binding!!.etSlTriggerPrice.hasFocus() && binding!!.etSlTriggerPrice.text.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }

    private fun refreshTpClearVisibility() {
        // Applies the same rule as the stop-loss icon to the take-profit field.
        binding!!.ivTpPriceClear.visibility = if (binding!!.etTpTriggerPrice.hasFocus() && binding!!.etTpTriggerPrice.text.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }

    companion object
}
