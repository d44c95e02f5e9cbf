/*
 * Drives the referral screen, switching between a logged-in layout and a logged-out layout. The
 * switch is keyed on UserSession.isDemoTradingEnabled() and on LoginEvent and LogoutEvent
 * delivered through EventBus. Data moves from ReferViewModel LiveData into the views, and into two
 * controllers built in initViews. The header controller receives identity and default info and
 * holds the current refer code that the share and copy actions read. Because loadReferInfo and the
 * click handlers dereference the lateinit controllers, they depend on initViews having already
 * run.
 */
package com.quarenia.trade.modules.account.refer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.OnClick
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityReferBinding
import com.quarenia.trade.databinding.LayoutReferActivityItemBinding
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.account.refer.ReferActivities
import com.quarenia.trade.model.account.refer.ReferDefaultInfo
import com.quarenia.trade.model.account.refer.ReferOverview
import com.quarenia.trade.model.account.refer.ReferSharePoster
import com.quarenia.trade.model.account.vip.VipInfo
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.account.refer.controller.ReferHeaderController
import com.quarenia.trade.modules.account.refer.controller.ReferOverviewController
import com.quarenia.trade.modules.account.refer.dialog.ReferEditCodeDialog
import com.quarenia.trade.modules.account.refer.dialog.ReferPercentExplainDialog
import com.quarenia.trade.modules.account.refer.dialog.ShareImageDialog
import com.quarenia.trade.modules.account.refer.event.ReferEvents
import com.quarenia.trade.modules.account.refer.record.ReferRecordsActivity
import com.quarenia.trade.modules.account.refer.viewmodel.ReferViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.toDisplayString
import com.quarenia.trade.widget.PartBlurFrameLayout
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.uicommon.component.immersionbar.getNavigationBarHeight
import com.quarenia.uicommon.extension.dp
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.multiply
import com.quarenia.uicommon.extension.roundUp
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.ClipboardUtils
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.NightModeUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.time.LocalDate
import java.time.Period
import java.util.Calendar

class ReferActivity : BaseViewBindingActivity<ActivityReferBinding>() {

    private val viewModel by viewModels<ReferViewModel>()
    /**
     * Lateinit and assigned in initViews, so any use before initViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var headerController: ReferHeaderController
    private lateinit var overviewController: ReferOverviewController
    /**
     * Root of the inflated logged-out stub. It stays null until the first successful inflate in
     * showYearsStub, and updateCryptoAssetsLabel does nothing while it is null.
     */
    private var yearsView: View? = null

    override fun initViews() {
        super.initViews()

        MetricsUtil.recordUniqueCounter(666)
        headerController = ReferHeaderController(this)
        overviewController = ReferOverviewController(this, viewModel)

        // onStatusChanged reloads refer info whenever the emitted count is null or nonzero, but
        // only while the logged-in flag is set.
        viewModel.clickCountData.observe(this) { onStatusChanged(this, it) }

        val includeReferTop = binding.includeReferTop

        // Uses the same formula as onRateSeekChanged, so the two must be changed together. The
        // progress is scaled by 1000 then by 0.001, which cancels, then halved and passed to
        // roundUp with zero decimals. For example, progress 8 gives 8000, then 8, then 4.
        val amountMultiply =
            includeReferTop.sbTradeAmount.progress.toString()
                .multiply("1000")
                .multiply("0.001").multiply("0.5").roundUp(0)

        includeReferTop.expectedCommission.text = amountMultiply

        // Posted so that pdfContent has been laid out and has a real height before
        // updateBlurLayout compares it with the screen height.
        binding.pdfContent.post {
            updateBlurLayout(binding.pdfContent, this)
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        // Registration lets the three @Subscribe handlers below receive login, logout and refer
        // events on the main thread.
        EventBus.getDefault().register(this)

        binding.includeReferHeader.tvAllReferLink.setOnSafeClick { openAllRecommendLinks(context = this) }
        // Only a tap on the end drawable of the invite code view copies the code, not a tap
        // anywhere on the text.
        binding.includeReferHeader.tvInviteCode.setOnDrawableEndClickListener { copyReferLink(context = this) }
        binding.includeReferHeader.ivCopyLink.setOnSafeClick { copyReferRemind(context = this) }

        binding.includeReferOverview.ivRecord.setOnSafeClick {
            openReferRecords(context = this)
        }

        binding.includeReferTop.expectedReferLabel.setOnSafeClick {
            showExpectedReferExplain(context = this)
        }

        viewModel.totalAssetCountData.observe(this) {
            updateCryptoAssetsLabel(context = this, it)
        }

        viewModel.referActivitiesData.observe(this) {
            showActivities(context = this, it)
        }

        binding.btnLoginOrShare.setOnSafeClick { onInviteClick(context = this) }

        binding.includeReferTop.sbTradeAmount.setOnSeekBarChangeListener { seekBar, progress, fromUser ->
            onRateSeekChanged(context = this, seekBar, progress, fromUser)
        }

        binding.includeReferHeader.tvFriendReferProportion.setOnSafeClick { showReferShareDialog(context = this) }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()

        binding.includeReferHeader.apply {
            tvYourProportionLabel.showUnderLine()
            tvFriendProportionLabel.showUnderLine()

            tvBaseReferPercent.setOnSafeClick { showVipRateDialog(context = this@ReferActivity) }
        }

        // Calls the event handlers directly rather than posting to the bus, so the initial layout
        // follows the current flag. When the flag is false the logout layout is shown, otherwise
        // the login layout with its data loads.
        if (!UserSession.isDemoTradingEnabled()) {
            onLogoutEvent(LogoutEvent(UserSession.getUserId()))
        } else {
            onLoginEvent(LoginEvent(false))
        }
    }

    /**
     * Loads the share posters and shows the share dialog for the given refer code.
     */
    private fun loadAmbassadorLevels(referCode: String?) {
        // With a null or empty code, no counter is recorded and no posters are requested.
        if (referCode.isNullOrEmpty()) return
        MetricsUtil.recordCounter(131)

        // Load share posters from view model
        viewModel.loadSharePosters(this) { posters ->
            showAmbassadorDialog(this, referCode, posters)
        }
    }

    private fun showAmbassadorDialog(
        context: ReferActivity,
        referCode: String,
        posters: List<String>
    ) {
        // The poster list is copied into a new ArrayList because the dialog takes that concrete
        // type.
        ShareImageDialog.show(
            context.supportFragmentManager,
            referCode,
            ArrayList(posters),
            "refer"
        )
    }

    @OnClick(R.id.iv_back)
    fun onBack() {
        finish()
    }

    private fun loadReferInfo() {
        // Two callbacks are passed here. The onLoaded lambda sets up the header according to the
        // ambassador kind and binds the stats. The trailing lambda only recomputes the identity.
        viewModel.loadReferInfo(
            lifecycle = this,
            onLoaded = { inviteStats, referInfo ->
                if (viewModel.isNormalAmbassador()) {
                    binding.includeReferHeader.tvBaseReferPercent.setDrawableEnd(null)

                    binding.includeReferHeader.tvAccountType.text =
                        getString(R.string.quarenia_ambassador)
                    binding.includeReferHeader.ivAccountVip
                        .setImageResource(R.drawable.ic_refer_ambassador_agent)
                } else if (viewModel.isBusinessAmbassador()) {
                    binding.includeReferHeader.tvBaseReferPercent.setDrawableEnd(null)

                    binding.includeReferHeader.tvAccountType.text =
                        getString(R.string.quarenia_ambassador)
                    binding.includeReferHeader.ivAccountVip
                        .setImageResource(R.drawable.ic_refer_ambassador_agent)
                } else {
                    // Non-ambassadors get a 12dp explain icon and the VIP logo, and their account
                    // type text comes later from loadVipInfo.
                    binding.includeReferHeader.tvBaseReferPercent.setDrawableWithSize(
                        AppCompatResources.getDrawable(
                            this, R.drawable.ic_uniform_stroke_explain_circle_s24
                        ),
                        12.dp, 12.dp
                    )
                    binding.includeReferHeader.ivAccountVip
                        .setImageResource(R.drawable.ic_refer_vip_logo)

                    loadVipInfo()
                }

                inviteStats?.let { stats ->
                    val remarkDisplay = stats.referralCodeRemark
                        .takeUnless { it.isNullOrEmpty() }
                        ?: getString(R.string.double_dash_placeholder)

                    val defaultInfo = ReferDefaultInfo(
                        stats.referralCode,
                        remarkDisplay,
                        stats.referralRate,
                        stats.shareRate,
                        stats.referralCodeUrl
                    )
                    // The code is stored in UserSession before the header shows it.
                    UserSession.saveReferCode(stats.referralCode)
                    headerController.showDefaultInfo(defaultInfo)

                    // Bind overview data
                    val overviewData = ReferOverview(
                        stats.referralCount,
                        stats.dealCount,
                        stats.referralRate,
                        stats.referralRewards,
                        stats.dealAmount,
                        stats.yesterdayReferralRewards
                    )

                    overviewController.bindOverview(overviewData)
                    // Only normal ambassadors get a rate, looked up by matching the level from
                    // referInfo in ambassadorLevelRate. A missing config or an unmatched level
                    // yields "0", and everyone else gets null.
                    val ambassadorRate =
                        if (viewModel.isNormalAmbassador()) {
                            viewModel.rateConfigData.value?.ambassadorLevelRate
                                ?.find { it.level == referInfo?.level }?.rate ?: "0"
                        } else {
                            null
                        }

                    // Missing values fall back to rate "0", both flags false and type "NORMAL".
                    headerController.setIdentity(
                        stats.referralRate ?: "0",
                        ambassadorRate,
                        referInfo?.isAmbassador ?: false,
                        referInfo?.hasBeenAmbassador ?: false,
                        referInfo?.type ?: "NORMAL"
                    )
                }
            }
        ) { inviteStats, referInfo, rateConfig ->
            val rate = if (referInfo?.isAmbassador == true) {
                viewModel.rateConfigData.value?.ambassadorLevelRate
                    ?.find { it.level == referInfo.level }?.rate ?: "0"
            } else {
                null
            }

            headerController.setIdentity(
                inviteStats?.referralRate ?: "0",
                rate,
                referInfo?.isAmbassador ?: false,
                referInfo?.hasBeenAmbassador ?: false,
                referInfo?.type ?: "NORMAL"
            )
        }
    }

    /**
     * The request is tied to the activity and is disposed when the activity is destroyed. A
     * successful result with null data leaves the account type text unchanged.
     */
    private fun loadVipInfo() {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchVipInfo(),
            object : CommonObserver<HttpResult<VipInfo>>() {
                override fun onSuccess(result: HttpResult<VipInfo>) {
                    result.data?.let { vip ->
                        val vipLevel =
                            this@ReferActivity.getString(R.string.vip_level_compact, vip.level.toString())
                        binding.includeReferHeader.tvAccountType.text = vipLevel
                    }
                }

                override fun onFailure(e: ResponseError) {
                    // On failure only a toast with the error message is shown, and the account
                    // type keeps its previous text.
                    ToastUtils.showToast(e.message)
                }
            }
        )
    }

    private fun getCopyRemindText(referUrl: String): String {
        // An empty or missing activityPictures list counts as having no activity.
        val hasActivity =
            !viewModel.sharePosterData.value?.activityPictures.isNullOrEmpty()
        val hasFriendRate = viewModel.getCurrentRate().isPositive()

        // Order gives precedence: activity text wins over friend-rate text, which wins over the
        // normal text. If posters have pictures and the rate is positive, the activity text is
        // chosen.
        return when {
            hasActivity ->
                getString(R.string.refer_has_activity_copy_remind, referUrl)

            hasFriendRate ->
                getString(R.string.refer_has_friend_proportion_copy_remind, referUrl)

            else ->
                getString(R.string.refer_normal_copy_remind, referUrl)
        }
    }

    // Whole years since 2017-12-24, a started year counting as a full one
    private fun getYearsSinceStart(): Int {
        // The Calendar month is zero-based while LocalDate expects 1 to 12, hence the plus one.
        val calendar = Calendar.getInstance()
        val currentDate = LocalDate.of(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        val startDate = LocalDate.of(2017, 12, 24)
        val period = Period.between(startDate, currentDate)

        // On 2024-12-24 the period is 7 years, 0 months, 0 days, giving 7. On 2024-12-25 the extra
        // day makes it 8.
        return period.years + if (period.months > 0 || period.days > 0) 1 else 0
    }

    private fun showYearsStub() {
        try {
            // A ViewStub can inflate only once. A repeated call throws, and the catch then sets
            // visibility on the stub, which Android forwards to the view already inflated.
            yearsView = binding.viewStubNotLogIn.inflate()
        } catch (e: Exception) {
            e.printStackTrace()

            binding.viewStubNotLogIn.visibility = View.VISIBLE
        }

        // When the first inflate failed, yearsView is null and the years text is simply not set.
        val tvYears = yearsView?.findViewById<TextView>(R.id.tv_years)
        val years = getYearsSinceStart()
        tvYears?.text = years.toString()
    }

    private fun onStatusChanged(context: ReferActivity, it: Int?) {
        // A count of exactly zero is the only value that skips the refresh.
        if (it == null || it != 0) {
            context.refreshIfLoggedIn()
        }
    }

    private fun updateBlurLayout(
        pdfHelpLayout: PartBlurFrameLayout,
        context: ReferActivity
    ) {
        val screenHeight = DensityUtils.getScreenHeight(pdfHelpLayout.context)
        // The blur is applied only when the layout fills the whole screen height and a navigation
        // bar exists. Otherwise no region is set.
        if (screenHeight == pdfHelpLayout.height && context.getNavigationBarHeight() > 0) {
            // The blurred strip is 84dp tall, spans the screen width and ends at the top of the
            // navigation bar. At 3x density with a 2400 px layout and a 126 px bar, it starts at
            // 2400 - 252 - 126 = 2022.
            pdfHelpLayout.setBlurRegion(
                0, pdfHelpLayout.height - 84.dp - context.getNavigationBarHeight(),
                DensityUtils.getScreenWidth(pdfHelpLayout.context),
                84.dp
            )
        }
    }

    private fun refreshIfLoggedIn() {
        if (UserSession.isDemoTradingEnabled()) {
            loadReferInfo()
        }
    }

    private fun openReferRecords(context: ReferActivity) {
        // The records screen receives the view model's isNormalType() result.
        ReferRecordsActivity.startRecordsActivity(context, viewModel.isNormalType())
    }

    private fun showExpectedReferExplain(context: ReferActivity) {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            context,
            context.getString(R.string.expected_refer),
            context.getString(
                R.string.expected_refer_explain
            )
        )
    }

    private fun updateCryptoAssetsLabel(context: ReferActivity, it: Int?) {
        // Applies only in the logged-out state and only after the stub view exists.
        if (!UserSession.isDemoTradingEnabled()) {
            context.yearsView?.let { view ->
                val cryptoAssetsLabel =
                    view.findViewById<TextView?>(R.id.tv_crypto_assets_label)

                // A positive count is shown through toDisplayString with a "+" appended. Any other
                // value shows the double-dash placeholder.
                cryptoAssetsLabel?.text = if (it.toString()
                        .isPositive()
                ) it.toString().toDisplayString() + "+" else context.getString(
                    R.string.double_dash_placeholder
                )
            }
        }
    }

    private fun showActivities(context: ReferActivity, it: List<ReferActivities>?) {
        // The container is hidden when the flag is false or the list is null or empty.
        if (UserSession.isDemoTradingEnabled() && !it.isNullOrEmpty()) {
            context.binding.llActivityContainer.visibility = View.VISIBLE
            // Old rows are cleared first, so repeated emissions replace the list instead of
            // appending to it.
            context.binding.llActivityContainer.removeAllViews()

            // Any exception stops the loop and is only printed, so the rows added before it stay
            // visible.
            try {
                val inflater = LayoutInflater.from(context)
                it.forEachIndexed { index, item ->
                    val icon =
                        if (NightModeUtils.isDarkMode()) item.darkPicUrl else item.lightPicUrl

                    // Title and subtitle are read from the entry for the current locale key. When
                    // the entry or field is missing, the text is set to null.
                    val locale = item.trans?.get(LanguageUtils.getLocaleKey())
                    val str = locale?.get("title")?.asString
                    val remind = locale?.get("sub_title")?.asString

                    val binding = LayoutReferActivityItemBinding.inflate(
                        inflater
                    )
                    binding.title.text = str
                    binding.subTitle.text = remind

                    // Rows without a jump URI get no click listener.
                    if (!item.jumpUri.isNullOrEmpty()) {
                        binding.root.setOnSafeClick {
                            openActivityLink(context, item)
                        }
                    }

                    GlideWith.with(context)
                        .load(icon)
                        .placeholder(R.drawable.shape_refer_activity_bg)
                        .error(R.drawable.shape_refer_activity_bg)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.activityIcon)

                    // These are layout params, despite the name: full width, 80dp high, with an
                    // 8dp top margin on every row except the first.
                    val view = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        80.dp
                    )
                    if (index != 0) {
                        view.topMargin = 8.dp
                    }

                    context.binding.llActivityContainer.addView(binding.root, view)
                }
            } catch (ignored: Throwable) {
                ignored.printStackTrace()
            }
        } else {
            context.binding.llActivityContainer.visibility = View.GONE
        }
    }

    private fun openActivityLink(context: ReferActivity, item: ReferActivities) {
        DeepLinkRouter.route(
            context,
            item.jumpUri
        )
    }

    private fun onInviteClick(context: ReferActivity) {
        if (UserSession.isDemoTradingEnabled()) {
            // Shares using the refer code the header controller currently holds, and
            // loadAmbassadorLevels skips the share when that code is empty.
            context.loadAmbassadorLevels(context.headerController.referCode)
        } else {
            LoginActivity.jump(context)
        }
    }

    private fun onRateSeekChanged(
        context: ReferActivity,
        seekBar: ProgressSeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        val amountMultiply = progress.toString()
            .multiply("1000")
            .multiply("0.001")
            .multiply("0.5")
            .roundUp(0)

        context.binding.includeReferTop.expectedCommission
            .text = amountMultiply
    }

    private fun showReferShareDialog(context: ReferActivity) {
        // No dialog opens until both the refer info and a non-empty referral rate have been
        // loaded.
        val info = context.viewModel.referInfoData.value ?: return
        if (context.viewModel.referralRateData.value.isNullOrEmpty()) return

        ReferEditCodeDialog.showUpdate(
            context.supportFragmentManager, ReferEditCodeDialog.UpdateModel(
                info.referralCode, info.shareRate, info.referralCodeRemark, true
            )
        )
    }

    private fun openAllRecommendLinks(context: ReferActivity) {
        AllRecommendLinkActivity.start(context)
    }

    private fun copyReferLink(context: ReferActivity) {
        // The raw code is copied, and counter 132 is recorded only when the code is non-empty.
        val referCode = context.headerController.referCode
        if (!referCode.isNullOrEmpty()) {
            ClipboardUtils.copyWithToast(context, referCode)

            MetricsUtil.recordCounter(132)
        }
    }

    private fun copyReferRemind(context: ReferActivity) {
        // 获取要分享的邀请链接
        val remark = context.binding.includeReferHeader.tvDefaultLink.text.toString()
        // The text is taken from tvDefaultLink as displayed. An empty text copies nothing and
        // records no counter.
        if (remark.isEmpty()) return

        // The link is embedded in the template chosen by getCopyRemindText.
        ClipboardUtils.copyWithToast(context, context.getCopyRemindText(remark))

        MetricsUtil.recordCounter(133)
    }

    private fun showVipRateDialog(context: ReferActivity) {
        // Ambassadors of either kind never see the VIP rate dialog.
        if (context.viewModel.isBusinessAmbassador() || context.viewModel.isNormalAmbassador()) {
            return
        }
        val rateConfig = context.viewModel.rateConfigData.value
        // A missing config or an empty vipLevelRate list also suppresses the dialog.
        if (rateConfig?.vipLevelRate.isNullOrEmpty()) return

        ReferPercentExplainDialog.show(context.supportFragmentManager, rateConfig)
    }

    @FilterFastClick
    @OnClick(R.id.iv_help)
    fun showReferRules() {
        HelpGuideDialog.showHelpGuide(this, 11)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // The event content is not read. This handler shows the logged-in sections, hides the
        // stub, removes the container background and horizontal padding, and then loads data.
        binding.apply {
            includeReferHeader.contentLayout.visibility = View.VISIBLE
            includeReferOverview.container.visibility = View.VISIBLE

            viewStubNotLogIn.visibility = View.GONE

            btnLoginOrShare.text = getString(R.string.refer_invite_now)

            includeReferTop.expectedContainer.setBackgroundResource(0)
            includeReferTop.expectedContainer.setPadding(0, 16.dp, 0, 16.dp)
        }

        // Refer info and the activity list load after the views are switched, and their observers
        // fill the now-visible views.
        loadReferInfo()
        viewModel.loadReferActivities(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // The asset count request feeds totalAssetCountData, which updateCryptoAssetsLabel writes
        // into the stub's label.
        viewModel.loadTotalAssetCount(this)

        binding.apply {
            includeReferHeader.contentLayout.visibility = View.GONE
            includeReferOverview.container.visibility = View.GONE

            btnLoginOrShare.text = getString(R.string.home_login_or_register)

            // Reverses the login styling with a background and 16dp padding on all sides.
            includeReferTop.expectedContainer.setBackgroundResource(R.drawable.shape_bg_refer_expected)
            includeReferTop.expectedContainer.setPadding(16.dp, 16.dp, 16.dp, 16.dp)
        }
        // Inflates the stub or re-shows it, then refreshes the years figure.
        showYearsStub()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDefaultReferCodeEvent(event: ReferEvents) {
        // Any ReferEvents reloads refer info, but only when the logged-in flag is set.
        refreshIfLoggedIn()
    }
}
