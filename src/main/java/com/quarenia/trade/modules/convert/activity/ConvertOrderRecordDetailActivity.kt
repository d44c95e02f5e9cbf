/*
 * Shows the fill records of one convert order: start packs the order id, the two asset codes, the
 * status string and the partial flag into intent extras, and onIntentReceived copies them into
 * fields that initViews and applyTitleAndIcons then read. initViews draws the header (asset icons
 * and codes, a status label and colour) and attaches the list. applyTitleAndIcons fetches the
 * order's detail records by id and hands them to DetailAdapter, which redraws the whole list;
 * pull-to-refresh runs the same fetch. Each row works out the pair orientation, labels that depend
 * on the side, and an average price from the two exchanged amounts.
 */
package com.quarenia.trade.modules.convert.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityConvertOrderRecordDetailBinding
import com.quarenia.trade.databinding.ItemConvertOrderRecordDetailBinding
import com.quarenia.trade.model.convert.ConvertOrderRecordDetail
import com.quarenia.trade.model.convert.ConvertOrderRecordDetails
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.utils.toast.ToastUtils2

class ConvertOrderRecordDetailActivity : BaseViewBindingActivity<ActivityConvertOrderRecordDetailBinding>() {

    /**
     * Stays 0 when the extra is missing; the value is sent to the fetch unchanged.
     */
    private var orderId = 0L
    private var sourceAsset: String? = null
    private var targetAsset: String? = null
    private var status: String? = null
    /**
     * Read only in the FINISHED branch, where it picks the partial label over the full label.
     */
    private var part = false

    /**
     * A single adapter lives for the whole activity; each successful fetch replaces its list.
     */
    private val adapter = DetailAdapter()

    /**
     * Reads the extras written by start; a missing string extra leaves its field null, a missing
     * id gives 0 and a missing flag gives false.
     */
    override fun onIntentReceived(intent: Intent) {
        orderId = intent.getLongExtra(EXTRA_ID, 0)
        sourceAsset = intent.getStringExtra(EXTRA_SOURCE_ASSET)
        targetAsset = intent.getStringExtra(EXTRA_TARGET_ASSET)
        status = intent.getStringExtra(EXTRA_STATUS)
        part = intent.getBooleanExtra(EXTRA_IS_PART, false)
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }

        // An unknown or null asset code gives no logo string; the same default coin drawable
        // serves as placeholder and as error image.
        GlideWith.with(this).loadString(WalletConfigManager.getAssetByCode(sourceAsset)?.thumbnailLogo)
            .placeholder(R.drawable.ic_default_coin_new)
            .error(R.drawable.ic_default_coin_new)
            .clone()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivSourceAssetIcon)
        GlideWith.with(this).loadString(WalletConfigManager.getAssetByCode(targetAsset)?.thumbnailLogo)
            .placeholder(R.drawable.ic_default_coin_new)
            .error(R.drawable.ic_default_coin_new)
            .clone()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivTargetAssetIcon)
        binding.tvSourceAsset.text = sourceAsset
        binding.tvTargetAsset.text = targetAsset
        // The status is compared exactly; any other value, including null or a lowercase
        // "finished", falls through to the red failed label.
        if (status == "PROCESSING") {
            binding.tvStatus.setText(R.string.convert_status_processing)
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_sunset_500))
        } else if (status == "FINISHED") {
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_primary))
            if (part) binding.tvStatus.setText(R.string.convert_status_part)
            else binding.tvStatus.setText(R.string.convert_status_all)
        } else {
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_error))
            binding.tvStatus.setText(R.string.convert_status_failed)
        }

        binding.rvDetails.layoutManager = LinearLayoutManager(this)
        binding.rvDetails.adapter = adapter

        // A pull re-runs the same fetch; onFinish stops the spinner after the request ends.
        binding.swipeRefreshLayout.setOnRefreshListener { applyTitleAndIcons() }
    }

    /**
     * Requests the detail records for orderId and binds them to the list; tied to the activity so
     * the request does not outlive it.
     */
    override fun applyTitleAndIcons() {
        HttpRequestUtils.subscribeUntilDestroy(this,
            HttpRequestUtils.getApiService().fetchConvertOrderRecordDetails(orderId),
            object : CommonObserver<HttpResult<ConvertOrderRecordDetails>>() {
                // The list already shown is left as it was, so a failed refresh keeps the older
                // records on screen.
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onSuccess(result: HttpResult<ConvertOrderRecordDetails>?) {
                    // A null result, null data or null details clears the list, because
                    // getItemCount then reports 0.
                    adapter.details = result?.data?.details
                }

                override fun onFinish() {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            })
    }

    private inner class DetailAdapter : RecyclerView.Adapter<DetailAdapter.DetailViewHolder>() {

        /**
         * Every assignment redraws the whole list through notifyDataSetChanged; there is no
         * diffing between old and new records.
         */
        var details: List<ConvertOrderRecordDetail>? = null
            @SuppressLint("NotifyDataSetChanged")
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = details?.size ?: 0

        override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
            // Positions only exist while details is non-null, since getItemCount returns 0 for
            // null, so the non-null assertion holds during binding.
            holder.bind(details!![position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
            return DetailViewHolder(
                ItemConvertOrderRecordDetailBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        inner class DetailViewHolder(private val binding: ItemConvertOrderRecordDetailBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(detail: ConvertOrderRecordDetail) {
                val context = this@ConvertOrderRecordDetailActivity

                // The record time is treated as seconds, not milliseconds.
                binding.tvTime.text = TimeUtils.formatSeconds(detail.time, "yyyy-MM-dd HH:mm:ss")

                // The asset the market name begins with is shown as the base asset of the pair
                val isAssetReversed = detail.market.startsWith(detail.targetAsset)
                // Example: market "BTCUSDT" with source USDT and target BTC starts with the
                // target, so the pair reads BTC/USDT; with source BTC and target USDT it is not
                // reversed and still reads BTC/USDT.
                val baseAsset = if (isAssetReversed) detail.targetAsset else detail.sourceAsset
                val quoteAsset = if (isAssetReversed) detail.sourceAsset else detail.targetAsset
                binding.tvTradePairValue.text = context.getString(
                    R.string.trade_pair_with_placeholders,
                    baseAsset,
                    quoteAsset,
                )

                if (detail.isSideBuy) {
                    binding.tvTradeSideValue.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_positive
                        )
                    )
                    binding.tvTradeSideValue.setText(R.string.trade_type_buy)
                } else {
                    binding.tvTradeSideValue.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_negative
                        )
                    )
                    binding.tvTradeSideValue.setText(R.string.trade_type_sell)
                }

                // The price unit is the asset in the numerator of the division below: the source
                // asset on a buy, the target asset on a sell.
                binding.tvDealAvgPriceLabel.text = context.getString(
                    R.string.perpetual_order_delegation_average_price_with_unit,
                    if (detail.isSideBuy) detail.sourceAsset else detail.targetAsset
                )
                // Buy: source amount over target amount, e.g. 100 USDT spent for 0.002 BTC gives
                // 50000. Sell: target amount over source amount, e.g. 0.002 BTC sold for 100 USDT
                // gives 50000 too, so both sides price the same asset the same way.
                val dealAvgPrice = if (detail.isSideBuy) {
                    DecimalUtils.divide(
                        detail.sourceAssetExchangedAmount,
                        detail.targetAssetExchangedAmount
                    ).toPlainString()
                } else {
                    DecimalUtils.divide(
                        detail.targetAssetExchangedAmount,
                        detail.sourceAssetExchangedAmount
                    ).toPlainString()
                }
                // Live market config is tried first and offline config second; places is null when
                // neither knows the market.
                val marketInfo = MarketConfigUtils.getMarketInfo(detail.market)
                    ?: MarketConfigUtils.getOfflineMarketInfo(detail.market)
                val places = marketInfo?.buyAssetTypePlaces
                // Falls back to the default precision when the market's precision is unknown
                val dealAvgPriceStr = if (places == null) {
                    DecimalUtils.toPlainScaled(dealAvgPrice, DEFAULT_PLACES).stripSpaces()
                } else {
                    // If scaling with the market's places yields null, the value is scaled again
                    // with DEFAULT_PLACES, e.g. 8 digits instead of the market's 2.
                    DecimalUtils.toPlainScaled(dealAvgPrice, places).stripSpaces()
                        ?: DecimalUtils.toPlainScaled(dealAvgPrice, DEFAULT_PLACES).stripSpaces()
                }
                binding.tvDealAvgPriceValue.text = dealAvgPriceStr

                binding.tvDealAmountLabel.text = context.getString(
                    R.string.deal_amount_with_placeholder,
                    if (detail.isSideBuy) detail.targetAsset else detail.sourceAsset
                )
                // The amount is in the asset the average price is counted per unit of, and the
                // value below is in the price's unit asset, so amount times price gives back the
                // value.
                binding.tvDealAmountValue.text =
                    if (detail.isSideBuy) detail.targetAssetExchangedAmount else detail.sourceAssetExchangedAmount

                binding.tvDealValueLabel.text = context.getString(
                    R.string.deal_value_with_placeholder,
                    if (detail.isSideBuy) detail.sourceAsset else detail.targetAsset
                )
                binding.tvDealValueValue.text =
                    if (detail.isSideBuy) detail.sourceAssetExchangedAmount else detail.targetAssetExchangedAmount


                // The fee amount is shown as received, with no scaling or space stripping.
                binding.tvDealFeeLabel.text =
                    context.getString(R.string.deal_fee_with_placeholder, detail.feeAsset)
                binding.tvDealFeeValue.text = detail.feeAmount
            }
        }
    }

    companion object {
        private const val EXTRA_ID = "extra_id"
        private const val EXTRA_SOURCE_ASSET = "extra_source_asset"
        private const val EXTRA_TARGET_ASSET = "extra_target_asset"
        private const val EXTRA_STATUS = "extra_status"
        private const val EXTRA_IS_PART = "extra_is_part"

        /**
         * Decimal places for the average price when the market's precision is unknown or scaling
         * with it fails.
         */
        private const val DEFAULT_PLACES = 8

        /**
         * Launches the detail screen; the extra keys here must match the ones onIntentReceived
         * reads, and status must be one of the exact strings initViews tests to get a non-failed
         * label.
         */
        fun start(
            context: Context,
            id: Long,
            sourceAsset: String,
            targetAsset: String,
            status: String,
            isPart: Boolean,
        ) {
            val starter = Intent(context, ConvertOrderRecordDetailActivity::class.java)
            starter.putExtra(EXTRA_ID, id)
            starter.putExtra(EXTRA_SOURCE_ASSET, sourceAsset)
            starter.putExtra(EXTRA_TARGET_ASSET, targetAsset)
            starter.putExtra(EXTRA_STATUS, status)
            starter.putExtra(EXTRA_IS_PART, isPart)
            context.startActivity(starter)
        }
    }
}
