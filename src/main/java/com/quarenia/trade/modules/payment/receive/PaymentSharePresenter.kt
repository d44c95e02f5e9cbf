/*
 * Fills a payment share layout. bindReceiveData shows the user's email, a QR image built from the
 * receive data's qrCode, the coin icon, the amount and an optional remark. refresh fills the
 * bottom invitation section, which has the user's refer code and a QR code for a registration URL.
 * Both QR images are rendered through Glide from a QrCodeModel and cropped with 2 dp rounded
 * corners.
 */
package com.quarenia.trade.modules.payment.receive

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.ViewTarget
import com.quarenia.trade.base.server.ServerUrls
import com.quarenia.trade.databinding.LayoutPaymentShareContentBinding
import com.quarenia.trade.model.payment.bean.PaymentReceiveData
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.glide.model.qrocde.QrCodeModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.uicommon.extension.pxFromDpInt
import com.google.zxing.EncodeHintType

class PaymentSharePresenter(
    private val context: Context,
    private val binding: LayoutPaymentShareContentBinding,
) {

    /**
     * 绑定分享数据
     *
     * @param data [PaymentReceiveData] 分享数据
     */
    fun bindReceiveData(data: PaymentReceiveData) {
        binding.userNameText.text = UserSession.getOriginEmail()

        // 顶部二维码
        val hints = mapOf(EncodeHintType.ERROR_CORRECTION to "M")
        // The top QR code is generated at 132 dp with an error-correction hint.
        GlideWith.with(context)
            .load(
                QrCodeModel(
                    data.qrCode,
                    pxFromDpInt(132),
                    hints
                )
            )
            .transform(CenterCrop(), RoundedCorners(pxFromDpInt(2)))
            .into(binding.qrCodeImage)
        binding.qrCodeCoinIcon.loadCoinIcon(data.asset)

        // 中间金额
        if (data.amount.isNotEmpty()) {
            binding.amountText.text = context.getString(R.string.space_middle, data.amount, data.asset)
        } else {
            binding.amountText.text = data.asset
        }

        // 中间备注
        if (data.remark.isNotEmpty()) {
            binding.groupPaymentRemark.isVisible = true
            binding.paymentRemarkText.text = data.remark
        } else {
            binding.groupPaymentRemark.isGone = true
        }
    }

    /**
     * 刷新
     */
    fun refresh() {
        // 底部二维码
        loadInvitationQrCode()
    }

    /**
     * The invitation group is hidden when there is no refer code, but its QR image is still loaded
     * with a URL that has no refer_code. The Glide target is returned to the caller.
     */
    private fun loadInvitationQrCode(): ViewTarget<ImageView, Drawable> {
        val referCode = UserSession.getReferCode()
        if (referCode.isNullOrEmpty()) {
            binding.groupReferContent.isGone = true
        } else {
            binding.groupReferContent.isVisible = true
            binding.clReferContent.referCode.text =
                context.getString(R.string.invitation_code_with_placeholder, referCode)
        }

        return GlideWith.with(context)
            .load(
                QrCodeModel(
                    getQrCodeUrl(referCode.orEmpty()),
                    pxFromDpInt(48)
                )
            )
            .transform(CenterCrop(), RoundedCorners(pxFromDpInt(2)))
            .into(binding.clReferContent.ivQrCode)
    }

    /**
     * With refer code ABC the result is webHost followed by /register?refer_code=ABC and then the
     * language query. With an empty code, only the language query follows the question mark.
     */
    private fun getQrCodeUrl(referCode: String): String {
        val defaultUrl = ServerUrls.webHost + "/register?"
        return defaultUrl + LanguageUtils.getLanguageQuery(false).let {
            if (referCode.isNotEmpty()) "refer_code=$referCode$it" else it
        }
    }
}
