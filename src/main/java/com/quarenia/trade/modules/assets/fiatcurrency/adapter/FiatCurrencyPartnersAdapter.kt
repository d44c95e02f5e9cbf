/*
 * Shows a header row and then one card for each fiat trading partner. Each card has the partner's
 * logo, its order limits in fiat and in the asset, a reference price, its payment methods and an
 * optional promotion badge. updateData stores the asset, fiat, partner list and price map together
 * and redraws the whole list. Binding reads all four, and it finds each partner's price by the
 * partner's name. Tapping a card fills a trade page URL with the side, asset, fiat and partner
 * name, opens it in the hybrid screen and records a counter for that side.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.aspectj.CheckLogin
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.ItemFiatCurrencyPartnerBinding
import com.quarenia.trade.model.fiatcurrency.Activity
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPartner
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPrice
import com.quarenia.trade.model.fiatcurrency.PaymentMethod
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * isBuy is fixed at construction and picks the action label, the side written into the URL and
 * which counters are recorded.
 */
class FiatCurrencyPartnersAdapter(private val context: Context, private val isBuy: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The scale is public so that RecordsAdapter uses the same number of decimals for BTC and ETH
     * amounts.
     */
    companion object {
        // 定义 BTC/ETH 的精度为 8 位
        const val BTC_ETH_SCALE = 8
    }

    /**
     * All four fields stay null until updateData runs, and with null partners the list shows only
     * the header.
     */
    private var partners: List<FiatCurrencyPartner>? = null
    private var prices: Map<String, FiatCurrencyPrice>? = null
    private var asset: String? = null
    private var fiat: String? = null

    /**
     * Type 1 is the header, which only ever sits at position 0, and every later row is type 2;
     * onCreateViewHolder switches on the value 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 1 else 2 // 0: Header, others: Partners
    }

    override fun getItemCount(): Int {
        // For example, three partners give four rows and null partners give one row.
        partners.let { return (it?.size ?: 0) + 1 } // +1 for header
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_fiat_currency_partner_header, parent, false)
            HeaderViewHolder(view)
        } else {
            val binding = ItemFiatCurrencyPartnerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            PartnerViewHolder(binding)
        }
    }

    /**
     * Header holders need no binding. Partner rows are shifted by one, so row 1 shows partners[0].
     * The price map must hold an entry under every partner's name.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PartnerViewHolder) {
            val partner = partners!![position - 1] // -1 for header
            holder.bind(partner, prices!![partner.name]!!)
            holder.itemView.setOnClickListener { _: View ->
                this.jumpToTradePage(partner)
            }
        }
    }

    @CheckLogin
    @FilterFastClick
    private fun jumpToTradePage(partner: FiatCurrencyPartner) {
        // The template is filled in order with the side, the asset, the fiat and the partner name,
        // using whatever asset and fiat updateData last stored.
        val url = String.format(
            LinkUrls.tradeCryptoPage,
            if (isBuy) "BUY" else "SELL",
            asset,
            fiat,
            partner.name
        )
        CommonHybridActivity.jump(context, url)

        // Each side records its own pair of counters, one plain and one unique.
        if (isBuy) {
            MetricsUtil.recordCounter(844)
            MetricsUtil.recordUniqueCounter(845)
        } else {
            MetricsUtil.recordCounter(848)
            MetricsUtil.recordUniqueCounter(849)
        }
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class PartnerViewHolder(private val binding: ItemFiatCurrencyPartnerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets the logo, name and labels, then fills limits, price and payment methods, the action
         * text and the badge.
         */
        fun bind(partner: FiatCurrencyPartner, price: FiatCurrencyPrice) {
            GlideWith.with(itemView)
                .load(partner.logo)
                .into(binding.ivLogo)

            binding.tvName.text = partner.name
            // The order limit label shows the asset code, while the reference price label below
            // shows the fiat code.
            binding.tvOrderLimitLabel.text = context.getString(R.string.fiat_currency_order_limit, asset)

            bindLimits(partner, price)

            binding.tvReferencePriceLabel.text = context.getString(R.string.fiat_currency_reference_price, fiat)
            bindPrice(price)
            bindPaymentMethods(partner.paymentMethods)

            binding.tvAction.setText(if (isBuy) R.string.fiat_currency_buy else R.string.sell2)

            // 活动标签
            val activity = partner.activity
            // The badge appears only when the partner has an activity that reports it exists in
            // the app and that matches both the current fiat and asset. A null fiat or asset is
            // passed as an empty string.
            if (activity != null && activity.isAppExistActivity()
                && activity.isFiatsMatch(fiat.orEmpty()) && activity.isAssetsMatch(asset.orEmpty())
            ) {
                binding.ivActivity.visibility = View.VISIBLE
                // Any activity name other than the three listed falls back to the fee reduction
                // icon.
                val iconResId = when (activity.name) {
                    "NEW" -> {
                        R.drawable.ic_fiat_currency_activity_new
                    }

                    "ZERO_FEE" -> {
                        R.drawable.ic_fiat_currency_activity_zero_fees
                    }

                    "NEW_USER" -> {
                        R.drawable.ic_fiat_currency_activity_new_user
                    }

                    else -> {
                        R.drawable.ic_fiat_currency_fee_reduction
                    }
                }
                binding.ivActivity.setImageResource(iconResId)
                binding.ivActivity.setOnSafeClick {
                    showActivityDialog(activity)
                }
            } else {
                // The badge is hidden explicitly because holders are recycled, and a row would
                // otherwise keep the badge of the partner it showed before.
                binding.ivActivity.visibility = View.GONE
            }
        }

        private fun showActivityDialog(activity: Activity) {
            // With no description, tapping the badge does nothing.
            if (activity.description.isNullOrEmpty()) {
                return
            }

            CommonCenterDialog.SimpleDialogBuilder(context)
                .setTitle(context.getString(R.string.attention))
                .setClickableSpanContent(activity.description)
                .show()
        }

        /**
         * The fiat bounds are the partner's min and max divided by the fiat rate at 2 decimals,
         * and the last argument differs between min and max. For example, limits of 10 and 1000
         * with a rate of 0.5 give 20.00 and 2000.00.
         */
        private fun bindLimits(partner: FiatCurrencyPartner, price: FiatCurrencyPrice) {
            val fiatRate = ExchangeRateUtils.getFiatRate(fiat)
            val minFiat = DecimalUtils.divideScaledWithMode(
                partner.orderLimitMin, fiatRate, 2, 0
            )
            val maxFiat = DecimalUtils.divideScaledWithMode(
                partner.orderLimitMax, fiatRate, 2, 1
            )
            binding.tvFiatLimit.text = context.getString(
                R.string.fiat_currency_fiat_limit,
                DecimalUtils.formatToKiloNumber(minFiat.toPlainString()),
                DecimalUtils.formatToKiloNumber(maxFiat.toPlainString()),
                fiat
            )

            // BTC and ETH use 8 decimals and every other asset uses 2.
            val assetScale = when (asset) {
                "BTC", "ETH" -> BTC_ETH_SCALE
                else -> 2
            }

            // The asset bounds come from the fiat bounds that are already scaled, not from the raw
            // limits. For example, 2000.00 at a price of 40000 gives 0.05 at 8 decimals.
            val minAsset = DecimalUtils.divideScaledWithMode(
                minFiat.toPlainString(), price.price, assetScale, 0
            )
            val maxAsset = DecimalUtils.divideScaledWithMode(
                maxFiat.toPlainString(), price.price, assetScale, 1
            )
            binding.tvAssetLimit.text = context.getString(
                R.string.fiat_currency_asset_limit,
                DecimalUtils.formatToKiloNumber(minAsset.toPlainString()),
                DecimalUtils.formatToKiloNumber(maxAsset.toPlainString())
            )
        }

        /**
         * Every bind installs a new payment method adapter and a horizontal layout manager on the
         * nested list.
         */
        private fun bindPaymentMethods(paymentMethods: List<PaymentMethod>) {
            val recyclerView = binding.rvPaymentMethods
            recyclerView.adapter = PaymentMethodAdapter(paymentMethods)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        }

        private fun bindPrice(price: FiatCurrencyPrice) {
            // The price is cut to 2 decimals before formatToKiloNumber formats it.
            val displayPrice = DecimalUtils.truncateTrimmed(price.price, 2)
            val formattedPrice = DecimalUtils.formatToKiloNumber(displayPrice)
            binding.tvPrice.text = formattedPrice
        }
    }

    /**
     * All four values are assigned before the notify call because binding reads them together, and
     * the whole list is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(
        asset: String,
        fiat: String,
        partners: List<FiatCurrencyPartner>,
        prices: Map<String, FiatCurrencyPrice>,
    ) {
        this.asset = asset
        this.fiat = fiat
        this.partners = partners
        this.prices = prices
        notifyDataSetChanged()
    }
}
