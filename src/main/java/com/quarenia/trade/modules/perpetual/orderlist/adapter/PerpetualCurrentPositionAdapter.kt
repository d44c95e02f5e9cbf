/*
 * Shows a list of open perpetual positions in a RecyclerView, with two kinds of row: a
 * view-binding layout for regular positions and a Compose card for positions whose transaction
 * type is 3. setItems replaces the shared item list and the selected market, and chooses between a
 * full refresh and a DiffUtil update; setLeverageByMarket and updateTypeAndLeverage change item
 * objects in place and refresh only the rows they touch. Each holder turns its raw item into
 * display text and colours when bound. On a user action it either opens a definition dialog or
 * screen itself, or converts the item with toPerpetualPosition and passes the result to the
 * PositionActionListener.
 */
package com.quarenia.trade.modules.perpetual.orderlist.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.DialogLiquidationRiskCoefficientContentBinding
import com.quarenia.trade.databinding.ItemPerpetualCurrentPositionBinding
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.model.perpetual.viewmodel.CurrentPerpetualPositionItem
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.perpetual.orderlist.compose.DemoTradingPositionItem
import com.quarenia.trade.modules.perpetual.orderlist.compose.DemoTradingPositionItemData
import com.quarenia.trade.modules.perpetual.positiondetail.PerpetualCurrentPositionOverviewActivity
import com.quarenia.trade.modules.perpetualdemotrading.DemoTradingMainActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.extensions.perpetual.formatRiskRate
import com.quarenia.trade.utils.extensions.perpetual.getLastPrice
import com.quarenia.trade.utils.extensions.perpetual.getSignPrice2
import com.quarenia.trade.utils.extensions.perpetual.hasStopLossForItem
import com.quarenia.trade.utils.extensions.perpetual.hasTakeProfitForItem
import com.quarenia.trade.utils.extensions.perpetual.sortStopLossTakeProfitsByTime
import com.quarenia.trade.utils.extensions.perpetual.toPerpetualPosition
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.NightModeUtils
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.StringResources

/**
 * firstItemTopMargin is in pixels and only replaces the top spacing of the row at position 0.
 * textSize is applied through TextView.textSize, which takes scaled pixels, to the value text of
 * regular rows only.
 */
class PerpetualCurrentPositionAdapter(
    private val context: Context,
    private val listener: PositionActionListener,
    private val firstItemTopMargin: Int = 16.pxFromDpInt(),
    private val textSize: Float = 12f
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every lookup by adapter position. setItems replaces it whole, and the
     * in-place updates change the elements it holds.
     */
    private var items: List<CurrentPerpetualPositionItem> = ArrayList()
    /**
     * Market whose rows get the current-position mark; an empty value matches no real market, so
     * no row is marked.
     */
    private var selectedMarket: String = ""

    /**
     * Picks the holder type from the item's transaction type, so onCreateViewHolder and
     * onBindViewHolder always agree on the row's layout for a given position.
     */
    override fun getItemViewType(position: Int): Int {
        // transaction type 3 is demo trading
        return if (items[position].perpetualTransactionType == 3) {
            VIEW_TYPE_DEMO_TRADING
        } else {
            VIEW_TYPE_REGULAR
        }
    }

    /**
     * Stores the selected market before any notify call, because binding reads selectedMarket
     * while the rows rebuild.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<CurrentPerpetualPositionItem>?, selectedMarket: String = "") {
        this.selectedMarket = selectedMarket
        // Takes the full-refresh path when the new list has zero or one item, the old list had one
        // item, or a market is selected. A non-empty selectedMarket must reach every row's mark,
        // and a diff would skip rows whose data did not change. For example, going from 3 to 5
        // items with no market selected takes the DiffUtil path below.
        if ((items?.size == 1 || this.items.size == 1 || items?.size == 0) || selectedMarket.isNotEmpty()) {
            this.items = items ?: ArrayList()
            notifyDataSetChanged()
            return
        }

        // A null list with no selected market arrives here when the old list did not have exactly
        // one item, since a null size compares unequal to 0 and 1. It then clears the list.
        if (items != null) {
            // The diff is calculated between the old and new lists before the field is swapped,
            // and dispatched after, so the adapter already reports the new items when the move,
            // insert and change callbacks arrive.
            val diffResult =
                DiffUtil.calculateDiff(PositionDiffCallback(this.items, items))
            this.items = items
            diffResult.dispatchUpdatesTo(this)
        } else {
            this.items = ArrayList()
            notifyDataSetChanged()
        }
    }

    /**
     * Updates the leverage of every row in the given market, not just the first, because a market
     * can hold both a buy row and a sell row. Each row is refreshed on its own with
     * notifyItemChanged.
     */
    fun setLeverageByMarket(
        market: String,
        marginMode: Int,
        leverage: String?,
        sellLeverage: String?
    ) {
        // isolated margin (1) with position mode 2 keeps a separate leverage for sell positions (side 1)
        val useSplitLeverage = marginMode == 1 && UserSession.getDemoPositionMode() == 2
        // When the chosen leverage value is null, return@forEachIndexed skips only that item and
        // the loop goes on. For example, with split leverage and sellLeverage null, the buy row
        // still takes leverage while the sell row keeps its old value.
        items.forEachIndexed { index, item ->
            if (market == item.market) {
                val targetLeverage = (if (useSplitLeverage && item.side == 1) {
                    sellLeverage
                } else {
                    leverage
                }) ?: return@forEachIndexed
                item.leverage = targetLeverage
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Unlike setLeverageByMarket, this stops at the first item in the market: the plain return
     * leaves the whole function after one row is changed.
     */
    fun updateTypeAndLeverage(market: String, type: Int, leverage: String) {
        items.forEachIndexed { index, item ->
            if (market == item.market) {
                item.type = type
                item.leverage = leverage
                notifyItemChanged(index)
                return
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The Compose row gets a bare ComposeView with no layout parameters. The regular row is
     * inflated against the parent without attaching, so RecyclerView can add it later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_DEMO_TRADING) {
            DemoTradingPositionViewHolder(ComposeView(parent.context))
        } else {
            CurrentPositionViewHolder(
                binding = ItemPerpetualCurrentPositionBinding.inflate(inflater, parent, false)
            )
        }
    }

    /**
     * The first and last flags are worked out here from the adapter position, because the holders
     * use them for the top spacing and to hide the divider under the final row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val isFirstItem = position == 0
        val isLastItem = position == itemCount - 1
        if (holder is DemoTradingPositionViewHolder) {
            holder.bind(item, isFirstItem, isLastItem)
        } else if (holder is CurrentPositionViewHolder) {
            holder.bind(item, isFirstItem, isLastItem)
        }
    }

    inner class CurrentPositionViewHolder(
        private val binding: ItemPerpetualCurrentPositionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets every view property on each call, including text size, margins, visibility and
         * listeners, so a recycled view shows nothing left over from the item it showed before.
         */
        fun bind(item: CurrentPerpetualPositionItem, isFirstItem: Boolean, isLastItem: Boolean) {
            binding.tvPositionAmount.textSize = textSize
            binding.tvAveragePrice.textSize = textSize
            binding.tvLiqPrice.textSize = textSize
            binding.tvPositionMargin.textSize = textSize
            binding.tvBreakEvenPrice.textSize = textSize
            binding.tvTakeProfit.textSize = textSize
            binding.tvStopLoss.textSize = textSize
            // The top margin sits on tvSide, the top view of the row. The layout params are
            // assigned back so the margin change is applied.
            val layoutParams = binding.tvSide.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = if (isFirstItem) {
                firstItemTopMargin
            } else {
                16.pxFromDpInt()
            }
            binding.tvSide.layoutParams = layoutParams
            // The mark depends on selectedMarket, which belongs to the adapter and not to the
            // item.
            binding.ivCurrentPositionMark.visibility = if (selectedMarket == item.market) View.VISIBLE else View.GONE
            bindSideButton(binding, item)
            binding.tvMarket.text = item.market
            // Passes the item's adlSort value to positionBar, which shows it as its count.
            binding.positionBar.setCurrentCount(item.adlSort)
            bindMarginTypeAndLeverage(binding, item)
            bindLabels(binding, item)
            // This icon is made visible on every bind. Its click goes to listener.onShareClick
            // (see bindClickListeners).
            binding.ivAdjustMargin.isVisible = true
            binding.tvPositionAmount.text = item.amount
            binding.tvTotalPnl.text = item.totalPnl
            binding.tvTotalPnl.setTextColor(item.totalPnl.getValueColor(context))

            // The double-dash placeholder is shown unchanged, and any other value is put into the
            // percent template. The colour is still taken from the raw profitRate, before
            // formatting.
            val profitRate =
                if (item.profitRate == context.getString(R.string.double_dash_placeholder)) {
                    item.profitRate
                } else {
                    context.getString(R.string.percent_with_placeholder, item.profitRate)
                }
            binding.tvProfitRate.text = profitRate
            binding.tvProfitRate.setTextColor(item.profitRate.getValueColor(context))
            // The two price-type icons show the same drawable, chosen by isSignPricingBasis, so
            // the PnL and return figures always show the same pricing basis.
            binding.ivPnlPriceType.setImageResource(
                if (item.isSignPricingBasis) {
                    R.drawable.ic_perpetual_sign_price_color_text_primary
                } else {
                    R.drawable.ic_perpetual_last_price_color_text_primary
                }
            )
            binding.ivProfitRatePriceType.setImageResource(
                if (item.isSignPricingBasis) {
                    R.drawable.ic_perpetual_sign_price_color_text_primary
                } else {
                    R.drawable.ic_perpetual_last_price_color_text_primary
                }
            )

            binding.tvAveragePrice.text = item.openPrice.stripSpaces()
            // The positive-infinity resource string is shown exactly as it is, and only other
            // liquidation prices have their spaces stripped.
            binding.tvLiqPrice.text =
                if (item.liqPrice == StringResources.getString4(R.string.positive_infinity)) {
                    item.liqPrice
                } else {
                    item.liqPrice.stripSpaces()
                }
            binding.tvPositionMargin.text = item.positionMargin
            bindBreakEvenPrice(binding.tvBreakEvenPrice, item)
            // createTime goes to TimeUtils.formatDoubleSeconds with a month-day and 24-hour time
            // pattern that has no year.
            binding.tvTime.text = TimeUtils.formatDoubleSeconds(item.createTime, "MM-dd HH:mm:ss")
            bindTakeProfitStopLoss(binding, item)
            bindClickListeners(binding, item)
            binding.dividerArea.visibility = if (isLastItem) View.INVISIBLE else View.VISIBLE
        }

        /**
         * Fills the labels that carry units. Quantity uses amountUnit, PnL and margin use asset,
         * and the price labels use money. The last two labels are built by putting a bracketed
         * unit after the base title.
         */
        @SuppressLint("SetTextI18n")
        private fun bindLabels(binding: ItemPerpetualCurrentPositionBinding, item: CurrentPerpetualPositionItem) {
            binding.tvPositionAmountLabel.text = context.getString(R.string.perpetual_position_amount_with_unit, item.amountUnit)
            binding.tvTotalPnlLabel.text = context.getString(R.string.perpetual_total_profit_and_loss_with_unit, item.asset)
            binding.tvPositionMarginLabel.text = context.getString(R.string.perpetual_position_margin_with_unit, item.asset)
            binding.tvAveragePriceLabel.text = context.getString(R.string.perpetual_position_average_price, item.money)
            binding.tvLiqPriceLabel.text = context.getString(R.string.perpetual_position_liq_price_with_unit, item.money)
            binding.tvBreakEvenPriceLabel.text =
                context.getString(R.string.perpetual_break_even_price) +
                        context.getString(R.string.brackets_with_placeholder, item.money)
            binding.tvTakeProfitOrStopLossLabel.text =
                context.getString(R.string.perpetual_take_profit_stop_loss) +
                        context.getString(R.string.brackets_with_placeholder, item.money)
        }

        /**
         * A type of 1 selects the isolated-margin template and any other type selects the
         * cross-margin one. The leverage value fills the template in both cases.
         */
        private fun bindMarginTypeAndLeverage(binding: ItemPerpetualCurrentPositionBinding, item: CurrentPerpetualPositionItem) {
            // margin type 1 is isolated margin
            val isCrossMargin = item.type == 1
            binding.tvLeverage.text = context.getString(
                if (isCrossMargin) {
                    R.string.perpetual_isolated_margin
                } else {
                    R.string.perpetual_cross_margin
                },
                item.leverage
            )
        }

        /**
         * Only sides 2 and 1 are handled. Any other side leaves the text and tint the recycled
         * view had before.
         */
        private fun bindSideButton(binding: ItemPerpetualCurrentPositionBinding, item: CurrentPerpetualPositionItem) {
            // side 2 is buy, side 1 is sell
            if (2 == item.side) {
                binding.tvSide.setText(R.string.perpetual_buy)
                binding.tvSide.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_positive)
            } else if (1 == item.side) {
                binding.tvSide.setText(R.string.perpetual_sell)
                binding.tvSide.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.color_negative)
            }
        }

        /**
         * There are two layouts. When take profit or stop loss is present, both values, the
         * divider between them and a counted title are shown. When neither is present, only the
         * stop-loss slot is shown, holding the placeholder, and the title has no count.
         */
        @SuppressLint("SetTextI18n")
        private fun bindTakeProfitStopLoss(binding: ItemPerpetualCurrentPositionBinding, item: CurrentPerpetualPositionItem) {
            val hasTakeProfit = hasTakeProfitForItem(item)
            val hasStopLoss = hasStopLossForItem(item)

            if (hasTakeProfit || hasStopLoss) {
                binding.tvTakeProfit.isVisible = true
                binding.tvStopLoss.isVisible = true
                binding.dividerProfitLoss.isVisible = true
                // Each slot sets its colour inside the branch that chooses its text: positive or
                // negative colour for a real price, primary text colour for the placeholder.
                binding.tvTakeProfit.text = if (hasTakeProfit) {
                    binding.tvTakeProfit.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_positive
                        )
                    )
                    // The price is truncated to assetPrec places by DecimalUtils.truncateTrimmed,
                    // then spaces are stripped.
                    DecimalUtils.truncateTrimmed(item.takeProfitPrice, item.assetPrec).stripSpaces()
                } else {
                    binding.tvTakeProfit.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_text_primary
                        )
                    )
                    context.getText(R.string.double_dash_placeholder)
                }
                binding.tvStopLoss.text = if (hasStopLoss) {
                    binding.tvStopLoss.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_negative
                        )
                    )
                    DecimalUtils.truncateTrimmed(item.stopLossPrice, item.assetPrec).stripSpaces()
                } else {
                    binding.tvStopLoss.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_text_primary
                        )
                    )
                    context.getText(R.string.double_dash_placeholder)
                }
                // The count in brackets comes from item.profitLossSize. The Compose row counts the
                // sorted stop-loss and take-profit list instead.
                binding.tvTakeProfitStopLoss.text =
                    StringResources.getString4(R.string.perpetual_take_profit_stop_loss) +
                            StringResources.getFormattedString(
                                R.string.brackets_with_placeholder,
                                item.profitLossSize.toString()
                            )
            } else {
                binding.tvTakeProfit.isVisible = false
                // The stop-loss view stays visible in this branch, so the row keeps a placeholder
                // in that slot even when there are no orders.
                binding.tvStopLoss.isVisible = true
                binding.dividerProfitLoss.isVisible = false
                binding.tvStopLoss.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_text_primary
                    )
                )
                binding.tvStopLoss.text = context.getText(R.string.double_dash_placeholder)
                binding.tvTakeProfitStopLoss.text =
                    StringResources.getString4(R.string.perpetual_take_profit_stop_loss)
            }
        }

        /**
         * The break-even price is shown as the item holds it, with spaces stripped and no further
         * formatting.
         */
        private fun bindBreakEvenPrice(tvBreakEvenPrice: TextView, item: CurrentPerpetualPositionItem) {
            tvBreakEvenPrice.text = item.breakEvenPrice.stripSpaces()
        }

        /**
         * Sets new listeners on every bind, replacing the old ones, so each lambda captures the
         * item now bound to this recycled view. Label taps open definition dialogs. Taps on action
         * views convert the item and call the listener, and do nothing when toPerpetualPosition
         * returns null.
         */
        private fun bindClickListeners(binding: ItemPerpetualCurrentPositionBinding, item: CurrentPerpetualPositionItem) {
            binding.positionBar.setOnClickListener {
                DialogUtil.showDefinitionDialogWithFastClickFilter(
                    context,
                    context.getString(R.string.perpetual_adl_title),
                    context.getString(R.string.perpetual_adl_description)
                )
            }
            // Demo positions (transaction type 3) open the demo trading screen for the market, and
            // all other positions go to the main perpetual market page.
            binding.tvMarket.setOnClickListener {
                // transaction type 3 is demo trading
                if (item.perpetualTransactionType == 3) {
                    DemoTradingMainActivity.start(context, item.market)
                } else {
                    MainActivity.jumpToPerpetualMarket(context, item.market)
                }
            }
            binding.llOperation.setOnClickListener {
                onClosePositionClick(item)
            }
            // A tap anywhere else on the row opens the position overview. It passes market, side
            // and transaction type, which together pick out the position.
            binding.root.setOnClickListener {
                PerpetualCurrentPositionOverviewActivity.jump(
                    context,
                    item.market,
                    item.side,
                    item.perpetualTransactionType
                )
            }
            // The leverage text gives the converted position to listener.onSetPosition.
            binding.tvLeverage.setOnClickListener {
                val position = toPerpetualPosition(item)
                if (position != null) {
                    listener.onSetPosition(position)
                }
            }
            binding.tvPositionAmountLabel.setOnClickListener {
                DialogUtil.showDefinitionDialogWithFastClickFilter(
                    context,
                    context.getString(R.string.perpetual_position_amount_title),
                    context.getString(R.string.perpetual_position_amount_description)
                )
            }
            binding.tvTotalPnlLabel.setOnClickListener {
                DialogUtil.showDefinitionDialogWithFastClickFilter(
                    context,
                    context.getString(R.string.perpetual_total_profit_and_loss),
                    context.getString(R.string.perpetual_total_profit_and_loss_description)
                )
            }
            binding.ivPnlPriceType.setOnSafeClick {
                onPricingBasisClick(item)
            }
            binding.tvProfitRateLabel.setOnClickListener {
                DialogUtil.showDefinitionDialogWithFastClickFilter(
                    context,
                    context.getString(R.string.perpetual_position_rate_of_return),
                    context.getString(R.string.perpetual_definition_profit_rate)
                )
            }
            binding.ivProfitRatePriceType.setOnSafeClick {
                onSignPriceInfoClick(item)
            }
            binding.tvAveragePriceLabel.setOnClickListener {
                DialogUtil.showDefinitionDialogWithFastClickFilter(
                    context,
                    context.getString(R.string.perpetual_position_open_avg_price_title),
                    context.getString(R.string.perpetual_position_open_avg_price_description)
                )
            }
            binding.tvLiqPriceLabel.setOnClickListener {
                // The liquidation-price description is passed as styled text. Each match of the
                // sign-price matcher string is highlighted in the sunset colour.
                DialogUtil.showDefinitionDialogWithFastClickFilter(
                    context,
                    context.getString(R.string.perpetual_liq_price_title),
                    SpanBuilder(
                        context,
                        context.getString(R.string.perpetual_liq_price_description)
                    )
                        .highlightAll(context.getString(R.string.perpetual_sign_price_matcher))
                        .setColorRes(R.color.color_sunset_500)
                )
            }
            binding.tvPositionMarginLabel.setOnClickListener {
                DialogUtil.showDefinitionDialogWithFastClickFilter(
                    context,
                    context.getString(R.string.perpetual_position_margin),
                    context.getString(R.string.perpetual_definition_position_margin)
                )
            }
            // The adjust-margin icon calls listener.onShareClick with the converted position.
            binding.ivAdjustMargin.setOnSafeClick {
                val position = toPerpetualPosition(item)
                if (position != null) {
                    listener.onShareClick(position)
                }
            }
            binding.tvBreakEvenPriceLabel.setOnClickListener {
                DialogUtil.showDefinitionDialogWithFastClickFilter(
                    context,
                    context.getString(R.string.perpetual_break_even_price),
                    context.getString(R.string.perpetual_break_even_price_desc)
                )
            }
            binding.tvTakeProfitOrStopLossLabel.setOnClickListener {
                DialogUtil.showDefinitionDialogWithFastClickFilter(
                    context,
                    context.getString(R.string.perpetual_take_profit_stop_loss),
                    context.getString(R.string.perpetual_position_take_profit_stop_loss_desc)
                )
            }
            binding.tvTakeProfitStopLoss.setOnSafeClick {
                val position = toPerpetualPosition(item)
                if (position != null) {
                    listener.onTpSlClick(position)
                }
            }
            // tvFlatPosition calls listener.onMarginAdjustClick. tvFlatPositionAll below records
            // counter 291 before calling listener.onMarketCloseClick.
            binding.tvFlatPosition.setOnSafeClick {
                val position = toPerpetualPosition(item)
                if (position != null) {
                    listener.onMarginAdjustClick(position)
                }
            }
            binding.tvFlatPositionAll.setOnClickListener {
                MetricsUtil.recordCounter(291)
                val position = toPerpetualPosition(item)
                if (position != null) {
                    listener.onMarketCloseClick(position)
                }
            }
        }

        /**
         * Sends the current pricing basis and both prices read from the converted position, so the
         * listener can show the choice with its prices.
         */
        private fun onPricingBasisClick(item: CurrentPerpetualPositionItem) {
            val perpetualPosition = toPerpetualPosition(item)
            if (perpetualPosition != null) {
                listener.onPriceSettingClick(
                    item.isSignPricingBasis,
                    perpetualPosition.getSignPrice2(),
                    perpetualPosition.getLastPrice()
                )
            }
        }

        /**
         * Makes the same listener call as onPricingBasisClick, so both price-type icons lead to
         * the same price-setting action.
         */
        private fun onSignPriceInfoClick(item: CurrentPerpetualPositionItem) {
            val position = toPerpetualPosition(item)
            if (position != null) {
                listener.onPriceSettingClick(
                    item.isSignPricingBasis,
                    position.getSignPrice2(),
                    position.getLastPrice()
                )
            }
        }

        /**
         * Both counters are recorded before the conversion, so they are counted even when
         * toPerpetualPosition returns null and no callback is made.
         */
        private fun onClosePositionClick(item: CurrentPerpetualPositionItem) {
            MetricsUtil.recordCounter(788)
            MetricsUtil.recordUniqueCounter(789)
            val perpetualPosition = toPerpetualPosition(item)
            if (perpetualPosition != null) {
                listener.onClosePositionClick(perpetualPosition)
            }
        }
    }

    /**
     * Callbacks for the host screen. Each one that takes a PerpetualPosition gets the result of
     * toPerpetualPosition and is skipped when that result is null. onLimitCloseClick is reached
     * only from the Compose row. onPriceSettingClick gets the current basis flag, then the sign
     * price, then the last price.
     */
    interface PositionActionListener {
        fun onSetPosition(position: PerpetualPosition)

        fun onShareClick(position: PerpetualPosition)

        fun onTpSlClick(position: PerpetualPosition)

        fun onClosePositionClick(position: PerpetualPosition)

        fun onMarginAdjustClick(position: PerpetualPosition)

        fun onMarketCloseClick(position: PerpetualPosition)

        fun onPriceSettingClick(useSignPrice: Boolean, signPrice: String, lastPrice: String)

        fun onLimitCloseClick(position: PerpetualPosition)
    }

    /**
     * Row for transaction-type-3 positions, drawn with Compose inside the holder's ComposeView.
     */
    inner class DemoTradingPositionViewHolder(
        private val composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        /**
         * DisposeOnViewTreeLifecycleDestroyed keeps the composition until the view tree's
         * lifecycle owner is destroyed. A row that RecyclerView detaches and reattaches keeps its
         * composition rather than losing it on detach.
         */
        init {
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }

        /**
         * The display model is built before setContent, outside composition. Each bind replaces
         * the content with a card holding the new model and the raw item its click handlers use.
         */
        fun bind(item: CurrentPerpetualPositionItem, isFirstItem: Boolean, isLastItem: Boolean) {
            val itemModel = buildPositionModel(item)
            composeView.setContent {
                DemoTradingPositionCard(itemModel, isFirstItem, isLastItem, item)
            }
        }

        /**
         * Produces every text and colour the card needs, so the composable only lays out values
         * and reads no resources of its own.
         */
        private fun buildPositionModel(item: CurrentPerpetualPositionItem): DemoTradingPositionItemData {
            // margin type 1 is isolated margin
            val isCrossMargin = item.type == 1
            // Same formatting rule as the regular row: the placeholder stays as it is, and any
            // other value goes into the percent template.
            val profitRate = if (item.profitRate == context.getString(R.string.double_dash_placeholder)) {
                item.profitRate
            } else {
                context.getString(R.string.percent_with_placeholder, item.profitRate)
            }
            val totalPnlValueColor = Color(item.totalPnl.getValueColor(context))
            val profitRateValueColor = Color(item.profitRate.getValueColor(context))
            val hasTakeProfit = hasTakeProfitForItem(item)
            val hasStopLoss = hasStopLossForItem(item)
            val isTpSlLayoutVisible = hasTakeProfit || hasStopLoss
            // The title count is the size of the sorted stop-loss and take-profit list from the
            // converted position, and 0 when the conversion returns null. For example, a count of
            // 3 gives the title followed by "3" in the bracket template, and 0 gives the bare
            // title.
            val profitLossCount = toPerpetualPosition(item)?.sortStopLossTakeProfitsByTime()?.size ?: 0
            val takeProfitStopLossLabel = if (profitLossCount == 0) {
                StringResources.getString4(R.string.perpetual_take_profit_stop_loss)
            } else {
                StringResources.getString4(R.string.perpetual_take_profit_stop_loss) +
                    StringResources.getFormattedString(
                        R.string.brackets_with_placeholder,
                        profitLossCount.toString()
                    )
            }
            // Each destructured pair carries a text and its colour together: a truncated price in
            // the positive or negative colour, or the placeholder in primary text colour.
            val (takeProfitText, takeProfitColor) = if (hasTakeProfit) {
                DecimalUtils.truncateTrimmed(item.takeProfitPrice, item.assetPrec).stripSpaces() to
                    Color(ContextCompat.getColor(context, R.color.color_positive))
            } else {
                StringResources.getString4(R.string.double_dash_placeholder) to
                    Color(ContextCompat.getColor(context, R.color.color_text_primary))
            }
            val (stopLossText, stopLossColor) = if (hasStopLoss) {
                DecimalUtils.truncateTrimmed(item.stopLossPrice, item.assetPrec).stripSpaces() to
                    Color(ContextCompat.getColor(context, R.color.color_negative))
            } else {
                StringResources.getString4(R.string.double_dash_placeholder) to
                    Color(ContextCompat.getColor(context, R.color.color_text_primary))
            }
            val liqPriceText = if (item.liqPrice == StringResources.getString4(R.string.positive_infinity)) {
                item.liqPrice
            } else {
                item.liqPrice.stripSpaces()
            }
            // Maps the item onto the card's data class. For example, leverage "20" becomes
            // leverageLabel "20X", and isIsolated and the margin title both come from type == 1.
            return DemoTradingPositionItemData(
                // side 2 is buy
                isBuy = item.side == 2,
                market = item.market,
                adlSort = item.adlSort,
                marginTypeLabel = context.getString(
                    if (isCrossMargin) {
                        R.string.perpetual_isolated_margin_title
                    } else {
                        R.string.perpetual_cross_margin_title
                    }
                ),
                leverageLabel = "${item.leverage}X",
                time = TimeUtils.formatDoubleSeconds(item.createTime, "MM-dd HH:mm:ss"),
                totalPnlLabel = context.getString(
                    R.string.perpetual_total_profit_and_loss_with_unit,
                    item.asset
                ),
                totalPnl = item.totalPnl,
                totalPnlColor = totalPnlValueColor,
                profitRateLabel = context.getString(R.string.perpetual_position_rate_of_return),
                profitRate = profitRate,
                profitRateColor = profitRateValueColor,
                positionAmountLabel = context.getString(
                    R.string.perpetual_position_amount_with_unit,
                    item.amountUnit
                ),
                positionAmount = item.amount,
                occupiedMarginLabel = context.getString(
                    R.string.occupied_margin_with_unit,
                    item.asset
                ),
                occupiedMargin = item.occupiedMargin,
                marginRateLabel = context.getString(R.string.liquidation_risk_coefficient),
                burstRate = formatRiskRate(context, item.burstRiskCoefficient),
                openPriceLabel = context.getString(R.string.perpetual_position_open_avg_price_title),
                openPrice = item.openPrice.stripSpaces(),
                markPriceLabel = context.getString(R.string.perpetual_sign_price),
                markPrice = item.markPrice.stripSpaces(),
                liqPriceLabel = context.getString(R.string.perpetual_liq_price_title),
                liqPrice = liqPriceText,
                tpSlLabel = takeProfitStopLossLabel,
                takeProfit = takeProfitText,
                takeProfitColor = takeProfitColor,
                stopLoss = stopLossText,
                stopLossColor = stopLossColor,
                showTpSlCard = isTpSlLayoutVisible,
                isIsolated = isCrossMargin,
                showCurrentMark = selectedMarket == item.market
            )
        }

        /**
         * Wraps the card in the app theme and links each card callback to a holder method. The
         * card's callback names do not always match the listener calls: onShareClick leads to
         * onClosePositionClick, onAdjustMarginClick to onShareClick, onFlatClick to
         * onLimitCloseClick, and onPnlClick opens the overview, as the row tap does.
         */
        @Composable
        private fun DemoTradingPositionCard(
            itemModel: DemoTradingPositionItemData,
            isFirstItem: Boolean,
            isLastItem: Boolean,
            item: CurrentPerpetualPositionItem
        ) {
            // The theme is chosen from NightModeUtils.isDarkMode during composition, so a rebind
            // picks up a change in night mode.
            val quareNiaThemeMode = if (NightModeUtils.isDarkMode()) {
                AppTheme.ThemeColors.Dark
            } else {
                AppTheme.ThemeColors.Light
            }
            QuareNiaTheme(quareNiaThemeMode) {
                // The first row turns the pixel margin into dp by dividing by screen density, and
                // it is passed as topSpacing. For example, 48 px at density 3.0 gives 16 dp, which
                // matches what later rows use.
                val horizontalPadding = if (isFirstItem) {
                    androidx.compose.ui.unit.Dp(
                        firstItemTopMargin / context.resources.displayMetrics.density
                    )
                } else {
                    16.dp
                }
                DemoTradingPositionItem(
                    data = itemModel,
                    topSpacing = horizontalPadding,
                    showDivider = !isLastItem,
                    onItemClick = { openOverviewCompose(item) },
                    onMarketClick = { openDemoTrading(item) },
                    onAdlClick = ::showAdlDefinitionCompose,
                    onShareClick = { onClosePositionClickCompose(item) },
                    onLeverageClick = { onSetPositionCompose(item) },
                    onTpSlCardClick = { onEditTpSlCompose(item) },
                    onTpSlClick = { onTpSlClickCompose(item) },
                    onFlatClick = { onLimitCloseClickCompose(item) },
                    onCloseClick = { onMarketCloseClickCompose(item) },
                    onPnlClick = { openOverviewCompose(item) },
                    onRow1LeftClick = ::showAmountDefinitionV2,
                    onRow1CenterClick = ::showOccupiedMarginDefinition,
                    onRow1RightClick = ::showRiskCoefficientDialog,
                    onAdjustMarginClick = { onShareClickCompose(item) },
                    onRow2RightClick = ::showLiqPriceDefinitionV2
                )
            }
        }

        /**
         * Opens the same overview screen with the same arguments as the regular row's root click.
         */
        private fun openOverviewCompose(item: CurrentPerpetualPositionItem) {
            PerpetualCurrentPositionOverviewActivity.jump(
                context,
                item.market,
                item.side,
                item.perpetualTransactionType
            )
        }

        /**
         * Always opens demo trading. Unlike the regular row, there is no transaction-type check,
         * because this holder is only created for type 3.
         */
        private fun openDemoTrading(item: CurrentPerpetualPositionItem) {
            DemoTradingMainActivity.start(context, item.market)
        }

        private fun showAdlDefinitionCompose() {
            DialogUtil.showDefinitionDialogWithFastClickFilter(
                context,
                context.getString(R.string.perpetual_adl_title),
                context.getString(R.string.perpetual_adl_description)
            )
        }

        /**
         * The V2 dialogs use the _v2 description strings, so the card's amount and liquidation
         * definitions differ in text from the regular row's.
         */
        private fun showAmountDefinitionV2() {
            DialogUtil.showDefinitionDialogWithFastClickFilter(
                context,
                context.getString(R.string.perpetual_position_amount_title),
                context.getString(R.string.perpetual_position_amount_description_v2)
            )
        }

        private fun showOccupiedMarginDefinition() {
            DialogUtil.showDefinitionDialogWithFastClickFilter(
                context,
                context.getString(R.string.occupied_margin),
                context.getString(R.string.occupied_margin_description)
            )
        }

        /**
         * Shows a centred dialog with a custom body and no plain text message. The body's
         * "understand more" link opens the help page in the hybrid web screen, then dismisses this
         * dialog so it is not left behind the page.
         */
        private fun showRiskCoefficientDialog() {
            CommonCenterDialog.SimpleDialogBuilder(context)
                .setTitleRes(R.string.liquidation_risk_coefficient)
                .setContentViewFactory { container, dialog ->
                    val contentBinding =
                        DialogLiquidationRiskCoefficientContentBinding.inflate(
                            LayoutInflater.from(container.context),
                            container,
                            false
                        )
                    contentBinding.understandMoreText.setOnSafeClick {
                        CommonHybridActivity.jump(
                            context,
                            LinkUrls.liquidationRiskCoefficientHelp
                        )
                        dialog.dismiss()
                    }
                    // The content factory returns the inflated root; that root is the view the
                    // dialog shows as its body.
                    contentBinding.root
                }
                .setPositiveLight(true)
                .show()
        }

        private fun showLiqPriceDefinitionV2() {
            DialogUtil.showDefinitionDialogWithFastClickFilter(
                context,
                context.getString(R.string.perpetual_liq_price_title),
                context.getString(R.string.perpetual_liq_price_description_v2)
            )
        }

        /**
         * Both this and onEditTpSlCompose call listener.onTpSlClick, so the card's
         * take-profit/stop-loss title and its card area lead to the same action.
         */
        private fun onTpSlClickCompose(item: CurrentPerpetualPositionItem) {
            val position = toPerpetualPosition(item)
            if (position != null) {
                listener.onTpSlClick(position)
            }
        }

        private fun onMarginAdjustClickCompose(item: CurrentPerpetualPositionItem) {
            val position = toPerpetualPosition(item)
            if (position != null) {
                listener.onMarginAdjustClick(position)
            }
        }

        private fun onSetPositionCompose(item: CurrentPerpetualPositionItem) {
            val position = toPerpetualPosition(item)
            if (position != null) {
                listener.onSetPosition(position)
            }
        }

        private fun onEditTpSlCompose(item: CurrentPerpetualPositionItem) {
            val position = toPerpetualPosition(item)
            if (position != null) {
                listener.onTpSlClick(position)
            }
        }

        private fun onShareClickCompose(item: CurrentPerpetualPositionItem) {
            val position = toPerpetualPosition(item)
            if (position != null) {
                listener.onShareClick(position)
            }
        }

        /**
         * Records counter 291 before converting, the same as the regular row's tvFlatPositionAll
         * click.
         */
        private fun onMarketCloseClickCompose(item: CurrentPerpetualPositionItem) {
            MetricsUtil.recordCounter(291)
            val position = toPerpetualPosition(item)
            if (position != null) {
                listener.onMarketCloseClick(position)
            }
        }

        /**
         * Records the same counters as the regular row's onClosePositionClick before converting;
         * the card reaches it through its onShareClick callback.
         */
        private fun onClosePositionClickCompose(item: CurrentPerpetualPositionItem) {
            MetricsUtil.recordCounter(788)
            MetricsUtil.recordUniqueCounter(789)
            val position = toPerpetualPosition(item)
            if (position != null) {
                listener.onClosePositionClick(position)
            }
        }

        /**
         * The only path in the adapter that calls listener.onLimitCloseClick.
         */
        private fun onLimitCloseClickCompose(item: CurrentPerpetualPositionItem) {
            val position = toPerpetualPosition(item)
            if (position != null) {
                listener.onLimitCloseClick(position)
            }
        }
    }

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder; each id picks
     * one holder class.
     */
    companion object {
        private const val VIEW_TYPE_REGULAR = 0
        private const val VIEW_TYPE_DEMO_TRADING = 1
    }
}
