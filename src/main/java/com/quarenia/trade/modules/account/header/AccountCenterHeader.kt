/*
 * Builds the account center's header: the status bar style, the avatar and its border, the
 * nickname or a login prompt, the VIP badge and a KYC status badge. attachView drives setup by
 * calling bindClicks, then bindUserInfo, then bindContent. bindClicks also registers a
 * KycStatusManager listener keyed on this header, and onDetach removes it. Each status callback
 * picks one of two badge renderers. showKycProStatus is used when basic KYC has passed, the pro
 * status is not "none" and KycStatusManager reports pro as supported. Otherwise showKycStatus is
 * used. Both renderers style the same tvKycStatus view through setStatusStyle.
 */
package com.quarenia.trade.modules.account.header

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.ActivityAccountCenterBinding
import com.quarenia.trade.databinding.LayoutAccountCenterHeaderBinding
import com.quarenia.trade.model.account.kyc.KycProStatus
import com.quarenia.trade.model.account.kyc.KycStatus
import com.quarenia.trade.model.account.kyc.KycStatusEnum
import com.quarenia.trade.model.account.vip.VipInfo
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.account.AccountCenterActivity
import com.quarenia.trade.modules.account.basicinfo.BasicInfoActivity
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AvatarUtils
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.KycUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.VipTagIcons
import com.quarenia.trade.utils.extensions.loadAccountIcon
import com.quarenia.trade.widget.dialog.ImageViewerDialogFragment
import com.quarenia.uicommon.component.immersionbar.ImmersionBarConfig
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setBackgroundTint
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setStartDrawableRes

/**
 * The class works with two bindings. viewBinding is the header layout and holds most of the views
 * used here. binding is the whole activity layout and holds ivSwitchAccount.
 */
open class AccountCenterHeader(activity: AccountCenterActivity, binding: ActivityAccountCenterBinding) :
    BaseAccountHeader<LayoutAccountCenterHeaderBinding>(activity, binding) {

    /**
     * The base configuration is applied first, and then only compat mode and dark status-bar
     * content are overridden.
     */
    override fun applyImmersionBar(bar: ImmersionBarConfig) {
        super.applyImmersionBar(bar)
        bar.isCompatMode = true
        bar.isStatusBarDarkFont = true
    }

    override fun attachView() {
        super.attachView()
        // The key-account entry in the header layout is always hidden on this screen.
        viewBinding.clKeyAccountListEntry.visibility = View.GONE
        // The switch-account icon is shown only when UserSession reports that demo trading is
        // enabled. Otherwise it is removed from layout with GONE.
        val isDemoTradingEnabled = UserSession.isDemoTradingEnabled()
        binding.ivSwitchAccount.visibility =
            if (isDemoTradingEnabled) View.VISIBLE else View.GONE

        bindClicks()
        bindUserInfo()
        bindContent()
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the KYC listener that bindClicks registered under this header instance.
        KycStatusManager.unregister(this)
    }

    /**
     * The avatar is reloaded on every call. The border is loaded only when AvatarUtils returns a
     * URL. With a null URL, ivAvatarBorder is left untouched rather than cleared.
     */
    override fun bindContent() {
        val avatar = UserSession.getAvatar()
        loadAccountIcon(viewBinding.ivAvatar, avatar)
        val avatarBorderUrl = AvatarUtils.getAvatarBorderUrl()
        if (avatarBorderUrl != null) {
            GlideWith.with(activity)
                .load(avatarBorderUrl)
                .into(viewBinding.ivAvatarBorder)
        }
    }

    override fun bindUserInfo() {
        // The base bindUserInfo runs first. Then the logged-in row and the login prompt are
        // toggled so that exactly one of them is visible, depending on whether a token exists.
        super.bindUserInfo()

        with(viewBinding) {
            if (UserSession.hasToken(activity)) {
                llUserInfo.visibility = View.VISIBLE
                clLoginInfo.visibility = View.GONE
                // The nickname is written only in the logged-in branch. After a logout it keeps
                // its old text, but the row that holds it is hidden.
                tvNickName.text = UserSession.getName()
            } else {
                llUserInfo.visibility = View.GONE
                clLoginInfo.visibility = View.VISIBLE
            }
        }
    }

    override fun onVipInfoChanged(vipInfo: VipInfo?) {
        super.onVipInfoChanged(vipInfo)
        // The large VIP icon is looked up from the level. A null vipInfo passes a null level to
        // getVipLargeIcon.
        viewBinding.ivVip.setImageResource(
            VipTagIcons.instance.getVipLargeIcon(vipInfo?.level)
        )
    }

    private fun bindClicks() {
        with(viewBinding) {
            llUserInfo.setOnSafeClick { BasicInfoActivity.Starter.start(activity) }
            // The avatar is read again at click time instead of reusing the value from
            // bindContent. An empty avatar makes the tap do nothing.
            flAvatar.setOnSafeClick {
                val avatar = UserSession.getAvatar()
                if (avatar.isNotEmpty()) {
                    ImageViewerDialogFragment.showByUrl(
                        activity.supportFragmentManager,
                        avatar,
                        1.0f,
                        true
                    )
                }
            }
            ivVip.setOnSafeClick { CommonHybridActivity.jump(activity, LinkUrls.vip) }
            clLoginInfo.setOnSafeClick { LoginActivity.jump(activity) }
            ivVip.setOnSafeClick { CommonHybridActivity.jump(activity, LinkUrls.vip) }
            tvKycStatus.setOnSafeClick { KycUtils.jumpForStatus(activity) }

            // The callback receives both the basic and the pro status. For example, with basic
            // passed, pro "processing" and pro supported, the badge shows advanced verification
            // processing. If pro is "none", or pro is unsupported, the basic pass badge is shown
            // instead.
            KycStatusManager.register(this@AccountCenterHeader) { kycStatus, kycProStatus ->
                if (kycStatus.isPass && kycProStatus.kycProStatus != "none" && KycStatusManager.isKycProSupported()) {
                    showKycProStatus(kycProStatus)
                } else {
                    showKycStatus(kycStatus)
                }
            }
        }
    }

    /**
     * Every KycStatusEnum branch sets the icon, icon tint, background tint, text colour and text
     * together, so no style is left over from an earlier status. isInstitution changes the text
     * for FAIL, PROCESSING and PASS, and also changes the icon for PASS.
     */
    private fun showKycStatus(kycStatus: KycStatus) {
        with(viewBinding) {
            when (kycStatus.toEnum()) {
                KycStatusEnum.NO -> {
                    // The NO state reuses the success icon but tints it with the disabled colour.
                    setStatusStyle(
                        tvKycStatus,
                        R.drawable.ic_uniform_fill_success_s24,
                        R.color.color_disable,
                    )
                    tvKycStatus.setBackgroundTint(R.color.color_bg_under_disable)
                    tvKycStatus.setTextColor(activity.getColor(R.color.color_disable))
                    tvKycStatus.setText(R.string.kyc_status_no)
                }
                KycStatusEnum.FAIL -> {
                    setStatusStyle(
                        tvKycStatus,
                        R.drawable.ic_uniform_fill_error_s24,
                        R.color.color_error,
                    )
                    tvKycStatus.setBackgroundTint(R.color.color_error_alpha8)
                    tvKycStatus.setTextColor(activity.getColor(R.color.color_error))
                    tvKycStatus.setText(
                        if (kycStatus.isInstitution) R.string.kyc_status_institution_fail else R.string.kyc_status_fail
                    )
                }
                KycStatusEnum.PROCESSING -> {
                    setStatusStyle(
                        tvKycStatus,
                        R.drawable.ic_uniform_fill_attention_s24,
                        R.color.color_warn,
                    )
                    tvKycStatus.setBackgroundTint(R.color.color_warn_alpha8)
                    tvKycStatus.setTextColor(activity.getColor(R.color.color_warn))
                    tvKycStatus.setText(
                        if (kycStatus.isInstitution) R.string.kyc_status_institution_processing else R.string.kyc_status_processing
                    )
                }
                KycStatusEnum.PASS -> {
                    setStatusStyle(
                        tvKycStatus,
                        if (kycStatus.isInstitution) R.drawable.ic_uniform_fill_vip_s24 else R.drawable.ic_uniform_fill_success_s24,
                        R.color.color_primary,
                    )
                    tvKycStatus.setBackgroundTint(R.color.color_primary_alpha8)
                    tvKycStatus.setTextColor(activity.getColor(R.color.color_primary))
                    tvKycStatus.setText(
                        if (kycStatus.isInstitution) R.string.institution_verified else R.string.kyc_status_pass
                    )
                }
            }
        }
    }

    /**
     * Only "processing", "pass" and "fail" are handled. Any other string matches no branch, so the
     * badge keeps whatever it showed before.
     */
    private fun showKycProStatus(kycProStatus: KycProStatus) {
        with(viewBinding) {
            when (kycProStatus.kycProStatus) {
                "processing" -> {
                    setStatusStyle(
                        tvKycStatus,
                        R.drawable.ic_uniform_fill_attention_s24,
                        R.color.color_warn,
                    )
                    tvKycStatus.setBackgroundTint(R.color.color_warn_alpha8)
                    tvKycStatus.setTextColor(activity.getColor(R.color.color_warn))
                    tvKycStatus.setText(R.string.kyc_advanced_verification_processing)
                }
                "pass" -> {
                    setStatusStyle(
                        tvKycStatus,
                        R.drawable.ic_uniform_fill_success_s24,
                        R.color.color_primary,
                    )
                    tvKycStatus.setBackgroundTint(R.color.color_primary_alpha8)
                    tvKycStatus.setTextColor(activity.getColor(R.color.color_primary))
                    tvKycStatus.setText(R.string.advanced_verification)
                }
                "fail" -> {
                    setStatusStyle(
                        tvKycStatus,
                        R.drawable.ic_uniform_fill_error_s24,
                        R.color.color_error,
                    )
                    tvKycStatus.setBackgroundTint(R.color.color_error_alpha8)
                    tvKycStatus.setTextColor(activity.getColor(R.color.color_error))
                    tvKycStatus.setText(R.string.kyc_advanced_verification_fail)
                }
            }
        }
    }

    /**
     * Sets the start drawable at 12dp. It then tints every compound drawable of the view with the
     * same colour as the text. textColor is a colour resource id, resolved through
     * activity.getColor.
     */
    private fun setStatusStyle(view: TextView, iconResId: Int, textColor: Int) {
        view.setStartDrawableRes(iconResId, 12.pxFromDpInt())
        TextViewCompat.setCompoundDrawableTintList(
            view,
            ColorStateList.valueOf(activity.getColor(textColor))
        )
    }
}
