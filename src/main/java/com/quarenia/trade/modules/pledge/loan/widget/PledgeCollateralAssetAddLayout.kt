/*
 * Builds a vertical list of collateral rows, one per chosen asset, where each row holds an asset
 * picker, an amount field, the spot balance available and a remove button. Rows are added through
 * the asset selector dialog. That dialog offers only collateral assets not already used by a row
 * and not equal to the current loanable asset. Typing in a row tells the Callback and checks the
 * amount against the spot balance and the minimum collateral still owed, given what the pledge
 * account already holds. The view stays registered with EventBus while attached to a window, so
 * asset updates refresh every row's balance and error text. allAssetAmount, areAllAmountsEmpty and
 * areAllAmountsValid read the rows' current state straight from their views.
 */
package com.quarenia.trade.modules.pledge.loan.widget

import com.quarenia.trade.widget.compose.common.assetIcon
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.quarenia.trade.databinding.ItemPledgeCollateralAssetAddBinding
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.model.pledge.CollateralAsset
import com.quarenia.trade.model.pledge.PledgeAccount
import com.quarenia.trade.model.pledge.PledgeCollateralAsset
import com.quarenia.trade.model.pledge.collateralAssets
import com.quarenia.trade.modules.exchange.dialogfragment.DepositDialogLauncher
import com.quarenia.trade.modules.pledge.dialog.CollateralAssetSelectorDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.PledgeAssetUtil
import com.quarenia.trade.utils.MarketAssetUtils
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.utils.extensions.resetInputBackground
import com.quarenia.trade.utils.extensions.setTintedBackground
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.max
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setDecimalLimit
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setupAmountInput
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtractDecimal
import com.quarenia.uicommon.utils.SpanBuilder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PledgeCollateralAssetAddLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var currentLoanableAsset: String? = null
    private var pledgeAccount: PledgeAccount? = null
    /**
     * Must be set through setCallback before a row is added and edited; text changes and row
     * removals call it, and an unset lateinit throws.
     */
    private lateinit var callback: Callback

    init {
        orientation = VERTICAL
    }

    /**
     * The asset of every row, read from each row's text, so the views are the only record of which
     * assets are chosen.
     */
    private val chooseAssets: List<String>
        get() = children.map { getAssetFromView(it) }.toList()

    /**
     * Rows whose amount is not positive are left out, so an empty or zero row is not submitted.
     */
    val allAssetAmount: List<CollateralAsset>
        get() = children.map { getCollateralAssetFromView(it) }.filter { it.amount.isPositive() }.toList()

    val areAllAmountsEmpty: Boolean
        get() = children.all { isAmountEmpty(it) }

    val areAllAmountsValid: Boolean
        get() = children.all { isAmountValid(it) }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun removeAllAssets() {
        removeAllViews()
    }

    fun setCurrentLoanableAsset(asset: String) {
        currentLoanableAsset = asset
    }

    fun setPledgeAccount(account: PledgeAccount?) {
        pledgeAccount = account
    }

    fun showAssetSelector() {
        showAssetPicker {
            addCollateralAssetItem(it)
        }
    }

    /**
     * Runs on the main thread. checkIsEmpty is false here, so rows with an empty amount still get
     * the balance and minimum checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: AssetUpdateEvent) {
        children.forEach { view ->
            val binding = ItemPledgeCollateralAssetAddBinding.bind(view)
            val asset = getAssetFromView(view)
            setupAvailableText(binding.availableText, asset)
            // Re-checked because the spot balance used by isAmountValid may have changed.
            validateAssetInput(view, false)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is tied to attachment so that a detached layout no longer receives asset
        // updates.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    private fun getAssetFromView(view: View): String {
        return ItemPledgeCollateralAssetAddBinding.bind(view).assetText.text.toString()
    }

    private fun getCollateralAssetFromView(view: View): CollateralAsset {
        val binding = ItemPledgeCollateralAssetAddBinding.bind(view)
        val asset = binding.assetText.text.toString()
        val amount = binding.editAmount.text.toString()
        return CollateralAsset(asset, amount)
    }

    /**
     * No row is added when the collateral asset list is empty.
     */
    private fun addCollateralAssetItem(asset: String) {
        if (collateralAssetList.isEmpty()) {
            return
        }

        val binding = ItemPledgeCollateralAssetAddBinding.inflate(LayoutInflater.from(context), this, false).apply {
            llAsset.setOnSafeClick {
                ArrowRotateAnimator.rotateArrowUp(selectorIndicator)
                // The row's own picker goes straight to the dialog without the
                // currentLoanableAsset check used by showAssetSelector. Its current asset is in
                // chooseAssets, so the dialog does not offer it again. Dismissing the dialog turns
                // the arrow back down.
                showAssetPickerDialog(collateralAssetList, { selectedAsset -> switchCollateralAsset(this, selectedAsset) }, { hideAssetSelector(this) })
            }
            loadCoinIcon(assetIcon, asset)
            assetText.text = asset
            availableText.setOnSafeClick {
                // This lambda captures the asset the row was created with; switchCollateralAsset
                // sets a new one after a switch.
                startDepositActivity(asset)
            }
            setupAvailableText(availableText, asset)
            editAmount.setupAmountInput()
            // Up to 8 decimal places, which matches the roundDown(8) used in the error messages.
            editAmount.setDecimalLimit(8)
            editAmount.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The Callback is told before validation, on every change, including the
                    // clearing done by switchCollateralAsset.
                    callback.onAmountChanged()
                    validateAssetInput(root, true)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // 点击填充输入框
            editTextSuffix.setOnSafeClick {
                setCollateralEditTextAmount(this, asset)
            }
            // 点击删除
            ivMinus.setOnSafeClick {
                // The row's view is its only state, so removing it also drops its asset from
                // chooseAssets and from allAssetAmount.
                removeView(root)
                callback.onAssetsChanged()
            }
        }
        addView(binding.root)
    }

    /**
     * When checkIsEmpty is true, an empty amount clears the error and stops there. Otherwise the
     * amount must be within the spot balance, or an error in color_error is shown. Within balance,
     * the amount must also reach the minimum collateral minus the amount the account already holds
     * for this asset.
     */
    private fun validateAssetInput(pledgeCollateralAssetItem: View, checkIsEmpty: Boolean) {
        val binding = ItemPledgeCollateralAssetAddBinding.bind(pledgeCollateralAssetItem)
        if (isAmountEmpty(pledgeCollateralAssetItem) && checkIsEmpty) {
            binding.errorText.visibility = View.GONE
            binding.editLayout.setTintedBackground()
            return
        }

        if (isAmountValid(pledgeCollateralAssetItem)) {
            binding.editLayout.setTintedBackground()
            val amount = binding.editAmount.text.toString().trim()
            val asset = binding.assetText.text.toString()
            val minAmount = PledgeAssetUtil.getMinCollateralAmount(asset, PledgeAssetUtil.getCollateralRatio(asset))
            val collateralAmount = pledgeAccount?.collateralAssets?.find { it.asset == asset }?.amount
            // Example: a minimum of 10 with 4 already pledged needs at least 6, so entering 5
            // shows the error.
            if (amount.isGreaterOrEqual(minAmount.subtractDecimal(collateralAmount ?: "0"))) {
                binding.errorText.visibility = View.GONE
            } else {
                binding.errorText.visibility = View.VISIBLE
                // With nothing pledged yet, the full minimum is shown. Otherwise the remainder is
                // shown, floored at "0" by max after rounding down to 8 decimals.
                if (collateralAmount.isZero()) {
                    binding.errorText.text = getFormattedString(R.string.pledge_collateral_input_error, minAmount.roundDown(8).stripTrailingZeros(), asset)
                } else {
                    binding.errorText.text = getFormattedString(R.string.pledge_collateral_input_remain_error, max(minAmount.subtractDecimal(collateralAmount ?: "0").roundDown(8).stripTrailingZeros(), "0"), asset)
                }
                binding.errorText.setTextColor(ContextCompat.getColor(context, R.color.color_sunset_500))
            }
        } else {
            binding.editLayout.resetInputBackground()
            binding.errorText.visibility = View.VISIBLE
            binding.errorText.setText(R.string.avaiable_not_balance)
            binding.errorText.setTextColor(ContextCompat.getColor(context, R.color.color_error))
        }
    }

    // 设置Available字段文本
    private fun setupAvailableText(view: TextView, asset: String) {
        // The same balance, with trailing zeros stripped, is highlighted in the text and is what
        // the suffix tap fills in.
        val available = MarketAssetUtils.getSpotAvailable(asset).stripTrailingZeros()
        view.text = SpanBuilder(view.context, view.getFormattedString(R.string.available_use_with_amount_and_unit, available, asset))
                .highlightFirst(available).setColorRes(R.color.color_text_primary)
                .highlightFirst(asset).setColorRes(R.color.color_text_primary)
    }

    private fun showAssetPicker(callback: (String) -> Unit) {
        val collateralAssets = collateralAssetList
        // showAssetSelector adds nothing until a loanable asset is known, since that asset must be
        // excluded from the choices.
        if (collateralAssets.isEmpty() || currentLoanableAsset == null) {
            return
        }
        showAssetPickerDialog(collateralAssets, callback, null)
    }

    private fun showAssetPickerDialog(collateralAssets: List<PledgeCollateralAsset>, callback: (String) -> Unit, onCancel: (() -> Unit)?) {
        val chooseAssets = chooseAssets
        // Example: with BTC, ETH and USDT as collateral assets, a row already using ETH and USDT
        // as the loanable asset, only BTC is offered.
        val availableCollateralAssets = collateralAssets.filter {
            !chooseAssets.contains(it.asset) && currentLoanableAsset != it.asset
        }
        val dialog: Dialog = CollateralAssetSelectorDialog(context, availableCollateralAssets.map { it.asset }) { asset ->
            callback.invoke(asset)
            // The caller's callback adds or switches the row first, so onAssetsChanged sees the
            // updated rows.
            this.callback.onAssetsChanged()
        }
        dialog.setOnDismissListener { onCancel?.invoke() }
        dialog.show()
    }

    // 切换币种
    private fun switchCollateralAsset(pledgeCollateralAssetItem: ItemPledgeCollateralAssetAddBinding, asset: String) {
        pledgeCollateralAssetItem.assetText.text = asset
        loadCoinIcon(pledgeCollateralAssetItem.assetIcon, asset)
        pledgeCollateralAssetItem.editAmount.setText("")
        setupAvailableText(pledgeCollateralAssetItem.availableText, asset)
        // The click lambdas set when the row was created captured the old asset, so they are set
        // again with the new one.
        pledgeCollateralAssetItem.availableText.setOnSafeClick { startDepositActivity(asset) }
        pledgeCollateralAssetItem.editTextSuffix.setOnSafeClick {
            setCollateralEditTextAmount(pledgeCollateralAssetItem, asset)
        }
    }

    private fun setCollateralEditTextAmount(pledgeCollateralAssetItem: ItemPledgeCollateralAssetAddBinding, asset: String) {
        pledgeCollateralAssetItem.editAmount.setText(MarketAssetUtils.getSpotAvailable(asset).stripTrailingZeros())
    }

    private fun hideAssetSelector(pledgeCollateralAssetItem: ItemPledgeCollateralAssetAddBinding) {
        ArrowRotateAnimator.rotateArrowDown(pledgeCollateralAssetItem.selectorIndicator)
    }

    private val collateralAssetList: List<PledgeCollateralAsset>
        get() = PledgeAssetUtil.getCollateralAssets()

    private fun startDepositActivity(asset: String) {
        val assetPair = getAssetMarketSymbol(asset)
        DepositDialogLauncher.showDialog(context, assetPair, asset, true)
    }

    /**
     * Example: "BTC" gives "BTCUSDT", while "USDT" itself gives "CETUSDT".
     */
    private fun getAssetMarketSymbol(asset: String): String {
        return if (asset == "USDT") "CETUSDT" else asset + "USDT"
    }

    /**
     * Emptiness is decided by isZero on the raw text.
     */
    private fun isAmountEmpty(pledgeCollateralAssetItem: View): Boolean {
        val editTextAmount = ItemPledgeCollateralAssetAddBinding.bind(pledgeCollateralAssetItem).editAmount
        val amount = editTextAmount.text.toString()
        return amount.isZero()
    }

    private fun isAmountValid(pledgeCollateralAssetItem: View): Boolean {
        val binding = ItemPledgeCollateralAssetAddBinding.bind(pledgeCollateralAssetItem)
        val amount = binding.editAmount.text.toString().trim()
        val asset = binding.assetText.text.toString()
        val available = MarketAssetUtils.getSpotAvailable(asset)
        // Valid when the spot balance is at least the trimmed entered amount.
        return available.isGreaterOrEqual(amount)
    }

    interface Callback {
        fun onAssetsChanged()
        fun onAmountChanged()
    }

}
