/*
 * Shows the detail screen for one coin, identified by a code taken from the intent's URI "coin"
 * query parameter or from a "coin" string extra. initView builds the collapsing header, a second
 * copy of that header inside the gradient action bar, the tabs and the bid countdown controller.
 * initData then connects the view model, whose project-info LiveData rebinds both headers and
 * requests the user's collection (favorite) status each time a value arrives. coinCode and
 * collected are the shared state, and onNewIntent swaps coinCode and repeats the coin-dependent
 * setup. Taps on login, favorite, share and the two ST views go through static wrappers in the
 * companion that drop rapid repeats and send exceptions to Crashlytics instead of rethrowing them.
 */
package com.quarenia.trade.modules.quotation.cointype

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.OnClick

import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.IncludeCoinDetailBidBinding
import com.quarenia.trade.databinding.IncludeCoinDetailCountdownBinding
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.event.account.NeedLoginEvent
import com.quarenia.trade.event.quotation.UpdateCoinCollectionListEvent
import com.quarenia.trade.model.account.refer.ReferInfo
import com.quarenia.trade.model.marketinfo.ProjectInfoItem
import com.quarenia.trade.model.quotation.CoinCollectionBody
import com.quarenia.trade.model.quotation.CoinCollectionInfo
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.AdminNotificationBar
import com.quarenia.trade.widget.actionbar.GradientActionBar
import com.quarenia.uicommon.view.button.FillButton
import com.quarenia.uicommon.view.textview.UnderLineTextView
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.uicommon.global.AppContextHolder
import com.quarenia.trade.utils.AppGuideNavigator
import com.quarenia.trade.utils.AnalyticsUtils
import com.quarenia.trade.utils.AssetUtils
import com.quarenia.trade.base.aspectj.CheckLoginAspect
import com.quarenia.trade.modules.coin.fragment.CoinArticleFragment
import com.quarenia.trade.modules.coin.viewmodel.CoinDetailViewModel
import com.quarenia.trade.modules.coin.fragment.CoinIntroductionFragment
import com.quarenia.trade.modules.coin.fragment.CoinQuickNewsFragment
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.trade.utils.EventTracker
import org.aspectj.runtime.reflect.Factory
import com.quarenia.trade.utils.ClickUtils
import com.quarenia.trade.utils.FeatureSwitch
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.base.aspectj.FilterFastClickAspect
import com.quarenia.trade.base.server.http.HttpCallback
import com.bumptech.glide.Glide
import org.aspectj.lang.JoinPoint
import com.quarenia.trade.utils.LogUtils
import com.quarenia.trade.widget.dialog.MessageDialog
import org.aspectj.lang.reflect.MethodSignature
import com.quarenia.trade.utils.PreferenceUtils
import org.aspectj.lang.ProceedingJoinPoint
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.uicommon.component.immersionbar.ImmersionBar
import com.quarenia.trade.utils.StringUtils
import com.quarenia.trade.utils.TextDecorator
import com.quarenia.uicommon.utils.toast.ToastUtil
import com.quarenia.trade.utils.UriUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.ViewClickUtils

class CoinDetailActivity : BaseActivity() {
    // views
    @JvmField
    @BindView(R.id.include_coin_detail_bid)
    var mBidView: View? = null

    @JvmField
    @BindView(R.id.include_coin_detail_countdown)
    var mCountdownView: View? = null

    @JvmField
    @BindView(R.id.action_bar)
    var mGradientActionBar: GradientActionBar? = null

    @JvmField
    @BindView(R.id.detail_action_bar)
    var mDetailActionBar: View? = null

    @JvmField
    @BindView(R.id.tv_name)
    var mTvName: UnderLineTextView? = null

    @JvmField
    @BindView(R.id.iv_coin)
    var mIvCoin: ImageView? = null

    @JvmField
    @BindView(R.id.tv_short_name)
    var mTvShortName: TextView? = null

    @JvmField
    @BindView(R.id.tv_rank)
    var mTvRank: TextView? = null

    @JvmField
    @BindView(R.id.iv_mark_favorite)
    var mIvMarkFavorite: ImageView? = null

    @JvmField
    @BindView(R.id.iv_share)
    var mIvShare: ImageView? = null

    @JvmField
    @BindView(R.id.tab_layout)
    var mSmartTabLayout: SmartTabLayout? = null

    @JvmField
    @BindView(R.id.view_pager)
    var mViewPager: ViewPager? = null

    @JvmField
    @BindView(R.id.app_bar_layout)
    var mAppBarLayout: AppBarLayout? = null

    @JvmField
    @BindView(R.id.coordinator_layout)
    var mCoordinatorLayout: CoordinatorLayout? = null

    @JvmField
    @BindView(R.id.fl_login_or_register)
    var mFlLoginOrRegister: FrameLayout? = null

    @JvmField
    @BindView(R.id.fl_container)
    var mFlContainer: View? = null

    @JvmField
    @BindView(R.id.btn_action_bar_st)
    var mBtnActionBarSt: FillButton? = null

    @JvmField
    @BindView(R.id.fl_st_bar)
    var mFlStBar: View? = null

    @JvmField
    @BindView(R.id.btn_login_or_register)
    var mBtnLoginOrRegister: FillButton? = null

    @JvmField
    @BindView(R.id.admin_notification_bar)
    var mAdminNotificationBanner: AdminNotificationBar? = null

    /**
     * Views of the separately inflated action-bar content. They mirror the main header views and
     * are assigned in initView, so reading them before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var actionBarStButton: TextView
    private lateinit var actionBarRank: TextView
    private lateinit var actionBarShortName: TextView
    private lateinit var actionBarName: UnderLineTextView
    private lateinit var actionBarCoinIcon: ImageView
    private lateinit var actionBarMarkFavorite: ImageView
    private lateinit var actionBarShare: ImageView
    // data
    private var coinCode: String? = null
    /**
     * Whether the server lists this coin in the user's collection. Only the success callbacks of
     * the add, remove and fetch requests change it, and doToggleCollection reads it to choose
     * between removing and adding.
     */
    private var collected = false

    /**
     * Created in initData. onNewIntent, the collection requests and doToggleCollection all use it,
     * so they depend on initData having run.
     */
    private lateinit var coinViewModel: CoinDetailViewModel
    /**
     * Created at the end of initView. initData and onNewIntent pass it the current coin, and its
     * callback reports countdown visibility back to this activity.
     */
    private lateinit var countdownController: CoinBidCountdownController

    override fun getLayoutRes(): Int = R.layout.activity_coin_detail
    override fun getTitleRes(): Int = R.string.coin_detail

    /**
     * readCoinFromIntent sets coinCode, which initView reads for the underline choice and initData
     * passes to the view model, the controller and the project-info request.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        readCoinFromIntent(intent)
    }

    @SuppressLint("InflateParams")
    override fun initView() {
        super.initView()

        // A logged-out user sees the login/register bar pinned to the bottom. The 90 dp bottom
        // padding keeps the coordinator content clear of it. onLoginEvent and onLogoutEvent set
        // the same two values, so all three places must change together.
        if (UserSession.isLoggedIn()) {
            mFlLoginOrRegister!!.visibility = View.GONE
            mCoordinatorLayout!!.setPadding(0, 0, 0, 0)
        } else {
            mFlLoginOrRegister!!.visibility = View.VISIBLE
            mCoordinatorLayout!!.setPadding(0, 0, 0, DensityUtils.dp2px(90f))
        }

        if (UserSession.isLoginValid(this)) {
            EventTracker.track(137)
        }

        // The banner gets this screen's lifecycle and fragment manager here. bindCoinHeader later
        // gives it the coin code as its trigger parameter.
        mAdminNotificationBanner!!.apply {
            setLifeCycle(lifecycle)
            setFragmentManager(supportFragmentManager)
        }

        // Inflated with no parent, which is what the InflateParams suppression covers. The
        // resulting view is handed to the gradient action bar as its collapsed-state header.
        val actionBarContentView = LayoutInflater.from(this)
            .inflate(R.layout.layout_coin_detail_action_bar_content, null, false)
        actionBarCoinIcon = actionBarContentView.findViewById(R.id.iv_coin)
        actionBarShortName = actionBarContentView.findViewById(R.id.tv_short_name)
        actionBarName = actionBarContentView.findViewById(R.id.tv_name)
        // Underlining of both name views is decided here from coinCode, and again in onNewIntent. Taps on either name open
        // the magnification dialog, which itself bails out for coins without magnification.
        if (AssetUtils.isMagnificationCoin(coinCode)) {
            actionBarName.showUnderline()
            mTvName!!.showUnderline()
        } else {
            actionBarName.hideUnderline()
            mTvName!!.hideUnderline()
        }
        actionBarRank = actionBarContentView.findViewById(R.id.tv_rank)
        actionBarStButton = actionBarContentView.findViewById(R.id.btn_st)
        actionBarMarkFavorite = actionBarContentView.findViewById(R.id.iv_mark_favorite)
        // These copies share ids with the main header views but come from their own inflated
        // layout, so they are wired by hand to the same handlers the ButterKnife @OnClick methods
        // use.
        actionBarMarkFavorite.setOnClickListener { onFavoriteIconClick(it) }
        actionBarShare = actionBarContentView.findViewById(R.id.iv_share)
        actionBarShare.setOnClickListener { onShareIconClick(it) }
        mGradientActionBar!!.setActionContentView(actionBarContentView)

        // Deferred with post so that top and height are measured values. Before the first layout
        // pass both would read as 0.
        mDetailActionBar!!.post {
            updateGradientStartHeight()
        }

        setupTabs()
        // The trailing lambda receives the countdown's visibility changes. Each time the countdown
        // reports it is hidden, project info is requested again.
        countdownController = CoinBidCountdownController(
            this,
            IncludeCoinDetailCountdownBinding.bind(mCountdownView!!),
            IncludeCoinDetailBidBinding.bind(mBidView!!),
        ) { visible ->
            onCountdownVisibilityChanged(visible)
        }
    }

    override fun initData() {
        super.initData()

        // Data path: fetchProjectInfo2 posts the result to the view model, this observer receives
        // it, and onProjectInfoLoaded binds both headers and then checks the collection status.
        coinViewModel = ViewModelProvider(this).get(CoinDetailViewModel::class.java)
        coinViewModel.projectInfoLiveData().observe(this) { onProjectInfoLoaded(it) }
        coinViewModel.setCoin(coinCode)
        bindCoinHeader()
        countdownController.setCoin(coinCode)
        fetchProjectInfo2()
        reportCoinInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 10000 that carries data is used. A missing
        // "extra_time_mode" extra becomes 0 before it is passed to the view model.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK && data != null) {
            val mode = data.getIntExtra("extra_time_mode", 0)
            coinViewModel.updateTimeMode(mode)
        }
    }

    override fun bindListeners() {
        super.bindListeners()

        EventBus.getDefault().register(this)
        // AppBarLayout reports 0 when fully expanded and negative values as it collapses. Negating
        // the offset gives the scrolled distance, for example -120 becomes 120 px.
        mAppBarLayout!!.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
        // The alpha that the gradient action bar computes for its background is also applied to
        // the status bar through ImmersionBar, so the two fade together.
        mGradientActionBar!!.setActionbarBackgroundListener { alpha ->
            onActionBarBackgroundChanged(alpha)
        }
        ViewClickUtils.setOnClick(actionBarName) {
            onActionBarNameClick()
        }
        ViewClickUtils.setOnClick(mTvName!!) {
            onNameViewClick()
        }
    }

    private fun onFavoriteIconClick(view: View) {
        onMarkFavoriteClick()
    }

    private fun onShareIconClick(view: View) {
        onShareClick()
    }

    private fun updateGradientStartHeight() {
        // The gradient starts once scrolling passes the bottom edge of the detail header. For
        // example, top 40 and height 200 give a start height of 240 px.
        val startAnimationHeight = mDetailActionBar!!.top + mDetailActionBar!!.height
        mGradientActionBar!!.setStartAnimationHeight(startAnimationHeight)
    }

    private fun onCountdownVisibilityChanged(visible: Boolean) {
        // A hidden countdown triggers a fresh project-info request, which reaches the observer and
        // rebinds the headers and the collection status.
        if (!visible) {
            fetchProjectInfo2()
        }
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Receives the already negated offset from the app bar listener, so the value is 0 or
        // positive.
        mGradientActionBar!!.onScrollOffsetChanged(-verticalOffset)
    }

    private fun onActionBarBackgroundChanged(alpha: Int) {
        ImmersionBar.with(this).alpha(alpha).applyStyle()
    }

    private fun onNameViewClick() {
        showMagnificationDialog()
    }

    private fun onActionBarNameClick() {
        showMagnificationDialog()
    }

    /**
     * Every project-info emission leads to a collection-status request. Each successful
     * project-info fetch is therefore followed by a second request whenever the login is valid.
     */
    private fun onProjectInfoLoaded(projectInfo: ProjectInfoItem) {
        bindProjectInfo(projectInfo)
        fetchCollectionStatus()
    }

    /**
     * Collection status is skipped while logged out, so it is fetched here after a login. The
     * bottom bar and padding are reset to the logged-in values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent?) {
        mFlLoginOrRegister!!.visibility = View.GONE
        mCoordinatorLayout!!.setPadding(0, 0, 0, 0)
        fetchCollectionStatus()
    }

    /**
     * Only the bottom bar and padding change here. collected and the favorite icons keep their
     * last values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent?) {
        mFlLoginOrRegister!!.visibility = View.VISIBLE
        mCoordinatorLayout!!.setPadding(0, 0, 0, DensityUtils.dp2px(90f))
    }

    @FilterFastClick(viewId = R.id.btn_login_or_register)
    @OnClick(R.id.btn_login_or_register)
    fun onLoginOrRegisterClick() {
        val joinPoint = Factory.makeJP(loginOrRegisterJoinPoint, this, this)
        loginOrRegisterClickAround(this, joinPoint, FilterFastClickAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * Both the main favorite icon and the action-bar copy arrive here. The path is
     * markFavoriteClickAround, then doCheckedToggleCollection, then checkLoginAround, then
     * doToggleCollection.
     */
    @OnClick(R.id.iv_mark_favorite)
    fun onMarkFavoriteClick() {
        val joinPoint = Factory.makeJP(markFavoriteJoinPoint, this, this)
        markFavoriteClickAround(this, joinPoint, FilterFastClickAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * Repeats the coin-dependent steps for the new coin: view model, countdown, header text, name
     * underline and a new project-info request. Tabs are not rebuilt and reportCoinInfo is not
     * called. collected keeps the previous coin's value until the new project info triggers a
     * status fetch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        readCoinFromIntent(intent)
        coinViewModel.setCoin(coinCode)
        countdownController.setCoin(coinCode)
        bindCoinHeader()
        if (AssetUtils.isMagnificationCoin(coinCode)) {
            actionBarName.showUnderline()
            mTvName!!.showUnderline()
        } else {
            actionBarName.hideUnderline()
            mTvName!!.hideUnderline()
        }
        fetchProjectInfo2()
    }

    @OnClick(R.id.iv_share)
    fun onShareClick() {
        val joinPoint = Factory.makeJP(shareJoinPoint, this, this)
        shareClickAround(this, joinPoint, FilterFastClickAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    @OnClick(R.id.btn_action_bar_st)
    fun onStClick() {
        val joinPoint = Factory.makeJP(stJoinPoint, this, this)
        stClickAround(this, joinPoint, FilterFastClickAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    @OnClick(R.id.fl_st_bar)
    fun onStSupportClick() {
        val joinPoint = Factory.makeJP(stSupportJoinPoint, this, this)
        stSupportClickAround(this, joinPoint, FilterFastClickAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    private fun showMagnificationDialog() {
        // The method returns without any message when the coin has no magnification data, when
        // that data has no magnitude, or when the decimal value is empty.
        val coinScale = AssetUtils.getMagnification(coinCode) ?: return
        val magnitude = coinScale.magnitude
        if (magnitude == null) {
            return
        }

        val originalCoinName = coinScale.originalCode
        val decimal = magnitude.decimal
        if (StringUtils.isEmpty(decimal)) {
            return
        }
        val decimalText = DecimalUtils.format(decimal)
        val title = getString(R.string.magnification_coin_describe, coinCode)
        // The transfer sentence is formatted from the coin code, the formatted decimal and the
        // original code, then decorated. It fills the last placeholder of the detail message.
        val transfer = TextDecorator.decorate(
            getString(
                R.string.magnification_coin_transfer,
                coinCode,
                decimalText,
                originalCoinName
            )
        )
        // The detail string takes the original code twice, then the coin code, then the decorated
        // transfer text, so the argument order must match the placeholders in that resource.
        val msg = getString(
            R.string.magnification_coin_describe_detail,
            originalCoinName,
            originalCoinName,
            coinCode,
            transfer
        )
        MessageDialog.Builder(this)
            .setTitle(title)
            .setMessage(msg)
            .show()
    }

    private fun readCoinFromIntent(intent: Intent) {
        val data = intent.data
        // Intent data wins over the extra. A URI without a "coin" parameter yields an empty
        // string, while an intent with neither data nor extra leaves coinCode null.
        coinCode = if (data != null) {
            UriUtils.getQueryParameter(data, "coin", "")
        } else {
            intent.getStringExtra("coin")
        }
    }

    private fun reportCoinInfo() {
        // The report takes a list, so the single coin code is wrapped in a one-element list tagged
        // "info".
        val list: MutableList<String?> = ArrayList()
        list.add(coinCode)
        AnalyticsUtils.report(list, "info")
    }

    private fun showScreenshotShare(refer: String?) {
        // When logged out, the height of the bottom login bar is passed to ShareUtils.share as the
        // offset. When logged in, the offset is 0.
        var offset = 0
        if (!UserSession.isLoggedIn()) {
            offset = mFlLoginOrRegister!!.height
            LogUtils.d("screenShotShare", "offset = $offset")
        }
        ShareUtils.share(this, refer, offset)
    }

    private fun bindCoinHeader() {
        // Sets the short-name text, tells the banner which coin page it is on, and passes coinCode
        // to PreferenceUtils.putString together with "ASSET_DATA".
        mTvShortName!!.text = coinCode
        mAdminNotificationBanner!!.setCurrentTriggerPageParam(coinCode)
        PreferenceUtils.putString(this, "ASSET_DATA", coinCode, "")
    }

    /**
     * Keeps the main and action-bar favorite icons identical. The collected drawable has its tint
     * cleared so its own colors show, and the uncollected one is tinted with the primary text
     * color.
     */
    private fun updateCollectionIcons(collected: Boolean) {
        if (collected) {
            mIvMarkFavorite!!.setImageResource(R.drawable.ic_collection)
            mIvMarkFavorite!!.imageTintList = null
            actionBarMarkFavorite.setImageResource(R.drawable.ic_collection)
            actionBarMarkFavorite.imageTintList = null
        } else {
            mIvMarkFavorite!!.setImageResource(R.drawable.ic_uncollection)
            mIvMarkFavorite!!.imageTintList = ContextCompat.getColorStateList(this, R.color.color_text_primary)
            actionBarMarkFavorite.setImageResource(R.drawable.ic_uncollection)
            actionBarMarkFavorite.imageTintList = ContextCompat.getColorStateList(this, R.color.color_text_primary)
        }
    }

    /**
     * Fills both headers from the same project info. isSt controls the main ST button, the ST bar
     * and the action-bar ST button together. The rank is shown with a "No." prefix, so rank 5
     * appears as "No.5".
     */
    private fun bindProjectInfo(projectInfo: ProjectInfoItem) {
        // main header
        Glide.with(this).load(projectInfo.logo).placeholder(R.drawable.ic_default_coin_new)
            .error(R.drawable.ic_default_coin_new).circleCrop().into(mIvCoin!!)
        mTvName!!.text = projectInfo.fullName
        mTvRank!!.text = "No." + projectInfo.circulationRank
        mBtnActionBarSt!!.visibility = if (projectInfo.isSt) View.VISIBLE else View.GONE
        mFlStBar!!.visibility = if (projectInfo.isSt) View.VISIBLE else View.GONE
        // action bar header
        Glide.with(this).load(projectInfo.logo).placeholder(R.drawable.ic_default_coin_new)
            .error(R.drawable.ic_default_coin_new).circleCrop().into(actionBarCoinIcon)
        actionBarShortName.text = projectInfo.shortName
        actionBarName.text = projectInfo.fullName
        actionBarRank.text = "No." + projectInfo.circulationRank
        actionBarStButton.visibility = if (projectInfo.isSt) View.VISIBLE else View.GONE
        // The listener is set again on every bind. It opens the ST guide directly, without the 600
        // ms debounce used by the companion wrappers.
        ViewClickUtils.setOnClick(actionBarStButton) {
            AppGuideNavigator.openStGuide(this)
        }
    }

    /**
     * showLoading is paired with hideLoading in onComplete. On error only a toast appears and
     * collected is left unchanged.
     */
    private fun addCollection(body: CoinCollectionBody?) {
        showLoading()
        ApiClient.request(
            this,
            ApiClient.getInstance().getApi().addCoinCollection(body),
            object : HttpCallback<HttpResult<Void>>() {
                override fun onError(error: ResponseError) {
                    ToastUtil.show(error.message)
                }

                override fun onComplete() {
                    super.onComplete()
                    hideLoading()
                }

                // The icons and flag change only after the server accepts the request.
                // UpdateCoinCollectionListEvent is posted to EventBus subscribers.
                override fun onSuccess(result: HttpResult<Void>) {
                    updateCollectionIcons(true)
                    collected = true
                    EventBus.getDefault().post(UpdateCoinCollectionListEvent())
                }
            })
    }

    /**
     * Removes by the view model's asset, while addCollection receives a body built by the caller.
     * Success mirrors addCollection but sets the state to not collected.
     */
    private fun removeCollection() {
        showLoading()
        ApiClient.request(
            this,
            ApiClient.getInstance().getApi().deleteCoinCollection(coinViewModel.asset()),
            object : HttpCallback<HttpResult<Void>>() {
                override fun onError(error: ResponseError) {
                    ToastUtil.show(error.message)
                }

                override fun onComplete() {
                    super.onComplete()
                    hideLoading()
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    updateCollectionIcons(false)
                    collected = false
                    EventBus.getDefault().post(UpdateCoinCollectionListEvent())
                }
            }
        )
    }

    /**
     * Skipped when the login is not valid, so logged-out users keep whatever icon state is already
     * shown.
     */
    private fun fetchCollectionStatus() {
        if (!UserSession.isLoginValid(this)) {
            return
        }

        showLoading()
        ApiClient.request(
            this,
            ApiClient.getInstance().getApi().fetchCoinCollection(),
            object : HttpCallback<HttpResult<CoinCollectionInfo>>() {
                override fun onError(error: ResponseError) {
                    ToastUtil.show(error.message)
                }

                override fun onComplete() {
                    super.onComplete()
                    hideLoading()
                }

                // A null payload leaves the icons and flag as they were. Otherwise the state is
                // first reset to not collected, so a list without this asset clears a stale
                // favorite. The scan stops at the first match. For example, with assets BTC and
                // ETH and the view model's asset ETH, the result is true at the second entry.
                override fun onSuccess(result: HttpResult<CoinCollectionInfo>) {
                    if (result.data == null) {
                        return
                    }

                    val collectionInfo: CoinCollectionInfo = result.data
                    updateCollectionIcons(false)
                    collected = false
                    for (info in collectionInfo.assets) {
                        if (info.asset.equals(coinViewModel.asset())) {
                            updateCollectionIcons(true)
                            collected = true
                            break
                        }
                    }
                }
            }
        )
    }

    /**
     * Shows no loading indicator. An error produces a toast and a null payload is ignored. A
     * result is posted to the view model instead of bound here, so every binding goes through the
     * LiveData observer.
     */
    private fun fetchProjectInfo2() {
        ApiClient.request(
            this,
            ApiClient.getInstance().getApi().fetchProjectInfo(coinCode),
            object : HttpCallback<HttpResult<ProjectInfoItem>>() {
                override fun onError(error: ResponseError) {
                    ToastUtil.show(error.message)
                }

                override fun onSuccess(result: HttpResult<ProjectInfoItem>) {
                    if (result.data == null) {
                        return
                    }
                    coinViewModel.postProjectInfo(result.data)
                }
            }
        )
    }

    /**
     * doShareAction shows loading before calling this, and onComplete hides it. An error or a null
     * payload falls back to sharing with an empty refer string, so the share still happens.
     */
    private fun fetchReferInfoAndShare() {
        ApiClient.request(this, ApiClient.getInstance().getApi().fetchReferInfo(), object : HttpCallback<HttpResult<ReferInfo>>() {
            override fun onError(error: ResponseError) {
                showScreenshotShare("")
            }

            override fun onComplete() {
                hideLoading()
            }

            override fun onSuccess(result: HttpResult<ReferInfo>) {
                val data = result.data
                if (data == null) {
                    showScreenshotShare("")
                    return
                }
                val uid = data.referralCode
                showScreenshotShare(uid)
            }
        })
    }

    /**
     * The introduction tab always comes first. Quick news and article tabs are added in that order
     * when their feature switches are on.
     */
    private fun setupTabs() {
        val pages = FragmentPagerItems.with(this)
        var tabCount = 1
        pages.add(getString(R.string.coin_introduction), CoinIntroductionFragment::class.java)
        if (FeatureSwitch.isQuickNewsEnabled()) {
            tabCount++
            pages.add(getString(R.string.quick_news), CoinQuickNewsFragment::class.java)
        }
        if (FeatureSwitch.isArticleEnabled()) {
            tabCount++
            pages.add(getString(R.string.article), CoinArticleFragment::class.java)
        }

        mViewPager!!.setAdapter(
            FragmentPagerItemAdapter(supportFragmentManager, pages.create())
        )
        // tabCount equals the number of pages, and that is at least the count of other pages, so
        // every tab's fragment stays alive. For example, both switches on gives 3 pages and a
        // limit of 3.
        mViewPager!!.setOffscreenPageLimit(tabCount)
        mSmartTabLayout!!.setViewPager(mViewPager)
    }

    /**
     * The static parts are built once when the companion initializes. Each click handler combines
     * its static part with this activity through Factory.makeJP on every tap.
     */
    companion object {
        private var loginOrRegisterJoinPoint: JoinPoint.StaticPart? = null
        private var markFavoriteJoinPoint: JoinPoint.StaticPart? = null
        private var shareJoinPoint: JoinPoint.StaticPart? = null
        private var stJoinPoint: JoinPoint.StaticPart? = null
        private var stSupportJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("CoinDetailActivity.java", CoinDetailActivity::class.java)
            loginOrRegisterJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLoginOrRegisterClick", "com.quarenia.trade.modules.quotation.cointype.CoinDetailActivity", "", "", "", "void"), 482)
            markFavoriteJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onMarkFavoriteClick", "com.quarenia.trade.modules.quotation.cointype.CoinDetailActivity", "", "", "", "void"), 489)
            shareJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onShareClick", "com.quarenia.trade.modules.quotation.cointype.CoinDetailActivity", "", "", "", "void"), 504)
            stJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStClick", "com.quarenia.trade.modules.quotation.cointype.CoinDetailActivity", "", "", "", "void"), 516)
            stSupportJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStSupportClick", "com.quarenia.trade.modules.quotation.cointype.CoinDetailActivity", "", "", "", "void"), 522)
        }

        /**
         * Puts the coin only as an extra, with no URI data, so readCoinFromIntent takes the extra
         * path.
         */
        @JvmStatic
        fun launch(context: Context, coin: String?) {
            val intent = Intent(context, CoinDetailActivity::class.java)
            intent.putExtra("coin", coin)
            context.startActivity(intent)
        }

        @JvmStatic
        private fun startLoginActivity(activity: CoinDetailActivity, joinPoint: JoinPoint) {
            LoginActivity.start(activity)
        }

        // Runs the login click only if the annotated view was not clicked within its time interval
        @JvmStatic
        private fun loginOrRegisterClickAround(
            activity: CoinDetailActivity,
            joinPoint: JoinPoint,
            aspect: FilterFastClickAspect,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Failures are printed and sent to Crashlytics instead of rethrown, including the
            // IllegalArgumentException for a viewId of -1. If the method carries no
            // FilterFastClick annotation, nothing runs. The debounce uses ClickUtils per view id
            // with the annotation's interval, not the shared 600 ms timestamp used by the other
            // wrappers.
            runCatching {
                val methodSignature = proceedingJoinPoint.signature as MethodSignature
                val method = methodSignature.method
                val annotation = method.getAnnotation(FilterFastClick::class.java)
                if (annotation != null) {
                    val viewId = annotation.viewId
                    if (-1 == viewId) {
                        throw IllegalArgumentException("View must supply a legal id.")
                    }
                    val timeInterval = annotation.timeInterval
                    LogUtils.d("FilterFastClickAspectCompat", "viewId = $viewId,timeInterval = $timeInterval")
                    if (!ClickUtils.isFastClick(viewId, timeInterval)) {
                        startLoginActivity(activity, proceedingJoinPoint)
                    }
                }
            }.onFailure { e ->
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspectCompat")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        @JvmStatic
        private fun doToggleCollection(activity: CoinDetailActivity, joinPoint: JoinPoint) {
            // Refuses with a toast when no project info has arrived yet or its status is
            // "online_soon". Otherwise collected decides whether to remove or add, and the add
            // body holds a one-element list containing the view model's asset.
            if (activity.coinViewModel.projectInfoLiveData().value == null || (activity.coinViewModel.projectInfoLiveData().value as ProjectInfoItem).status.equals("online_soon")) {
                ToastUtil.show(activity.getString(R.string.not_support_self_select))
                return
            }
            if (activity.collected) {
                activity.removeCollection()
            } else {
                activity.addCollection(CoinCollectionBody(listOf(activity.coinViewModel.asset())))
            }
        }

        // Asks for login before toggling the collection
        @JvmStatic
        private fun checkLoginAround(
            activity: CoinDetailActivity,
            joinPoint: JoinPoint,
            aspect: CheckLoginAspect,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Checks login against the application context from AppContextHolder. When it is
            // invalid, NeedLoginEvent is posted and the toggle does not run. Exceptions from the
            // toggle are logged and not rethrown.
            if (!UserSession.isLoginValid(AppContextHolder.get())) {
                EventBus.getDefault().post(NeedLoginEvent())
                return
            }
            try {
                doToggleCollection(activity, proceedingJoinPoint)
            } catch (e: Throwable) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().log("CheckLoginAspect")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        @JvmStatic
        private fun doCheckedToggleCollection(activity: CoinDetailActivity, joinPoint: JoinPoint) {
            // Inserts the login check between the debounce and the toggle.
            checkLoginAround(activity, joinPoint, CheckLoginAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
        }

        // Ignores clicks within 600 ms of the previous one
        @JvmStatic
        private fun markFavoriteClickAround(
            activity: CoinDetailActivity,
            joinPoint: JoinPoint,
            aspect: FilterFastClickAspect,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // The last-click time is shared through FilterFastClickAspect by the favorite, share,
            // ST and ST support wrappers. A tap on any of them within 600 ms of a tap on another
            // is dropped. For example, share at t=1000 ms and favorite at t=1400 ms gives a gap of
            // 400, so the favorite tap is ignored. The time is recorded before the action runs, so
            // a failing action still counts.
            if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
                FilterFastClickAspect.setLastClickTime(System.currentTimeMillis())
                try {
                    doCheckedToggleCollection(activity, proceedingJoinPoint)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().log("FilterFastClickAspect")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

        @JvmStatic
        private fun doShareAction(activity: CoinDetailActivity, joinPoint: JoinPoint) {
            // Without a valid login, sharing starts immediately with an empty refer string and no
            // loading indicator. With one, the refer code is fetched first.
            if (!UserSession.isLoginValid(activity)) {
                activity.showScreenshotShare("")
                return
            }

            activity.showLoading()
            activity.fetchReferInfoAndShare()
            // Recorded right after the refer request is started, not when it finishes, so it is
            // logged even if that request later fails.
            EventTracker.track(138)
        }

        @JvmStatic
        private fun shareClickAround(
            activity: CoinDetailActivity,
            joinPoint: JoinPoint,
            aspect: FilterFastClickAspect,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Same shared 600 ms window and Crashlytics logging as markFavoriteClickAround.
            if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
                FilterFastClickAspect.setLastClickTime(System.currentTimeMillis())
                try {
                    doShareAction(activity, proceedingJoinPoint)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().log("FilterFastClickAspect")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

        @JvmStatic
        private fun openAppGuide(activity: CoinDetailActivity, joinPoint: JoinPoint) {
            AppGuideNavigator.openStGuide(activity)
        }

        @JvmStatic
        private fun stClickAround(
            activity: CoinDetailActivity,
            joinPoint: JoinPoint,
            aspect: FilterFastClickAspect,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Same shared 600 ms window and Crashlytics logging as markFavoriteClickAround.
            if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
                FilterFastClickAspect.setLastClickTime(System.currentTimeMillis())
                try {
                    openAppGuide(activity, proceedingJoinPoint)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().log("FilterFastClickAspect")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

        @JvmStatic
        private fun openSupportArticle(activity: CoinDetailActivity, joinPoint: JoinPoint) {
            // Opens a fixed support article page in the hybrid web activity.
            CommonHybridActivity.jump(activity, "https://support.exchange.example/hc/articles/8970062348953")
        }

        @JvmStatic
        private fun stSupportClickAround(
            activity: CoinDetailActivity,
            joinPoint: JoinPoint,
            aspect: FilterFastClickAspect,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Same shared 600 ms window and Crashlytics logging as markFavoriteClickAround.
            if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
                FilterFastClickAspect.setLastClickTime(System.currentTimeMillis())
                try {
                    openSupportArticle(activity, proceedingJoinPoint)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().log("FilterFastClickAspect")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }
}
