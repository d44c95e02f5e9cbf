/*
 * Runs the screen where a user places a P2P order against one advertisement, with an amount, a
 * payment or receiving method, optional verification and disclaimers. The advert id and price
 * arrive as launch extras and go to the view model, which loads the order detail and publishes it
 * through LiveData and flows. Observers here rebuild the tabs, labels, merchant card and payment
 * views from those values. Input edits, tab switches, balance updates and verification results
 * each validate the amount again and refresh the create button. Submitting goes through local
 * checks before the view model's createOrder, and its outcome comes back as a new order id or an
 * error code.
 */
package com.quarenia.trade.modules.p2p.orders

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.graphics.toColorInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityP2pOrderCreatePageBinding
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.model.p2p.home.P2pConfig.PayChannelItem
import com.quarenia.trade.model.p2p.mine.paychannel.UserPayChannelItem
import com.quarenia.trade.model.p2p.order.P2pAdvertisingOrderDetail
import com.quarenia.trade.model.p2p.verify.VerifyCache
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.assets.AssetsTransferActivity
import com.quarenia.trade.modules.p2p.P2pMainActivity
import com.quarenia.trade.modules.p2p.mine.userinfo.P2pUserInfoActivity
import com.quarenia.trade.modules.p2p.orders.dialog.P2pPayChannelSelectDialog
import com.quarenia.trade.modules.p2p.orders.verify.P2pSubmitVerifyActivity
import com.quarenia.trade.modules.p2p.orders.viewmodel.P2pOderCreateViewModel
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.bindCheckBoxTouchToggle
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.highlightText
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setTypefaceWeight
import com.quarenia.uicommon.utils.FontUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import kotlin.math.max
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class P2pOrderCreateActivity : BaseViewBindingActivity<ActivityP2pOrderCreatePageBinding>() {

    companion object Launcher {
        /**
         * Puts the two extras under the keys that initViews reads back, so the keys here and there
         * must match.
         */
        fun start(context: Context, advertisingId: String, advertisingPrice: String) {
            Intent(context, P2pOrderCreateActivity::class.java).apply {
                putExtra("advertising_id", advertisingId)
                putExtra("advertising_price", advertisingPrice)
            }.let(context::startActivity)
        }
    }

    /**
     * Holds all order state; the activity only reads it and forwards user actions to it.
     */
    private val viewModel by viewModels<P2pOderCreateViewModel>()

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API needs; results go to onVerifyResult.
     */
    private val verifyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onVerifyResult(it) }

    /**
     * One full turn about the icon's own centre in one second, started on the refresh icon each
     * time a reload begins.
     */
    private val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 1000
    }

    /**
     * Set when the amount is outside the order limits, and read by applyShake to decide whether
     * the limit label moves.
     */
    private var limitInvalid: Boolean = false
    /**
     * Set when a sell amount is above the withdrawable balance; decides whether the balance label
     * shakes.
     */
    private var balanceInvalid: Boolean = false
    /**
     * Set true by reloadAfterSuccess, so the next order detail skips setupTabsAndPayment and keeps
     * the chosen tab and input; the orderDetail observer sets it back to false after each update.
     */
    private var orderSubmitted = false
    /**
     * Animated value 0, 1, 0, -1, 0 over 300 ms drives a short left-right shake of the invalid
     * labels.
     */
    private val shakeAnimator = ValueAnimator.ofFloat(0f, 1f, 0f, -1f, 0f).apply {
        duration = 300
        addUpdateListener { animation -> applyShake(animation) }
    }

    override fun initViews() {
        super.initViews()

        // Both extras may be null if the activity is started without the Launcher; they are passed
        // through unchanged.
        intent?.let {
            viewModel.setAdvId(it.getStringExtra("advertising_id"))
            viewModel.setAdvertisingPrice(it.getStringExtra("advertising_price"))
        }

        binding.layoutInput.etInput.setTypefaceWeight(com.quarenia.uicommon.extension.FontWeight.MEDIUM)

        setupLayoutListener()

        // Collects only while the screen is at least STARTED and stops when it is stopped, so
        // hidden screens do no button work.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The combining lambda discards both values; combine emits once both flows have a
                // value and again on every later change of either, and each emission re-evaluates
                // the button and verify cards.
                combine(viewModel.verifyCache, viewModel.verifyAdvItems) { _, _ -> }
                    .collect { updateButtonState() }
            }
        }
    }

    /**
     * Runs on the main thread for every asset update; the refreshed balance comes back through
     * withdrawableAmount into onBalanceChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsUpdate(assetUpdateEvent: AssetUpdateEvent?) {
        viewModel.fetchWithdrawAvailable(this@P2pOrderCreateActivity)
    }

    override fun setupListeners() {
        super.setupListeners()

        // Registration is needed for onAssetsUpdate to receive events.
        EventBus.getDefault().register(this)

        val b = binding
        // The price refresh reuses the reload path, so tabs and input survive the new detail.
        b.flFiatPriceRefresh.setOnSafeClick { reloadAfterSuccess() }

        // Each tab switch clears the input first, so an amount typed in one unit is never read in
        // the other.
        b.tabLayoutType.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                b.layoutInput.etInput.setText(null)
                // Tab 0 is the first tab built in setupTabsAndPayment: for buy ads it is by amount
                // (QUOTE), for sell ads it is by count (BASE); tab 1 is the other mode. Changing
                // tab order there requires changing this mapping.
                val mode = if (tab?.position == 0) {
                    if (viewModel.isBuyAdv()) "QUOTE"
                    else "BASE"
                } else {
                    if (viewModel.isBuyAdv()) "BASE"
                    else "QUOTE"
                }
                viewModel.setPricingMode(mode)
                updateButtonState()
            }

            override fun onTabUnselected(tab: Tab?) = Unit
            override fun onTabReselected(tab: Tab?) = Unit
        })

        b.layoutInput.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                // Quote mode limits decimals to the fiat precision and base mode to the asset
                // precision.
                val precision = if (viewModel.isQuoteMode()) viewModel.fiatPrecision() else viewModel.assetPrecision()
                // With precision 0 anything from the dot on is dropped, e.g. "12." becomes "12".
                // setText fires this watcher again with the cut text, so this pass returns and the
                // next pass validates.
                if (precision == 0) {
                    if (text.contains(".")) {
                        val dotIndex = text.indexOf(".")
                        val finalText = text.substring(0, dotIndex)
                        b.layoutInput.etInput.setText(finalText)
                        b.layoutInput.etInput.setSelection(b.layoutInput.etInput.length())
                        return
                    }
                } else {
                    if (text.contains(".")) {
                        val dotIndex = text.indexOf(".")
                        val endIndex = dotIndex + 1 + precision
                        // Counts digits after the dot. With precision 2 and "12.345": dotIndex is
                        // 2, ".345" has 3 digits, more than 2, so the text is cut at index 5 to
                        // "12.34".
                        if (text.substring(dotIndex).length - 1 > precision) {
                            val finalText = text.substring(0, endIndex)
                            b.layoutInput.etInput.setText(finalText)
                            b.layoutInput.etInput.setSelection(b.layoutInput.etInput.length())
                            return
                        }
                    }
                }

                // An empty field is never flagged; otherwise the limit label turns red when the
                // amount is above the maximum or below the minimum, and goes back to the tertiary
                // color once it fits.
                if (text.length > 0 && (viewModel.exceedsMaxLimit(text) || viewModel.belowMinLimit(text))) {
                    b.layoutInput.tvLimit.setTextColor(ContextCompat.getColor(this@P2pOrderCreateActivity, R.color.color_error))
                    limitInvalid = true
                } else {
                    b.layoutInput.tvLimit.setTextColor(ContextCompat.getColor(this@P2pOrderCreateActivity, R.color.color_text_tertiary))
                    limitInvalid = false
                }
                // exceedsAvailableBalance decides the red balance label; for buy ads that label is
                // hidden, but the flag still follows the result.
                if (text.length > 0 && viewModel.exceedsAvailableBalance(text)) {
                    b.layoutInput.tvBalance.setTextColor(ContextCompat.getColor(this@P2pOrderCreateActivity, R.color.color_error))
                    balanceInvalid = true
                } else {
                    b.layoutInput.tvBalance.setTextColor(ContextCompat.getColor(this@P2pOrderCreateActivity, R.color.color_text_tertiary))
                    balanceInvalid = false
                }
                // The converted value in the other unit is rebuilt on every valid edit.
                val result = viewModel.buildAmountText(this@P2pOrderCreateActivity, text)
                b.layoutInput.tvResultValue.text = result

                // Typing clears a warning left by a failed submit; deleting to empty leaves any
                // warning in place.
                if (text.isNotEmpty()) {
                    binding.layoutInput.viewRoot.hideWarning()
                }
            }
        })
        // Max fills the field with prefillAmount; the text watcher then truncates and validates it
        // as if typed.
        b.layoutInput.tvMax.setOnSafeClick { resetAmountInput() }

        // Tabs and payment views are rebuilt before the detail is drawn, except after a reload
        // where orderSubmitted skips the rebuild; the flag is cleared only after both steps.
        viewModel.orderDetail.observe(this) { detail ->
            setupTabsAndPayment()
            updateDetail(detail)
            orderSubmitted = false
        }
        viewModel.priceLiveData.observe(this) { updateInputLabels() }
        viewModel.selectedPayChannel.observe(this) { channel -> bindPaymentChannel(channel) }
        viewModel.selectedUserPayChannel.observe(this) { channel -> bindUserPaymentChannel(channel) }
        // A new order id means creation succeeded: the order detail opens and this screen closes.
        viewModel.createdOrderId.observe(this) { orderId ->
            P2pOrderDetailActivity.start(this, orderId)
            finish()
        }
        // Failed creation and failed detail loads both come here, where the error code chooses a
        // dialog.
        viewModel.orderError.observe(this) { error -> onOrderDetailError(error) }
        viewModel.isOrderSubmitting.observe(this) { loading -> onSubmitLoading(loading) }
        viewModel.withdrawableAmount.observe(this) { balance -> onBalanceChanged(balance) }
    }

    /**
     * Ids of the containers currently added for payment channels, kept so the next rebuild can
     * remove exactly those views.
     */
    private var payChannelViewIds = mutableListOf<Int>()

    /**
     * Last bottom bar height copied to the spacer; 0 until the first layout.
     */
    private var lastLayoutHeight = 0

    /**
     * Shows the advert's payment channels in the merchant card, the first three when collapsed or
     * all when expanded, and sets the more icon to match.
     */
    private fun rebuildPayChannelViews(
        channelIds: List<String>,
        expanded: Boolean
    ) {
        val b = binding.layoutStore
        // Old containers are removed by their saved ids before new ones are added, so repeated
        // toggles do not stack duplicate views.
        payChannelViewIds.forEach { id -> findViewById<View>(id)?.let { b.root.removeView(it) } }
        val newIds = mutableListOf<Int>()
        var count = 0
        for (channelId in channelIds) {
            // Ids without a configured channel are skipped and not counted
            val channel = P2pConfigUtil.findPayChannelById(channelId) ?: continue
            // Counting before the break means the collapsed pass stops at count 4 when a fourth
            // known channel exists, so count > 3 below tells that more channels are hidden; with
            // exactly three, count stays 3 and the icon is hidden.
            count++
            if (count > 3 && !expanded) break

            val container = FrameLayout(this)

            TextView(this).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                gravity = Gravity.START
                text = channel.name
                includeFontPadding = false
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(ContextCompat.getColor(this@P2pOrderCreateActivity, R.color.color_text_primary))
                typeface = FontUtils.getMediumTypeface()
                if (isRtl()) {
                    setPadding(0, 0, 8.pxFromDpInt, 0)
                } else {
                    setPadding(8.pxFromDpInt, 0, 0, 0)
                }
                // The name may not be wider than the flow, so long names wrap inside it.
                maxWidth = b.paymentFlow.width
                textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                // Posted so the mark is placed after the TextView is laid out, when its line count
                // and line widths exist.
                post { addChannelMark(this, channel, container) }
                container.addView(this)
            }

            // Each container gets a fresh id because the flow refers to its children by id.
            container.id = View.generateViewId()
            newIds.add(container.id)
            b.root.addView(container)
        }
        payChannelViewIds = newIds
        // The flow now references only the new containers, in channel order.
        b.paymentFlow.referencedIds = newIds.toIntArray()

        val moreImage = b.paymentMoreImage
        moreImage.visibility = if (count > 3) View.VISIBLE else View.GONE
        if (count > 3) {
            moreImage.visibility = View.VISIBLE
            if (expanded) {
                moreImage.background =
                    ContextCompat.getDrawable(this, R.drawable.shape_round_solid_r2)
                moreImage.backgroundTintList =
                    ContextCompat.getColorStateList(this, R.color.color_bamboo_500_alpha_4)
                moreImage.setImageResource(R.drawable.ic_arrow_up_color_bamboo)
                val padding = 4.pxFromDpInt
                moreImage.setPadding(padding, padding, padding, padding)
            } else {
                moreImage.setImageResource(R.drawable.ic_more_bamboo)
                moreImage.background = null
                val padding = 0.pxFromDpInt
                moreImage.setPadding(padding, padding, padding, padding)
            }
        }
    }

    /**
     * Adds a small colored bar beside a channel name, horizontally just before the widest text
     * line and vertically centred on the first line.
     */
    private fun addChannelMark(
        textView: TextView,
        channel: PayChannelItem,
        container: FrameLayout
    ) {
        // The widest line is used because the text is end-aligned, so its start edge is set by the
        // longest line.
        val lines = textView.lineCount
        var maxLineWidth = 0f
        var firstLineCenterY = 0
        for (i in 0 until lines) {
            val width = textView.layout.getLineWidth(i)
            maxLineWidth = max(width, maxLineWidth)
            if (i == 0) {
                val top = textView.layout.getLineTop(i)
                val bottom = textView.layout.getLineBottom(i)
                firstLineCenterY = (bottom - top) / 2
            }
        }

        // A zero first-line centre means no line was measured, so half the view height is used.
        if (firstLineCenterY == 0) {
            firstLineCenterY = textView.height / 2
        }

        // Example at 3 px per dp: a 200 px view whose widest line is 120 px gives 200 - 120 - 12 =
        // 68 px, 4 dp before the text.
        val markX = textView.width - maxLineWidth - 4.pxFromDpInt

        val mark = View(this).apply {
            setBackgroundColor(
                if (!channel.color.isNullOrEmpty()) channel.color.toColorInt()
                else ContextCompat.getColor(this@P2pOrderCreateActivity, R.color.color_text_primary)
            )
        }

        val params = FrameLayout.LayoutParams(
            2.pxFromDpInt,
            6.pxFromDpInt
        ).apply {
            marginStart = markX.toInt()
            // Subtracting half the 6 dp height centres the mark on the first line, e.g. a 36 px
            // line gives 18 - 9 = 9 px.
            topMargin = firstLineCenterY - 6.pxFromDpInt / 2
        }

        // The channel color string is parsed when present; otherwise the primary text color is
        // used.
        container.addView(mark, params)
    }

    private fun setupLayoutListener() {
        // The listener fires on every layout pass of the tree, so adjustSpacer has to ignore
        // passes that change nothing.
        binding.layoutBottom.viewTreeObserver.addOnGlobalLayoutListener { adjustSpacer() }
    }

    /**
     * Keeps the placeholder at the bottom of the content as tall as the bottom bar, so the last
     * content is not covered by the bar.
     */
    private fun adjustSpacer() {
        val bottomHeight = binding.layoutBottom.height
        // Skipping unmeasured heights and unchanged ones avoids setting layout params on each
        // pass, which would request another layout.
        if (bottomHeight <= 0 || bottomHeight == lastLayoutHeight) return

        lastLayoutHeight = bottomHeight
        val params = binding.spacePlaceholder.layoutParams
        params.height = bottomHeight
        binding.spacePlaceholder.layoutParams = params
    }

    /**
     * Shown when creation reports an existing order; its only button opens that order and closes
     * this screen.
     */
    private fun showDuplicateOrder(orderId: String) {
        CommonCenterDialog.Builder(this)
            .setTitle(R.string.p2p_duplicate_order_title)
            .setMessage(R.string.p2p_duplicate_order_content)
            .setPositiveButton(R.string.p2p_duplicate_order_view) { dialog, _ ->
                dialog.dismiss()
                P2pOrderDetailActivity.start(this, orderId)
                finish()
            }
            .show()
    }

    /**
     * Marks the next detail update as a reload, spins the refresh icon and fetches the detail
     * again.
     */
    private fun reloadAfterSuccess() {
        orderSubmitted = true
        binding.ivRefresh.startAnimation(rotateAnimation)
        applyTitleAndIcons()
    }

    /**
     * The detail fetch sits in this override, and reloadAfterSuccess reaches it by calling the
     * method.
     */
    override fun applyTitleAndIcons() {
        viewModel.fetchOrderDetail(this)
    }

    /**
     * Draws the loaded advert detail: title, price, input labels, merchant card, create button and
     * the disclaimer boxes.
     */
    private fun updateDetail(detail: P2pAdvertisingOrderDetail) {
        val b = binding

        updateButtonState()

        b.actionBar.tvTitleLeft.text = getString(
            R.string.space_middle,
            if (viewModel.isBuyAdv()) getString(R.string.buy2) else getString(R.string.sell2),
            detail.base
        )
        b.tvFiatPriceLabel.text = getString(R.string.price) + getString(R.string.brackets_with_placeholder, detail.quote)
        b.tvFiatPriceValue.text = DecimalUtils.formatToKiloNumber(detail.price)

        // When a price was stored before and the fetched price differs from it, an alert tells the
        // user the price changed.
        if (viewModel.previousPrice.isNotEmpty() && viewModel.previousPrice != detail.price) {
            DialogUtil.showAlert(
                this,
                getString(R.string.price_change_alerts),
                getString(R.string.price_change_alerts_info)
            )
        }

        // Runs after the comparison above, so that comparison still sees the value held before
        // this update.
        viewModel.setAdvertisingPrice("")
        updateInputLabels()
        updateMerchantView(detail)
        b.btnCreate.text =
            if (viewModel.isBuyAdv()) getString(R.string.buy2_with_placeholder, detail.base)
            else getString(R.string.sell2_with_placeholder, detail.base)

        // The two disclaimer checkboxes appear only when the quote currency is "RUB";
        // submitWithDisclaimerCheck checks them under the same condition.
        if (detail.quote == "RUB") {
            b.checkDisclaimer.visibility = View.VISIBLE
            b.checkDisclaimer.bindCheckBoxTouchToggle(this, width = 16.pxFromDpInt, height = 16.pxFromDpInt
            )
            // Taps on the highlighted part of the disclaimer text open the disclaimer page.
            b.checkDisclaimer.highlightText {
                openDisclaimer()
            }
            b.checkRealNameDisclaimer.bindCheckBoxTouchToggle(this, width = 16.pxFromDpInt, height = 16.pxFromDpInt
            )
            b.checkRealNameDisclaimer.visibility = View.VISIBLE
        } else {
            b.checkDisclaimer.visibility = View.GONE
            b.checkRealNameDisclaimer.visibility = View.GONE
        }
    }

    private fun openDisclaimer() {
        CommonHybridActivity.jump(
            this,
            LinkUrls.P2P_RUB_DISCLAIMER,
        )
    }

    /**
     * Fills the merchant card from detail.extra and rebuilds the payment channels collapsed.
     */
    private fun updateMerchantView(detail: P2pAdvertisingOrderDetail) {
        val layoutMerchant = binding.layoutStore
        val extra = detail.extra

        GlideWith.with(this)
            .load(extra.avatar)
            .circleCrop()
            .placeholder(R.drawable.ic_account)
            .error(R.drawable.ic_account)
            .into(layoutMerchant.avatarImage)

        layoutMerchant.nameText.text = extra.nickname
        layoutMerchant.accountText.text = getString(R.string.at_sign_with_placeholder, extra.accountName)

        // The completion rate goes through multiplyScaled with "100" and scale 2 before it is
        // placed in the percent text.
        layoutMerchant.descText.text = getString(
            R.string.p2p_merchant_deal_orders_describe,
            extra.dealCount.toString(),
            getString(
                R.string.percent_with_placeholder,
                DecimalUtils.multiplyScaled(extra.completionRate.toString(), "100", 2)
            )
        )

        // Buy ads show the merchant's average release time and sell ads the average payment time,
        // with the label chosen to match.
        layoutMerchant.avgReleaseTimeText.text =
            TimeUtils.formatCountdownWithSeconds(
                this,
                if (viewModel.isBuyAdv()) extra.avgReleaseTime else extra.avgPaymentTime
            )
        layoutMerchant.averageReleaseTimeLabel.text =
            if (viewModel.isBuyAdv()) {
                getString(R.string.avg_free_coin_time)
            } else {
                getString(R.string.avg_pay_time)
            }
        layoutMerchant.avgPaymentTimeText.text = getString(
            R.string.space_middle,
            detail.paymentTimeliness.toString(),
            getString(R.string.minutes)
        )

        layoutMerchant.priceText.text =
            getString(
                R.string.space_middle,
                DecimalUtils.formatToKiloNumber(detail.price),
                detail.quote
            )
        layoutMerchant.remainingQuantityText.text = getString(
            R.string.space_middle,
            DecimalUtils.formatToKiloNumber(detail.stocksQuantity),
            detail.base
        )

        // Notes, their label and the divider are shown or hidden together.
        if (detail.transactionNotes.isNotEmpty()) {
            layoutMerchant.transactionNotesText.text = detail.transactionNotes
            layoutMerchant.transactionNotesText.visibility = View.VISIBLE
            layoutMerchant.transactionNotesLabel.visibility = View.VISIBLE
            layoutMerchant.dividerView.visibility = View.VISIBLE
        } else {
            layoutMerchant.transactionNotesText.visibility = View.GONE
            layoutMerchant.transactionNotesLabel.visibility = View.GONE
            layoutMerchant.dividerView.visibility = View.GONE
        }

        // Toggles between the collapsed (three channels) and the full list
        layoutMerchant.paymentMoreImage.setOnSafeClick {
            // A collapsed card references at most three containers, so a size of 3 or less asks
            // for the expanded view; a larger size collapses it again.
            rebuildPayChannelViews(
                detail.payChannelIds,
                layoutMerchant.paymentFlow.referencedIds.size <= 3
            )
        }

        layoutMerchant.titleView.setOnSafeClick {
            P2pUserInfoActivity.start(this, detail.extra.id)
        }

        rebuildPayChannelViews(detail.payChannelIds, false)
    }

    /**
     * Handles the verify screen's result: any code other than RESULT_OK is ignored.
     */
    private fun onVerifyResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val newCache = result.data?.let { data ->
            IntentCompat.getParcelableExtra(data, "extra_result_verify_cache", VerifyCache::class.java)
        }
        // A returned cache is applied locally; without one the whole detail is fetched again.
        if (newCache != null) {
            viewModel.updateVerifyCache(newCache)
            updateButtonState()
        } else {
            viewModel.fetchOrderDetail(this@P2pOrderCreateActivity)
        }
    }

    /**
     * Shows the new withdrawable balance in base units at asset precision; it does nothing until a
     * detail is loaded.
     */
    private fun onBalanceChanged(balance: String) {
        val detail = viewModel.orderDetail.value ?: return
        val display = DecimalUtils.formatToKiloNumber(
            DecimalUtils.toPlainStringScaled(balance, viewModel.assetPrecision())
        )
        binding.layoutInput.tvBalance.text = getString(
            R.string.balance_with_colon,
            getString(R.string.space_middle, display, detail.base)
        )
        // The balance can change while the input stays the same, so the current text is checked
        // again against it.
        val text = binding.layoutInput.etInput.text.toString()
        if (text.length > 0 && viewModel.exceedsAvailableBalance(text)) {
            binding.layoutInput.tvBalance.setTextColor(ContextCompat.getColor(this, R.color.color_error))
            balanceInvalid = true
        } else {
            binding.layoutInput.tvBalance.setTextColor(ContextCompat.getColor(this, R.color.color_text_tertiary))
            balanceInvalid = false
        }
    }

    /**
     * Sets the verify cards and the create button from the view model's verify state; it does
     * nothing before a detail exists.
     */
    private fun updateButtonState() {
        val b = binding
        viewModel.orderDetail.value ?: return
        val needsVerify = viewModel.isVerifyMode()
        val canVerify = viewModel.canVerify
        val hasVerified = viewModel.currentVerifyCache?.isComplete == true
        // Example: verification needed and allowed but incomplete shows the verify card and
        // disables create; once the cache is complete the ready card shows and create is enabled.
        val showSubmitted = needsVerify && canVerify && hasVerified
        val showVerify = needsVerify && canVerify && !hasVerified

        b.llVerifyCard.visibility = if (showVerify) View.VISIBLE else View.GONE
        b.llVerifyCardReady.visibility = if (showSubmitted) View.VISIBLE else View.GONE
        b.btnModifyVerify.visibility = if (showSubmitted && !viewModel.canModifyVerify) View.VISIBLE else View.GONE
        // Create stays disabled while verification is needed and incomplete, even when canVerify
        // is false and no card is shown.
        b.btnCreate.isEnabled = !(needsVerify && !hasVerified)
    }

    /**
     * While an order is being submitted the progress dialog cannot be cancelled and create is
     * disabled.
     */
    private fun onSubmitLoading(loading: Boolean) {
        if (loading) {
            setProgressCancelable(false)
            binding.btnCreate.isEnabled = false
        } else {
            dismissProgress()
            // The button state is recomputed rather than just enabled, so the verification rule
            // still holds after loading.
            updateButtonState()
        }
    }

    private fun onOrderDetailError(error: ResponseError) {
        // Code 6523 with a non-empty order_id opens the existing order dialog; without an order id
        // it falls through to the general error dialogs.
        if (error.code == 6523) {
            val orderId = error.data?.optString("order_id").orEmpty()
            if (orderId.length > 0) {
                showDuplicateOrder(orderId)
                return
            }
        }

        showCreateError(error.code, error.message)
    }

    /**
     * Each error code picks one dialog; all of them show the server message under the same title.
     */
    private fun showCreateError(code: Int, msg: String?) {
        when (code) {
            // This case also clears the current selection through the view model before showing
            // the dialog.
            6308 -> {
                viewModel.clearSelection()
                CommonCenterDialog.AlertBuilder(this)
                    .setCloseEnabled(true)
                    .setTitle(R.string.create_order_failed)
                    .setMessageText(msg)
                    .setConfirmButton(R.string.determine)
                    .show()
            }

            6410, 6411 -> {
                showCreateErrorDefault(msg)
            }

            // These codes offer a button that opens a support request page for the default
            // language tag.
            6415, 6416 -> {
                CommonCenterDialog.AlertBuilder(this)
                    .setCloseEnabled(true)
                    .setTitle(R.string.create_order_failed)
                    .setMessageText(msg)
                    .setPositiveButton(R.string.connect_customer_service) { dialog, _ ->
                        dialog.dismiss()
                        CommonHybridActivity.jump(
                            this,
                            String.format("https://support.example/hc/%1\$s/requests/new", LanguageUtils.getDefaultLanguageTag())
                        )
                    }
                    .show()
            }

            6519 -> {
                CommonCenterDialog.AlertBuilder(this)
                    .setCloseEnabled(true)
                    .setTitle(R.string.create_order_failed)
                    .setMessageText(msg)
                    .setPositiveButton(R.string.connect_customer_service) { dialog, _ ->
                        dialog.dismiss()
                        CommonHybridActivity.jump(
                            this,
                            String.format("https://support.example/hc/%1\$s/requests/new", LanguageUtils.getDefaultLanguageTag())
                        )
                    }
                    .show()
            }

            6422, 6405, 6407 -> {
                showCreateErrorDefault(msg)
            }

            // The confirm button here opens the P2P main screen on tab 1; code 6502 below opens it
            // on tab 0.
            6500 -> {
                CommonCenterDialog.AlertBuilder(this)
                    .setCloseEnabled(true)
                    .setTitle(R.string.create_order_failed)
                    .setMessageText(msg)
                    .setPositiveButton(R.string.determine) { dialog, _ ->
                        dialog.dismiss()
                        P2pMainActivity.start(this, tabIndex = 1)
                    }
                    .show()
            }

            6502 -> {
                CommonCenterDialog.AlertBuilder(this)
                    .setCloseEnabled(true)
                    .setTitle(R.string.create_order_failed)
                    .setMessageText(msg)
                    .setPositiveButton(R.string.determine) { dialog, _ ->
                        dialog.dismiss()
                        P2pMainActivity.start(this, tabIndex = 0)
                    }
                    .show()
            }

            else -> {
                CommonCenterDialog.AlertBuilder(this)
                    .setCloseEnabled(true)
                    .setTitle(R.string.create_order_failed)
                    .setMessageText(msg)
                    .setConfirmButton(R.string.determine)
                    .show()
            }
        }
    }

    /**
     * After confirming, the input, payment channel and prefill cache are cleared and the detail
     * reloads with tabs kept.
     */
    private fun showCreateErrorDefault(msg: String?) {
        CommonCenterDialog.AlertBuilder(this)
            .setCloseEnabled(true)
            .setTitle(R.string.create_order_failed)
            .setMessageText(msg)
            .setPositiveButton(R.string.determine) { dialog, _ ->
                dialog.dismiss()
                binding.layoutInput.etInput.setText(null)
                viewModel.selectPayChannel(null)
                viewModel.setPrefillCache(null)
                reloadAfterSuccess()
            }
            .show()
    }

    /**
     * Draws the user's own receiving account in the payment method block, or the empty hint when
     * none is chosen.
     */
    private fun bindUserPaymentChannel(
        channel: UserPayChannelItem?
    ) {
        val pm = binding.layoutPaymentMethod
        if (channel != null) {
            pm.tvHint.visibility = View.GONE
            pm.tvPaymentMethod.visibility = View.VISIBLE
            pm.paymentMark.visibility = View.VISIBLE
            // An alias is shown together with the channel name; without one only the name appears.
            pm.tvPaymentMethod.text =
                if (channel.alias.isNotEmpty())
                    getString(R.string.brackets_change_with_placeholder, channel.alias, channel.name)
                else channel.name
            pm.paymentMark.setBackgroundColor(
                if (!channel.color.isNullOrEmpty()) channel.color.toColorInt()
                else ContextCompat.getColor(this, R.color.color_text_primary)
            )

            // At most three detail lines: user name, form values, then the remark
            var formCount = 0
            // The user name line takes the first of the three detail slots.
            pm.tvPaymentName.run {
                if (channel.userName.isNotEmpty()) {
                    visibility = View.VISIBLE
                    text = channel.userName
                    ++formCount
                } else {
                    visibility = View.GONE
                }
            }

            pm.llPaymentForm.run {
                removeAllViews()
                if (channel.form.isNotEmpty()) {
                    // The form values get the slots left. Example: with a user name and four form
                    // values, 2 are shown and formCount reaches 3, so no remark is added.
                    val firstForms = if (3 - formCount < channel.form.size)
                        channel.form.subList(0, 3 - formCount) else channel.form
                    firstForms.forEach { form -> addFormText(form.value, this@run); ++formCount }
                    // The remark fills a free slot only, and only when the channel has form
                    // values.
                    if (formCount < 3) addFormText(channel.remark, this@run)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        } else {
            pm.tvHint.visibility = View.VISIBLE
            pm.tvPaymentMethod.visibility = View.GONE
            pm.paymentMark.visibility = View.GONE
            pm.tvPaymentName.visibility = View.GONE
            pm.llPaymentForm.visibility = View.GONE
        }
        // Any new value, including none, clears the "select a method" warning from a failed
        // submit.
        binding.layoutPaymentMethod.viewRoot.hideWarning()
    }

    /**
     * Draws a platform payment channel used for buy ads; only name and color mark are shown, and
     * the detail lines stay as they were.
     */
    private fun bindPaymentChannel(channel: PayChannelItem?) {
        val pm = binding.layoutPaymentMethod
        if (channel != null) {
            pm.tvHint.visibility = View.GONE
            pm.tvPaymentMethod.visibility = View.VISIBLE
            pm.paymentMark.visibility = View.VISIBLE
            pm.tvPaymentMethod.text = channel.name

            channel.let {
                pm.paymentMark.setBackgroundColor(
                    if (!it.color.isNullOrEmpty()) it.color.toColorInt()
                    else ContextCompat.getColor(this, R.color.color_text_primary)
                )
            }
        } else {
            pm.tvHint.visibility = View.VISIBLE
            pm.tvPaymentMethod.visibility = View.GONE
            pm.paymentMark.visibility = View.GONE
            pm.tvPaymentName.visibility = View.GONE
            pm.llPaymentForm.visibility = View.GONE
        }
        binding.layoutPaymentMethod.viewRoot.hideWarning()
    }

    /**
     * Adds one single-line, ellipsized row under the form list, 4 dp below the previous one; text
     * that fails isNotEmpty adds nothing.
     */
    private fun addFormText(text: String?, rootForm: LinearLayout) {
        if (text.isNotEmpty()) {
            val tv = TextView(this).apply {
                this.text = text
                textSize = 12f
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_text_tertiary
                    )
                )
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
            val params = LinearLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = 4.pxFromDpInt
            }
            rootForm.addView(tv, params)
        }
    }

    /**
     * Builds the limit line in the unit of the current mode, with a range, a lower bound only, an
     * upper bound only, or a dash placeholder when no limit is set.
     */
    private fun getQuotaText(detail: P2pAdvertisingOrderDetail): String {
        val limitLabel = getString(R.string.quota_limit)
        val colonPlaceholder = getString(R.string.colon_placeholder)

        return if (viewModel.isQuoteMode()) {
            when {
                detail.maxLimit.isNotEmpty() && detail.minLimit.isNotEmpty() ->
                    getString(
                        R.string.p2p_order_limit,
                        DecimalUtils.formatToKiloNumber(detail.minLimit),
                        DecimalUtils.formatToKiloNumber(detail.maxLimit),
                        detail.quote
                    )

                detail.minLimit.isNotEmpty() ->
                    "$limitLabel$colonPlaceholder " + getString(
                        R.string.greater_or_equal_than_something,
                        DecimalUtils.formatToKiloNumber(detail.minLimit)
                    ) + " " + detail.quote

                detail.maxLimit.isNotEmpty() ->
                    "$limitLabel$colonPlaceholder " + getString(
                        R.string.less_or_equal_than_something,
                        DecimalUtils.formatToKiloNumber(detail.maxLimit)
                    ) + " " + detail.quote

                else -> "$limitLabel$colonPlaceholder " + getString(R.string.double_dash_placeholder)
            }
        } else {
            // Limits are given in the quote currency; convert them to the base amount
            when {
                // Limits are divided by the price and scaled to asset precision. Example: limits
                // 100 and 1000 at price 50 give 2 to 20 in the base asset.
                detail.maxLimit.isNotEmpty() && detail.minLimit.isNotEmpty() -> {
                    val minBase = DecimalUtils.divide(detail.minLimit, detail.price)
                    val maxBase = DecimalUtils.divide(detail.maxLimit, detail.price)
                    getString(
                        R.string.p2p_order_limit,
                        DecimalUtils.formatToKiloNumber(
                            DecimalUtils.toPlainStringScaled(minBase.toPlainString(), viewModel.assetPrecision())
                        ),
                        DecimalUtils.formatToKiloNumber(
                            DecimalUtils.toPlainStringScaled(maxBase.toPlainString(), viewModel.assetPrecision())
                        ),
                        detail.base
                    )
                }

                detail.minLimit.isNotEmpty() -> {
                    val minBase = DecimalUtils.divide(detail.minLimit, detail.price)
                    "$limitLabel$colonPlaceholder " + getString(
                        R.string.greater_or_equal_than_something,
                        DecimalUtils.formatToKiloNumber(
                            DecimalUtils.toPlainStringScaled(minBase.toPlainString(), viewModel.assetPrecision())
                        )
                    ) + " " + detail.base
                }

                detail.maxLimit.isNotEmpty() -> {
                    val maxBase = DecimalUtils.divide(detail.maxLimit, detail.price)
                    "$limitLabel$colonPlaceholder " + getString(
                        R.string.less_or_equal_than_something,
                        DecimalUtils.formatToKiloNumber(
                            DecimalUtils.toPlainStringScaled(maxBase.toPlainString(), viewModel.assetPrecision())
                        )
                    ) + " " + detail.base
                }

                else -> "$limitLabel$colonPlaceholder " + getString(R.string.double_dash_placeholder)
            }
        }
    }

    /**
     * Sets the input title, result label, unit, limit text, Max button and balance for the current
     * side and pricing mode.
     */
    private fun updateInputLabels() {
        val b = binding.layoutInput
        if (viewModel.isBuyAdv()) {
            b.tvTitle.text = getString(
                if (viewModel.isQuoteMode()) R.string.p2p_i_want_to_pay
                else R.string.p2p_i_want_to_buy
            )
            b.tvResultLabel.text = getString(
                if (viewModel.isQuoteMode()) R.string.p2p_i_will_receive
                else R.string.p2p_i_want_to_pay
            )

            // The balance matters only when selling, so buy ads hide it.
            b.tvBalance.visibility = View.GONE
        } else {
            b.tvTitle.text = getString(
                if (viewModel.isQuoteMode()) R.string.p2p_i_will_receive
                else R.string.p2p_i_want_to_sell
            )
            b.tvResultLabel.text = getString(
                if (viewModel.isQuoteMode()) R.string.p2p_i_want_to_sell
                else R.string.p2p_i_will_receive
            )

            b.tvBalance.visibility = View.VISIBLE
            // The end icon of the balance text opens the assets transfer screen.
            b.tvBalance.setOnDrawableEndClickListener {
                openAssetsTransfer()
            }
        }

        viewModel.orderDetail.value?.let { detail ->
            b.tvUnit.text = if (viewModel.isQuoteMode()) detail.quote else detail.base
            b.tvLimit.text = getQuotaText(detail)
            // Max is shown for every sell ad, and for buy ads only when a maximum limit exists.
            b.groupMax.visibility =
                if (!viewModel.isBuyAdv() || detail.maxLimit.isNotEmpty()) View.VISIBLE else View.GONE
            // The result is computed again because a new price or mode changes the conversion of
            // the same input.
            val amount = b.etInput.text.toString()
            val result = viewModel.buildAmountText(this, amount)
            b.tvResultValue.text = result
            b.tvBalance.text = getString(
                R.string.balance_with_colon,
                getString(
                    R.string.space_middle,
                    DecimalUtils.formatToKiloNumber(
                        DecimalUtils.toPlainStringScaled(viewModel.currentWithdrawableAmount(), viewModel.assetPrecision())
                    ),
                    detail.base
                )
            )
        }
    }

    private fun resetAmountInput() {
        binding.layoutInput.etInput.setText(viewModel.prefillAmount)
    }

    /**
     * Opens the transfer screen only after a detail has loaded.
     */
    private fun openAssetsTransfer() {
        viewModel.orderDetail.value ?: return
        AssetsTransferActivity.start(this, null, true, true)
    }

    /**
     * Builds the two pricing tabs and the payment block for the side of the advert and binds the
     * create and verify buttons; a reload skips it entirely.
     */
    private fun setupTabsAndPayment() {
        if (orderSubmitted) return
        binding.tabLayoutType.removeAllTabs()
        if (viewModel.isBuyAdv()) {
            binding.tabLayoutType.addTab(
                binding.tabLayoutType.newTab().setText(R.string.p2p_order_by_amount)
            )
            binding.tabLayoutType.addTab(
                binding.tabLayoutType.newTab().setText(R.string.p2p_order_by_count)
            )
            // The initial pricing mode is the one that tab 0 maps to in the tab listener.
            viewModel.setPricingMode("QUOTE")
        } else {
            binding.tabLayoutType.addTab(
                binding.tabLayoutType.newTab().setText(R.string.p2p_order_by_count)
            )
            binding.tabLayoutType.addTab(
                binding.tabLayoutType.newTab().setText(R.string.p2p_order_by_amount)
            )
            viewModel.setPricingMode("BASE")
        }

        val pm = binding.layoutPaymentMethod
        pm.tvTitle.text = getString(
            if (viewModel.isBuyAdv()) R.string.payment_method
            else R.string.receivable_method
        )
        pm.tvHint.text = getString(
            if (viewModel.isBuyAdv()) R.string.please_select_payment_method
            else R.string.please_select_receive_method
        )
        pm.tvPaymentMethod.visibility = View.GONE
        pm.paymentMark.visibility = View.GONE
        pm.tvPaymentName.visibility = View.GONE
        pm.llPaymentForm.visibility = View.GONE
        pm.clContent.setOnSafeClick {
            showPaymentPicker()
        }
        // Buy ads use the primary button colors and sell ads the negative ones; a missing color
        // list leaves the button's fill as it was.
        val buttonColor = ContextCompat.getColorStateList(
            this,
            if (viewModel.isBuyAdv()) R.color.selector_enable_color_primary_disable_color_block_new
            else R.color.selector_enable_color_negative_disable_color_block_new
        )
        if (buttonColor != null) {
            binding.btnCreate.setFillColor(buttonColor)
        }
        binding.btnCreate.setOnSafeClick {
            submitWithDisclaimerCheck()
        }
        updateButtonState()
        // Starting and changing a verification both open the same verify screen with the current
        // cache.
        binding.btnVerify.setOnSafeClick {
            startVerify()
        }
        binding.btnModifyVerify.setOnSafeClick {
            startVerify()
        }
    }

    /**
     * Opens the channel picker and records page and click metrics with ids that depend on the side
     * of the advert.
     */
    private fun showPaymentPicker() {
        P2pPayChannelSelectDialog.show(supportFragmentManager)
        if (viewModel.isBuyAdv()) {
            MetricsUtil.trackPage(830)
            MetricsUtil.trackClick(831)
        } else {
            MetricsUtil.trackPage(834)
            MetricsUtil.trackClick(835)
        }
    }

    /**
     * Moves the flagged labels by up to 2 dp in each direction as the shake value runs through 1
     * and -1.
     */
    private fun applyShake(animation: ValueAnimator) {
        val value = 2.pxFromDpInt * (animation.animatedValue as Float)
        if (limitInvalid) {
            binding.layoutInput.tvLimit.translationX = value
        }
        if (balanceInvalid) {
            binding.layoutInput.tvBalance.translationX = value
        }
    }

    /**
     * Validates before creating an order: amount, then payment method, then the warnings shown,
     * then the disclaimers; each failed step stops the submit.
     */
    private fun submitWithDisclaimerCheck() {
        val b = binding
        // An empty amount marks the limit as invalid, so the limit label turns red and shakes.
        if (b.layoutInput.etInput.text.isNullOrEmpty()) {
            b.layoutInput.tvLimit.setTextColor(ContextCompat.getColor(this, R.color.color_error))
            limitInvalid = true
        } else {
            val text = b.layoutInput.etInput.text.toString()
            // These checks only set flags to true; the flags become false again only through the
            // text watcher and onBalanceChanged.
            if (viewModel.belowMinLimit(text) || viewModel.exceedsMaxLimit(text)) {
                b.layoutInput.tvLimit.setTextColor(ContextCompat.getColor(this, R.color.color_error))
                limitInvalid = true
            }
            val balanceText = b.layoutInput.etInput.text.toString()
            if (viewModel.exceedsAvailableBalance(balanceText)) {
                b.layoutInput.tvBalance.setTextColor(ContextCompat.getColor(this, R.color.color_error))
                balanceInvalid = true
            }
        }
        if (limitInvalid || balanceInvalid) {
            b.layoutInput.viewRoot.showWarning(null)
            shakeAnimator.start()
        }

        // Buy ads need a platform channel and sell ads need one of the user's own channels.
        if (viewModel.selectedPayChannel.value == null && viewModel.isBuyAdv()) {
            b.layoutPaymentMethod.viewRoot.showWarning(getString(R.string.please_select_payment_method))
        }
        if (viewModel.selectedUserPayChannel.value == null && !viewModel.isBuyAdv()) {
            b.layoutPaymentMethod.viewRoot.showWarning(getString(R.string.please_select_payment_method))
        }

        // A warning from this attempt or one left from an earlier attempt both block the submit.
        if (b.layoutInput.viewRoot.isShowing() || b.layoutPaymentMethod.viewRoot.isShowing()) {
            return
        }

        // For "RUB" quotes both disclaimers must be checked; otherwise a toast is shown and
        // nothing is sent.
        if (viewModel.orderDetail.value?.quote == "RUB" && (!b.checkDisclaimer.isChecked || !b.checkRealNameDisclaimer.isChecked)) {
            ToastUtils2.show(getString(R.string.p2p_user_check_disclaimer_tip))
            return
        }

        // The raw input text is sent, and createOrder is left to read it in the current pricing
        // mode.
        viewModel.createOrder(this, b.layoutInput.etInput.text.toString())
    }

    /**
     * Opens the verify screen for this advert with the amount typed and the current cache; the
     * result comes back through verifyLauncher.
     */
    private fun startVerify() {
        val b = binding
        val detail = viewModel.orderDetail.value ?: return
        // An advert that is off the shelf cannot be verified, so only a toast is shown.
        if (viewModel.isAdOffShelf) {
            ToastUtils2.show(getString(R.string.p2p_order_ad_off_shelf))
            return
        }
        // An empty field sends no required amount; otherwise resolveAmount turns the text into the
        // amount to verify.
        val requiredAmount = b.layoutInput.etInput.text?.toString().orEmpty().let {
            if (it.isEmpty()) null else viewModel.resolveAmount(it)
        }
        val intent = P2pSubmitVerifyActivity.createIntent(
            this,
            detail.id,
            detail.base,
            requiredAmount,
            viewModel.currentVerifyCache
        )
        verifyLauncher.launch(intent)
    }

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
    }
}
