/*
 * Renders one payment-history row and opens its detail screen on tap. With pageType 1 it shows the
 * received asset, a "+" amount in the primary color and the payer. With pageType 2 it shows the
 * paid asset, a "-" amount in the negative color and the payee. Any other pageType leaves those
 * fields as they were. bind stores the item in the root view's tag and the click handler reads it
 * back, so a tap before any bind does nothing. The month flags set by PaymentHistoryPager decide
 * whether the month label and itemLine appear.
 */
package com.quarenia.trade.modules.payment.receive.history

import android.content.Context
import androidx.core.view.isVisible
import com.quarenia.trade.databinding.ItemPaymentHistoryBinding
import com.quarenia.trade.model.payment.bean.PaymentHistoryItem
import com.quarenia.trade.model.payment.bean.PaymentRecordDetail
import com.quarenia.trade.modules.payment.receive.detail.PaymentRecordDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AmountFormatUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setHeight
import com.quarenia.uicommon.extension.setOnSafeClick

class PaymentHistoryViewHolder(
    private val context: Context,
    private val pageType: Int,
    private val binding: ItemPaymentHistoryBinding
) : BindingViewHolder<PaymentHistoryItem>(binding.root) {

    /**
     * Registered once per holder; the item is read from the tag at click time, so a recycled
     * holder opens whichever item it is currently bound to.
     */
    init {
        binding.root.setOnSafeClick(::onItemClick)
    }

    private fun onItemClick() {
        binding.root.tag?.let {
            if (it is PaymentHistoryItem) {
                // Receiving page opens detail type 2: the payer is the item's payer name and the
                // receiver is UserSession.getOriginEmail(), with either falling back to an empty
                // string when null.
                if (pageType == 1) {
                    PaymentRecordDetailActivity.start(
                        context = context,
                        detail = PaymentRecordDetail.from(
                            type = 2,
                            payer = (it.payerPlainName).orEmpty(),
                            receiver = (UserSession.getOriginEmail()).orEmpty(),
                            item = it
                        )
                    )
                } else if (pageType == 2) {
                    // Payment page mirrors the receiving case with detail type 1: the session
                    // email is the payer and the item's receiver name is the receiver.
                    PaymentRecordDetailActivity.start(
                        context = context,
                        detail = PaymentRecordDetail.from(
                            type = 1,
                            payer = (UserSession.getOriginEmail()).orEmpty(),
                            receiver = (it.receiverPlainName).orEmpty(),
                            item = it
                        )
                    )
                }
            }
        }
    }

    override fun bind(item: PaymentHistoryItem) {
        // The tag is the only link between the bound item and onItemClick.
        binding.root.tag = item
        if (item.isFirstPaymentThisMonth) {
            // The newest payment, which is the first item of page 1, shows its month label without
            // itemLine; later month headers show both.
            binding.itemLine.isVisible = !item.isNewestPayment
            binding.paymentMonthText.isVisible = true
            binding.paymentMonthText.text = TimeUtils.formatSeconds(item.time, "yyyy-MM")
        } else {
            // Both views must be hidden explicitly, because a recycled holder may still show them
            // from an earlier item.
            ViewUtils2.hideViews(binding.itemLine, binding.paymentMonthText)
        }

        if (pageType == 1) {
            loadCoinIcon(binding.iconImage, item.receiveAsset)
            binding.assetNameText.text = item.receiveAsset
            // The sign is prepended before formatting; for example, receiveAmount "12.5" is passed
            // to AmountFormatUtils.format as "+12.5".
            binding.paymentStatusText.text =
                AmountFormatUtils.format("+${item.receiveAmount}")
            binding.paymentStatusText.setTextColor(context.getColor(R.color.color_primary))
            binding.payPersonTitle.text = context.getString(R.string.payer)
            binding.payPersonNameText.text = item.payerPlainName
        } else if (pageType == 2) {
            loadCoinIcon(binding.iconImage, item.payAsset)
            binding.assetNameText.text = item.payAsset
            binding.paymentStatusText.text =
                AmountFormatUtils.format("-${item.payAmount}")
            binding.paymentStatusText.setTextColor(context.getColor(R.color.color_negative))
            binding.payPersonTitle.text = context.getString(R.string.payee)
            binding.payPersonNameText.text = item.receiverPlainName
        }

        // Exchange payments show the conversion block from payAsset to receiveAsset, with the
        // amount line built from receiveAmount and receiveAsset; the title spacing shrinks from 16
        // dp to 12 dp.
        if (item.isExchangePay()) {
            ViewUtils2.showViews(binding.exchangePayText, binding.payAmountContent, binding.convertContent)
            binding.spaceTitle.setHeight(pxFromDpInt(12))
            binding.payAmountText.text =
                context.getString(R.string.space_middle, item.receiveAmount, item.receiveAsset)
            binding.convertBeforeText.text = item.payAsset
            binding.convertAfterText.text = item.receiveAsset
        } else {
            ViewUtils2.hideViews(binding.exchangePayText, binding.payAmountContent, binding.convertContent)
            binding.spaceTitle.setHeight(pxFromDpInt(16))
        }

        binding.timeText.text = TimeUtils.formatSeconds(item.time, "yyyy-MM-dd HH:mm:ss")

        // Only "FINISHED" and "FAILED" are recognised; any other status value falls through to the
        // processing text.
        when (item.status) {
            "FINISHED" -> {
                binding.statusText.text = context.getString(
                    if (pageType == 1) {
                        R.string.status_received
                    } else {
                        R.string.have_finished
                    }
                )
            }

            "FAILED" -> {
                binding.statusText.text = context.getString(R.string.status_deduction_failed)
            }

            else -> {
                binding.statusText.text = context.getString(R.string.status_processing)
            }
        }
    }
}
