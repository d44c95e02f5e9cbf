/*
 * Shows a strip of notice tips for the current page type and market in a swipeable pager, and
 * hides itself when there are no tips. reloadTips rebuilds the shared tipBars list from
 * TipBarManager, adding a funding-interval warning in perpetual mode, and sorts it newest first.
 * It then refreshes visibility, the adapter and the dot indicator, and the indicator step starts
 * auto-scroll when there are two or more tips. The host should call setLifeCycle so that onStart
 * and onStop handle EventBus registration and scrolling. It should also call setFragmentManager,
 * or tapping a tip does nothing. updateMarket and bus events both trigger a reload.
 */
package com.quarenia.trade.widget.tipbar

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.text.parseAsHtml
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.databinding.ItemTipBarBinding
import com.quarenia.trade.databinding.LayoutTipBarBinding
import com.quarenia.trade.event.TipBarListUpdateEvent
import com.quarenia.trade.event.quotation.PerpetualMarketConfigUpdateEvent
import com.quarenia.trade.model.notification.TipBar as NotificationTipBar
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.TipBarManager
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.widget.viewpager.ViewPagerHeightAnimator
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.expandTouchArea
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.getString
import com.quarenia.uicommon.extension.setOnSafeClickListener
import com.quarenia.uicommon.extension.pxFromDpInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("NotifyDataSetChanged")
class TipBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    DefaultLifecycleObserver {

    companion object {
        private const val HIDDEN_VISIBILITY = View.GONE
    }

    private var fragmentManager: FragmentManager? = null

    private var binding: LayoutTipBarBinding? = null
    private var market: String = ""
    private var currency: String = ""
    private val tipBars = mutableListOf<NotificationTipBar>()

    /**
     * Read from the first TipBar styleable attribute. It picks the page key through modeToKey.
     * Mode 1 also adds the fee-rate warning, and mode 0 ignores perpetual config events.
     */
    private var mode: Int = 0
    private var handler: Handler? = null
    private var isAutoScrolling: Boolean = false
    private val autoScrollDelay = 5000L
    /**
     * Moves one page forward and wraps around. With 3 tips, page 2 computes next 3, which is at
     * least the size, so it goes to 0. It reposts itself only while scrolling is on and more than
     * one tip remains, so the loop ends by itself once the list shrinks to one.
     */
    private val autoScrollTask = object : Runnable {
        override fun run() {
            if (isAutoScrolling && tipBars.size > 1) {
                val binding = binding ?: return
                val nextItem = binding.vpTipBar.currentItem + 1
                val targetItem = if (nextItem >= tipBars.size) 0 else nextItem
                binding.vpTipBar.setCurrentItem(targetItem, true)
                handler?.postDelayed(this, autoScrollDelay)
            }
        }
    }

    private val adapter = TipBarAdapter()

    init {
        inflate(context, R.layout.layout_tip_bar, this)
        binding = LayoutTipBarBinding.bind(this)

        setBackgroundColor(getColor(R.color.color_sunset_500_alpha_8))

        val ta = context.obtainStyledAttributes(attrs, com.quarenia.trade.R.styleable.TipBar)
        mode = ta.getInt(0, 0)
        ta.recycle()

        handler = Handler(Looper.getMainLooper())
        // Starts hidden until reloadTips finds at least one tip.
        visibility = HIDDEN_VISIBILITY

        binding?.run {
            ivClose.expandTouchArea(5.pxFromDpInt())
            // With several tips, only the shown tip is removed and the rest stay. With a single
            // tip, the whole bar is hidden but the list is kept, so the next reload can show it
            // again.
            ivClose.setOnClickListener {
                if (tipBars.size > 1) {
                    stopAutoScroll()
                    val currentItem = vpTipBar.currentItem
                    if (currentItem in (0..tipBars.lastIndex)) {
                        // At least one tip remains after this removal, so the bar stays visible.
                        // updateIndicator restarts auto-scroll if two or more are left.
                        tipBars.removeAt(currentItem)
                        visibility = if (tipBars.isNotEmpty()) VISIBLE else HIDDEN_VISIBILITY
                        adapter.notifyDataSetChanged()
                        updateIndicator()
                    }
                } else {
                    visibility = HIDDEN_VISIBILITY
                }
            }

            vpTipBar.adapter = adapter
            vpTipBar.offscreenPageLimit = 2
            // Posted so the height animator attaches after the current init pass, once the pager
            // has its adapter.
            vpTipBar.post { attachPagerHelper(this) }
        }
    }


    private fun attachPagerHelper(binding: LayoutTipBarBinding) {
        ViewPagerHeightAnimator(binding.vpTipBar).attach()
    }

    fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    fun setHideCloseButton(hide: Boolean) {
        binding?.ivClose?.visibility = if (hide) HIDDEN_VISIBILITY else VISIBLE
    }

    // Newest tips first
    private class StartedAtComparator : Comparator<NotificationTipBar> {
        override fun compare(o1: NotificationTipBar, o2: NotificationTipBar): Int {
            // The arguments are swapped (o2 before o1), which turns the natural ascending
            // startedAt order into descending.
            return compareValues(o2.startedAt, o1.startedAt)
        }
    }

    /**
     * Any mode not listed here, such as 2 or 4, maps to an empty page key.
     */
    private fun modeToKey(mode: Int): String {
        return when (mode) {
            0 -> "SPOT_MARKET"
            1 -> "PERPETUAL_MARKET"
            3 -> "ASSET_DATA"
            5 -> "ONCHAIN"
            else -> ""
        }
    }

    /**
     * Returns a warning only when the market's current funding interval differs from its default.
     * It returns null when the market is not online or has no funding info. dynamicStart becomes
     * the tip's start time, so the warning sorts among the fetched tips.
     */
    private fun createPerpetualFeeRateBar(): NotificationTipBar? {
        val market = market
        val perpetualMarket = PerpetualMarketUtils.onlineMarketByName(market) ?: return null
        val fundingInfo = perpetualMarket.funding ?: return null

        if (fundingInfo.defaultInterval != fundingInfo.interval) {
            return NotificationTipBar.PerpetualFeeRateBar(
                getString(R.string.perpetual_fee_rate_change_warn),
                fundingInfo.dynamicStart
            )
        }
        return null
    }

    fun updateMarket(market: String, currency: String) {
        // Returns early when nothing changed, which avoids a needless reload and pager reset.
        if (market == this.market && currency == this.currency) {
            return
        }
        if (market != this.market) {
            this.market = market
        }
        if (currency != this.currency) {
            this.currency = currency
        }
        reloadTips()
    }

    fun setLifeCycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    private fun startAutoScroll() {
        // One page or none has nothing to rotate to.
        if (tipBars.size < 2) {
            return
        }

        // Clears any pending task first, so that repeated calls do not stack several callbacks and
        // speed up the rotation.
        handler?.removeCallbacks(autoScrollTask)
        isAutoScrolling = true

        handler?.postDelayed(autoScrollTask, autoScrollDelay)
    }

    private fun stopAutoScroll() {
        isAutoScrolling = false
        handler?.removeCallbacks(autoScrollTask)
    }

    private fun reloadTips() {
        // Stopped before the list is cleared, so that a pending scroll cannot run against a
        // half-rebuilt list.
        stopAutoScroll()
        tipBars.clear()

        val fetchTipBars = TipBarManager.getTipBars(
            targetPage = modeToKey(mode),
            market = market,
            chain = currency
        )

        // A null result from the manager leaves the list empty, and the bar is then hidden unless
        // the fee warning is added.
        fetchTipBars?.run(tipBars::addAll)

        if (mode == 1) {
            createPerpetualFeeRateBar()?.run(tipBars::add)
        }
        if (tipBars.size > 1) {
            tipBars.sortWith(StartedAtComparator())
        }

        visibility = if (tipBars.isNotEmpty()) VISIBLE else HIDDEN_VISIBILITY
        adapter.notifyDataSetChanged()
        updateIndicator()
    }

    private inner class TipBarAdapter : RecyclerView.Adapter<TipBarAdapter.TipBarViewHolder>() {

        inner class TipBarViewHolder(val binding: ItemTipBarBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipBarViewHolder {
            val binding =
                ItemTipBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TipBarViewHolder(binding)
        }

        override fun onBindViewHolder(holder: TipBarViewHolder, position: Int) {
            // Guards against a bind request for a position that a list change has already removed.
            if (position !in 0 until tipBars.size) return
            val tip = tipBars[position]

            with(holder.binding) {
                // The fee-rate bar uses fixed localized strings built from a prefix, the message
                // and a forward tag. Other tips render their content as HTML, trimmed of
                // surrounding whitespace.
                tvTitle.text = if (tip is NotificationTipBar.PerpetualFeeRateBar) {
                    getString(R.string.risk_reminder_with_colon) + getString(R.string.perpetual_fee_rate_change_warn) + getString(
                        R.string.forward_tag
                    )
                } else {
                    tip.content.parseAsHtml(HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
                }

                // The tip is stored on the view so the click reads whatever tip is currently
                // bound. Recycled holders therefore never open a stale tip.
                root.tag = tip

                root.setOnSafeClickListener {
                    showTip(it.tag as NotificationTipBar?)
                }
            }
        }

        override fun getItemCount(): Int = tipBars.size
    }

    /**
     * Registration is paired with unregistration in onStop, so bus events and scrolling happen
     * only while the owner is started.
     */
    override fun onStart(owner: LifecycleOwner) {
        startAutoScroll()
        EventBus.getDefault().register(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        stopAutoScroll()
        EventBus.getDefault().unregister(this)
    }

    private fun selectPage(binding: LayoutTipBarBinding, index: Int) {
        binding.vpTipBar.setCurrentItem(index, true)
    }

    /**
     * Keeps the dots in step with both manual swipes and auto-scroll.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding?.dotviews?.updateSelection(position)
        }
    }

    private fun updateIndicator() {
        val binding = binding ?: return
        // Dots are hidden when there are fewer than two tips.
        binding.dotviews.visibility = if (tipBars.size < 2) HIDDEN_VISIBILITY else VISIBLE
        updatePadding()
        binding.dotviews.populateDots(tipBars.size)
        binding.dotviews.setSelectListener { index -> selectPage(binding, index) }
        // Unregistered first so that repeated calls never attach the same callback twice. It is
        // then registered again only when there are two or more tips.
        binding.vpTipBar.unregisterOnPageChangeCallback(pageChangeListener)
        if (tipBars.size > 1) {
            binding.vpTipBar.registerOnPageChangeCallback(pageChangeListener)
            startAutoScroll()
        }
    }

    private fun updatePadding() {
        binding?.run {
            if (tipBars.size < 2) {
                // With no dots showing, the bottom padding is 8dp. With the dots showing, it drops
                // to 2dp so the dots sit close to the bottom edge.
                root.setPadding(8.pxFromDpInt(), 0, 8.pxFromDpInt(), 8.pxFromDpInt())
            } else {
                root.setPadding(8.pxFromDpInt(), 0, 8.pxFromDpInt(), 2.pxFromDpInt())
            }
        }
    }

    private fun showTip(tip: NotificationTipBar?) {
        // Does nothing until setFragmentManager has been called, or when the tapped view carries
        // no tip.
        if (fragmentManager == null || tip == null) {
            return
        }

        if (tip.jumpPageEnabled) {
            CommonCenterDialog.SimpleDialogBuilder(context)
                .setTitleRes(R.string.please_attention)
                .setSpannableContent(tip.content.parseAsHtml().trim())
                .setPositiveButton(getString(R.string.more_detail)) { dialog, _ ->
                    if (tip.jumpType == "NATIVE") {
                        DeepLinkRouter.route(context, tip.jumpUrl)
                    } else {
                        CommonHybridActivity.jump(context, tip.jumpUrl)
                    }
                    dialog.dismiss()
                }
                .show()
        } else {
            CommonCenterDialog.SimpleDialogBuilder(context)
                .setTitleRes(R.string.please_attention)
                .setSpannableContent(
                    if (tip is NotificationTipBar.PerpetualFeeRateBar) {
                        getString(R.string.perpetual_fee_rate_change_warn)
                    } else {
                        tip.content.parseAsHtml().trim()
                    }
                )
                .show()
        }
    }

    /**
     * Delivered on the main thread, so the reload can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTipBarListUpdate(event: TipBarListUpdateEvent) {
        reloadTips()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualMarketInfoUpdate(event: PerpetualMarketConfigUpdateEvent) {
        // Spot mode never shows perpetual data, so config changes are ignored there. All other
        // modes reload, although only mode 1 adds the fee warning.
        if (mode == 0) {
            return
        }
        reloadTips()
    }
}
