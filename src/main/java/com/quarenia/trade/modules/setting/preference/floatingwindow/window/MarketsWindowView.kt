/*
 * Has two display states, the paged market list and a single small icon. setSmallest switches
 * between them and records the choice in the shared FloatingWindowViewModel. Data arrives by two
 * paths. The view model's marketItems LiveData redraws the current page through showPage, and
 * EventBus price events update the same item objects in place and refresh the adapter. Both paths
 * are attached in onAttachedToWindow and removed in onDetachedFromWindow, so updates that arrive
 * while the view is detached are missed. For touches, child views receive taps until the finger
 * moves past the touch slop; after that the gesture is taken over to move the window parameters.
 */
package com.quarenia.trade.modules.setting.preference.floatingwindow.window

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.LayoutFloatingWindowShowContainerBinding
import com.quarenia.trade.event.floatwindow.FloatWindowPerpetualStateUpdateEvent
import com.quarenia.trade.event.floatwindow.FloatWindowStateUpdateEvent
import com.quarenia.trade.model.floatingwindow.FloatingWindowDisplayMarketInfoItem
import com.quarenia.trade.modules.setting.preference.floatingwindow.FloatingWindowViewModel
import com.quarenia.trade.modules.setting.preference.floatingwindow.window.event.AssetStateEvent
import com.quarenia.trade.modules.setting.preference.floatingwindow.window.event.PerpetualStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * The floating price window that FloatingWindowService adds over other apps. It lists the markets
 * chosen in the floating-window settings (FloatingWindowViewModel) a page at a time, with their
 * last price and 24h change, keeps them current from the float-window state events, can be dragged
 * around, and folds to a small icon (onSmallestClickListener) and back
 * (onRestoreMarketsWindowShowListener). The service owns the window parameters; a drag moves them
 * and asks the service to apply them through onLocationUpdateListener.
 */
class MarketsWindowView(context: Context) : FrameLayout(context) {

    /**
     * Receives the expanded size, read before the list is hidden.
     */
    var onSmallestClickListener: ((width: Int, height: Int) -> Unit)? = null
    var onRestoreMarketsWindowShowListener: (() -> Unit)? = null
    var onLocationUpdateListener: (() -> Unit)? = null

    /**
     * Passing this and true inflates the layout straight in as this view's child.
     */
    private val binding = LayoutFloatingWindowShowContainerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The same instance as the settings screen, so the market list and isExpanded are shared with
     * it.
     */
    private val viewModel = FloatingWindowViewModel.getInstance()
    private val adapter = MarketsAdapter()
    /**
     * Stays null until updateViewLayoutParams is called. Until then a drag is consumed but moves
     * nothing.
     */
    private var windowParams: WindowManager.LayoutParams? = null
    /**
     * Zero-based page index. The buttons change it freely, and showPage clamps it.
     */
    private var page = 0
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * The raw screen point at finger-down and the window position at that moment. Each move adds
     * the total finger offset to this start point, so small errors do not add up over many moves.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0
    private var downY = 0
    private var dragging = false

    /**
     * Kept in a field so that the same instance can be removed later. observeForever has no
     * lifecycle that would remove it automatically.
     */
    private val itemsObserver = Observer<List<FloatingWindowDisplayMarketInfoItem>> { showPage() }

    init {
        val showPage = binding.showPage
        showPage.marketsRecyclerView.layoutManager = LinearLayoutManager(context)
        showPage.marketsRecyclerView.adapter = adapter
        showPage.beforeImage.setOnClickListener {
            // May become -1 or pass the last page, and showPage pulls it back into range.
            page--
            showPage()
        }
        showPage.nextImage.setOnClickListener {
            page++
            showPage()
        }
        showPage.smallestImage.setOnClickListener {
            // Width and height are read before setSmallest hides the list, because the list state
            // sets the size.
            val w = width
            val h = height
            setSmallest(true)
            onSmallestClickListener?.invoke(w, h)
        }
        // This is the folded icon at the container root, not the button of the same name inside
        // the list page.
        binding.smallestImage.setOnClickListener {
            setSmallest(false)
            onRestoreMarketsWindowShowListener?.invoke()
        }
        showPage.appLogoImage.setOnClickListener { openApp() }
        // Every new view starts expanded and sets isExpanded to true.
        setSmallest(false)
    }

    /** The service's window parameters, moved by a drag. */
    fun updateViewLayoutParams(params: WindowManager.LayoutParams) {
        windowParams = params
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // LiveData delivers a value that is already set right away, so the first page is drawn on
        // attach.
        viewModel.marketItems.observeForever(itemsObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
        viewModel.marketItems.removeObserver(itemsObserver)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeStateChanged(event: FloatWindowStateUpdateEvent) {
        // A null map is dropped completely. Nothing is updated and nothing is forwarded.
        val states = event.stateMap ?: return
        // Only whether this argument is null matters, not its text.
        updateItems("spot") { market -> states[market]?.let { it.last to it.change } }
        // The same state map is forwarded to other subscribers under its own event type.
        EventBus.getDefault().post(AssetStateEvent(states))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualStateChanged(event: FloatWindowPerpetualStateUpdateEvent) {
        val states = event.perpetualStateMap ?: return
        updateItems(null) { market -> states[market]?.let { it.last to it.change } }
        EventBus.getDefault().post(PerpetualStateEvent(states))
    }

    /** Spot items take the spot states; every other trade type the perpetual ones. */
    private fun updateItems(spot: String?, lookup: (String) -> Pair<String?, String?>?) {
        val items = viewModel.marketItems.value ?: return
        var changed = false
        items.forEach { item ->
            if ((spot != null) != (item.tradeType == "spot")) return@forEach
            // A market missing from the map keeps its old price and change.
            val (last, change) = lookup(item.market) ?: return@forEach
            // The adapter holds these same objects, so changing them in place is enough once the
            // list is refreshed. The refresh happens only if at least one value differed, even
            // when that item is on another page.
            if (item.lastPrice != last || item.change != change) {
                item.lastPrice = last
                item.change = change
                changed = true
            }
        }
        if (changed) adapter.notifyDataSetChanged()
    }

    private fun showPage() {
        val items = viewModel.marketItems.value.orEmpty()
        // If pageLimit is unset, the page size is 5. With 12 items there are 3 pages, and page 2
        // shows items 10 and 11. With no items the count is still 1, so page 0 is shown empty.
        val pageSize = (viewModel.pageLimit.value ?: 5).coerceAtLeast(1)
        val pageCount = ((items.size + pageSize - 1) / pageSize).coerceAtLeast(1)
        // This pulls the page back into range after the list shrinks or a button steps past either
        // end.
        page = page.coerceIn(0, pageCount - 1)
        adapter.submit(items.drop(page * pageSize).take(pageSize))
        val showPage = binding.showPage
        // Pages are shown one-based.
        showPage.currentPageText.text = (page + 1).toString()
        showPage.totalPageText.text = pageCount.toString()
        showPage.beforeImage.isEnabled = page > 0
        showPage.nextImage.isEnabled = page < pageCount - 1
    }

    private fun setSmallest(smallest: Boolean) {
        viewModel.isExpanded = !smallest
        binding.showPage.root.isVisible = !smallest
        binding.smallestImage.isVisible = smallest
    }

    private fun openApp() {
        // If the package has no launch intent, nothing happens.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        // Starting an activity from a context that is not an Activity, such as this window's,
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            // ACTION_DOWN only records the start point here and never steals the gesture, so child
            // views can still receive taps.
            MotionEvent.ACTION_DOWN -> startDrag(ev)
            // Once this returns true, the child gets a cancel and the remaining moves go to
            // onTouchEvent.
            MotionEvent.ACTION_MOVE -> if (!dragging && movedBeyondSlop(ev)) dragging = true
        }
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // ACTION_DOWN reaches this method only when no child view handled it.
            MotionEvent.ACTION_DOWN -> startDrag(event)
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && movedBeyondSlop(event)) dragging = true
                if (dragging) {
                    val params = windowParams ?: return true
                    // For example, a finger-down at raw x 100 with the window at x 40 becomes x
                    // 100 when the finger reaches raw x 160.
                    params.x = downX + (event.rawX - downRawX).toInt()
                    params.y = downY + (event.rawY - downRawY).toInt()
                    // The parameters are changed in place, and the window does not move on screen
                    // until this listener applies them.
                    onLocationUpdateListener?.invoke()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        // Always returning true keeps the rest of the gesture coming here.
        return true
    }

    private fun startDrag(event: MotionEvent) {
        dragging = false
        downRawX = event.rawX
        downRawY = event.rawY
        // Without window parameters the start position is taken as 0,0.
        downX = windowParams?.x ?: 0
        downY = windowParams?.y ?: 0
    }

    /**
     * Moving past the slop, in pixels, on either axis is enough to start a drag.
     */
    private fun movedBeyondSlop(event: MotionEvent): Boolean =
        abs(event.rawX - downRawX) > touchSlop || abs(event.rawY - downRawY) > touchSlop

    /** One row per market: name on the left, last price and signed change on the right. */
    private class MarketsAdapter : RecyclerView.Adapter<MarketsAdapter.Holder>() {
        private val items = mutableListOf<FloatingWindowDisplayMarketInfoItem>()

        fun submit(list: List<FloatingWindowDisplayMarketInfoItem>) {
            // The adapter's list is a separate list, but it holds the same item objects that the
            // view model's list holds.
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val context = parent.context
            // Converts 6 dp to pixels. Rows get half of it above and below.
            val pad = (6 * context.resources.displayMetrics.density).toInt()
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(pad, pad / 2, pad, pad / 2)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val name = TextView(context).apply { textSize = 11f }
            val price = TextView(context).apply {
                textSize = 11f
                gravity = Gravity.END
                setPadding(pad, 0, pad, 0)
            }
            val change = TextView(context).apply { textSize = 11f }
            // The name takes all the width left over, so the price and change sit at the right
            // edge.
            row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(price)
            row.addView(change)
            return Holder(row, name, price, change)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.name.text = item.market
            holder.price.text = item.lastPrice ?: "--"
            val change = item.change
            // A change without a leading minus gets a plus, so "2.5" shows "+2.5%" and "-1.2"
            // shows "-1.2%". An empty or null change shows "--".
            holder.change.text = when {
                change.isNullOrEmpty() -> "--"
                change.startsWith("-") -> "$change%"
                else -> "+$change%"
            }
            // The colour follows the same three cases as the text: gray when there is no value,
            // red for a negative value, green otherwise.
            holder.change.setTextColor(
                when {
                    change.isNullOrEmpty() -> Color.GRAY
                    change.startsWith("-") -> Color.RED
                    else -> Color.rgb(0, 160, 90)
                }
            )
        }

        override fun getItemCount(): Int = items.size

        class Holder(view: View, val name: TextView, val price: TextView, val change: TextView) :
            RecyclerView.ViewHolder(view)
    }
}
