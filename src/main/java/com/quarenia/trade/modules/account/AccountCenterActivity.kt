/*
 * Runs the account center screen: it picks a header presenter by account type, wires the
 * quick-action and settings rows to other screens, and keeps the header in sync through EventBus
 * account events and KaUserManager changes. refreshHeader swaps headerPresenter, and vipInfoHelper
 * pushes VIP info to whichever presenter is current at that moment. Pull-to-refresh calls
 * applyTitleAndIcons, which refetches user info and update info. The update callback writes
 * appUpdateAvailable and upgradeBuild, which the About row later reads. initViews registers with
 * EventBus before building the first header, and onDestroy removes the KaUserManager listener and
 * detaches the header.
 */
package com.quarenia.trade.modules.account

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityAccountCenterBinding
import com.quarenia.trade.event.QuareNiaThemeUpdateEvent
import com.quarenia.trade.event.account.BindInviterEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.event.account.UpdateAvatarEvent
import com.quarenia.trade.event.account.UpdateMobileEvent
import com.quarenia.trade.event.account.UpdateUsernameEvent
import com.quarenia.trade.model.account.UserInfo
import com.quarenia.trade.model.update.QuareNiaAppUpdateInfo
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.account.announcement.AnnouncementDirectoryActivity
import com.quarenia.trade.modules.account.header.AccountCenterHeader
import com.quarenia.trade.modules.account.header.BaseAccountHeader
import com.quarenia.trade.modules.account.header.KeyAccountHeader
import com.quarenia.trade.modules.account.header.PrimeAccountHeader
import com.quarenia.trade.modules.account.manage.ManageAccountActivity
import com.quarenia.trade.modules.account.order.OrderCenterActivity
import com.quarenia.trade.modules.account.refer.ReferActivity
import com.quarenia.trade.modules.account.refer.dialog.BindInviterDialog
import com.quarenia.trade.modules.account.refer.dialog.ShareImageDialog
import com.quarenia.trade.modules.account.refer.viewmodel.ReferViewModel
import com.quarenia.trade.modules.account.reward.RewardCenterActivity
import com.quarenia.trade.modules.account.safety.AccountSafetyActivity
import com.quarenia.trade.modules.account.skin.GoldAccountSkin
import com.quarenia.trade.modules.account.skin.LightAccountSkin
import com.quarenia.trade.modules.cbox.CBoxActivity
import com.quarenia.trade.modules.setting.about.AboutActivity
import com.quarenia.trade.modules.setting.notification.NotificationSettingActivity
import com.quarenia.trade.modules.setting.preference.AppNotificationSettingsActivity
import com.quarenia.trade.modules.setting.preference.PreferenceSettingsActivity
import com.quarenia.trade.modules.support.SelfServiceActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.AppVersionUtils
import com.quarenia.trade.utils.ComponentStateUtils
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KaUserManager
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MessageCountManager
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.setOnFastClickListener
import com.quarenia.trade.widget.dialog.FunctionReminderDialog
import com.quarenia.uicommon.component.immersionbar.getNavigationBarHeight
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setPaddingBottom
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

/**
 * The header presenter and the skin both write into the same binding, so every header switch
 * reapplies the immersion bar and the skin.
 */
class AccountCenterActivity : BaseViewBindingActivity<ActivityAccountCenterBinding>() {

    companion object {
        /**
         * Starts the screen with a plain intent and no extras, so all state is rebuilt from
         * UserSession and the managers.
         */
        fun jump(context: Context) {
            val intent = Intent(context, AccountCenterActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Supplies the referral code and poster pictures for the share dialog in onReferClick.
     */
    private val referViewModel by viewModels<ReferViewModel>()
    /**
     * Null only until the first refreshHeader call in initViews; after that it always holds the
     * presenter matching the current account type.
     */
    private var headerPresenter: BaseAccountHeader<*>? = null
    // Scroll distance over which the action bar background fades in
    private val scrollThreshold = pxFromDpInt(50)
    /**
     * The callback reads headerPresenter each time it fires, so results that arrive after a header
     * switch go to the new presenter.
     */
    private val vipInfoHelper = VipInfoLoader { info ->
        headerPresenter?.onVipInfoChanged(info)
    }

    /**
     * Set by ActivityUpdateCallback; when true, the About row clears the update dot on click.
     */
    private var appUpdateAvailable: Boolean = false
    /**
     * Build number from the last update response, stored into VersionCache when the user opens
     * About.
     */
    private var upgradeBuild: Int = 0

    /**
     * Order matters: EventBus registration comes first, so login or logout events posted during
     * setup reach a header that is about to exist.
     */
    override fun initViews() {
        MetricsUtil.recordUniqueCounter(675)

        EventBus.getDefault()
            .register(this)
        // On this first call headerPresenter is null, so shouldRecreate is true and a presenter is
        // always created.
        refreshHeader(false)
        val binding = this.binding
        // Bottom padding equal to the navigation bar height keeps the last rows clear of the
        // system navigation bar.
        binding.root.setPaddingBottom(getNavigationBarHeight())
        // Fades the action bar background in with scroll position; oldScrollY and the view are
        // unused.
        binding.nestedScrollView.setOnScrollChangeListener { v: NestedScrollView?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            val drawable = binding.clActionBar.background
            // The multiplication comes before the integer division. For example, if the threshold
            // were 150 px, scrollY 75 gives 75*255/150 = 127, and scrollY 300 gives 510, which is
            // clamped to 255.
            drawable?.alpha = (scrollY * 255 / scrollThreshold).coerceIn(0, 255) // 归一到 0~255
        }
        // ===== Header icons =====
        binding.ivBack.setOnSafeClick { finish() }

        binding.ivSupport.setOnSafeClick {
            MetricsUtil.recordCounter(1604)
            MetricsUtil.recordUniqueCounter(1605)
            SelfServiceActivity.start(this@AccountCenterActivity)
        }

        binding.ivSwitchAccount.setOnSafeClick { ManageAccountActivity.start(this) }

        // ===== Quick Actions =====
        binding.fivOrderCenter.setOnSafeClick { OrderCenterActivity.jump(this) }

        binding.fivRewardCenter.setOnSafeClick {
            val intent = Intent(this@AccountCenterActivity, RewardCenterActivity::class.java)
            startActivity(intent)
        }

        binding.fivReferReferral.setOnSafeClick {
            startActivity(Intent(this@AccountCenterActivity, ReferActivity::class.java))
            MetricsUtil.recordCounter(129)
        }

        binding.fivInvest.setOnSafeClick {
            MainActivity.jumpToAssetAccount(this@AccountCenterActivity, null)
        }

        // ===== Settings =====
        binding.sivSafetySettings.setOnSafeClick {
            AccountSafetyActivity.jump(this@AccountCenterActivity)
        }
        binding.sivPreferenceSettings.setOnSafeClick {
            PreferenceSettingsActivity.jump(this@AccountCenterActivity)
        }
        binding.sivNotification.setOnSafeClick {
            NotificationSettingActivity.jump(this@AccountCenterActivity)
        }
        // These two rows use setOnFastClickListener rather than setOnSafeClick like the other
        // rows.
        binding.sivCBox.setOnFastClickListener {
            CBoxActivity.open(this@AccountCenterActivity)
        }
        binding.sivApiManager.setOnFastClickListener {
            CommonHybridActivity.jump(this@AccountCenterActivity, LinkUrls.apiKey)
        }
        binding.sivCustomerService.setOnSafeClick {
            // The %1$s placeholder is replaced with the default language tag, so the support form
            // opens in the app language.
            val url = String.format(
                "https://support.example/hc/%1\$s/requests/new",
                LanguageUtils.getDefaultLanguageTag())
            CommonHybridActivity.jump(this@AccountCenterActivity, url)
        }
        binding.sivHelpCenter.setOnSafeClick {
            CommonHybridActivity.jump(this@AccountCenterActivity, LinkUrls.help)
        }
        binding.sivAnnouncementCenter.setOnSafeClick {
            AnnouncementDirectoryActivity.start(this@AccountCenterActivity)
        }
        binding.sivAbout.setOnSafeClick {
            // Storing upgradeBuild as the newest version seen means a later update check for the
            // same build no longer counts as available; the dot is also cleared right away.
            if (appUpdateAvailable) {
                VersionCache.setNewestVersion(upgradeBuild)
                binding.tvAppVersion.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            AboutActivity.start(this@AccountCenterActivity)
        }

        // Its visibility is driven by updateInviterVisibility; this only opens the dialog.
        binding.flFillInvitationCode.setOnSafeClick {
            showRxDialogFragment(
                BindInviterDialog(),
                supportFragmentManager
            )
        }
        binding.tvShareApp.setOnSafeClick { onReferClick() }
        binding.tvAppVersion.text = AppVersionUtils.getVersionName(this)
        // Pull-to-refresh is allowed only with a token; the login and logout handlers switch it on
        // and off later.
        binding.swipeRefreshLayout.isEnabled = UserSession.hasToken(this)
        binding.swipeRefreshLayout.setProgressViewOffset(false, 0, pxFromDpInt(64))
        // The spinner is hidden after a fixed 1000 ms, whether or not the requests started by
        // applyTitleAndIcons have finished.
        binding.swipeRefreshLayout.setOnRefreshListener {
            applyTitleAndIcons()
            AppExecutors.postToMainDelayed(
                {
                    binding.swipeRefreshLayout.isRefreshing = false
                },
                1000,
            )
        }
        // Shown only to logged-in users, and delayed by 500 ms. The isFinishing check covers the
        // activity closing during that delay.
        if (UserSession.hasToken(this)) {
            binding.root.postDelayed(
                {
                    if (!isFinishing) {
                        FunctionReminderDialog.showAlways(
                            this,
                            "function_reminder_app_notification_showed",
                            getString(R.string.subscribe_message),
                            getString(R.string.subscribe_message_description),
                            "anim_app_notification.json",
                            getString(R.string.go_to_turn_on)
                        ) {
                            AppNotificationSettingsActivity.start(this)
                        }
                    }
                },
                500L
            )
        }
    }

    /**
     * Rebuilds the header only when force is set or the account type no longer matches the current
     * presenter's class. Login and logout pass true so that a presenter of the same type is still
     * rebuilt.
     */
    private fun refreshHeader(force: Boolean) {
        // Key account is checked first, so a user who is both a key account and a manager gets
        // KeyAccountHeader.
        val targetHeader = when {
            KaUserManager.isKeyAccount() -> KeyAccountHeader::class
            KaUserManager.isManager() -> PrimeAccountHeader::class
            else -> AccountCenterHeader::class
        }

        val current = headerPresenter
        val shouldRecreate = force || current == null || current::class != targetHeader

        // When no rebuild is needed, the skin and immersion bar are left untouched too.
        if (!shouldRecreate) return

        // Detach old header
        current?.onDetach()

        // Create new presenter
        val newPresenter = when (targetHeader) {
            KeyAccountHeader::class -> KeyAccountHeader(this, binding)
            PrimeAccountHeader::class -> PrimeAccountHeader(this, binding)
            else -> AccountCenterHeader(this, binding)
        }


        // Attach & sync state
        newPresenter.attachView()
        // Seeds the new header with whatever VIP info is cached, so it need not wait for the next
        // load.
        newPresenter.onVipInfoChanged(vipInfoHelper.vipInfo)

        headerPresenter = newPresenter

        // 同步状态栏
        setupImmersionBar()
        applySkin(this)
        // Resets the action bar to transparent; the scroll listener sets the real alpha on the
        // next scroll change.
        binding.clActionBar.background?.alpha = 0
    }

    override fun setupImmersionBar() {
        // The action bar gets the status-bar top padding, and the current presenter can then add
        // its own settings to the same config.
        applyToActivity {
            paddingTopViews = arrayOf(binding.clActionBar)
            headerPresenter?.applyImmersionBar(this)
        }
    }

    override fun setupListeners() {
        // Any KaUserManager change only triggers a rebuild if the account type changed, because
        // force is false.
        KaUserManager.addListener(this) { refreshHeader(false) }
    }

    /**
     * Logged-out users share a generic image with an empty code and no network call. Logged-in
     * users wait on a non-cancelable progress dialog while the refer info loads.
     */
    private fun onReferClick() {
        if (!UserSession.hasToken(this)) {
            ShareUtils.shareReferImage(this, "", "app_share")
            return
        }
        setProgressCancelable(false)
        referViewModel.loadReferInfo(this, false, { referInfo, ambassadorInfo ->
            dismissProgress()
            // The code is read from the view model's LiveData rather than from the callback
            // arguments; if it is null, the progress just closes and no dialog appears.
            val referralCode = referViewModel.referInfoData.value?.referralCode
            if (referralCode != null) {
                // A missing poster list becomes an empty list, so the dialog still opens, just
                // without pictures.
                val activities = referViewModel.sharePosterData.value?.regularPictures.orEmpty()
                ShareImageDialog.show(
                    supportFragmentManager,
                    referralCode,
                    ArrayList(activities),
                    "refer"
                )
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Events can arrive after the activity has started finishing; in that case the views are
        // not touched.
        if (!ComponentStateUtils.isActivityAlive(this)) {
            return
        }
        binding.swipeRefreshLayout.isEnabled = true
        // Clearing before refreshHeader(true) means the new header is seeded with the cleared
        // value, not the previous user's VIP info.
        vipInfoHelper.clear()
        refreshHeader(true)
        if (event.needReFetchUserInfo) {
            fetchUserInfo2()
        }

        // Loads VIP info for the newly logged-in user after the header is rebuilt; the result
        // reaches it through the vipInfoHelper callback.
        vipInfoHelper.loadVipInfo(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent?) {
        // Turns pull-to-refresh off and rebuilds the header with cleared VIP info, mirroring the
        // login path.
        binding.swipeRefreshLayout.isEnabled = false
        vipInfoHelper.clear()
        refreshHeader(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindPhoneUpdate(event: UpdateMobileEvent?) {
        if (!ComponentStateUtils.isActivityAlive(this)) {
            return
        }
        // A mobile number change reloads VIP info.
        vipInfoHelper.loadVipInfo(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuareNiaThemeUpdateEvent(event: QuareNiaThemeUpdateEvent) {
        // Theme and avatar changes both rebind the whole header content, while a username change
        // rebinds only the user info.
        headerPresenter?.bindContent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserNameUpdate(event: UpdateUsernameEvent) {
        headerPresenter?.bindUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAvatarUpdate(event: UpdateAvatarEvent) {
        headerPresenter?.bindContent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindInviterEvent(event: BindInviterEvent) {
        Logger.logDebug("AccountCenterActivity", "bind inviter success $event")
        updateInviterVisibility()
    }

    /**
     * Key accounts never see the invitation-code row. Other users see it only when the cached user
     * info exists and allows binding a referrer.
     */
    private fun updateInviterVisibility() {
        if (KaUserManager.isKeyAccount()) {
            binding.flFillInvitationCode.visibility = View.GONE
        } else {
            val userInfo = UserSession.getUserInfo()
            binding.flFillInvitationCode.visibility = if (userInfo != null && userInfo.isCanBindReferer) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // On start, VIP info is reloaded only when demo trading is enabled; otherwise it is loaded
        // on login and mobile changes.
        if (UserSession.isDemoTradingEnabled()) {
            vipInfoHelper.loadVipInfo(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter is reattached on every resume, and message polling runs only while the
        // screen is in the foreground, paired with onPause.
        headerPresenter?.onAttach()
        MessageCountManager.resumePolling()
    }

    override fun onPause() {
        super.onPause()
        MessageCountManager.pausePolling()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed here; otherwise KaUserManager would keep calling refreshHeader
        // on a destroyed activity.
        KaUserManager.removeListener(this)
        headerPresenter?.onDetach()
    }

    override fun applyTitleAndIcons() {
        // User, KYC and key-account data are refreshed only with a token, but the update check
        // runs even when logged out.
        if (UserSession.hasToken(AppContext.getContext())) {
            fetchUserInfo2()
            KycStatusManager.refresh()
            KaUserManager.fetchKaUserInfo()
        }
        fetchAppUpdate()
    }

    private fun applySkin(activity: AccountCenterActivity) {
        // Uses the same key-account test as refreshHeader, so the gold skin always goes with
        // KeyAccountHeader.
        val skin = if (KaUserManager.isKeyAccount()) {
            GoldAccountSkin(activity)
        } else {
            LightAccountSkin(activity)
        }
        skin.applySkin(binding)
    }

    private fun fetchUserInfo2() {
        // The request is tied to this activity's lifetime. On success it saves the user info,
        // rebinds the header, and rechecks the invitation row that depends on that info.
        HttpRequestUtils.subscribeUntilDestroy(this, HttpRequestUtils.getApiService().fetchUserInfo(), object : CommonObserver<HttpResult<UserInfo>>() {
            override fun onSuccess(result: HttpResult<UserInfo>) {
                UserSession.saveUserInfo(result.data)
                headerPresenter?.bindUserInfo()
                updateInviterVisibility()
            }

            override fun onFailure(error: ResponseError) {
                ToastUtils2.showDefault(error.message)
            }
        })
    }

    private fun fetchAppUpdate() {
        // The callback gets only a weak reference to this activity.
        HttpRequestUtils.subscribeUntilDestroy(this, HttpRequestUtils.getApiService().fetchUpdateInfo(), ActivityUpdateCallback(WeakReference(this)))
    }

    /**
     * Declared as a nested class, not an inner one, so it has no implicit reference to the
     * activity and reaches it only through activityRef.
     */
    private class ActivityUpdateCallback(private val activityRef: WeakReference<AccountCenterActivity>)
        : CommonObserver<HttpResult<QuareNiaAppUpdateInfo>>() {

        override fun onFailure(error: ResponseError) {
            ToastUtils2.showDefault(error.message)
        }

        override fun onSuccess(result: HttpResult<QuareNiaAppUpdateInfo>) {
            // Does nothing if the activity has been collected or the response has no data.
            val activity = activityRef.get() ?: return
            val upgradeInfo = result.data ?: return
            activity.upgradeBuild = upgradeInfo.upgradeBuild.toInt()
            // Both checks must return true. If either is false, the flag is false and the dot
            // below is removed.
            activity.appUpdateAvailable = (DeviceUtils.isSystemVersionBelow(upgradeInfo.upgradeBuild)
                    && VersionCache.isUpdateAvailable(activity.upgradeBuild))
            // The dot is drawn as the start drawable of the version text; passing 0 removes it.
            activity.binding.tvAppVersion.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (activity.appUpdateAvailable) R.drawable.shape_circle_solid_s6_volcano else 0,
                0,
                0,
                0
            )
        }
    }
}
