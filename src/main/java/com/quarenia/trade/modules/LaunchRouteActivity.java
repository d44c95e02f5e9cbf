/*
 * Routes an app launch. When the check reports MainActivity as running, this starts MainActivity
 * only if AppContext counts no activities; otherwise it starts nothing. When MainActivity is not
 * running, it starts SplashActivity to initialise. It finishes itself on every path.
 */
package com.quarenia.trade.modules;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.DeviceUtils;

/**
 * 根据当前Activity栈存活情况跳转至合适Activity
 */
public class LaunchRouteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 检查到App已启动，则直接回到主页
        if (DeviceUtils.isActivityRunning(this, "com.quarenia.trade.modules.MainActivity")) {
            // With MainActivity running and a nonzero activity count, nothing is started here and
            // this activity only finishes.
            if (AppContext.getInstance().getActivityCount() == 0) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            // 跳转启动页做初始化
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        finish();
    }
}
