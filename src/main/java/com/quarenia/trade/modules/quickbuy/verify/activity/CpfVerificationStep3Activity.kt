/*
 * Hosts the final CPF verification step and closes itself from either callback of the result
 * screen. It has no view model and reads no extras, so start needs only a Context. Like step 1, it
 * registers with EventBus in onCreate and unregisters in onDestroy so that a LogoutEvent finishes
 * it.
 */
package com.quarenia.trade.modules.quickbuy.verify.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.modules.quickbuy.verify.screen.CpfVerificationStep3Screen
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * CPF verification step 3: hosts the result screen; both of its callbacks close the activity.
 */
class CpfVerificationStep3Activity : BaseComposeActivity() {

    companion object {
        fun start(context: Context) {
            // No extras are attached, so nothing from step 1 reaches this screen through the
            // intent.
            context.startActivity(Intent(context, CpfVerificationStep3Activity::class.java))
        }
    }

    @Composable
    override fun ComposeContentView() {
        // Both callbacks only call finish(), so the success path and the error path end the same
        // way here.
        CpfVerificationStep3Screen(
            onFinish = { finish() },
            onCloseAfterError = { finish() },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if registration happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Main-thread delivery lets finish() run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        finish()
    }

    override fun setupImmersionBar() {
        applyToActivity {
            isStatusBarDarkFont = true
        }
    }
}
