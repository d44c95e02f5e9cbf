/*
 * Shows one perpetual trial position as a header of position-level figures above a paged list of
 * its fill records. start puts the position id, type and a caller-computed unrealized PnL into the
 * intent, and initViews reads them back. initViews then builds the list adapter, whose page loader
 * requests detail pages for that id, and shows or hides header fields by type. The header has no
 * separate request: a view holder's first bind passes the row's position info to bindPositionInfo,
 * which also sets the shared marketInfo that later rows use for units and precision. Loading
 * starts in applyTitleAndIcons and again on pull-to-refresh.
 */
package com.quarenia.trade.modules.perpetualtrial

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityPerpetualTrialPositionDetailBinding
import com.quarenia.trade.databinding.ItemPerpetualExperiencePositionDetailBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialPositionInfo
import com.quarenia.trade.model.perpetualtrial.UIPerpetualTrialPositionDetailItem
import com.quarenia.trade.modules.perpetualtrial.pageloader.PositionDetailPageLoader
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualAssetsManager
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.ListBuilder
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.add
import com.quarenia.uicommon.extension.multiply
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.withSignPrefix

class PerpetualTrialPositionDetailActivity :
    BaseViewBindingActivity<ActivityPerpetualTrialPositionDetailBinding>() {

    /**
     * Stays -1 if the extra is missing. The page loader reads this field when a page is requested,
     * so the value set in initViews is the one sent.
     */
    private var positionId: Int = -1
    /**
     * Value 1 shows the current amount and liquidation price; any other value shows the historical
     * maximum fields and hides leverage.
     */
    private var positionType: Int = 1
    /**
     * Null until a row's position info is bound. While it is null, prices use defaultMoneyPrec and
     * unit labels receive null placeholders.
     */
    private var marketInfo: PerpetualMarketInfo? = null
    /**
     * Comes from the caller and is added to the realized profit to form the total shown in the
     * header.
     */
    private var unrealizedPnl: String = "0"
    private lateinit var adapter: ListOperations<UIPerpetualTrialPositionDetailItem>
    /**
     * The lambda runs on each page request, not at construction, so it uses whatever positionId
     * holds at that time.
     */
    private val pageLoader = PositionDetailPageLoader(this) { page, limit ->
        HttpRequestUtils.getApiService().getPerpetualExperiencePositionDetail(positionId, page, limit)
    }

    override fun getTitleRes(): Int = R.string.perpetual_position_details

    override fun initViews() {
        super.initViews()

        positionId = intent.getIntExtra("position_id", -1)
        positionType = intent.getIntExtra("position_type", 1)
        unrealizedPnl = intent.getStringExtra("unrealized_pnl") ?: "0"

        binding.apply {
            // The listener given to setClickListener ignores its code and only stops the refresh
            // spinner.
            adapter = ListBuilder(rvData) { parent ->
                PositionDetailViewHolder(
                    ItemPerpetualExperiencePositionDetailBinding.inflate(layoutInflater, parent, false)
                )
            }
                .setClickListener { code ->
                    refreshLayout.isRefreshing = false
                }
                .setDataSource(pageLoader)
                .build()

            // 根据 position_type 控制字段可见性
            if (positionType == 1) {
                // 显示持仓量、强平价格，隐藏历史最大持仓量及价值
                tvPositionAmountLabel.isVisible = true
                tvPositionAmount.isVisible = true
                tvLiqPriceLabel.isVisible = true
                tvLiqPrice.isVisible = true

                tvMaxAmountLabel.isVisible = false
                tvMaxAmount.isVisible = false
                tvMaxValLabel.isVisible = false
                tvMaxVal.isVisible = false
            } else {
                // 隐藏持仓量、强平价格，显示历史最大持仓量及价值，隐藏杠杆倍数
                tvPositionAmountLabel.isVisible = false
                tvPositionAmount.isVisible = false
                tvLiqPriceLabel.isVisible = false
                tvLiqPrice.isVisible = false

                tvMaxAmountLabel.isVisible = true
                tvMaxAmount.isVisible = true
                tvMaxValLabel.isVisible = true
                tvMaxVal.isVisible = true

                // Leverage is hidden only in this branch; for type 1 it keeps its layout
                // visibility.
                tvLeverage.isVisible = false
            }

            // 添加持仓量标号的点击事件
            tvPositionAmountLabel.setOnSafeClick {
                showAmountDialog()
            }

            // 添加开仓均价标号的点击事件
            tvOpenAvgPriceLabel.setOnSafeClick {
                showAveragePriceDialog()
            }

            // 添加强平价格标号的点击事件
            tvLiqPriceLabel.setOnSafeClick {
                showLiqPriceDialog()
            }

            // Pull-to-refresh reloads through the same adapter and page loader.
            refreshLayout.setOnRefreshListener {
                adapter.refresh()
            }
        }
    }

    /**
     * The first load is started here. This needs initViews to have built the adapter, because
     * reading an unassigned lateinit field throws.
     */
    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        adapter.refresh()
    }

    private inner class PositionDetailViewHolder(
        private val binding: ItemPerpetualExperiencePositionDetailBinding,
    ) : BindingViewHolder<UIPerpetualTrialPositionDetailItem>(binding.root) {

        /**
         * The flag belongs to each holder, so every newly created holder rewrites the header and
         * marketInfo from the first row it binds. A holder that is bound again skips this step.
         */
        private var isFirstBind = true

        override fun bind(entity: UIPerpetualTrialPositionDetailItem) {
            if (isFirstBind) {
                bindPositionInfo(entity.positionInfo)
            }
            // Cleared after the check so later binds of this holder leave the header alone.
            isFirstBind = false

            binding.apply {
                // An unrecognized dataType gives an empty label.
                tvType.text = when (entity.dataType) {
                    "open" -> getString(R.string.open_position)
                    "close" -> getString(R.string.perpetual_flat_position)
                    "increase" -> getString(R.string.increase_position)
                    "decrease" -> getString(R.string.reduce_position)
                    "liquidation" -> getString(R.string.forced_liquidation)
                    "take_profit" -> getString(R.string.perpetual_experience_take_profit_flat_position)
                    "expire" -> getString(R.string.perpetual_experience_expire_flat_position)
                    else -> ""
                }

                // Two precisions are used here. The deal price uses the market's moneyPrec
                // (default 8), while deal amount and realized profit use the asset precision of
                // the money currency.
                val moneyPrec = marketInfo?.moneyPrec ?: defaultMoneyPrec

                tvTime.text =
                    TimeUtils.formatSecondsString(entity.createTime, "yyyy-MM-dd HH:mm:ss")

                // 成交金额 = 数量 × 成交均价
                tvAmountLabel.text = getString(R.string.amount_with_placeholder, marketInfo?.money)
                tvDealAvgPriceLabel.text = getString(R.string.deal_avg_price_with_usdt)
                tvRealProfitLabel.text = getString(R.string.perpetual_position_real_profit, marketInfo?.money)

                val moneyPrecision =
                    PerpetualAssetsManager.getPrecision(marketInfo?.money.orEmpty())
                // Amount times deal price, rounded down. For example, amount 2 and dealPrice
                // 30000.5 give 60001.0, which shows as 60001 once trailing zeros are stripped.
                tvDealAmount.text =
                    roundDown(
                        entity.amount.toString().multiply(entity.dealPrice.toString()),
                        moneyPrecision
                    ).stripTrailingZeros()

                tvDealPrice.text =
                    roundDown(entity.dealPrice.toString(), moneyPrec).stripTrailingZeros()
                tvRealProfit.text =
                    roundDown(entity.profitReal.toString(), moneyPrecision).stripTrailingZeros()
            }
        }
    }

    private fun bindPositionInfo(info: PerpetualTrialPositionInfo) {
        // Set before anything else because the row fields computed after this call in bind read
        // marketInfo.
        marketInfo = PerpetualMarketUtils.onlineMarketByName(info.market)
        binding.apply {
            // 更新标号文字
            val unit = if (marketInfo?.type == 1) {
                marketInfo?.money
            } else {
                marketInfo?.stock
            }

            tvOpenAvgPriceLabel.text = getString(R.string.perpetual_position_average_price, unit)
            tvLiqPriceLabel.text = getString(R.string.perpetual_position_liq_price_with_unit, unit)
            tvPositionAmountLabel.text =
                getString(R.string.perpetual_position_amount_with_unit, unit)
            tvMaxAmountLabel.text =
                getString(R.string.perpetual_position_history_max_amount_with_unit, marketInfo?.stock)
            tvMaxValLabel.text =
                getString(R.string.perpetual_position_history_max_value_with_unit, unit)

            // Any side other than "long", including null, shows as sell with the negative color.
            if ("long" == info.side) {
                tvSide.setText(R.string.perpetual_buy)
                tvSide.backgroundTintList = ContextCompat.getColorStateList(
                    this@PerpetualTrialPositionDetailActivity,
                    R.color.color_positive
                )
            } else {
                tvSide.setText(R.string.perpetual_sell)
                tvSide.backgroundTintList = ContextCompat.getColorStateList(
                    this@PerpetualTrialPositionDetailActivity,
                    R.color.color_negative
                )
            }

            val moneyPrec = marketInfo?.moneyPrec ?: defaultMoneyPrec
            val moneyPrecision = PerpetualAssetsManager.getPrecision(marketInfo?.money.orEmpty())

            tvMarket.text = info.market

            // For example, profitReal 1.5 and unrealizedPnl -0.25 give 1.25. It is then rounded
            // down to the money precision and given a sign prefix.
            val totalPnl = add(info.profitReal, unrealizedPnl)
            tvTotalProfit.text =
                roundDown(totalPnl, moneyPrecision).stripTrailingZeros().withSignPrefix()

            tvLeverage.text = getString(R.string.margin_with_placeholder, info.leverage.toString())

            // The open price and the liquidation price below use the market price precision, not
            // the asset precision.
            tvOpenAvgPrice.text = roundDown(info.openPrice, moneyPrec).stripTrailingZeros()

            tvLiqPrice.text = roundDown(info.liqPrice, moneyPrec).stripTrailingZeros()

            // The max amount is rounded to the precision of the stock currency.
            tvMaxAmount.text =
                roundDown(
                    info.maxAmount,
                    PerpetualAssetsManager.getPrecision(marketInfo?.stock.orEmpty())
                ).stripTrailingZeros()
            tvMaxVal.text = roundDown(info.maxVal, moneyPrecision).stripTrailingZeros()

            // 持仓量按标记价格折算：数量 × 标记价格
            val perpetualState = TradeDataCache.getInstance().getPerpetualState(info.market)
            // If the cache has no state for this market, signPrice is null and "0" is used, so the
            // amount shows 0.
            val signPrice = perpetualState?.signPrice
            // The amount is converted to value at the mark price. For example, 0.5 × 40000 gives
            // 20000, rounded to moneyPrec.
            val positionAmount = info.amount.multiply(signPrice ?: "0")
            tvPositionAmount.text = roundDown(positionAmount, moneyPrec).stripTrailingZeros()
        }
    }

    /**
     * Each tap builds and shows a new dialog. The three dialog methods differ only in their title
     * and body strings.
     */
    private fun showAmountDialog() {
        CommonCenterDialog.SimpleDialogBuilder(this)
            .setAlert(true)
            .setTitle(getString(R.string.perpetual_position_amount_title))
            .setContentWithHighlight(getString(R.string.perpetual_position_amount_description))
            .show()
    }

    private fun showAveragePriceDialog() {
        CommonCenterDialog.SimpleDialogBuilder(this)
            .setAlert(true)
            .setTitle(getString(R.string.perpetual_share_position_average_price))
            .setContentWithHighlight(getString(R.string.perpetual_experience_fee_open_average_price_description))
            .show()
    }

    private fun showLiqPriceDialog() {
        CommonCenterDialog.SimpleDialogBuilder(this)
            .setAlert(true)
            .setTitle(getString(R.string.perpetual_liq_price_title))
            .setContentWithHighlight(getString(R.string.perpetual_liq_price_description))
            .show()
    }

    companion object {
        /**
         * Used when marketInfo or its moneyPrec is null.
         */
        private const val defaultMoneyPrec = 8

        /**
         * The extra keys written here must match the ones initViews reads. The unrealized PnL is
         * passed as a string so that add can combine it with profitReal.
         */
        fun start(context: Context, positionId: Int, positionType: Int, unrealizedPnl: String) {
            val intent = Intent(context, PerpetualTrialPositionDetailActivity::class.java)
            intent.putExtra("position_id", positionId)
            intent.putExtra("position_type", positionType)
            intent.putExtra("unrealized_pnl", unrealizedPnl)
            context.startActivity(intent)
        }
    }
}
