/*
 * Trampoline that only brings the app forward and then finishes; it stores no link. If
 * MainActivity is running and activityCount is above zero, it starts nothing and the current
 * screen stays as it is. If MainActivity is not running, the app starts from SplashActivity.
 */
package com.quarenia.trade.base.hybrid

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.SplashActivity
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.DeviceUtils

/**
 * AppsFlyer OneLink entry: starts the app if it is not already showing an activity.
 */
class AppsFlyerOneLinkRouterActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (DeviceUtils.isActivityRunning(this, MainActivity::class.java.name)) {
            if (AppContext.getInstance().activityCount == 0) {
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        } else {
            val intent = Intent(this, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        finish()
    }
}
