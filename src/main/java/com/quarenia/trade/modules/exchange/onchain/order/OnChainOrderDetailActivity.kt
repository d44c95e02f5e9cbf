/*
 * Shows the detail screen for one on-chain order of four kinds: current market, current plan,
 * history market and history plan. A companion launcher puts the order into the intent under one
 * extra key. onIntentReceived reads it back into orderData, and initViews picks a renderer by the
 * object's runtime class. Each renderer fills the shared view binding through a fixed run of the
 * activity's show and bind helpers, and each helper makes its own row group visible, so rows a
 * renderer never calls keep whatever visibility the layout gives them. A missing or unrecognised
 * extra closes the screen before any row is bound.
 */
package com.quarenia.trade.modules.exchange.onchain.order

import android.view.View
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityOnChainOrderDetailBinding
import com.quarenia.trade.model.onchain.OnChainCurrentMarketOrderData
import com.quarenia.trade.model.onchain.OnChainCurrentPlanMarketOrderData
import com.quarenia.trade.model.onchain.OnChainHistoryMarketOrderData
import com.quarenia.trade.model.onchain.OnChainHistoryPlanMarketOrderData
import com.quarenia.trade.modules.exchange.onchain.OnChainOrderBindings
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.formatLongOrDash
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.shortenHash
import com.quarenia.uicommon.extension.setImageTint
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros

class OnChainOrderDetailActivity : BaseViewBindingActivity<ActivityOnChainOrderDetailBinding>() {

    /**
     * Typed Any? because it may hold any of the four order classes, which createRenderer tells
     * apart by type checks. initViews reads it, so if it is still null at that point the screen
     * finishes at once.
     */
    private var orderData: Any? = null

    /**
     * The four launchers differ only in parameter type and all write under the same extra key that
     * onIntentReceived reads, so the key must change everywhere at once. The parameter types limit
     * callers to exactly the classes createRenderer recognises.
     */
    companion object OrderDetailLauncher {

        fun startCurrentMarketDetail(
            context: android.content.Context,
            data: OnChainCurrentMarketOrderData
        ) {
            val intent = android.content.Intent(context, OnChainOrderDetailActivity::class.java)
            // The read side uses getParcelableExtra, so the order object must travel as a
            // Parcelable for it to come back out.
            intent.putExtra("onchain_order_detail_data", data)
            context.startActivity(intent)
        }

        fun startCurrentPlanDetail(
            context: android.content.Context,
            data: OnChainCurrentPlanMarketOrderData
        ) {
            val intent = android.content.Intent(context, OnChainOrderDetailActivity::class.java)
            intent.putExtra("onchain_order_detail_data", data)
            context.startActivity(intent)
        }

        fun startHistoryMarketDetail(
            context: android.content.Context,
            data: OnChainHistoryMarketOrderData
        ) {
            val intent = android.content.Intent(context, OnChainOrderDetailActivity::class.java)
            intent.putExtra("onchain_order_detail_data", data)
            context.startActivity(intent)
        }

        fun startHistoryPlanDetail(
            context: android.content.Context,
            data: OnChainHistoryPlanMarketOrderData
        ) {
            val intent = android.content.Intent(context, OnChainOrderDetailActivity::class.java)
            intent.putExtra("onchain_order_detail_data", data)
            context.startActivity(intent)
        }
    }

    override fun onIntentReceived(intent: android.content.Intent?) {
        super.onIntentReceived(intent)
        // Yields null when the intent itself is null or carries no value under this key. Either
        // case later makes initViews finish the screen.
        orderData = intent?.getParcelableExtra("onchain_order_detail_data")
    }

    override fun initViews() {
        super.initViews()
        // The renderer is resolved before anything is bound. On null the early return keeps every
        // helper from touching the binding with no order to show.
        val renderer = createRenderer(orderData)
        if (renderer == null) {
            finish()
            return
        }

        binding.backIcon.setOnSafeClick { finish() }
        renderer.render()
    }

    /**
     * Maps the runtime class to its renderer. Null or any other type yields null. For example, an
     * OnChainCurrentPlanMarketOrderData extra gives a CurrentPlanOrderRenderer, which adds the
     * trigger and expiry rows.
     */
    private fun createRenderer(data: Any?): DetailRenderer? {
        return when (data) {
            is OnChainHistoryMarketOrderData -> HistoryMarketOrderRenderer(data)
            is OnChainHistoryPlanMarketOrderData -> HistoryPlanOrderRenderer(data)
            is OnChainCurrentMarketOrderData -> CurrentMarketOrderRenderer(data)
            is OnChainCurrentPlanMarketOrderData -> CurrentPlanOrderRenderer(data)
            else -> null
        }
    }

    /**
     * A renderer wraps one order and writes it into the activity's binding. initViews calls render
     * once after wiring the back icon.
     */
    private interface DetailRenderer {
        fun render()
    }

    /**
     * Current market orders show status, header, creation time, pay quantity, contract and trade
     * type. They show no trigger, filled, price, fee or hash rows.
     */
    private inner class CurrentMarketOrderRenderer(
        private val order: OnChainCurrentMarketOrderData,
    ) : DetailRenderer {
        override fun render() {
            // Being an inner class lets the renderer reach the activity's private helpers and
            // binding through the outer instance.
            val activity = this@OnChainOrderDetailActivity
            val binding = activity.binding
            activity.showStatus(binding, order.status)
            activity.bindHeader(
                binding = binding,
                side = order.side,
                tokenSymbol = order.tokenSymbol,
                tokenLogo = order.tokenLogo,
                chain = order.chain,
                moneyAsset = order.moneyAsset,
            )
            activity.showCreatedAt(binding, order.createdAt)
            activity.showPayQuantity(
                binding = binding,
                side = order.side,
                moneyAmount = order.moneyAmount,
                moneyAsset = order.moneyAsset,
                tokenAmount = order.tokenAmount,
                tokenSymbol = order.tokenSymbol,
            )
            activity.showTokenContract(binding, order.tokenContract)
            // Trade type 1 makes showTradeType pick R.string.trade_market_price.
            activity.showTradeType(binding, tradeType = 1)
        }
    }

    /**
     * Current plan orders show the same rows as current market orders plus the trigger row and the
     * expiry row, with trade type 2.
     */
    private inner class CurrentPlanOrderRenderer(
        private val order: OnChainCurrentPlanMarketOrderData,
    ) : DetailRenderer {
        override fun render() {
            val activity = this@OnChainOrderDetailActivity
            val binding = activity.binding
            activity.showStatus(binding, order.status)
            activity.bindHeader(
                binding = binding,
                side = order.side,
                tokenSymbol = order.tokenSymbol,
                tokenLogo = order.tokenLogo,
                chain = order.chain,
                moneyAsset = order.moneyAsset,
            )
            activity.showCreatedAt(binding, order.createdAt)
            activity.showPayQuantity(
                binding = binding,
                side = order.side,
                moneyAmount = order.moneyAmount,
                moneyAsset = order.moneyAsset,
                tokenAmount = order.tokenAmount,
                tokenSymbol = order.tokenSymbol,
            )
            activity.showTriggerPrice(
                binding = binding,
                triggerType = order.triggerType,
                operator = order.operator,
                triggerPrice = order.triggerPrice,
                triggerPriceUnit = order.triggerPriceUnit,
                triggerMarketCap = order.triggerMarketCap,
                triggerMarketCapUnit = order.triggerMarketCapUnit,
            )
            activity.showTokenContract(binding, order.tokenContract)
            activity.showTradeType(binding, tradeType = 2)
            // expiredAt may be null, in which case showExpiredAt shows the double-dash placeholder
            // string.
            activity.showExpiredAt(binding, order.expiredAt)
        }
    }

    /**
     * History market orders add the obtained amount, average price, exchange fee and transaction
     * hash rows to the current market set.
     */
    private inner class HistoryMarketOrderRenderer(
        private val order: OnChainHistoryMarketOrderData,
    ) : DetailRenderer {
        override fun render() {
            val activity = this@OnChainOrderDetailActivity
            val binding = activity.binding
            activity.showStatus(binding, order.status)
            activity.bindHeader(
                binding = binding,
                side = order.side,
                tokenSymbol = order.tokenSymbol,
                tokenLogo = order.tokenLogo,
                chain = order.chain,
                moneyAsset = order.moneyAsset,
            )
            activity.showCreatedAt(binding, order.createdAt)
            activity.showPayQuantity(
                binding = binding,
                side = order.side,
                moneyAmount = order.moneyAmount,
                moneyAsset = order.moneyAsset,
                tokenAmount = order.tokenAmount,
                tokenSymbol = order.tokenSymbol,
            )
            // This call gets the same amounts as showPayQuantity, and side decides which goes
            // where. For BUY, the pay row shows moneyAmount in moneyAsset and the obtained row
            // shows tokenAmount in tokenSymbol. For SELL, the two swap.
            activity.showFilledAmounts(
                binding = binding,
                side = order.side,
                moneyAmount = order.moneyAmount,
                moneyAsset = order.moneyAsset,
                tokenAmount = order.tokenAmount,
                tokenSymbol = order.tokenSymbol,
            )
            activity.showAveragePrice(binding, order.price, order.moneyAsset)
            activity.showTokenContract(binding, order.tokenContract)
            activity.showTradeType(binding, tradeType = 1)
            // order.fee is shown in the row labelled with moneyAsset.
            activity.showExchangePrice(binding, order.fee, order.moneyAsset)
            activity.showTxId(binding, order.txId, order.explorerTxUrl)
        }
    }

    /**
     * History plan orders show the trigger row and an effective time instead of an expiry. Each
     * helper writes only its own views, so the order of calls here does not move rows on screen.
     */
    private inner class HistoryPlanOrderRenderer(
        private val order: OnChainHistoryPlanMarketOrderData,
    ) : DetailRenderer {
        override fun render() {
            val activity = this@OnChainOrderDetailActivity
            val binding = activity.binding
            activity.showStatus(binding, order.status)
            activity.bindHeader(
                binding = binding,
                side = order.side,
                tokenSymbol = order.tokenSymbol,
                tokenLogo = order.tokenLogo,
                chain = order.chain,
                moneyAsset = order.moneyAsset,
            )
            activity.showCreatedAt(binding, order.createdAt)
            activity.showTriggerPrice(
                binding = binding,
                triggerType = order.triggerType,
                operator = order.operator,
                triggerPrice = order.triggerPrice,
                triggerPriceUnit = order.triggerPriceUnit,
                triggerMarketCap = order.triggerMarketCap,
                triggerMarketCapUnit = order.triggerMarketCapUnit,
            )
            activity.showPayQuantity(
                binding = binding,
                side = order.side,
                moneyAmount = order.moneyAmount,
                moneyAsset = order.moneyAsset,
                tokenAmount = order.tokenAmount,
                tokenSymbol = order.tokenSymbol,
            )
            activity.showTokenContract(binding, order.tokenContract)
            activity.showTradeType(binding, tradeType = 2)
            // effectedAt is nullable and goes through formatLongOrDash instead of an explicit null
            // check.
            activity.showEffectedAt(binding, order.effectedAt)
        }
    }

    /**
     * Draws the swap pair from left to right. BUY goes from moneyAsset to the token, and every
     * other side, SELL included, goes from the token to moneyAsset. Only the token's icon gets a
     * chain badge. The money icon is loaded by asset name and the token icon from its logo. Each
     * branch sets both badge visibilities explicitly.
     */
    fun bindHeader(
        binding: ActivityOnChainOrderDetailBinding,
        side: String,
        tokenSymbol: String,
        tokenLogo: String,
        chain: String,
        moneyAsset: String,
    ) {
        // The match is exact and case-sensitive. Any value other than "BUY" is drawn as a sell,
        // unlike showPayQuantity, which needs "SELL" exactly.
        if (side == "BUY") {
            ImageViewBinder.loadCoinIcon(binding.fromCoinIcon, moneyAsset)
            binding.fromChainIcon.visibility = View.GONE
            ImageViewBinder.loadDefaultCoinIcon(binding.toCoinIcon, tokenLogo)
            binding.toChainIcon.visibility = View.VISIBLE
            binding.toChainIcon.setImageResource(OnChainUtils.chainIconRes(chain))
            binding.fromNameText.text = moneyAsset
            binding.toNameText.text = tokenSymbol
        } else {
            ImageViewBinder.loadDefaultCoinIcon(binding.fromCoinIcon, tokenLogo)
            binding.fromChainIcon.visibility = View.VISIBLE
            binding.fromChainIcon.setImageResource(OnChainUtils.chainIconRes(chain))
            ImageViewBinder.loadCoinIcon(binding.toCoinIcon, moneyAsset)
            binding.toChainIcon.visibility = View.GONE
            binding.fromNameText.text = tokenSymbol
            binding.toNameText.text = moneyAsset
        }
    }

    /**
     * FINISHED and ACTIVE share the success icon in the primary colour but differ in title.
     * PROCESSING and CREATED render the same. FAILED uses the error icon in the negative colour.
     * CANCELLED and any unrecognised value, including an empty string, share the error icon in the
     * disabled colour with the cancelled title.
     */
    private fun showStatus(binding: ActivityOnChainOrderDetailBinding, status: String) {
        when (status) {
            "FINISHED" -> {
                binding.statusIcon.setImageResource(R.drawable.ic_uniform_fill_success_s24)
                binding.statusIcon.setImageTint(R.color.color_primary)
                binding.statusTitleText.setText(R.string.success)
            }
            "CANCELLED" -> {
                binding.statusIcon.setImageResource(R.drawable.ic_uniform_fill_error_s24)
                binding.statusIcon.setImageTint(R.color.color_disable)
                binding.statusTitleText.setText(R.string.cancelled)
            }
            "PROCESSING" -> {
                binding.statusIcon.setImageResource(R.drawable.ic_uniform_fill_more_circle_s24)
                binding.statusIcon.setImageTint(R.color.color_warn)
                binding.statusTitleText.setText(R.string.not_activated)
            }
            "CREATED" -> {
                binding.statusIcon.setImageResource(R.drawable.ic_uniform_fill_more_circle_s24)
                binding.statusIcon.setImageTint(R.color.color_warn)
                binding.statusTitleText.setText(R.string.not_activated)
            }
            "ACTIVE" -> {
                binding.statusIcon.setImageResource(R.drawable.ic_uniform_fill_success_s24)
                binding.statusIcon.setImageTint(R.color.color_primary)
                binding.statusTitleText.setText(R.string.plan_had_trigger)
            }
            "FAILED" -> {
                binding.statusIcon.setImageResource(R.drawable.ic_uniform_fill_error_s24)
                binding.statusIcon.setImageTint(R.color.color_negative)
                binding.statusTitleText.setText(R.string.failed)
            }
            else -> {
                binding.statusIcon.setImageResource(R.drawable.ic_uniform_fill_error_s24)
                binding.statusIcon.setImageTint(R.color.color_disable)
                binding.statusTitleText.setText(R.string.cancelled)
            }
        }
    }

    private fun showCreatedAt(binding: ActivityOnChainOrderDetailBinding, createdAt: Long) {
        // This passes through TimeUtils.formatSeconds with a second-precision pattern. The expiry
        // and effective-time rows use the same pattern.
        binding.createTimeText.text = TimeUtils.formatSeconds(createdAt, "yyyy-MM-dd HH:mm:ss")
    }

    /**
     * The pay row is labelled with the spent asset. For BUY it shows moneyAmount in moneyAsset,
     * and for SELL it shows tokenAmount in tokenSymbol. Any other side leaves the group untouched.
     * A null amount becomes an empty string before OnChainUtils.formatAmount.
     */
    private fun showPayQuantity(
        binding: ActivityOnChainOrderDetailBinding,
        side: String,
        moneyAmount: String?,
        moneyAsset: String?,
        tokenAmount: String?,
        tokenSymbol: String?,
    ) {
        if (side == "BUY") {
            binding.payAmountGroup.visibility = View.VISIBLE
            binding.payAmountLabel.text = getString(R.string.pay_quantity_with_unit, moneyAsset)
            binding.payAmountText.text = OnChainUtils.formatAmount(moneyAmount.orEmpty())
        } else if (side == "SELL") {
            binding.payAmountGroup.visibility = View.VISIBLE
            binding.payAmountLabel.text = getString(R.string.pay_quantity_with_unit, tokenSymbol)
            binding.payAmountText.text = OnChainUtils.formatAmount(tokenAmount.orEmpty())
        }
    }

    /**
     * The row text is the shortened address, but the copy icon hands the full tokenContract
     * captured by the lambda to ClipboardUtils.copyWithToast. A null contract is shortened as an
     * empty string.
     */
    private fun showTokenContract(
        binding: ActivityOnChainOrderDetailBinding,
        tokenContract: String?,
    ) {
        binding.perpetualAddressGroup.visibility = View.VISIBLE
        binding.perpetualAddressText.text = shortenHash(tokenContract.orEmpty())
        binding.perpetualAddressCopyIcon.setOnSafeClick {
            com.quarenia.uicommon.utils.ClipboardUtils.copyWithToast(this, tokenContract)
        }
    }

    /**
     * Renderers pass 1 for market orders and 2 for plan orders. Any other number falls to the
     * double-dash placeholder.
     */
    private fun showTradeType(binding: ActivityOnChainOrderDetailBinding, tradeType: Int) {
        binding.orderTypeGroup.visibility = View.VISIBLE
        binding.orderTypeText.setText(
            when (tradeType) {
                1 -> R.string.trade_market_price
                2 -> R.string.trade_type_stop_market
                else -> R.string.double_dash_placeholder
            }
        )
    }

    /**
     * The triggerType string picks the unit and the value. PRICE labels the row with
     * triggerPriceUnit and formats triggerPrice with formatConditionPriceLabel. MARKET_CAP labels
     * it with triggerMarketCapUnit and formats triggerMarketCap with formatConditionPriceText. A
     * null operator becomes an empty string. Any other triggerType, null included, leaves the row
     * untouched.
     */
    private fun showTriggerPrice(
        binding: ActivityOnChainOrderDetailBinding,
        triggerType: String?,
        operator: String?,
        triggerPrice: String?,
        triggerPriceUnit: String?,
        triggerMarketCap: String?,
        triggerMarketCapUnit: String?,
    ) {
        if (triggerType == "PRICE") {
            binding.triggerValueGroup.visibility = View.VISIBLE
            binding.triggerValueLabel.text = getString(
                R.string.plan_order_stop_price_with_placeholder,
                triggerPriceUnit,
            )
            binding.triggerValueText.text = triggerPrice.formatStringOrDash {
                OnChainOrderBindings.formatConditionPriceLabel(it, operator.orEmpty())
            }
        } else if (triggerType == "MARKET_CAP") {
            binding.triggerValueGroup.visibility = View.VISIBLE
            binding.triggerValueLabel.text = getString(
                R.string.plan_order_stop_market_cap_with_unit,
                triggerMarketCapUnit,
            )
            binding.triggerValueText.text = triggerMarketCap.formatStringOrDash {
                OnChainOrderBindings.formatConditionPriceText(it, operator.orEmpty())
            }
        }
    }

    /**
     * Unlike showEffectedAt, the null check here is explicit and falls back to the placeholder
     * string resource.
     */
    private fun showExpiredAt(binding: ActivityOnChainOrderDetailBinding, expiredAt: Long?) {
        binding.expireTimeGroup.visibility = View.VISIBLE
        binding.expireTimeText.text = if (expiredAt != null) {
            TimeUtils.formatSeconds(expiredAt, "yyyy-MM-dd HH:mm:ss")
        } else {
            getString(R.string.double_dash_placeholder)
        }
    }

    /**
     * The obtained row mirrors showPayQuantity: BUY shows tokenAmount in tokenSymbol, and SELL
     * shows moneyAmount in moneyAsset. The value goes through formatStringOrDash with
     * formatAmount. Any other side leaves the group untouched.
     */
    private fun showFilledAmounts(
        binding: ActivityOnChainOrderDetailBinding,
        side: String,
        moneyAmount: String?,
        moneyAsset: String?,
        tokenAmount: String?,
        tokenSymbol: String?,
    ) {
        if (side == "BUY") {
            binding.obtainAmountGroup.visibility = View.VISIBLE
            binding.obtainAmountLabel.text = getString(R.string.obtain_amount_with_placeholder, tokenSymbol)
            binding.obtainAmountText.text = tokenAmount.formatStringOrDash {
                OnChainUtils.formatAmount(it)
            }
        } else if (side == "SELL") {
            binding.obtainAmountGroup.visibility = View.VISIBLE
            binding.obtainAmountLabel.text = getString(R.string.obtain_amount_with_placeholder, moneyAsset)
            binding.obtainAmountText.text = moneyAmount.formatStringOrDash {
                OnChainUtils.formatAmount(it)
            }
        }
    }

    /**
     * The average price is labelled with moneyAsset and formatted through formatStringOrDash with
     * OnChainUtils.formatAmount, like the obtained amount.
     */
    private fun showAveragePrice(
        binding: ActivityOnChainOrderDetailBinding,
        price: String?,
        moneyAsset: String?,
    ) {
        binding.dealAveragePriceGroup.visibility = View.VISIBLE
        binding.dealAveragePriceLabel.text = getString(R.string.deal_average_price_with_placeholder, moneyAsset)
        binding.dealAveragePriceText.text = price.formatStringOrDash {
            OnChainUtils.formatAmount(it)
        }
    }

    private fun showEffectedAt(binding: ActivityOnChainOrderDetailBinding, effectedAt: Long?) {
        binding.effectiveTimeGroup.visibility = View.VISIBLE
        binding.effectiveTimeText.text = formatLongOrDash(effectedAt) {
            TimeUtils.formatSeconds(it, "yyyy-MM-dd HH:mm:ss")
        }
    }

    /**
     * The fee row is labelled with moneyAsset. A null fee becomes an empty string, and the text
     * only goes through stripTrailingZeros, not formatAmount like the other amounts.
     */
    private fun showExchangePrice(
        binding: ActivityOnChainOrderDetailBinding,
        fee: String?,
        moneyAsset: String?,
    ) {
        binding.exchangeFeeGroup.visibility = View.VISIBLE
        binding.exchangeFeeLabel.text = getString(R.string.exchange_with_placeholder, moneyAsset)
        binding.exchangeFeeText.text = fee.orEmpty().stripTrailingZeros()
    }

    /**
     * Both branches set the text, colour and click behaviour, so the row's state depends only on
     * this call. An empty or null txId shows the placeholder in the normal text colour. Otherwise
     * the row shows the shortened hash in the primary colour and opens the explorer link on tap.
     */
    private fun showTxId(
        binding: ActivityOnChainOrderDetailBinding,
        txId: String?,
        explorerTxUrl: String?,
    ) {
        binding.exchangeHashGroup.visibility = View.VISIBLE
        if (txId.isNullOrEmpty()) {
            binding.exchangeHashText.text = getString(R.string.double_dash_placeholder)
            binding.exchangeHashText.setTextColor(getColor(R.color.color_text_primary))
            // With no hash, the text keeps no click action.
            binding.exchangeHashText.setOnClickListener(null)
        } else {
            binding.exchangeHashText.text = shortenHash(txId)
            binding.exchangeHashText.setTextColor(getColor(R.color.color_primary))
            // explorerTxUrl is captured here and checked only at tap time. When it is null or
            // empty, a tap on a shown hash does nothing.
            binding.exchangeHashText.setOnSafeClick {
                if (!explorerTxUrl.isNullOrEmpty()) {
                    com.quarenia.trade.base.hybrid.CommonHybridActivity.jump(
                        binding.root.context,
                        explorerTxUrl,
                    )
                }
            }
        }
    }
}
