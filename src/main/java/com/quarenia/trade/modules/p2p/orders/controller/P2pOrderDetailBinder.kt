package com.quarenia.trade.modules.p2p.orders.controller

import com.quarenia.trade.utils.DecimalUtils.formatToKiloNumber
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.databinding.LayoutP2pBuySellOrderDetailBinding
import com.quarenia.trade.model.p2p.order.P2pOrderDetail
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.p2p.orders.P2pOrderDetailActivity
import com.quarenia.trade.modules.p2p.orders.viewmodel.P2pOrderDetailViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ProjectItemUtils.getThumbnailLogoByShortName
import com.quarenia.trade.utils.TimeUtils.formatSeconds
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.ClipboardUtils.copyWithToast
import com.quarenia.uicommon.utils.StringResources

/**
 * Rebinds the whole layout on every detail emission.
 */
class P2pOrderDetailBinder(
    private val activity: P2pOrderDetailActivity,
    private val binding: LayoutP2pBuySellOrderDetailBinding,
    model: P2pOrderDetailViewModel,
) {
    init {
        model.detail.observe(activity) {
            bindDetail(it)
            // Colours only ever move to tertiary here; a later emission with another status leaves
            // them unchanged.
            if (it.status == "CANCELED") {
                applyCanceledColors()
            }
        }
    }

    private fun bindDetail(detail: P2pOrderDetail) {
        // 共用
        GlideWith.with(activity.applicationContext)
            .load(getThumbnailLogoByShortName(detail.base))
            .placeholder(R.drawable.ic_default_coin_new)
            .error(R.drawable.ic_default_coin_new)
            .circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.coinIcon)
        // Any side other than "BUY" is bound as a sell order.
        if (detail.side == "BUY") {
            bindBuyOrder(detail)
        } else {
            bindSellOrder(detail)
        }
    }

    /**
     * Buy layout: directionValue is the quote amount paid and obtainValue the base amount
     * received.
     */
    private fun bindBuyOrder(detail: P2pOrderDetail) {
        binding.groupBuy.visibility = View.VISIBLE
        binding.groupSell.visibility = View.GONE

        binding.title.text = StringResources.getFormattedString(R.string.buy_with_placeholder, detail.base)
        binding.directionLabel.text = StringResources.getString4(R.string.pay)
        binding.directionValue.text =
            StringResources.getFormattedString(
                R.string.space_middle,
                formatToKiloNumber(detail.quoteAmount),
                detail.quote
            )
        binding.priceValue.text =
            StringResources.getFormattedString(
                R.string.space_middle,
                formatToKiloNumber(detail.price),
                detail.quote
            )
        binding.obtainValue.text =
            StringResources.getFormattedString(
                R.string.space_middle,
                formatToKiloNumber(detail.baseAmount),
                detail.base
            )
        binding.orderIdValue.apply {
            text = detail.orderId
            setOnSafeClick {
                copyWithToast(activity, detail.orderId)
            }
        }
        // createdAt is in seconds, as passed to formatSeconds.
        binding.timeValue.text = formatSeconds(detail.createdAt, "yyyy-MM-dd HH:mm:ss")
        bindMerchantFee(detail)
    }

    /**
     * Sell layout: directionValue is the quote amount obtained and paymentValue the base amount
     * given.
     */
    private fun bindSellOrder(detail: P2pOrderDetail) {
        binding.groupBuy.visibility = View.GONE
        binding.groupSell.visibility = View.VISIBLE

        binding.title.text = StringResources.getFormattedString(R.string.sell_with_placeholder, detail.base)
        binding.directionLabel.text = StringResources.getString4(R.string.obtain)
        binding.directionValue.text =
            StringResources.getFormattedString(
                R.string.space_middle,
                formatToKiloNumber(detail.quoteAmount),
                detail.quote
            )
        binding.paymentValue.text =
            StringResources.getFormattedString(
                R.string.space_middle,
                formatToKiloNumber(detail.baseAmount),
                detail.base
            )
        binding.priceValue.text =
            StringResources.getFormattedString(
                R.string.space_middle,
                formatToKiloNumber(detail.price),
                detail.quote
            )
        binding.orderIdValue.apply {
            text = detail.orderId
            setOnSafeClick {
                copyWithToast(activity, detail.orderId)
            }
        }
        binding.timeValue.text = formatSeconds(detail.createdAt, "yyyy-MM-dd HH:mm:ss")
        bindMerchantFee(detail)
    }

    private fun bindMerchantFee(detail: P2pOrderDetail) {
        // For non-merchants the group is hidden, so feeValue and kycNameValue keep whatever text
        // they had.
        if (detail.isMerchant()) {
            binding.groupMerchant.visibility = View.VISIBLE
            binding.feeValue.text =
                StringResources.getFormattedString(
                    R.string.space_middle,
                    formatToKiloNumber(if (detail.merchantFeeAmount == "0") "0.00" else detail.merchantFeeAmount),
                    detail.base
                )
            val name =
                if (detail.status == "CREATED" || detail.cancelPreStatus == "CREATED" || detail.opponentUserInfo.kycName.isEmpty()) {
                    StringResources.getString4(R.string.double_dash_placeholder)
                } else {
                    detail.opponentUserInfo.kycName
                }
            binding.kycNameValue.text = name
        } else {
            binding.groupMerchant.visibility = View.GONE
        }
    }

    /**
     * Recolours views from both the buy and sell groups, whichever is visible.
     */
    private fun applyCanceledColors() {
        val color = ContextCompat.getColorStateList(activity, R.color.color_text_tertiary)
        binding.title.setTextColor(color)
        binding.directionValue.setTextColor(color)
        binding.paymentValue.setTextColor(color)
        binding.obtainValue.setTextColor(color)
        binding.priceValue.setTextColor(color)
        binding.orderIdValue.setTextColor(color)
        binding.timeValue.setTextColor(color)
        binding.kycNameValue.setTextColor(color)
        binding.feeValue.setTextColor(color)
    }
}
