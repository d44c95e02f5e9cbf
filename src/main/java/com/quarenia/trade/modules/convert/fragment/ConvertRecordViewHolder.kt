/*
 * Binds one convert order record into a list row. It loads the source and target asset icons from
 * thumbnails looked up by asset code, fills in the amount labels and values, and shows a price
 * computed by dividing the two exchanged amounts. The status string picks the status text and
 * colour. The status also decides which detail screen, if any, a tap on the row opens, and whether
 * the arrow is shown. Every branch sets the status text, colour, click behaviour and arrow
 * visibility, so a recycled row keeps nothing from the item it showed before.
 */
package com.quarenia.trade.modules.convert.fragment

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.databinding.ItemConvertRecordBinding
import com.quarenia.trade.model.convert.ConvertOrderRecord
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.convert.activity.ConvertInfoDetailActivity
import com.quarenia.trade.modules.convert.activity.ConvertOrderRecordDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * The context is used for Glide loads, string formatting, colour lookups and starting the detail
 * screens; the binding's root becomes the item view.
 */
class ConvertRecordViewHolder(
    private val context: Context,
    private val binding: ItemConvertRecordBinding
) : SimpleLoadMoreRecyclerView.ItemViewHolder<ConvertOrderRecord>(binding.root) {

    /**
     * Both flags start as "open order detail"; the status branch below overrides them, and the
     * block at the end turns them into a click target.
     */
    override fun bindItem(item: ConvertOrderRecord) {
        var showOrderDetail = true
        var showInfoDetail = false

        // An asset code with no matching entry gives null here, so a null thumbnail reaches the
        // loader, which has the default coin drawable set as placeholder and error image.
        val sourceBean = WalletConfigManager.getAssetByCode(item.sourceAsset)
        GlideWith.with(context)
            .loadString(sourceBean?.thumbnailLogo)
            .placeholder(R.drawable.ic_default_coin_new)
            .error(R.drawable.ic_default_coin_new)
            .clone()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivSourceAssetIcon)
        val targetBean = WalletConfigManager.getAssetByCode(item.targetAsset)
        GlideWith.with(context)
            .loadString(targetBean?.thumbnailLogo)
            .placeholder(R.drawable.ic_default_coin_new)
            .error(R.drawable.ic_default_coin_new)
            .clone()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivTargetAssetIcon)
        binding.tvSourceAsset.text = item.sourceAsset
        binding.tvTargetAsset.text = item.targetAsset
        binding.tvDelegationTimeValue.text = TimeUtils.formatSeconds(
            item.time,
            "yyyy-MM-dd HH:mm:ss"
        )
        // Both the delegation and convert amount labels carry the source asset code, because both
        // values are amounts of the source asset.
        binding.tvDelegationAmountLabel.text =
            context.getString(R.string.delegation_amount_with_placeholder, item.sourceAsset)
        binding.tvDelegationAmountValue.text = item.sourceAssetAmount
        binding.tvConvertAmountLabel.text =
            context.getString(R.string.convert_amount_with_placeholder, item.sourceAsset)
        // An empty exchanged amount shows the double-dash placeholder instead of blank text.
        binding.tvConvertAmountValue.text = item.sourceAssetExchangedAmount.ifEmpty { context.getString(R.string.double_dash_placeholder) }
        binding.tvObtainAmountLabel.text =
            context.getString(R.string.convert_obtain_amount, item.targetAsset)
        binding.tvObtainAmountValue.text = item.targetAssetExchangedAmount.ifEmpty { context.getString(R.string.double_dash_placeholder) }
        // The label takes the target code first and the source code second, matching the price
        // below, which is target divided by source.
        binding.tvConvertPriceLabel.text = context.getString(
            R.string.convert_price_with_placeholders,
            item.targetAsset,
            item.sourceAsset
        )
        // The price is the target exchanged amount over the source exchanged amount; for example,
        // 30 target for 2 source gives 15. It is rendered as a plain string so the sign check and
        // formatter below receive it without an exponent.
        val convertPrice = DecimalUtils.divide(
            item.targetAssetExchangedAmount,
            item.sourceAssetExchangedAmount
        ).toPlainString()
        // A zero price, for example when the target exchanged amount is 0, shows the placeholder;
        // otherwise the price goes through the small-price formatter and all spaces are stripped.
        binding.tvConvertPriceValue.text = if (DecimalUtils.signum(convertPrice) == 0) context.getString(R.string.double_dash_placeholder) else DecimalUtils.formatSmallPrice(convertPrice).stripSpaces()

        // This is set true only for a finished order whose exchanged amount differs from its
        // delegated amount.
        var isPartialStatus = false
        // Only the exact strings PROCESSING and FINISHED are matched; every other value, including
        // an unexpected or empty one, is shown as failed.
        when (item.status) {
            "PROCESSING" -> {
                binding.tvStatusValue.setText(R.string.convert_status_processing)
                binding.tvStatusValue.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_sunset_500
                    )
                )
                // A processing order opens the info detail screen instead of the order detail
                // screen.
                showOrderDetail = false
                showInfoDetail = true
            }
            "FINISHED" -> {
                binding.tvStatusValue.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_primary
                    )
                )
                // The order is fully converted when the delegated and exchanged amounts compare
                // equal. For example, 100 and 100 give "all", while 100 and 60 give "part".
                if (DecimalUtils.compareTo2(
                        item.sourceAssetAmount,
                        item.sourceAssetExchangedAmount
                    ) == 0
                ) {
                    binding.tvStatusValue.setText(R.string.convert_status_all)
                } else {
                    isPartialStatus = true
                    binding.tvStatusValue.setText(R.string.convert_status_part)
                    // A partly converted order also opens the info detail screen.
                    showOrderDetail = false
                    showInfoDetail = true
                }
            }
            else -> {
                binding.tvStatusValue.setTextColor(ContextCompat.getColor(context, R.color.color_error))
                binding.tvStatusValue.setText(R.string.convert_status_failed)
                // A failed row opens no screen.
                showOrderDetail = false
                showInfoDetail = false
            }
        }

        // Order detail is checked first, so it wins if both flags were ever true.
        if (showOrderDetail) {
            binding.root.setOnSafeClick {
                ConvertOrderRecordDetailActivity.start(
                    context,
                    item.id,
                    item.sourceAsset,
                    item.targetAsset,
                    item.status,
                    isPartialStatus
                )
            }
            binding.flArrowDetail.visibility = View.VISIBLE
        } else if (showInfoDetail) {
            binding.root.setOnSafeClick {
                ConvertInfoDetailActivity.launch(context, item.id)
            }
            binding.flArrowDetail.visibility = View.VISIBLE
        } else {
            // The listener is cleared because the holder is reused; otherwise a tap would still
            // open the screen of an item this row showed earlier.
            binding.root.setOnClickListener(null)
            binding.flArrowDetail.visibility = View.GONE
        }
    }
}
