/*
 * Shows one closed perpetual position, which arrives as Gson JSON in the launching intent, and
 * links to a detail screen for that position. jump writes the position and transaction type into
 * the intent. onIntentReceived reads both back before initViews runs. initViews resolves the
 * market, picks assets and precisions, fills the price, size, time and profit fields, and attaches
 * explanation dialogs to the labels. It then calls loadPositionSummary, which fills the fee views
 * once the response arrives. Demo positions (transaction type 3) use the demo market list and the
 * demo endpoints throughout.
 */
package com.quarenia.trade.modules.perpetual.positiondetail

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityPerpetualHistoryPositionOverviewBinding
import com.quarenia.trade.model.perpetual.PerpetualHistoryPosition
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.position.PositionSummary
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualAmountUnitSettings
import com.quarenia.trade.utils.PerpetualAssetsManager
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.utils.extensions.perpetual.getCurrencyPrecision
import com.quarenia.trade.utils.extensions.perpetual.getProfitRatePercent
import com.quarenia.uicommon.extension.abs2
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class PerpetualHistoryPositionOverviewActivity :
    BaseViewBindingActivity<ActivityPerpetualHistoryPositionOverviewBinding>() {

    companion object {
        /**
         * Price precision used when the position's market is not found in any market list.
         */
        private const val DEFAULT_PRECISION = 8

        /**
         * The position travels as a JSON string rather than a Parcelable, so it must survive a
         * Gson round trip; onIntentReceived reads it back under the same key.
         */
        @FilterFastClick
        fun jump(context: Context, historyPosition: PerpetualHistoryPosition, perpetualTransactionType: Int) {
            val intent = Intent(context, PerpetualHistoryPositionOverviewActivity::class.java)
            intent.putExtra("extra_history_position", com.google.gson.Gson().toJson(historyPosition))
            intent.putExtra("extra_perpetual_transaction_type", perpetualTransactionType)
            context.startActivity(intent)
        }
    }

    /**
     * Restored in onIntentReceived and dereferenced with !! in every later method, so all binding
     * and loading assume it was set from the intent.
     */
    private var position: PerpetualHistoryPosition? = null
    /**
     * Falls back to 1 when the extra is absent; the value 3 switches market lookup, summary
     * endpoint, currency precision and one explanation text to their demo forms.
     */
    private var transactionType = 1

    override fun onIntentReceived(intent: Intent) {
        // Keys must match those written in jump; if the extra is missing, position stays null.
        position = intent.getStringExtra("extra_history_position")?.let { com.google.gson.Gson().fromJson(it, PerpetualHistoryPosition::class.java) }
        transactionType = intent.getIntExtra("extra_perpetual_transaction_type", 1)
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }

        val isDemo = transactionType == 3
        // Demo positions are looked up only among demo markets; otherwise online markets are tried
        // first, and offline ones only when that lookup returns null.
        val market: PerpetualMarketInfo? = if (isDemo) {
            PerpetualMarketUtils.demoMarketByName(position!!.market)
        } else {
            PerpetualMarketUtils.onlineMarketByName(position!!.market)
                ?: PerpetualMarketUtils.offlineMarketByName(position!!.market)
        }

        // Keeps "USD" only when no market is found, in which case stockAsset becomes an empty
        // string.
        var moneyAsset: String? = "USD"
        val stockAsset: String?
        val marketType: Int
        val pricePrecision: Int
        // With a market, its type and money precision are used; without one, type 1 and
        // DEFAULT_PRECISION are assumed, so the labels take their money-asset form.
        if (market != null) {
            moneyAsset = market.money
            stockAsset = market.stock
            marketType = market.type
            pricePrecision = market.moneyPrec
        } else {
            pricePrecision = DEFAULT_PRECISION
            marketType = 1
            stockAsset = ""
        }
        // Type 1 measures value in the money asset, other types in the stock asset; for example, a
        // type 2 market with stock "BTC" gives baseAsset "BTC".
        val baseAsset = if (marketType == 1) moneyAsset else stockAsset
        // The unit handed to the detail screen follows the user's amount-unit setting. Type 1
        // markets give stock or money, other types give the contract-unit string or stock. A null
        // pick, or no market at all, falls back to "USDT".
        val transactionAsset = if (market != null) {
            (if (market.type == 1) {
                if (PerpetualAmountUnitSettings.isForwardAmountUnitTransactionAsset()) {
                    market.stock
                } else {
                    market.money
                }
            } else {
                if (PerpetualAmountUnitSettings.isInverseAmountUnitCount()) {
                    getString(R.string.contract_unit)
                } else {
                    market.stock
                }
            }) ?: "USDT"
        } else {
            "USDT"
        }

        // Detail info is built when the click happens; null baseAsset or moneyAsset values are
        // passed as empty strings.
        binding.flPositionDetail.setOnClickListener {
            PerpetualPositionDetailActivity.jump(
                this@PerpetualHistoryPositionOverviewActivity,
                PerpetualPositionDetailInfo(
                    position!!.positionId, position!!.side, position!!.market,
                    transactionAsset, baseAsset ?: "", moneyAsset ?: "",
                    perpetualTransactionType = transactionType
                )
            )
        }

        bindSideButton()

        binding.tvPositionMarket.text = position!!.market

        bindProfitRate()

        // baseAssetPrecision formats the maximum position value; currencyPrecision, which also
        // depends on demo mode, formats realized profit.
        val baseAssetPrecision = PerpetualAssetsManager.getPrecision(baseAsset)
        val currencyPrecision = getCurrencyPrecision(baseAsset ?: "", isDemo)

        updateLabels(marketType, moneyAsset, stockAsset)
        bindProfitRealValue(position!!, currencyPrecision)

        // 均价
        binding.tvOpenPrice.text = DecimalUtils.truncateTrimmed(position!!.openPrice, pricePrecision).stripSpaces()
        // 开仓价
        binding.tvEnterPrice.text = if (TextUtils.isEmpty(position!!.firstPrice)) {
            getString(R.string.double_dash_placeholder)
        } else {
            // A zero entry price is treated like a missing one, so the placeholder shows instead
            // of a 0.
            if (DecimalUtils.signum(position!!.firstPrice) != 0) {
                position!!.firstPrice.stripSpaces()
            } else {
                getString(R.string.double_dash_placeholder)
            }
        }
        // 平仓价
        binding.tvExitPrice.text = if (TextUtils.isEmpty(position!!.latestPrice)) {
            getString(R.string.double_dash_placeholder)
        } else {
            // Same rule for the exit price: an empty or zero value shows the placeholder.
            if (DecimalUtils.signum(position!!.latestPrice) != 0) {
                position!!.latestPrice.stripSpaces()
            } else {
                getString(R.string.double_dash_placeholder)
            }
        }
        // 仓位
        binding.tvPosition.text = DecimalUtils.truncateToEightDecimals(position!!.amountMax)
        binding.tvMarginAmount.text = DecimalUtils.truncateTrimmed(
            position!!.openValMax, baseAssetPrecision)

        // 开仓时间
        binding.tvOpenTime.text = TimeUtils.formatDoubleSeconds(position!!.createTime.toDouble(), "yyyy-MM-dd HH:mm:ss")
        // 平仓时间
        binding.tvCloseTime.text = TimeUtils.formatDoubleSeconds(position!!.flatTime.toDouble(), "yyyy-MM-dd HH:mm:ss")

        // 合约收益说明
        binding.ivProfitRate.setOnClickListener {
            DialogUtil.showDefinitionDialogWithFastClickFilter(
                this@PerpetualHistoryPositionOverviewActivity,
                getString(R.string.perpetual_position_rate_of_return),
                getString(R.string.perpetual_history_position_profit_rate_description)
            )
        }
        // Demo positions get a separate explanation text for total profit and loss.
        binding.tvProfitRealLabel.setOnClickListener {
            DialogUtil.showDefinitionDialogWithFastClickFilter(
                this@PerpetualHistoryPositionOverviewActivity,
                getString(R.string.perpetual_total_profit_and_loss),
                getString(
                    if (transactionType == 3) {
                        R.string.perpetual_history_total_profit_and_loss_description_v2
                    } else {
                        R.string.perpetual_total_profit_and_loss_description
                    }
                )
            )
        }
        binding.tvOpenPriceLabel.setOnClickListener {
            DialogUtil.showDefinitionDialogWithFastClickFilter(
                this@PerpetualHistoryPositionOverviewActivity,
                getString(R.string.perpetual_position_open_avg_price_title),
                getString(R.string.perpetual_position_open_avg_price_description)
            )
        }
        // These two labels open simple dialogs through setOnSafeClick, unlike the definition
        // dialogs on the other labels.
        binding.tvEnterPriceLabel.setOnSafeClick {
            // 开仓价格说明
            DialogUtil.showSimpleDialog(
                this,
                getString(R.string.perpetual_enter_price),
                getString(R.string.perpetual_enter_price_tips)
            )
        }
        binding.tvExitPriceLabel.setOnSafeClick {
            // 平仓价格说明
            DialogUtil.showSimpleDialog(
                this,
                getString(R.string.perpetual_exit_price),
                getString(R.string.perpetual_exit_price_tips)
            )
        }

        binding.tvTotalFee.setOnClickListener {
            DialogUtil.showDefinitionDialogWithFastClickFilter(
                this@PerpetualHistoryPositionOverviewActivity,
                getString(R.string.refer_commission_total_fee),
                getString(R.string.perpetual_position_total_fee_describe)
            )
        }

        binding.tvTotalFundFeeTitle.setOnClickListener {
            DialogUtil.showDefinitionDialogWithFastClickFilter(
                this@PerpetualHistoryPositionOverviewActivity,
                getString(R.string.total_fund_fee),
                getString(R.string.perpetual_position_total_fund_fee_describe)
            )
        }

        // Runs after all static fields are bound; the two fee views are written only by this
        // request's callbacks.
        loadPositionSummary()
    }

    private fun loadPositionSummary() {
        // Both endpoints are keyed by the same positionId; only demo positions use the demo one.
        val observable = if (transactionType == 3) {
            HttpRequestUtils.getApiService().fetchDemoTradingPositionSummary(position!!.positionId)
        } else {
            HttpRequestUtils.getApiService().fetchPositionSummary(position!!.positionId)
        }
        observable.subscribeWithLifecycle(this).subscribe(object : CommonObserver<HttpResult<PositionSummary>>() {
            // Any failure is toasted, and both fee fields show the placeholder rather than staying
            // blank.
            override fun onFailure(error: ResponseError) {
                ToastUtils2.showDefault(error.message)
                binding.tvFee.text = getString(R.string.double_dash_placeholder)
                binding.tvTotalFundFee.text = getString(R.string.double_dash_placeholder)
            }

            override fun onSuccess(result: HttpResult<PositionSummary>?) {
                val data = result?.data
                if (data != null) {
                    // A positive dealFee is shown through the negative_with_placeholder format;
                    // zero or negative fees are passed through abs2 instead.
                    if (StringMaskUtils.isNullOrEmpty(data.dealFee)) {
                        binding.tvFee.text = getString(R.string.double_dash_placeholder)
                    } else {
                        binding.tvFee.text = if (data.dealFee.isPositive()) {
                            getString(R.string.negative_with_placeholder, data.dealFee)
                        } else data.dealFee.abs2()
                    }
                    // fundingAmount is shown exactly as returned, with no empty check or precision
                    // formatting.
                    binding.tvTotalFundFee.text = data.fundingAmount
                } else {
                    binding.tvFee.text = getString(R.string.double_dash_placeholder)
                    binding.tvTotalFundFee.text = getString(R.string.double_dash_placeholder)
                }
            }
        })
    }

    /**
     * Price labels always use the money asset; the other labels depend on market type, and a type
     * other than 1 or 2 leaves them as laid out.
     */
    private fun updateLabels(marketType: Int, moneyAsset: String?, stockAsset: String?) {
        binding.tvOpenPriceLabel.text = getString(R.string.perpetual_position_average_price, moneyAsset)
        binding.tvEnterPriceLabel.text = getString(R.string.perpetual_enter_price_with_placeholder, moneyAsset)
        binding.tvExitPriceLabel.text = getString(R.string.perpetual_exit_price_with_placeholder, moneyAsset)
        when (marketType) {
            1 -> {
                binding.tvProfitRealLabel.text = getString(R.string.perpetual_total_profit_and_loss_with_unit, moneyAsset)
                binding.tvPositionLabel.text = getString(R.string.perpetual_position_history_max_position, stockAsset)
                binding.tvMarginAmountLabel.text = getString(R.string.perpetual_position_history_max_value_with_unit, moneyAsset)
                binding.tvTotalFee.text = getString(R.string.total_fee_with_unit, moneyAsset)
                binding.tvTotalFundFeeTitle.text = getString(R.string.total_fund_fee_with_unit, moneyAsset)
            }
            // Type 2 labels count position in contract units and express value, profit and fees in
            // the stock asset.
            2 -> {
                binding.tvProfitRealLabel.text = getString(R.string.perpetual_total_profit_and_loss_with_unit, stockAsset)
                binding.tvPositionLabel.text = getString(R.string.perpetual_position_history_max_position,
                    getString(R.string.contract_unit))
                binding.tvMarginAmountLabel.text = getString(R.string.perpetual_position_history_max_value_with_unit, stockAsset)
                binding.tvTotalFee.text = getString(R.string.total_fee_with_unit, stockAsset)
                binding.tvTotalFundFeeTitle.text = getString(R.string.total_fund_fee_with_unit, stockAsset)
            }
        }
    }

    /**
     * The text colour follows the sign of the computed percentage through getValueColor.
     */
    private fun bindProfitRate() {
        val profitRate = getProfitRatePercent(position!!)
        binding.tvProfitRate.text = getString(R.string.percent_with_placeholder, profitRate)
        binding.tvProfitRate.setTextColor(profitRate.getValueColor(this))
    }

    /**
     * Side 2 is styled as buy with the positive tint and side 1 as sell with the negative tint;
     * any other value leaves the badge unchanged.
     */
    private fun bindSideButton() {
        when (position!!.side) {
            2 -> {
                binding.tvSide.setText(R.string.perpetual_buy)
                binding.tvSide.backgroundTintList = ContextCompat.getColorStateList(this, R.color.color_positive)
            }
            1 -> {
                binding.tvSide.setText(R.string.perpetual_sell)
                binding.tvSide.backgroundTintList = ContextCompat.getColorStateList(this, R.color.color_negative)
            }
        }
    }

    /**
     * Colour and text both come from profitReal, and precision is the currency precision of the
     * base asset.
     */
    private fun bindProfitRealValue(position: PerpetualHistoryPosition, precision: Int) {
        binding.tvProfitReal.setTextColor(position.profitReal.getValueColor(this))
        binding.tvProfitReal.text = DecimalUtils.truncateTrimmed(position.profitReal, precision)
    }
}
