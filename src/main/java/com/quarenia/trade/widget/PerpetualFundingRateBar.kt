/*
 * Banner shown or hidden according to the funding settlement status from PerpetualWsClient. It
 * fetches that status only while its lifecycle is started and demo trading is enabled.
 * setLifeCycle attaches it as an observer; onStart registers with EventBus, queries the status and
 * subscribes to system messages, and onStop undoes these. Status pushes and re-authentication
 * results reach updateVisibility, which notifies the listener. When the bar appears,
 * updateVisibility starts a 30-second progress animation, and when it hides, it dismisses any open
 * warning dialog.
 */
package com.quarenia.trade.widget

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient
import com.quarenia.trade.databinding.LayoutPerpetualFundingRateBarBinding
import com.quarenia.trade.event.perpetual.PerpetualWsAuthEvent
import com.quarenia.trade.model.perpetual.PerpetualFundingSettlementStatus
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.setDrawableRes
import com.quarenia.uicommon.extension.setOnSafeClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

@Suppress("unused")
class PerpetualFundingRateBar(
    context: Context, attr: AttributeSet?
) : ConstraintLayout(
    context, attr
), DefaultLifecycleObserver {
    interface VisibleChangeListener {
        fun onVisibleChanged(visible: Boolean)
    }

    private val binding: LayoutPerpetualFundingRateBarBinding
    private var visibleChangeListener: VisibleChangeListener? = null
    private var active = false
    private var warningDialog: Dialog? = null
    private var lastAuthRequestMillis = 0L
    private var progress = 0
    private var progressAnimator = ObjectAnimator.ofInt(this, "progress", 0, 1000).apply {
        duration = TimeUnit.SECONDS.toMillis(30L)
    }

    init {
        View.inflate(context, R.layout.layout_perpetual_funding_rate_bar, this)
        binding = LayoutPerpetualFundingRateBarBinding.bind(this)
        setBackgroundColor(getColor(R.color.color_sunset_500_alpha_8))
        // The bar starts hidden, so the first status reporting it as visible passes the change
        // check in updateVisibility.
        visibility = GONE
    }

    private fun checkTextEllipsis(): Boolean {
        // Posting defers the check until tvContent has a layout; if it still has none, nothing
        // changes. The returned value is the one from post, which reports whether the check was
        // queued.
        return binding.tvContent.post {
            val tvContent = binding.tvContent
            val layout = tvContent.layout ?: return@post
            // An ellipsized last line means the text is cut off, so the arrow appears and a tap
            // anywhere on the bar opens the full warning in a dialog; otherwise the arrow and the
            // click handler are removed.
            if (layout.getEllipsisCount(tvContent.lineCount - 1) > 0) {
                tvContent.setDrawableRes(
                    R.drawable.ic_arrow_end_s14
                )
                setOnSafeClick {

                    warningDialog = CommonCenterDialog.SimpleDialogBuilder(tvContent.context).setTitleRes(R.string.attention)
                        .setContentResWithHighlight(R.string.perpetual_funding_rate_warning).show().apply {
                            setOnDismissListener {
                                warningDialog = null
                            }
                        }
                }
            } else {
                tvContent.setDrawableRes(0)
                setOnClickListener(null)
                warningDialog = null
            }
        }
    }

    private fun updateVisibility(visible: Boolean) {
        if (isVisible != visible) {
            // The listener is told before the visibility actually changes, and it receives the new
            // value.
            visibleChangeListener?.onVisibleChanged(visible)
            isVisible = visible
            if (isVisible) {
                checkTextEllipsis()
                post {
                    progressAnimator.start()
                }
            } else {
                warningDialog?.dismiss()
            }
        }
    }

    @Keep
    private fun setProgress(progress: Int) {
        this.progress = progress
        binding.progressBar.progress = progress
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualWsAuthEvent(event: PerpetualWsAuthEvent) {
        // Re-queries after authentication only while started, and at most once per 1000 ms; for
        // example, an event 400 ms after the last request is ignored.
        if (active && System.currentTimeMillis() - lastAuthRequestMillis > 1000) {
            PerpetualWsClient.getInstance().queryFundingSettlementStatus { updateVisibility(it.fundingSettlementStatus) }
            PerpetualWsClient.getInstance().subscribeSystem()
            lastAuthRequestMillis = System.currentTimeMillis()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        EventBus.getDefault().register(this)
        if (!UserSession.isDemoTradingEnabled()) {
            // Without demo trading the bar is hidden and active stays false, so later
            // authentication events make no requests.
            updateVisibility(false)
            return
        }
        PerpetualWsClient.getInstance().queryFundingSettlementStatus { updateVisibility(it.fundingSettlementStatus) }
        PerpetualWsClient.getInstance().subscribeSystem()
        active = true
    }

    override fun onStop(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
        PerpetualWsClient.getInstance().unsubscribeSystem()
        active = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePerpetualFundingSettlementStatus(status: PerpetualFundingSettlementStatus) {
        updateVisibility(status.fundingSettlementStatus)
    }

    fun setLifeCycle(lifecycleRegistry: Lifecycle) {
        lifecycleRegistry.addObserver(this)
    }

    fun setOnVisibleChangeListener(listener: VisibleChangeListener) {
        this.visibleChangeListener = listener
    }
}
