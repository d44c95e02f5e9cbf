/*
 * Shows the notification settings screen in a Compose activity. The screen's back callback
 * finishes the activity, and its two row callbacks start the app and email notification preference
 * activities. Callers open this activity through the companion jump, which starts it from whatever
 * context they pass in.
 */
package com.quarenia.trade.modules.setting.notification

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.aspectj.CheckLogin
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.modules.setting.preference.AppNotificationSettingsActivity
import com.quarenia.trade.modules.setting.preference.EmailNotificationSettingsActivity
import com.quarenia.uicommon.component.immersionbar.applyToActivity

class NotificationSettingActivity : BaseComposeActivity() {

    companion object {
        @CheckLogin
        fun jump(context: Context) {
            context.startActivity(Intent(context, NotificationSettingActivity::class.java))
        }
    }

    @Composable
    override fun ComposeContentView() {
        // Inside these lambdas, this is the activity itself, and each start call receives it as
        // its context.
        NotificationSettingScreen(
            onBack = { finish() },
            onAppNotification = {
                AppNotificationSettingsActivity.start(this)
            },
            onEmailNotification = {
                EmailNotificationSettingsActivity.start(this)
            },
        )
    }

    override fun setupImmersionBar() = applyToActivity {
        isCompatMode = true
    }

}
