/*
 * Builds the account center header for key account users: the user's avatar, name and VIP badge,
 * an entry to chat with an assigned manager, and an unread message badge. attachView first lets
 * the base class place the header. It then applies the gold gradients, wires clicks and the
 * unread-count subscription, fills in user and manager data, and asks the notification controller
 * to show its one-time banner. The subscription made in attachView is undone only in onDetach,
 * which also dismisses the banner. All data is read from UserSession, KaUserManager and
 * AvatarUtils at bind time.
 */
package com.quarenia.trade.modules.account.header

import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.ActivityAccountCenterBinding
import com.quarenia.trade.databinding.LayoutKeyAccountCenterHeaderBinding
import com.quarenia.trade.model.account.vip.VipInfo
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.account.AccountCenterActivity
import com.quarenia.trade.modules.account.basicinfo.BasicInfoActivity
import com.quarenia.trade.modules.keyaccount.chat.KaChatActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AvatarUtils
import com.quarenia.trade.utils.BadgeUtils
import com.quarenia.trade.utils.KaUserManager
import com.quarenia.trade.utils.MessageCountManager
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.VipTagIcons
import com.quarenia.trade.utils.extensions.loadAccountIcon
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.widget.dialog.ImageViewerDialogFragment
import com.quarenia.trade.widget.drawable.GradientMaskDrawable
import com.quarenia.trade.widget.drawable.GradientStrokeDrawable
import com.quarenia.uicommon.component.immersionbar.ImmersionBarConfig
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * Key Account header: shows manager info.
 */
class KeyAccountHeader(
    activity: AccountCenterActivity,
    binding: ActivityAccountCenterBinding,
) : BaseAccountHeader<LayoutKeyAccountCenterHeaderBinding>(activity, binding) {

    /**
     * Given the activity binding, so the banner is inflated from the activity's view stub rather
     * than from the header layout.
     */
    private val notificationController = KaNotificationController(binding)

    override fun applyImmersionBar(config: ImmersionBarConfig) {
        super.applyImmersionBar(config)
        config.setCompatMode(true)
        config.statusBarDarkFont(false)
    }

    override fun attachView() {
        super.attachView()
        // The switch-account icon lives in the activity layout, not the header, so this header
        // shows it here.
        binding.ivSwitchAccount.isVisible = true

        with(viewBinding) {
            // Gold stroke with stops at 0, 0.33 and 1, so the second color sits a third of the way
            // from left to right. The 8 dp value is passed as a float.
            prime.background = GradientStrokeDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    activity.getColor(R.color.color_gold_200),
                    activity.getColor(R.color.color_gold_300),
                    activity.getColor(R.color.color_gold_50),
                ),
                floatArrayOf(0.0f, 0.33f, 1.0f),
                pxFromDpInt(8).toFloat(),
            )

            // The badge drawable is built from the view's pixel size, which is known only after
            // layout. Before that, width and height would be zero, so creation waits for the first
            // layout change.
            if (managerEntry.isLaidOut && !managerEntry.isLayoutRequested) {
                managerEntry.background = BadgeUtils.createGoldBadgeDrawable(
                    activity,
                    managerEntry.width,
                    managerEntry.height,
                    pxFromDpInt(16).toFloat(),
                )
            } else {
                managerEntry.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                    ) {
                        // One-shot: the listener is removed on the first layout so later resizes
                        // do not rebuild the background.
                        v.removeOnLayoutChangeListener(this)
                        managerEntry.background = BadgeUtils.createGoldBadgeDrawable(
                            activity,
                            managerEntry.width,
                            managerEntry.height,
                            pxFromDpInt(16).toFloat(),
                        )
                    }
                })
            }
            managerEntry.setOnSafeClick { openKaChat() }

            avatar.background = GradientMaskDrawable(
                ContextCompat.getDrawable(activity, R.drawable.shape_circle_stroke_w1)!!,
                intArrayOf(
                    activity.getColor(R.color.color_gold_800),
                    activity.getColor(R.color.color_gold_50),
                    activity.getColor(R.color.color_gold_800),
                    activity.getColor(R.color.color_gold_400),
                ),
                floatArrayOf(0.0f, 0.5f, 0.75f, 1.0f),
                PointF(0f, 1f),
                PointF(1f, 0f),
            )
            // The shader height comes from the current font metrics, so a later change of text
            // size would need this call again. The name text itself is set afterwards in
            // bindUserInfo.
            GradientTextHelper.applyGradientText(
                managerName,
                activity.getColor(R.color.color_gold_400),
                activity.getColor(R.color.color_gold_50),
            )
        }

        // Clicks and the message subscription are set before data binding. The banner request
        // comes last, so it is scheduled after the header content is filled.
        bindClicks()
        bindUserInfo()
        bindContent()

        notificationController.showIfNotRead()
    }

    override fun onDetach() {
        super.onDetach()
        MessageCountManager.unregister(this)
        // Removes a pending show as well as a visible banner, so leaving within 500 ms of attach
        // keeps the banner from ever appearing.
        notificationController.dismiss()
    }

    override fun bindContent() {
        with(viewBinding) {
            loadAccountIcon(avatar, UserSession.getAvatar())

            val avatarBorderUrl = AvatarUtils.getAvatarUrl()
            if (avatarBorderUrl != null) {
                // With no border URL nothing is loaded, so avatarBorder keeps whatever it showed
                // before.
                GlideWith.with(activity).load(avatarBorderUrl).into(avatarBorder)
            }
        }
    }

    override fun bindUserInfo() {
        super.bindUserInfo()
        viewBinding.nickName.text = UserSession.getName()
        val kaUserInfo = KaUserManager.getKaUserInfo()
        val info = kaUserInfo?.managerInfo
        // With no key account info, both the name and the avatar receive null. The name is passed
        // through formatStringOrDash.
        viewBinding.managerName.text = info?.nickname.formatStringOrDash { it }
        loadAccountIcon(viewBinding.managerAvatar, info?.avatarUrl)
    }

    override fun onVipInfoChanged(vipInfo: VipInfo?) {
        super.onVipInfoChanged(vipInfo)
        // A null vipInfo passes a null level to the icon lookup instead of skipping the update.
        viewBinding.vip.setImageResource(VipTagIcons.getVipLargeIcon(vipInfo?.level))
    }

    private fun bindClicks() {
        // The root click opens basic info. avatarFrame and vip set their own listeners, so taps on
        // them run their own action instead.
        viewBinding.root.setOnSafeClick { openBasicInfo() }
        viewBinding.avatarFrame.setOnSafeClick { showKaQrDialog() }
        viewBinding.vip.setOnSafeClick { openHybridPage() }
        // The registration is keyed by this header and removed in onDetach.
        MessageCountManager.register(this) { unreadCount ->
            updateMessageBadge(unreadCount)
        }
    }

    private fun updateMessageBadge(unreadCount: Int) {
        val badge = viewBinding.managerMsgCount
        if (unreadCount > 0) {
            badge.isVisible = true
            BadgeUtils.setBadgeText(badge, unreadCount)
        } else {
            // Gone rather than invisible, so a zero count frees the badge's space.
            badge.isGone = true
        }
    }

    private fun openBasicInfo() {
        BasicInfoActivity.Starter.start(activity)
    }

    private fun openKaChat() {
        val kaUserInfo = KaUserManager.getKaUserInfo()
        val managerInfo = kaUserInfo?.managerInfo
        val imGroupId = kaUserInfo?.imGroupId
        // Chat opens only when there is both a non-empty group id and manager info; otherwise the
        // tap does nothing.
        if (imGroupId.isNullOrEmpty() || managerInfo == null) return
        KaChatActivity.start(activity, imGroupId, managerInfo)
    }

    private fun showKaQrDialog() {
        // Shows the user's own avatar URL in the image viewer. With an empty avatar the tap does
        // nothing.
        if (UserSession.getAvatar().isNotEmpty()) {
            ImageViewerDialogFragment.showByUrl(
                activity.supportFragmentManager,
                UserSession.getAvatar(),
                1.0f,
                true,
            )
        }
    }

    private fun openHybridPage() {
        CommonHybridActivity.jump(activity, LinkUrls.vip)
    }
}
