/*
 * Shows another P2P user's profile and, when that user is a merchant, a paged list of their
 * advertisements. On open and on pull-to-refresh, fetchUserInfo loads the profile and binds it to
 * the header binder and to OtherUserController. For merchants only, it then calls fetchAdvertises,
 * which fills the advertiseItems list that AdvertiseAdapter reads directly. Further pages are
 * requested by ScrollListener when the outer NestedScrollView reaches its bottom. pageIndex is
 * shared state: refresh resets it to 1, the scroll listener increments it, and a failed later page
 * decrements it. Active-status and order-detail updates patch the loaded profile or the matching
 * ad in place, and actions are gated by login, P2P contract, KYC and payment-method checks.
 */
package com.quarenia.trade.modules.p2p.mine.userinfo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityP2pOtherUserDetailBinding
import com.quarenia.trade.databinding.ItemP2pAdvertiseForACertainMerchantBinding
import com.quarenia.trade.model.p2p.home.P2pAdvertise
import com.quarenia.trade.model.p2p.home.P2pAdvertise.P2pAdvertiseItem
import com.quarenia.trade.model.p2p.home.P2pAdvertise.P2pAdvertiseItem.UserPreferences
import com.quarenia.trade.model.p2p.mine.P2pUserActiveStatus
import com.quarenia.trade.model.p2p.mine.P2pUserInfo
import com.quarenia.trade.model.p2p.order.P2pAdvertisingOrderDetail
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.p2p.home.PayChanelIdsView
import com.quarenia.trade.modules.p2p.home.dialog.SignContractDialogFragment
import com.quarenia.trade.modules.p2p.mine.UserInfoHeaderBinder
import com.quarenia.trade.modules.p2p.mine.userinfo.popup.BlockUserPopup
import com.quarenia.trade.modules.p2p.orders.P2pOrderCreateActivity
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.modules.p2p.utils.P2pUserInfoManager
import com.quarenia.trade.modules.p2p.utils.P2pUserStatusManager
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.KycUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setOnSafeClickListener
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.toast.ToastUtils2

class P2pUserInfoActivity : BaseViewBindingActivity<ActivityP2pOtherUserDetailBinding>() {

    /**
     * Only its detail stream is used here, to patch the price, stock and limits of ads that are
     * already loaded.
     */
    private val viewModel: AdvertisingOrderDetailViewModel by viewModels()

    /**
     * A single instance, so the ad request callbacks can clear its loading flag and switch
     * auto-load on or off.
     */
    private val scrollListener = ScrollListener()

    /**
     * 1-based page number sent with each ad request; page 1 replaces the list and later pages are
     * appended.
     */
    private var pageIndex = 1
    /**
     * Backing list that AdvertiseAdapter reads directly without copying, so each change must be
     * followed by a notify call on the adapter.
     */
    private lateinit var advertiseItems: MutableList<P2pAdvertiseItem>
    /**
     * initViews passes the current value to OtherUserController, so the extra must already be read
     * by then.
     */
    private var userId = ""
    private lateinit var adapter: AdvertiseAdapter
    /**
     * Last profile loaded successfully; it is null until the first success, and the status
     * callback and the more menu read it.
     */
    private var userInfo: P2pUserInfo? = null
    private lateinit var userInfoView: UserInfoHeaderBinder
    /**
     * lateinit; onDestroy calls unregisterEvents on it, which relies on initViews having run.
     */
    private lateinit var userInfoPresenter: OtherUserController

    override fun onIntentReceived(intent: Intent?) {
        // A missing extra becomes an empty string, which is then passed as is to every request and
        // to the controller.
        userId = intent?.getStringExtra(KEY_USER_ID).orEmpty()
    }

    override fun initViews() {
        super.initViews()

        userInfoView = UserInfoHeaderBinder(binding.includeUserInfo, supportFragmentManager, true)
        userInfoPresenter = OtherUserController(this, binding, userId)

        binding.apply {
            advertiseItems = ArrayList()
            adapter = AdvertiseAdapter()
            rvAdvertise.layoutManager = LinearLayoutManager(
                this@P2pUserInfoActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            rvAdvertise.adapter = adapter
            rvAdvertise.addItemDecoration(
                DividerFactory.createDivider(
                    this@P2pUserInfoActivity,
                    colorRes = R.color.color_divider_line,
                )
            )

            // The margin tip and the insufficient-margin block are hidden for another user's
            // profile, and the more menu is hidden when the viewed userId equals
            // P2pUserInfoManager.imUserId.
            includeUserInfo.tvMarginTip.isVisible = false
            includeUserInfo.flMarginInsufficient.isGone = true
            ivMore.isGone = P2pUserInfoManager.imUserId == userId
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Undoes the status registration made in setupListeners and the controller's event
        // registrations.
        P2pUserStatusManager.unregister(this)
        userInfoPresenter.unregisterEvents()
    }

    override fun setupListeners() {
        super.setupListeners()

        binding.apply {
            ivBack.setOnClickListener { finish() }

            srl.setOnRefreshListener {
                srl.isRefreshing = true
                // Resetting to page 1 makes the ad fetch that follows the profile fetch replace
                // the list instead of appending to it.
                pageIndex = 1
                fetchUserInfo()
            }

            ivMore.setOnSafeClick { showMoreMenu() }

            // The RecyclerView sits inside this scroll view, so paging is driven by the outer
            // scroll position rather than by the list.
            nsv.setOnScrollChangeListener(scrollListener)
        }

        // Order-detail updates patch single rows, and status updates refresh the header's active
        // flag.
        viewModel.detail.observe(this, ::onOrderDetailChanged)
        P2pUserStatusManager.register(this, ::onUserStatusChanged)
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()

        // Initial load; status results for the tracked user later arrive through
        // onUserStatusChanged.
        binding.srl.isRefreshing = true
        fetchUserInfo()

        P2pUserStatusManager.trackUsers(this, listOf(userId))
    }

    /**
     * Requests page pageIndex of this user's ads in pages of PAGE_SIZE, then merges the result
     * into advertiseItems and decides whether scrolling may load another page.
     */
    private fun fetchAdvertises() {
        HttpRequestUtils.getApiService().fetchP2pAdvertiseByUserId(userId, pageIndex, PAGE_SIZE)
            .subscribeWithLifecycle(this)
            .subscribe(
                object : CommonObserver<HttpResult<P2pAdvertise>>() {
                    // Stops the refresh spinner and clears the loading flag so the scroll listener
                    // can request the next page.
                    override fun onFinish() {
                        binding.srl.isRefreshing = false
                        scrollListener.resetLoading()
                    }

                    override fun onSuccess(result: HttpResult<P2pAdvertise>?) {
                        // A null body or null item list returns early, leaving the list and the
                        // auto-load state unchanged.
                        val data = result?.data ?: return
                        val items = data.items ?: return

                        // With PAGE_SIZE 10: page 1 returning 10 items keeps auto-load on, so
                        // reaching the bottom requests page 2 and appends it; a page of 7 items
                        // turns auto-load off until the next refresh.
                        if (pageIndex == 1) {
                            advertiseItems.clear()
                        }

                        advertiseItems.addAll(items)
                        adapter.refreshItems()

                        // The divider under the header is shown only while at least one ad is
                        // loaded.
                        binding.viewDivider.isGone = advertiseItems.isEmpty()

                        //如果长度小于PAGE_SIZE,则说明没有更多了
                        scrollListener.setAutoLoadEnabled(items.size >= PAGE_SIZE)
                    }

                    override fun onFailure(error: ResponseError?) {
                        // A failed later page is requested again on the next scroll.
                        if (pageIndex > 1) {
                            // The scroll listener incremented pageIndex before the request, so
                            // stepping back makes the retry ask for the same page; page 1 is never
                            // decremented.
                            pageIndex--
                        }
                        ToastUtils2.showDefault(error?.message)
                    }
                }
            )
    }

    /**
     * Loads the profile for userId. On failure it stops the spinner and shows a toast; on success
     * it binds the header, hands the data to the controller, and then either loads ads or finishes
     * the refresh itself.
     */
    private fun fetchUserInfo() {
        HttpRequestUtils.getApiService().fetchUserInfoById(userId)
            .subscribeWithLifecycle(this)
            .subscribe(
                object : CommonObserver<HttpResult<P2pUserInfo?>?>() {
                    override fun onFailure(error: ResponseError?) {
                        binding.srl.isRefreshing = false
                        ToastUtils2.showDefault(error?.message)
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    override fun onSuccess(result: HttpResult<P2pUserInfo?>?) {
                        val data = result?.data ?: return
                        // The profile is cached so later status updates and the menu can use it.
                        userInfo = data
                        userInfoView.bind(data)

                        userInfoPresenter.apply {
                            setUserInfo(data)
                            refresh()
                        }

                        // For merchants the spinner is stopped by the ad request's onFinish; other
                        // users have no ad request, so the spinner is stopped here.
                        if (data.isMerchant) {
                            fetchAdvertises()
                        } else {
                            binding.apply {
                                viewDivider.isGone = true
                                srl.isRefreshing = false
                            }
                        }
                    }
                }
            )
    }

    /**
     * The map is keyed by IM user id. Only isActive is copied onto the cached profile before the
     * header is rebound, and updates that arrive before the profile loads, or that lack this user,
     * are ignored.
     */
    private fun onUserStatusChanged(map: Map<String, P2pUserActiveStatus>) {
        val item = userInfo ?: return

        val changedUser = map[item.imUserId]
        if (changedUser != null) {
            item.isActive = changedUser.isActive

            userInfoView.bind(item)
        }
    }

    /**
     * Finds the loaded ad with the same id, copies price, stock and both limits onto it, and
     * redraws only that row; ads not on the loaded pages are ignored.
     */
    private fun onOrderDetailChanged(entity: P2pAdvertisingOrderDetail?) {
        if (entity == null) return

        val items = advertiseItems

        val index = items.indexOfFirst { it.id == entity.id }
        if (index == -1) return

        val item = items[index]
        item.price = entity.price
        item.stocksQuantity = entity.stocksQuantity
        item.maxLimit = entity.maxLimit
        item.minLimit = entity.minLimit

        Logger.logDebug(TAG, "notify item -> index = $index, advType = ${entity.advType}")
        adapter.notifyItemChanged(index)
    }

    private fun showMoreMenu() {
        val binding = binding

        // The blocked state is read when the menu opens, and that value both labels the popup and
        // decides the toggle on click.
        val isUserBlocked = userInfoPresenter.isUserBlocked()
        val menu = BlockUserPopup(this, isUserBlocked) {
            onMoreMenuItemClicked(isUserBlocked)
        }
        // In right-to-left layouts the popup is aligned to the anchor's end edge through gravity,
        // with no horizontal offset.
        if (LanguageUtils.isRightToLeft()) {
            menu.showAsDropDown(
                binding.ivMore,
                0,
                pxFromDpInt(4),
                androidx.core.view.GravityCompat.END,
            )
        } else {
            // The content has not been laid out before it is shown, so it is measured here to get
            // a non-zero measuredWidth for the offset.
            menu.contentView.measure(
                android.view.View.MeasureSpec.UNSPECIFIED,
                android.view.View.MeasureSpec.UNSPECIFIED,
            )
            // The x offset aligns the right edges: with a 40px icon and a 160px menu the offset is
            // -120, and there is a 4dp gap below the icon.
            menu.showAsDropDown(
                binding.ivMore,
                binding.ivMore.width - menu.contentView.measuredWidth,
                pxFromDpInt(4),
            )
        }
    }

    /**
     * Applies the same login and P2P contract checks as an ad click, then asks the controller for
     * the opposite of the blocked state seen when the menu opened; isMerchant is false while no
     * profile is loaded.
     */
    private fun onMoreMenuItemClicked(isUserBlocked: Boolean) {
        when {
            !UserSession.isDemoTradingEnabled() -> {
                LoginActivity.jump(this)
                return
            }

            !UserSession.isOpeningP2pFunction() -> {
                SignContractDialogFragment.show(supportFragmentManager)
                return
            }
        }

        val isMerchant = userInfo?.isMerchant == true
        userInfoPresenter.onBlockClick(!isUserBlocked, isMerchant)
    }

    /**
     * Detects the bottom as scrollY equal to child height minus viewport height; for example, a
     * 2400px child in a 1600px view triggers at exactly scrollY 800 while scrolling down. The
     * loading flag stops the repeated scroll events from sending duplicate requests.
     */
    private inner class ScrollListener : NestedScrollView.OnScrollChangeListener {
        //是否自动加载更多的标识
        private var autoLoad: Boolean = true

        //加载更多过程中标识
        private var loading: Boolean = false

        /**
         * 此方法在NestedScrollView滚动时被持续触发，所以停止数据加载后，设置此回调失效
         */
        override fun onScrollChange(
            v: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int,
        ) {
            val scrollViewHeight = v.measuredHeight
            val scrollDown = scrollY > oldScrollY
            if (scrollDown && autoLoad && !loading) {
                //如果是启动了自动加载功能，表示往上滚

                val nsvChildHeight = v.getChildAt(0).measuredHeight
                if (scrollY == nsvChildHeight - scrollViewHeight) {

                    Logger.logDebug(
                        TAG,
                        "nsv 底部 -> scrollY = $scrollY," +
                                "oldScrollY = $oldScrollY," +
                                "childHeight = $nsvChildHeight," +
                                "vHeight = $scrollViewHeight",
                    )

                    // The flag is set before the request starts and cleared only in the request's
                    // onFinish.
                    loading = true
                    // Incremented before fetching so the request asks for the next page; a failure
                    // steps it back.
                    pageIndex++
                    //自动加载数据
                    fetchAdvertises()
                }
            }
        }

        fun setAutoLoadEnabled(enable: Boolean) {
            autoLoad = enable
        }

        /**
         * 重置加载中的标识
         */
        fun resetLoading() {
            loading = false
        }
    }

    /**
     * Reads advertiseItems directly, so rows always reflect the activity's list as of the last
     * notify call.
     */
    private inner class AdvertiseAdapter :
        RecyclerView.Adapter<AdvertiseAdapter.AdvertiseViewHolder>() {

        override fun getItemCount(): Int = advertiseItems.size

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: AdvertiseViewHolder, position: Int) {
            val item = advertiseItems[position]
            val userPreferences = item.userPreferences
            val binding = holder.binding
            val context = this@P2pUserInfoActivity

            val coinName = item.base
            binding.coin.text = coinName
            GlideWith.with(context)
                .load(ProjectItemUtils.getThumbnailLogoByShortName(coinName))
                .placeholder(R.drawable.ic_default_coin_new)
                .error(R.drawable.ic_default_coin_new)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.coinIcon)

            // Price and stock are strings; trailing zeros are stripped before they are formatted
            // with thousands grouping.
            binding.price.text =
                DecimalUtils.formatToKiloNumber(item.price.stripTrailingZeros())
            val quoteName = item.quote
            binding.priceUnit.text = quoteName

            val amount = DecimalUtils.formatToKiloNumber(
                item.stocksQuantity.stripTrailingZeros()
            )
            // Stock is shown in the base coin, while the price and limits use the quote currency.
            binding.amount.text = "$amount $coinName"

            bindLimitText(
                item = item,
                textView = binding.limit,
                quoteName = quoteName
            )

            // Channel ids are resolved through the P2P config, and a channel without a configured
            // color falls back to a fixed default color.
            val allPayList = item.payChannelIds
            binding.payChannelsView.payChanelIds = P2pConfigUtil.resolvePayChannels(allPayList)
                .map {
                    PayChanelIdsView.PayChannelIdEntity(it.name, it.color ?: "#00B5C9")
                }

            val advType = item.advType

            // A null isAllowed counts as not allowed.
            val isUserLimitAllowed = userPreferences.isAllowed == true
            binding.tradeOperateButton.apply {
                // "BUY" uses the positive selector, and any other advType, including null, uses
                // the negative one.
                setFillColor(
                    when (advType) {
                        "BUY" -> {
                            ContextCompat
                                .getColorStateList(
                                    context,
                                    R.color.selector_enable_color_positive_disable_color_disable
                                )
                        }

                        else -> {
                            ContextCompat
                                .getColorStateList(
                                    context,
                                    R.color.selector_enable_color_negative_disable_color_disable
                                )
                        }
                    }!!
                )
                // When limited, the button is disabled, but the row container stays clickable, and
                // handleItemClick then shows the advertiser's requirement message.
                if (isUserLimitAllowed) {
                    this.isEnabled = true
                    text = when (advType) {
                        "BUY" -> getString(R.string.buy2)
                        else -> getString(R.string.sell2)
                    }
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    this.isEnabled = false
                    text = getString(R.string.p2p_advertise_limit)

                    setTextColor(getColor(R.color.color_text_white_primary))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_question_s14_color_white,
                        0
                    )
                }
            }

            binding.container.apply {
                // The item is stored on the row so the click handler reads the ad bound to that
                // view at click time.
                tag = item
                setOnSafeClickListener {
                    handleItemClick(
                        context = context,
                        isUserLimitAllowed = isUserLimitAllowed,
                        userPreferences = userPreferences,
                        itemView = it,
                    )
                }
            }
        }

        /**
         * A full redraw is used because a page load can either replace or extend the list.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun refreshItems() {
            notifyDataSetChanged()
        }

        /**
         * Chooses the format by which limits are present: max only uses the less-or-equal format,
         * min only the greater-or-equal format, and both fill the dash range with the quote
         * appended to each side. With neither limit it shows the placeholder.
         */
        private fun bindLimitText(
            item: P2pAdvertiseItem,
            textView: TextView,
            quoteName: String?,
        ) {
            val minLimit = item.minLimit
            val maxLimit = item.maxLimit

            val context: Context = this@P2pUserInfoActivity

            val hasMinLimit = minLimit.isNullOrEmpty().not()
            val hasMaxLimit = maxLimit.isNullOrEmpty().not()

            var text = if (hasMinLimit or hasMaxLimit) {
                if (!hasMinLimit && hasMaxLimit) {
                    context.getString(
                        R.string.lt_or_equals,
                        DecimalUtils.formatToKiloNumber(
                            maxLimit!!.stripTrailingZeros()
                        )
                    ) + " $quoteName"
                } else if (hasMinLimit && !hasMaxLimit) {
                    context.getString(
                        R.string.gt_or_equals,
                        DecimalUtils.formatToKiloNumber(
                            minLimit!!.stripTrailingZeros()
                        )
                    ) + " $quoteName"
                } else if (hasMinLimit && hasMaxLimit) {
                    context.getString(
                        R.string.single_dash_placeholder,
                        "${
                            DecimalUtils.formatToKiloNumber(
                                minLimit!!.stripTrailingZeros()
                            )
                        } $quoteName",
                        "${
                            DecimalUtils.formatToKiloNumber(
                                maxLimit!!.stripTrailingZeros()
                            )
                        } $quoteName"
                    )
                } else {
                    context.getString(R.string.double_dash_placeholder)
                }
            } else {
                context.getString(R.string.double_dash_placeholder)
            }
            textView.text = text
        }

        /**
         * Checks run in order: demo trading enabled (otherwise login), P2P contract signed, the
         * advertiser's restrictions, KYC passed and not flagged invalid, and finally at least one
         * payment method, before opening order creation.
         */
        private fun handleItemClick(
            context: P2pUserInfoActivity,
            isUserLimitAllowed: Boolean,
            userPreferences: UserPreferences,
            itemView: View,
        ) {
            when {
                !UserSession.isDemoTradingEnabled() -> {
                    LoginActivity.jump(context)
                    return
                }

                !UserSession.isOpeningP2pFunction() -> {
                    SignContractDialogFragment.show(context.supportFragmentManager)
                    return
                }
            }

            if (isUserLimitAllowed) {
                val isKycPassed = KycStatusManager.isKycPassed()
                val isResetErrorInvalidKyc = UserSession.isResetErrorInvalidKyc()

                // A failed KYC check or a KYC flagged invalid after a reset both lead to the KYC
                // prompt, whose confirm button routes by KYC status.
                if (!isKycPassed || isResetErrorInvalidKyc) {
                    DialogUtil.showDualButtonDialog(
                        context,
                        getString(R.string.prompt),
                        getString(R.string.no_kyc_or_kyc_invalid),
                        getString(R.string.go_to),
                        "",
                    ) { _, _ -> KycUtils.jumpForStatus(context) }
                } else {
                    val hasPaymentSetInfo = UserSession.hasAnyVerification()
                    if (hasPaymentSetInfo) {
                        // The ad is taken from the view's tag, set in onBindViewHolder, instead of
                        // being captured in the listener.
                        val entity = itemView.tag as P2pAdvertiseItem
                        P2pOrderCreateActivity.start(context, entity.id, entity.price)
                    } else {
                        DialogUtil.showPrompt(context)
                    }
                }
            } else {
                DialogUtil.showSimpleDialog(
                    context,
                    getString(R.string.not_meeting_advertiser_requirements),
                    userPreferences.limiterMsgs?.firstOrNull().orEmpty(),
                )
            }
        }

        inner class AdvertiseViewHolder(val binding: ItemP2pAdvertiseForACertainMerchantBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): AdvertiseViewHolder {
            /**
             * The layout direction is read once per created holder, so recycled rows keep the
             * angle chosen when they were inflated.
             */
            val binding = ItemP2pAdvertiseForACertainMerchantBinding.inflate(
                LayoutInflater.from(this@P2pUserInfoActivity),
                parent,
                false
            )

            // Make it compatible with RTL
            val constraintSet = ConstraintSet().apply {
                // Cloning keeps the layout's other constraints, and only the circular position of
                // the trade button around the helper view is replaced.
                clone(binding.container)

                // Only need to set helper view referenced view's angle.
                constrainCircle(
                    R.id.fl_trade_operate,
                    R.id.view_helper,
                    pxFromDpInt(48),
                    if (LanguageUtils.isRightToLeft()) 90f else 270f,
                )
            }
            /**
             * The set has no effect until it is applied back to the container.
             */
            constraintSet.applyTo(binding.container)

            return AdvertiseViewHolder(binding)
        }
    }

    companion object {
        private const val TAG = "OtherUserInfoActivity"
        private const val KEY_USER_ID = "userId"

        /**
         * Both the request size and the threshold for keeping auto-load on.
         */
        private const val PAGE_SIZE = 10

        /**
         * Entry point; the id passed here is what onIntentReceived reads.
         */
        fun start(context: Context, userId: String) {
            val intent = Intent(context, P2pUserInfoActivity::class.java)
            intent.putExtra(KEY_USER_ID, userId)
            context.startActivity(intent)
        }
    }
}
