/*
 * Fills a P2P user profile header layout from a P2pUserInfo and wires its taps. The constructor
 * attaches help dialogs to two stat labels once. Each bind call then stores the info in the
 * userInfo field and writes the avatar, name, KYC badge, stats and a row shown only on the
 * signed-in user's own profile. The location line is built by buildLocationAndStatus through
 * updateLocationText, which reads the stored field, so bind must set that field before calling it.
 * The fragment manager is used only to open the full-size avatar viewer, and showOnlineStatus
 * decides whether the location line ends with an online/offline marker.
 */
package com.quarenia.trade.modules.p2p.mine

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.LayoutP2pUserinfoHeaderBinding
import com.quarenia.trade.model.p2p.mine.P2pUserInfo
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.p2p.utils.P2pUserInfoManager
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AvatarUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.getTintedDrawable
import com.quarenia.trade.utils.extensions.loadAccountIcon
import com.quarenia.trade.utils.extensions.forceLtr
import com.quarenia.trade.widget.dialog.ImageViewerDialogFragment
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundHalfUp
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setStatusDrawable
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.StringResources

class UserInfoHeaderBinder(
    private val binding: LayoutP2pUserinfoHeaderBinding,
    private val fragmentManager: FragmentManager,
    private val showOnlineStatus: Boolean = false,
) {

    /**
     * Last info passed to bind; updateLocationText builds from it, and while it is null the
     * location line is cleared.
     */
    private var userInfo: P2pUserInfo? = null

    /**
     * Tapping either label opens a dialog pairing its title string with a description; the context
     * is captured once from the root view.
     */
    init {
        val context = binding.root.context
        binding.tvCompleteRateLabel.setOnSafeClick {
            DialogUtil.showSimpleDialog(
                context,
                context.getString(R.string.complete_order_rate),
                context.getString(R.string.complete_order_rate_describe),
            )
        }
        binding.tvHistoryTradeCountLabel.setOnSafeClick {
            DialogUtil.showSimpleDialog(
                context,
                context.getString(R.string.history_trade_count),
                context.getString(R.string.history_trade_count_description),
            )
        }
    }

    /**
     * Each call overwrites the stored info and rewrites the header views; the SetTextI18n
     * suppression covers the hour suffix built by concatenation below.
     */
    @SuppressLint("SetTextI18n")
    fun bind(userInfo: P2pUserInfo) {
        this.userInfo = userInfo
        val context = binding.root.context
        binding.avatarImage.loadAccountIcon(userInfo.avatar)
        // Each bind replaces this listener, and the lambda captures this call's userInfo, so the
        // viewer shows the latest avatar; an empty avatar URL makes the tap do nothing.
        binding.avatarImage.setOnSafeClick {
            if (userInfo.avatar.isNotEmpty()) {
                ImageViewerDialogFragment.showByUrl(
                    fragmentManager,
                    userInfo.avatar,
                    1f,
                )
            }
        }
        // The frame image is loaded only when a border URL is available; otherwise the border view
        // keeps whatever it showed before.
        AvatarUtils.getBorderFrameUrl()?.let {
            GlideWith.with(context).load(it).into(binding.avatarBorderImage)
        }
        val atSignStr = StringResources.getFormattedString(R.string.at_sign_with_placeholder, userInfo.accountName)
        // A null nickname becomes an empty string, so the combined text still carries the
        // account-name part.
        val nickNameStr = StringResources.getFormattedString(R.string.space_middle, userInfo.nickname ?: "", atSignStr)
        // Only the first occurrence of the account-name part is restyled to the tertiary color,
        // size 14 and regular weight.
        val nickNameSpanStr = SpanBuilder(context, nickNameStr)
            .highlightFirst(atSignStr)
            .setColorRes(R.color.color_text_tertiary)
            .setAbsoluteSize(14)
            .setRegular()
        // breakText returns how many characters of the plain text fit in the view's current width;
        // before layout that width is 0, so fewer characters fit and the split form below is used.
        val measureText = binding.nickNameText.paint.breakText(
            nickNameSpanStr.toString(),
            true,
            binding.nickNameText.width.toFloat(),
            null,
        )
        // When everything fits, the styled combined text is shown and the separate account-name
        // view is hidden; otherwise the nickname stands alone and the account name moves to its
        // own view. Example: a 30-character combined string where breakText reports 22 takes the
        // else branch.
        if (measureText == nickNameSpanStr.length) {
            binding.nickNameText.text = nickNameSpanStr
            binding.accountNameText.visibility = View.GONE
        } else {
            binding.nickNameText.text = userInfo.nickname ?: ""
            binding.accountNameText.visibility = View.VISIBLE
            binding.accountNameText.text = atSignStr
        }

        val kycLevel = userInfo.kycLevel ?: ""
        // Three recognised levels get the primary color, their own label and the positive status
        // icon; any other value, including a missing level mapped to an empty string, shows the
        // placeholder with the negative icon.
        when (kycLevel) {
            "institution" -> {
                binding.kycLevelText.setTextColor(binding.kycLevelText.getColor(R.color.color_primary))
                binding.kycLevelText.text = context.getString(R.string.institution_certification)
                binding.kycLevelText.setStatusDrawable(R.drawable.ic_kyc_status_yes)
            }

            "senior" -> {
                binding.kycLevelText.setTextColor(binding.kycLevelText.getColor(R.color.color_primary))
                binding.kycLevelText.text = context.getString(R.string.personal_senior_certification)
                binding.kycLevelText.setStatusDrawable(R.drawable.ic_kyc_status_yes)
            }

            "primary" -> {
                binding.kycLevelText.setTextColor(binding.kycLevelText.getColor(R.color.color_primary))
                binding.kycLevelText.text = context.getString(R.string.personal_primary_certification)
                binding.kycLevelText.setStatusDrawable(R.drawable.ic_kyc_status_yes)
            }

            else -> {
                binding.kycLevelText.setTextColor(binding.kycLevelText.getColor(R.color.color_text_tertiary))
                binding.kycLevelText.text = context.getString(R.string.double_dash_placeholder)
                binding.kycLevelText.setStatusDrawable(R.drawable.ic_kyc_status_no)
            }
        }
        // Must run after this.userInfo is assigned above, since it builds from the stored field
        // rather than the parameter.
        updateLocationText()

        binding.tvTotalDealCount.text = userInfo.dealCount
        binding.tvCompleteRate.text = context.getString(
            R.string.percent_with_placeholder,
            userInfo.completionRate.toPercent().roundHalfUp(2).stripTrailingZeros(),
        )
        // A missing customer count is shown as 0.
        binding.tvHistoryTradeCount.text = (userInfo.totalCustomerCount ?: 0).toString()
        binding.tvAvgPayTime.text = TimeUtils.formatCountdownWithSeconds(context, userInfo.avgPaymentTime)
        binding.avgFreeCoinTimeText.text = TimeUtils.formatCountdownWithSeconds(
            context,
            userInfo.avgReleaseTime,
        )
        // The row below appears only when the bound user's account name equals that of the
        // signed-in user held by P2pUserInfoManager; if that LiveData has no value, the safe call
        // compares against null.
        val selfUserInfo = P2pUserInfoManager.userInfoLiveData.value
        if (userInfo.accountName == selfUserInfo?.accountName) {
            binding.tPlusNDaysLabel.visibility = View.VISIBLE
            binding.tPlusNDaysTimeText.visibility = View.VISIBLE
            // The value is truncated to Int and shown in hours at 24 per day, so 2 becomes 48h; 0
            // or a missing value shows the placeholder.
            val timeStr = userInfo.tPlusNDays?.let {
                val value = it.toInt()
                if (value == 0) {
                    context.getString(R.string.double_dash_placeholder)
                } else {
                    "${24 * value}h"
                }
            } ?: context.getString(R.string.double_dash_placeholder)
            binding.tPlusNDaysTimeText.text = timeStr
        } else {
            binding.tPlusNDaysLabel.visibility = View.GONE
            binding.tPlusNDaysTimeText.visibility = View.GONE
        }
    }

    /**
     * Builds the secondary line as segments separated by a space carrying a divider image:
     * location, registration date, then the merchant date for merchants, then online status when
     * showOnlineStatus is set. Returns null when the divider drawable cannot be loaded, which
     * leaves the line empty.
     */
    private fun buildLocationAndStatus(
        context: Context,
        userInfo: P2pUserInfo,
    ): SpannableStringBuilder? {
        // An empty location name falls back to the placeholder string.
        val locationName = userInfo.locationName.ifEmpty { context.getString(R.string.double_dash_placeholder) }
        val divider = AppCompatResources.getDrawable(
            context,
            R.drawable.layer_list_divider_w1_h8_color_divider,
        ) ?: return null
        // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic size
        // once before the same drawable is reused for every divider.
        divider.setBounds(0, 0, divider.intrinsicWidth, divider.intrinsicHeight)

        val str = SpannableStringBuilder()
        str.append(locationName)

        str.append(" ", ImageSpan(divider), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Dates are formatted from a seconds value as year-month-day, and forceLtr keeps that text
        // left to right inside right-to-left layouts.
        val registerTimeStr = StringResources.getFormattedString(
            R.string.register_with_time,
            TimeUtils.formatSeconds(userInfo.registrationDate, "yyyy-MM-dd"),
        ).forceLtr()
        str.append(registerTimeStr)

        if (userInfo.isMerchant) {  // 商家
            str.append(" ", ImageSpan(divider), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A missing merchant date is formatted from 0.
            val merchantTimeStr = StringResources.getFormattedString(
                R.string.become_merchant_with_time,
                TimeUtils.formatSeconds(userInfo.updatedMerchantDate ?: 0L, "yyyy-MM-dd"),
            ).forceLtr()

            str.append(merchantTimeStr)
        }

        if (showOnlineStatus) {  // 活跃状态
            str.append(" ", ImageSpan(divider), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The dot is tinted by activity, given fixed 6dp bounds and baseline-aligned; if the
            // drawable is unavailable the dot is skipped but the online/offline label is still
            // appended.
            val dot = context.getTintedDrawable(
                R.drawable.shape_circle_solid_s6,
                if (userInfo.isActive) R.color.color_primary else R.color.color_bg_under_disable,
            )
            if (dot != null) {
                dot.setBounds(0, 0, 6.pxFromDpInt(), 6.pxFromDpInt())
                str.append(" ", ImageSpan(dot, ImageSpan.ALIGN_BASELINE), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            str.append(" " + context.getString(if (userInfo.isActive) R.string.online else R.string.offline_label))
        }
        return str
    }

    /**
     * Applies the built line to the view; with no stored info the text is cleared.
     */
    private fun updateLocationText() {
        userInfo?.let {
            val spannable = buildLocationAndStatus(binding.root.context, it)
            binding.additionalInfoText.text = spannable
        } ?: run {
            binding.additionalInfoText.text = ""
        }
    }
}
