/*
 * Builds the share screen for a C-Box that has just been sent, showing the user's chosen theme, a
 * greeting, an optional password and a QR code. The result bean comes in through the intent and is
 * kept in sendResult; initViews sizes the card, may fetch a referral code, and then calls
 * renderShareCard. The link in the QR code and the text placed on the clipboard are built from the
 * same parts (referral code, share token, and either the box id or the code), so the two stay in
 * step. The share button sends a bitmap of the rendered card to ShareUtils.
 */
package com.quarenia.trade.modules.cbox

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.ServerUrls
import com.quarenia.trade.databinding.ActivityCBoxShareBinding
import com.quarenia.trade.model.cbox.CBoxSendResultBean
import com.quarenia.trade.modules.AppConfig
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HashUtils
import com.quarenia.trade.utils.QrCodeUtils
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.fetchReferralCode
import com.quarenia.uicommon.component.immersionbar.getNavigationBarHeight
import com.quarenia.uicommon.component.immersionbar.getStatusBarHeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

class CBoxShareActivity : BaseViewBindingActivity<ActivityCBoxShareBinding>() {

    companion object {
        /**
         * Puts the bean under "c_box_result", the same key onIntentReceived reads back.
         */
        fun start(context: Context, bean: CBoxSendResultBean) {
            val intent = Intent(context, CBoxShareActivity::class.java)
            intent.putExtra("c_box_result", bean)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null when the extra is missing, and then renderShareCard and copyShareText return
     * without doing anything.
     */
    private var sendResult: CBoxSendResultBean? = null

    override fun getTitleRes() = R.string.c_box_send

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        if (intent == null) return
        intent.getParcelableExtra<CBoxSendResultBean>("c_box_result")?.let {
            sendResult = it
        }
    }

    // Hash of the server host and app salt, truncated to 16 bytes
    private fun buildShareToken(): String {
        // If the base URL has no host, the string template inserts the text "null" in its place.
        // The result depends only on the server URL and the salt, so each call gives the same
        // token.
        val token = "${Uri.parse(ServerUrls.baseUrl).host}.${AppConfig.hashSalt}"
        val sizedBytes = ByteArray(16)
        // Keeps the first 16 bytes of the digest; arraycopy throws IndexOutOfBoundsException if
        // the digest is shorter than 16 bytes.
        System.arraycopy(HashUtils.sha256(token), 0, sizedBytes, 0, 16)
        return HashUtils.toBase58(sizedBytes)
    }

    override fun initViews() {
        super.initViews()

        val themeLayout = binding.themeLayout
        (themeLayout.root.layoutParams as LinearLayout.LayoutParams).apply {
            height = DensityUtils.getScreenHeight(this@CBoxShareActivity) - DensityUtils.dpToPx(56f)
            // For example, a 2000 px display with 56 dp = 168 px, a 72 px status bar and a 120 px
            // navigation bar gives 2000 − 168 − 72 − 120 = 1640, and 0.18 × 1640 = 295.2, which
            // toInt truncates to 295.
            topMargin = (0.18 * (DensityUtils.getDisplayHeight(this@CBoxShareActivity) - 56.pxFromDpInt() - this@CBoxShareActivity.getStatusBarHeight() - this@CBoxShareActivity.getNavigationBarHeight())).toInt()
        }

        // Runs before renderShareCard, which reads UserSession.getReferCode, so the links carry
        // whatever code the session holds at that moment.
        checkStoragePermission()

        renderShareCard()
    }

    private fun checkStoragePermission() {
        // Only acts when demo trading is enabled and the session has no referral code.
        if (!UserSession.isDemoTradingEnabled()) {
            return
        }
        val referCode = UserSession.getReferCode()
        if (referCode.isNullOrEmpty()) {
            fetchReferralCode(null)
        }
    }

    fun renderShareCard() {
        val themeLayout = binding.themeLayout
        val bean = sendResult ?: return

        GlideWith.with(this).load(bean.theme).into(themeLayout.themeImage)

        // The comparison is exact and case-sensitive, and a null style counts as light.
        val isDark = "DARK" == bean.themeStyle

        val bottomTextPaddingPx = 2.pxFromDpInt()
        val iconSizePx = DensityUtils.dpToPx(70f)
        val textColorPrimary = getColor(if (isDark) R.color.color_white_alpha_95 else R.color.color_text_black_primary)
        val textColorSecondary = getColor(if (isDark) R.color.color_white_alpha_50 else R.color.color_gray_0D0E10_alpha_50)
        themeLayout.codeText.setTextColor(textColorPrimary)
        themeLayout.codeHintText.setTextColor(textColorSecondary)
        themeLayout.greetingText.apply {
            setTextColor(textColorPrimary)
            setText(bean.greeting)
            visibility = View.VISIBLE
            // For example, a 2000 px screen minus 168 px and 6 px is 1826, and 1826 × 0.43125 ≈
            // 787 px.
            maxHeight = ((DensityUtils.getScreenHeight(this@CBoxShareActivity) - 56.pxFromDpInt() - bottomTextPaddingPx) * 0.43125f).toInt()
            if (bean.code.isNullOrEmpty()) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                // Without a code the greeting has the card to itself, so it auto-sizes between 24
                // and 32 in steps of 2; the last argument is TypedValue.COMPLEX_UNIT_SP. That
                // allows the sizes 24, 26, 28, 30 and 32 sp.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    this,
                    24,
                    32,
                    2,
                    2
                )
            } else {
                // Auto-size has to be switched off first, because otherwise it would override the
                // fixed 24 sp set next.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
                textSize = 24f
            }
        }

        val content: String

        if (bean.code.isNullOrEmpty()) {
            themeLayout.codeText.visibility = View.GONE
            themeLayout.codeHintText.visibility = View.GONE
            binding.btnCopy.text = getString(R.string.c_box_share_copy_link)
            // The two link templates take their arguments in different orders, and copyShareText
            // must build the same strings for the copied text to match the QR code.
            content = String.format(LinkUrls.emailReceiveCBox, bean.cBoxId, UserSession.getReferCode(), buildShareToken(), "C-Box")
        } else {
            themeLayout.codeText.visibility = View.VISIBLE
            themeLayout.codeHintText.visibility = View.VISIBLE
            themeLayout.codeText.text = bean.code
            binding.btnCopy.text = getString(R.string.c_box_share_copy_password)
            content = String.format(LinkUrls.cBox, UserSession.getReferCode(), buildShareToken(), bean.code, "C-Box")
        }

        // Builds a square bitmap 70 dp on each side.
        val bitmap = QrCodeUtils.createQrCode(
            content,
            iconSizePx,
            iconSizePx
        )
        // CenterCrop runs before RoundedCorners, so the 2 dp corners are cut on the final cropped
        // shape.
        GlideWith.with(this)
            .load(bitmap)
            .transform(CenterCrop(), RoundedCorners(2.pxFromDpInt()))
            .into(themeLayout.qrCodeImage)
    }

    override fun setupListeners() {
        super.setupListeners()

        binding.btnCopy.setOnSafeClick {
            copyShareText()
        }

        binding.btnShare.setOnSafeClick {
            saveShareImage()
        }
    }

    private fun copyShareText() {
        val sendResult = sendResult ?: return
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val content: String
        if (sendResult.code.isNullOrEmpty()) {
            // Each string resource takes the account, coin type, (password) and link in that
            // order, and the link matches the one encoded in the QR code.
            content = getString(R.string.c_box_share_text_normal, sendResult.account, sendResult.coinType, String.format(LinkUrls.emailReceiveCBox, sendResult.cBoxId, UserSession.getReferCode(), buildShareToken(), "C-Box"))
        } else {
            content = getString(R.string.c_box_share_text_password, sendResult.account, sendResult.coinType, sendResult.code, String.format(LinkUrls.cBox, UserSession.getReferCode(), buildShareToken(), sendResult.code, "C-Box"))
        }
        // The clip has a null label and only the plain-text content.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, content))
        ToastUtils2.showDefault(getString(R.string.copy_success))
    }

    private fun saveShareImage() {
        // The cache captures the card as it is currently drawn, including the QR code and the
        // greeting. The 1 is passed through to ShareUtils unchanged.
        binding.themeLayout.root.isDrawingCacheEnabled = true
        binding.themeLayout.root.buildDrawingCache()
        ShareUtils.shareBitmap(this, binding.themeLayout.root.drawingCache, 1)
    }
}
