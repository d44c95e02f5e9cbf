/*
 * Shows a dialog where the user enters a USDT volume for an auto-invest market, checks it against
 * the available USDT balance and the market's maximum, and returns it to the caller. onCreate
 * reads the assets and starting volume from the arguments that show() writes. createDialogContent
 * inflates the binding and attaches AmountTextWatcher, which sends every edit through
 * enforceDecimalPlaces and validateVolume. onStart registers for EventBus updates and loads the
 * price, the balance and the market list. validateVolume does nothing until the balance and the
 * market list have both been loaded. On confirm, the volume goes to the parent fragment or the
 * activity through VolumeSelectListener.
 */
package com.quarenia.trade.modules.strategy.autoinvest.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.LayoutAutoInvestManuOrderDialogContentBinding
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.StateUpdateEvent
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestMarketList
import com.quarenia.trade.modules.exchange.dialogfragment.DepositDialogLauncher
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.resetInputBackground
import com.quarenia.trade.utils.extensions.setTintedBackground
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.quarenia.trade.widget.dialog.base.RxLifecycleDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The binding is set only inside createDialogContent, so getBinding and every method that calls it
 * need the content to be inflated first.
 */
class AutoInvestManualOrderDialog : RxLifecycleDialogFragment() {

    private var binding: LayoutAutoInvestManuOrderDialogContentBinding? = null

    private var sourceAsset: String = ""
    private var targetAsset: String = ""
    private var originVolume = ""

    /**
     * Both flags must be true before validateVolume shows any error state.
     */
    private var balanceLoaded = false
    private var marketsLoaded = false
    private var availableBalance = "0"
    /**
     * Holds the market's maximum volume rounded down to 2 decimals, or "0" until the market list
     * arrives.
     */
    private var maxVolume = "0"

    /**
     * Target followed by source, e.g. target "BTC" and source "USDT" give "BTCUSDT".
     */
    private val marketSymbol: String
        get() = targetAsset + sourceAsset

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = requireArguments()
        // All three arguments must be present, as show() writes them; a missing one throws here.
        sourceAsset = bundle.getString(ARG_SOURCE_ASSET)!!
        targetAsset = bundle.getString(ARG_TARGET_ASSET)!!
        originVolume = bundle.getString(ARG_ORIGIN_VOLUME)!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CommonCenterDialog.ConfirmDialogBuilder(requireContext())
            .setContentViewFactory(::createDialogContent)
            .setPositiveListener(::onConfirmClicked)
            .create()
    }

    /**
     * Registration here matches the unregister in onStop, so events reach the dialog only while it
     * is started.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        refreshPrice()
        loadAvailableBalance()
        fetchAutoInvestMarkets()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
    /**
     * The request is tied to the view lifecycle through subscribeUntilDestroyView.
     */
    private fun fetchAutoInvestMarkets() {
        HttpRequestUtils.subscribeUntilDestroyView(this, HttpRequestUtils.getApiService().fetchAutoInvestMarketList(),
            object : CommonObserver<HttpResult<AutoInvestMarketList>>(){
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onSuccess(data: HttpResult<AutoInvestMarketList>) {
                    // The flag is set even when the symbol is missing from the list; the maximum
                    // then falls back to "0" before conversion.
                    marketsLoaded = true
                    val maxUsd = data.data.markets?.firstOrNull { it.market == marketSymbol }?.maxUsd ?: "0"
                    // The USD limit is converted using the USDT fiat rate and then rounded down to
                    // 2 decimals.
                    val maxVolume = ExchangeRateUtils.divideByFiatRate(maxUsd, "USDT")
                    setMaxVolume(maxVolume.roundDown(2))
                }
            })
    }

    private fun getBinding(): LayoutAutoInvestManuOrderDialogContentBinding {
        return this@AutoInvestManualOrderDialog.binding!!
    }

    /**
     * An empty input only marks the field and returns, so the listener is not called.
     */
    private fun onConfirmClicked(dialog: DialogInterface, whichButton: Int) {
        if (getInputVolume.isEmpty()) {
            getBinding().llVolume.resetInputBackground()
            return
        }

        // The check fails only when the tag is exactly false, so a null or unset tag lets the
        // volume through.
        if (getBinding().llVolume.tag != false) {
            val listener: VolumeSelectListener? =
                parentFragment as? VolumeSelectListener ?: (activity as? VolumeSelectListener)
            listener?.onVolumeSelected(getInputVolume)
            dismissAllowingStateLoss()
        }
    }

    private val getInputVolume
        get() = getBinding().etVolume.text.toString()

    private fun createDialogContent(container: ViewGroup, dialog: CommonCenterDialog): View {
        binding = LayoutAutoInvestManuOrderDialogContentBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )

        val binding = getBinding()
        ImageViewBinder.loadCoinIcon(binding.ivAsset, targetAsset)
        binding.tvMarket.text =
            getString(R.string.trade_pair_with_placeholders, targetAsset, sourceAsset)

        binding.tvPrice.setOnSafeClick { openMarketInfo() }
        binding.ivKline.setOnSafeClick { openMarketInfo() }

        // The watcher is attached before setText, so the starting volume is also cleaned and
        // validated; validation stays silent until both loads finish.
        binding.etVolume.addTextChangedListener(AmountTextWatcher(this))
        binding.etVolume.setText(originVolume)

        // Tapping the balance opens the deposit flow for this market in USDT.
        binding.tvAvailable.setOnSafeClick {
            DepositDialogLauncher.showDialog(requireContext(), marketSymbol, "USDT", true)
        }

        return getBinding().root
    }

    // Only validates once both the balance and the market limits are known
    internal fun validateVolume(string: String) {
        val binding = getBinding()
        if (!this@AutoInvestManualOrderDialog.balanceLoaded || !this@AutoInvestManualOrderDialog.marketsLoaded) {
            return
        }
        // Checks run in order: balance, then the minimum of 1, then the market maximum. With
        // balance "100" and maximum "50", the input "0.5" shows the minimum error, "60" shows the
        // maximum error, and "120" shows the insufficient balance error.
        if (string.isEmpty()) {
            binding.llVolume.setTintedBackground()
            binding.tvVolumeError.visibility = View.GONE
        } else if (string.isGreaterThan(this@AutoInvestManualOrderDialog.availableBalance)) {
            binding.llVolume.resetInputBackground()
            binding.tvVolumeError.visibility = View.VISIBLE
            binding.tvVolumeError.setText(R.string.c_box_insufficient_balance)
        } else if (string.isLessThan("1")) {
            binding.llVolume.resetInputBackground()
            binding.tvVolumeError.visibility = View.VISIBLE
            binding.tvVolumeError.setText(R.string.auto_invest_volume_least_error)
        } else if (string.isGreaterThan(this@AutoInvestManualOrderDialog.maxVolume)) {
            binding.llVolume.resetInputBackground()
            binding.tvVolumeError.visibility = View.VISIBLE
            binding.tvVolumeError.text =
                getString(R.string.auto_invest_volume_max_error, this.maxVolume)
        } else {
            binding.llVolume.setTintedBackground()
            binding.tvVolumeError.visibility = View.GONE
        }
    }

    /**
     * The stored balance also limits validation, and the new value is applied to the current input
     * at once.
     */
    private fun setAvailableBalance(string: String) {
        this.availableBalance = string
        val binding = getBinding()
        binding.tvAvailable.setText(
            getString(
                R.string.available_usdt_with_volume,
                DecimalUtils.toPlainStringSafe(string)
            )
        )
        validateVolume(getInputVolume)
    }

    private fun setMaxVolume(string: String) {
        this.maxVolume = string
        validateVolume(getInputVolume)
    }

    private fun loadAvailableBalance() {
        // balanceLoaded is set before setAvailableBalance runs, so the validateVolume call inside
        // it is not skipped on the first load.
        val firstLoad = !this.balanceLoaded
        this.balanceLoaded = true
        val asset = TradeDataCache.getInstance().getAssets("0")?.get("USDT")?.available ?: "0"
        // After the first load, the balance is set again only when the cached raw value differs
        // from the stored one.
        if (firstLoad || asset != this.availableBalance) {
            setAvailableBalance(asset.roundDown(2))
        }
    }

    private fun openMarketInfo() {
        MarketConfigUtils.getMarketInfo(marketSymbol)?.let { marketInfo ->
            MarketInfoActivity.LAUNCHER.start(requireContext(), marketInfo)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returns without changing the text if either the market config or the cached ticker is
     * missing; the price uses the market's buy-asset decimal places.
     */
    private fun refreshPrice() {
        val marketInfo = MarketConfigUtils.getMarketInfo(marketSymbol) ?: return
        val ticker = TradeDataCache.getInstance().getState(marketSymbol) ?: return
        val lastPrice =
            DecimalUtils.toPlainScaled(ticker.last, marketInfo.buyAssetTypePlaces).stripSpaces()
        getBinding().tvPrice.text = lastPrice
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateState(event: StateUpdateEvent) {
        refreshPrice()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: AssetUpdateEvent) {
        loadAvailableBalance()
    }

    /**
     * Only the last character is removed, and only when a dot follows at least one character. For
     * example, "1.234" becomes "1.23". Because this runs inside afterTextChanged, the deletion
     * calls the watcher again.
     */
    fun enforceDecimalPlaces(editable: Editable) {
        val string = editable.toString()
        val dotIndex = string.indexOf(".")
        if (dotIndex > 0 && string.substring(dotIndex + 1).length > MAX_DIGITS) {
            editable.delete(string.length - 1, string.length)
        }
    }

    companion object {

        private const val MAX_DIGITS = 2

        internal const val ARG_SOURCE_ASSET = "arg_source_asset"
        internal const val ARG_TARGET_ASSET = "arg_target_asset"
        internal const val ARG_ORIGIN_VOLUME = "arg_origin_volume"

        /**
         * Writes the three arguments that onCreate requires and shows the dialog with the given
         * FragmentManager.
         */
        fun show(
            fm: FragmentManager,
            sourceAsset: String,
            targetAsset: String,
            originVolume: String
        ) {
            val dialog = AutoInvestManualOrderDialog()
            val bundle = Bundle()
            bundle.putString(ARG_SOURCE_ASSET, sourceAsset)
            bundle.putString(ARG_TARGET_ASSET, targetAsset)
            bundle.putString(ARG_ORIGIN_VOLUME, originVolume)
            dialog.arguments = bundle
            dialog.showRxDialogFragment(fm)
        }
    }

    /**
     * Implemented by the parent fragment or the host activity to receive the confirmed volume
     * text.
     */
    interface VolumeSelectListener {
        fun onVolumeSelected(volume: String)
    }
}
