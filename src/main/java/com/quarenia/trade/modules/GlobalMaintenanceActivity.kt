/*
 * Full-screen maintenance screen that shows when service is expected back and, if a details url
 * was given, a link to open it. start packs the end time and url into the intent, onIntentReceived
 * reads them back, and initViews uses both, so the fields must be filled from the intent before
 * the views are set up. While the screen is open it listens on EventBus: a MaintainModeEvent
 * replaces the shown recovery time and an ExchangeRateUpdateEvent closes the screen.
 */
package com.quarenia.trade.modules

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.databinding.ActivityGlobalMaintenanceBinding
import com.quarenia.trade.event.MaintainModeEvent
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.setOnSafeClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GlobalMaintenanceActivity : BaseViewBindingActivity<ActivityGlobalMaintenanceBinding>() {

    /**
     * Recovery time formatted as "yyyy-MM-dd HH:mm"; stays 0 when the intent has no "end_time"
     * extra.
     */
    private var endTime: Long = 0
    private var url: String? = ""

    override fun initViews() {
        super.initViews()
        binding.recoveryTimeText.text = TimeUtils.formatWithUtcOffset(endTime, "yyyy-MM-dd HH:mm")
        // A null or empty url hides the details link, so the click below can only fire when a url
        // exists.
        binding.goDetailText.visibility = if (StringMaskUtils.isNullOrEmpty(url)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        EventBus.getDefault().register(this)
        binding.goDetailText.setOnSafeClick {
            jumpToUrl(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMaintainModeEvent(event: MaintainModeEvent) {
        // The field is updated too, not just the text, so later reads of endTime match what is
        // displayed.
        endTime = event.endTime
        binding.recoveryTimeText.text = TimeUtils.formatWithUtcOffset(endTime, "yyyy-MM-dd HH:mm")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeRateUpdate(event: ExchangeRateUpdateEvent) {
        finish()
    }

    override fun onIntentReceived(intent: Intent) {
        endTime = intent.getLongExtra("end_time", 0)
        url = intent.getStringExtra("url")
    }

    // Swallow back presses so the maintenance screen cannot be dismissed.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            return true
        }
        // Keys other than back are handled normally.
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        fun start(context: Context, endTime: Long?, url: String?) {
            val intent = Intent(context, GlobalMaintenanceActivity::class.java).apply {
                // These keys must match the ones read in onIntentReceived, or the screen falls
                // back to 0 and a null url.
                putExtra("end_time", endTime)
                putExtra("url", url)
            }
            context.startActivity(intent)
        }

        private fun jumpToUrl(activity: GlobalMaintenanceActivity) {
            CommonHybridActivity.jump(activity, activity.url)
        }
    }
}
