/*
 * Shows a bar that cycles through the admin notifications visible for one trigger page and opens
 * them as a queue of dialogs when tapped. refresh is the central step. It fetches the visible
 * notifications for the page name and filter, hides the bar when there are none, shows the first
 * title and starts an Rx timer that alternates summary and title and advances the index. The timer
 * is disposed when the bar is detached, made inactive, or refreshed again. Once setLifeCycle has
 * been called, the bar refreshes on start and listens on EventBus between start and stop. Closing
 * the bar dismisses the page's notifications and posts an update event, and that event makes
 * registered bars refresh.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quarenia.trade.databinding.LayoutAdminNotificationBarBinding
import com.quarenia.trade.databinding.LayoutNotificationContentBinding
import com.quarenia.trade.event.AdminNotificationUpdateEvent
import com.quarenia.trade.model.notification.AdminNotification
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AdminNotificationManager
import com.quarenia.trade.utils.Logger
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.getString
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.global.AppContextHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class AdminNotificationBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle), DefaultLifecycleObserver {

    companion object {}

    private val binding: LayoutAdminNotificationBarBinding
    /**
     * Read from the first styleable attribute and defaulting to -1. getTriggerPageName maps it to
     * a page name, with -1 or any other unlisted value giving ACCOUNT_ASSET.
     */
    private var triggerPage: Int
    private var filterKey: String? = null
    private var filterValue: String? = null
    var fragmentManager: FragmentManager? = null
        @JvmName("fragmentManagerValue") get
        @JvmName("assignFragmentManager") set

    /**
     * The list shown by the rotating bar. It is replaced on every refresh that passes the hidden
     * and attachment checks, and buildTitle assumes it is non-null.
     */
    private var notifications: List<AdminNotification>? = null
    private var subscription: Disposable? = null
    /**
     * Index of the notification shown in the bar. The timer moves it forward, and the dialog queue
     * starts from it.
     */
    private var currentIndex: Int = 0
    private var hidden = false

    init {
        inflate(context, R.layout.layout_admin_notification_bar, this)

        val typedArray = context.obtainStyledAttributes(attributeSet, com.quarenia.trade.R.styleable.AdminNotificationBar)
        triggerPage = typedArray.getInt(0, -1)
        typedArray.recycle()

        setBackgroundColor(getColor(R.color.color_sunset_500_alpha_8))
        setPadding(pxFromDpInt(0), pxFromDpInt(4), 0, pxFromDpInt(4))

        binding = LayoutAdminNotificationBarBinding.bind(this)
        visibility = GONE
        binding.ivClose.setOnClickListener { v: View? -> onMarkReadClicked() }

        // Tapping anywhere on the bar fetches the notifications again and opens them in dialogs,
        // starting at currentIndex.
        setOnSafeClick(this@AdminNotificationBar){
             reloadNotifications()
        }
    }

    private fun disposeSubscription() {
        if (subscription?.isDisposed == false) {
            subscription?.dispose()
        }
        subscription = null
    }

    /**
     * Returns the title or summary at currentIndex. With more than one notification it is
     * formatted with a 1-based position and the total: index 1 of 3 passes "2", "3" and the text.
     */
    private fun buildTitle(isTitle: Boolean): String {
        val notifications = this.notifications!!
        val title = if (isTitle) notifications[currentIndex].title
        else notifications[currentIndex].summary

        return if (notifications.size == 1) {
            title
        } else {
            getFormattedString(
                R.string.admin_notification_bar_title,
                (currentIndex + 1).toString(),
                notifications.size.toString(),
                title
            )
        }
    }

    private fun getTriggerPageName(): String {
        return when (triggerPage) {
            3 -> "SPOT_MARKET"
            4 -> "PERPETUAL_MARKET"
            1 -> "FIAT"
            0 -> "QUOTES"
            2 -> "ASSET_DATA"
            9 -> "QUICK_BUY"
            8 -> "P2P_MERCHANT"
            6 -> "ONCHAIN"
            7 -> "DEMO_TRADING"
            else -> "ACCOUNT_ASSET"
        }
    }

    fun setFilter(filterKey: String, filterValue: String? = "") {
        this.filterKey = filterKey
        this.filterValue = filterValue
        refresh()
    }

    private fun showNotificationDialog(list: List<AdminNotification>) {
        if (list.isEmpty()) {
            return
        }

        CommonCenterDialog.DialogQueueBuilder(context, list)
            .addBuilders { dialog, adminNotification, index, max ->
                val positiveButtonTitle = if (index == max - 1) {
                    getString(R.string.i_know)
                } else {
                    getFormattedString(R.string.admin_notification_next, index + 1, max)
                }

                val trimmedContent: CharSequence = HtmlCompat.fromHtml(
                    adminNotification.content,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                ).trimEnd { it == '\n' }
                // Notifications with a jump page get a custom content view whose detail button
                // passes jumpUrl, or an empty string, to the link handler. The others show their
                // HTML as clickable span content.
                if (adminNotification.jumpPageEnabled) {
                    dialog.newConfirmBuilder()
                        .setTitle(adminNotification.title)
                        .setContentText("")
                        .setPositiveButton(positiveButtonTitle)
                        .setContentViewFactory { parent, dialog ->
                            val binding = LayoutNotificationContentBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false
                            )
                            binding.content.text = trimmedContent

                            setOnSafeClick(binding.goDetail) {
                                AppContextHolder.getLinkHandler()
                                    ?.handleLink(context, adminNotification.jumpUrl ?: "")
                            }
                            binding.root
                        }
                        .setCloseListener { di, which ->
                            di.dismiss()
                        }.apply {
                            if (index > 0) {
                                setOkResWithListener(R.string.admin_notification_previous) { di, _ ->
                                    (di as CommonCenterDialog).showPrevious()
                                }
                            }
                        }
                } else {
                    dialog.newConfirmBuilder()
                        .setTitle(adminNotification.title)
                        .setClickableSpanContent(trimmedContent)
                        .setContentText("")
                        .setPositiveButton(positiveButtonTitle)
                        .setCloseListener { di, _ ->
                            di.dismiss()
                        }.apply {
                            if (index > 0) {
                                setOkResWithListener(R.string.admin_notification_previous) { di, _ ->
                                    (di as CommonCenterDialog).showPrevious()
                                }
                            }
                        }
                }
            }.setIndex(currentIndex)
            .show()
    }

    /**
     * Hidden bars are set to GONE at once. A detached bar is left unchanged, because
     * onAttachedToWindow runs refresh again later. The old timer is disposed before a new one
     * starts, so two rotations never run together.
     */
    private fun refresh() {
        if (hidden) {
            visibility = GONE
            return
        }

        if (!isAttachedToWindow) {
            return
        }

        disposeSubscription()
        notifications = AdminNotificationManager.getVisibleNotifications(
            getTriggerPageName(),
            filterKey,
            filterValue
        )

        if (notifications.isNullOrEmpty()){
            visibility = GONE
            return
        }

        // The first title appears at once without animation, and the index resets to 0 even if the
        // list is unchanged.
        visibility = VISIBLE
        currentIndex = 0
        updateTitleAndContent(isTitle = true, needAnim = false)
        // Waits 3s, then emits every 5s: the summary at once and the next title 2s later. With 2
        // notifications the bar shows title 0, summary 0 at 3s, title 1 at 5s, summary 1 at 8s,
        // and title 0 again at 10s. A tick's inner 2s sequence ends before the next tick starts.
        subscription = Observable.timer(3, TimeUnit.SECONDS)
            .concatMap {
                Observable.interval(0, 5, TimeUnit.SECONDS)
                    .flatMap {
                        Observable.concat(
                            Observable.timer(0, TimeUnit.SECONDS).map { false },
                            Observable.timer(2, TimeUnit.SECONDS).map { true }
                        ).doOnNext { isTitle: Boolean ->
                            if (isTitle) {
                                // The index is taken from the tick count modulo the current list
                                // size, so it wraps around and follows a list that shrank.
                                notifications?.let { list ->
                                    currentIndex = ((it + 1) % list.size).toInt()
                                }
                            }
                        }
                    }
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateTitleAndContent(it, true)
            }
    }

    /**
     * When animated, the outgoing line slides up by the DefaultDimens offset and fades out over
     * 200ms, while the incoming line starts that far below and slides in. Without animation only
     * the title case does anything: it shows the title and parks the summary below, invisible.
     */
    private fun updateTitleAndContent(isTitle: Boolean, needAnim: Boolean) {
        val binding = binding
        Logger.logDebug("AdminNotificationBar", "updateTitleAndContent: isTitle: $isTitle, needAnim: $needAnim, index: $currentIndex")
        if (needAnim) {
            if (isTitle) {
                binding.tvSummary.animate()
                    .setDuration(200)
                    .translationY(-DefaultDimens.getDefaultDp())
                    .alpha(0f)
                    .start()

                val tvTitle: TextView = binding.tvTitle
                tvTitle.translationY = DefaultDimens.getDefaultDp()
                tvTitle.alpha = 0f
                tvTitle.text = buildTitle(true)
                tvTitle.animate()
                    .setDuration(200)
                    .translationY(0f)
                    .alpha(1f)
                    .start()
            } else {
                binding.tvTitle.animate()
                    .setDuration(200)
                    .translationY(-DefaultDimens.getDefaultDp())
                    .alpha(0f)
                    .start()

                val tvSummary: TextView = binding.tvSummary
                tvSummary.translationY = DefaultDimens.getDefaultDp()
                tvSummary.alpha = 0f
                tvSummary.text = buildTitle(false)
                tvSummary.animate()
                    .setDuration(200)
                    .translationY(0f)
                    .alpha(1f)
                    .start()
            }
        } else {
            if (isTitle) {
                val tvTitle: TextView = binding.tvTitle
                tvTitle.text = buildTitle(true)
                tvTitle.translationY = 0f
                tvTitle.alpha = 1f

                binding.tvSummary.translationY = DefaultDimens.getDefaultDp()
                binding.tvSummary.alpha = 0f
            }
        }
    }

    /**
     * The bar does not hide itself here. It changes through the posted event, and only if this bar
     * is registered on EventBus.
     */
    private fun onMarkReadClicked() {
        AdminNotificationManager.dismissForPage(getTriggerPageName())
        EventBus.getDefault().post(AdminNotificationUpdateEvent())
    }

    /** Reloads for another value of the current filter (the market now shown, for example). */
    fun reloadNotifications(filterValue: String?) {
        if (this.filterValue != filterValue) {
            this.filterValue = filterValue
            currentIndex = 0
            refresh()
        }
        reloadNotifications()
    }

    /**
     * Fetches the list again instead of using the bar's list, and does not check hidden, so the
     * dialogs can open for a hidden bar.
     */
    fun reloadNotifications() {
        val notifications = AdminNotificationManager.getVisibleNotifications(
            getTriggerPageName(),
            filterKey,
            filterValue
        )
        notifications?.let {
            showNotificationDialog(notifications)
        }
    }

    fun setHidden(hidden: Boolean) {
        if (hidden == this.hidden) {
            return
        }
        this.hidden = hidden
        refresh()
    }

    /**
     * Posting delays the refresh until the next main-thread loop. Deactivating only stops the
     * rotation and leaves the bar visible with its last text.
     */
    fun setActive(active: Boolean) {
        if (active) {
            post {
                refresh()
            }
        } else {
            disposeSubscription()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdminNotificationsUpdate(@Suppress("UNUSED_PARAMETER") event: AdminNotificationUpdateEvent) {
        refresh()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted so refresh runs after attachment finishes and sees isAttachedToWindow as true.
        post {
            refresh()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeSubscription()
    }

    /**
     * Refreshes before registering for update events, and onStop unregisters them, so events are
     * received only between start and stop.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        refresh()
        EventBus.getDefault().register(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        EventBus.getDefault().unregister(this)
    }

    fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    fun setLifeCycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    /**
     * A change while detached is only stored. It takes effect on the refresh posted when the bar
     * is attached.
     */
    fun setTriggerPage(triggerPage: Int) {
        if (this.triggerPage == triggerPage) {
            return
        }
        this.triggerPage = triggerPage
        if (isAttachedToWindow) {
            refresh()
        }
    }
}
