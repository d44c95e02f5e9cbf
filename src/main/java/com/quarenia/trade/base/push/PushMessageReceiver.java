/*
 * Receives JPush callbacks. Tag, alias and check-tag results go to JPushUtils before the default
 * handling, and most other events are only logged. When a notification is tapped, its extras are
 * read as JSON into a PushBean, whose URL is saved in preferences. Then either a running
 * MainActivity is told to open it with an OpenPushMessageURLEvent, or the splash screen is
 * started.
 */
package com.quarenia.trade.base.push;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.quarenia.trade.base.push.model.PushBean;
import com.quarenia.trade.event.OpenPushMessageURLEvent;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.SplashActivity;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.ActivityStateUtils;
import com.quarenia.trade.utils.LogUtils;
import com.quarenia.trade.utils.PreferenceUtils;
import com.quarenia.trade.utils.StringUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // JPushUtils sees each result before the superclass handler does.
        JPushUtils.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushUtils.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushUtils.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        LogUtils.debug("PushMessageReceiver", "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtils.debug("PushMessageReceiver", "[onMessage] " + customMessage);
        handleCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        LogUtils.debug("PushMessageReceiver", "[onNotifyMessageArrived] " + notificationMessage);

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        LogUtils.debug("PushMessageReceiver", "[onNotifyMessageDismiss] " + notificationMessage);

    }

    @Override
    public void onRegister(Context context, String registrationId) {
        LogUtils.debug("PushMessageReceiver", "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        LogUtils.debug("PushMessageReceiver", "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtils.debug("PushMessageReceiver", "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        LogUtils.debug("PushMessageReceiver", "[onNotifyMessageOpened] " + message);
        Intent jumpIntent;
        // No extras means no target URL, so the app simply opens from the splash screen.
        if (StringUtils.isEmpty(message.notificationExtras)) {
            jumpIntent = new Intent(context, SplashActivity.class);
        } else {
            // The extras are parsed as JSON shaped like PushBean.
            PushBean pushBean = new Gson().fromJson(message.notificationExtras, PushBean.class);
            if (pushBean != null && !StringUtils.isEmpty(pushBean.getUrl())) {
                // The URL is stored in preferences rather than on the intent. An empty or absent
                // URL leaves any value already stored untouched.
                PreferenceUtils.putString("push_message_url", pushBean.getUrl());
            }
            // When MainActivity already exists, the splash screen is skipped.
            if (ActivityStateUtils.isActivityExist(context, MainActivity.class.getName())) {
                // If AppContext counts no activities, MainActivity is started in a new task first;
                // the event is posted in either case.
                if (AppContext.getInstance().getActivityCount() == 0) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                EventBus.getDefault().post(new OpenPushMessageURLEvent());
                return;
            } else {
                jumpIntent = new Intent(context, SplashActivity.class);
            }
        }
        // Starting an activity from the receiver's context requires a new task.
        jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(jumpIntent);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtils.debug("PushMessageReceiver", "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The action extra names which notification button was pressed; getExtras() is used
        // without a null check.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (nActionExtra == null) {
            LogUtils.error("PushMessageReceiver", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        String msg;
        // Three known extras are logged as buttons one to three and any other value as undefined;
        // apart from logging, nothing happens.
        if (nActionExtra.equals("my_extra1")) {
            msg = "[onMultiActionClicked] 用户点击通知栏按钮一";
        } else if (nActionExtra.equals("my_extra2")) {
            msg = "[onMultiActionClicked] 用户点击通知栏按钮二";
        } else if (nActionExtra.equals("my_extra3")) {
            msg = "[onMultiActionClicked] 用户点击通知栏按钮三";
        } else {
            msg = "[onMultiActionClicked] 用户点击通知栏按钮未定义";
        }
        LogUtils.debug("PushMessageReceiver", msg);
    }

    private void handleCustomMessage(Context context, CustomMessage customMessage) {

    }
}
