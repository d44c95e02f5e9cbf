/*
 * Handles a tap on a cloud push notification and then finishes without showing anything. It reads
 * the url extra and a JSON extras string holding a business push id and push type, and posts a
 * sticky click event when the id is present. It then picks one destination: the splash screen when
 * there is no url, or a direct deep-link route when the url is a KA chat link and a KA screen is
 * showing. Otherwise it stores the url under push_message_url and either brings up MainActivity
 * and signals it over the event bus, or starts the splash screen.
 */
package com.quarenia.trade.modules.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarenia.trade.event.OpenPushMessageURLEvent;
import com.quarenia.trade.event.PushMessageClickedEvent;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.SplashActivity;
import com.quarenia.trade.modules.keyaccount.KaForegroundTracker;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.DeepLinkRouter;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.StringMaskUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Activity is used to handle the click of Cloud Push notifications.
 */
public class CloudMessageOpenClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handlePushIntent();
    }

    private void handlePushIntent() {
        // These defaults stay empty when the intent has no extras, so a bare intent ends in the
        // splash branch.
        String action = "";
        String businessPushId = "";
        String pushType = "";
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            action = intent.getExtras().getString("url");
            String extras = intent.getExtras().getString("extras");

            if (!StringMaskUtils.isNullOrEmpty(extras)) {
                try {
                    JSONObject jsonObject = new JSONObject(extras);
                    // If business_push_id is missing, getString throws and both values stay empty.
                    // If only push_type is missing, the id is already set and the event is posted
                    // with an empty type.
                    businessPushId = jsonObject.getString("business_push_id");
                    pushType = jsonObject.getString("push_type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (!StringMaskUtils.isNullOrEmpty(businessPushId)) {
            // The event is sticky, so a subscriber that registers after this activity has finished
            // still receives it.
            EventBus.getDefault().postSticky(new PushMessageClickedEvent(businessPushId, pushType));
        }

        if (StringMaskUtils.isNullOrEmpty(action)) {
            Intent i = new Intent(CloudMessageOpenClickActivity.this, SplashActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
            return;
        }

        // Routes in place instead of restarting the main flow when the user is already on a KA
        // screen.
        if (KaForegroundTracker.isKaChatUrl(action) && KaForegroundTracker.isInKaScreen()) {
            DeepLinkRouter.route(this, action);
            finish();
            return;
        }

        NewsPushBackGate backGate = NewsPushBackGate.INSTANCE;
        boolean isNewsPush = backGate.isNewsUrl(action);
        // True when MainActivity is not running or AppContext reports zero activities, meaning the
        // news push is treated as opened from the background.
        boolean backgroundOnlyJump = !DeviceUtils.isActivityRunning(CloudMessageOpenClickActivity.this, "com.quarenia.trade.modules.MainActivity")
                || AppContext.getInstance().getActivityCount() == 0;
        if (isNewsPush && backgroundOnlyJump) {
            backGate.markNewsPushFromBackground();
        }

        // OpenPushMessageURLEvent carries no url, so the url must be written here before either
        // launch path runs.
        KvStore.putString2("push_message_url", action);

        if (DeviceUtils.isActivityRunning(CloudMessageOpenClickActivity.this, "com.quarenia.trade.modules.MainActivity")) {
            // MainActivity exists but the activity count is zero, so it is started again before
            // the event is posted.
            if (AppContext.getInstance().getActivityCount() == 0) {
                Intent i = new Intent(CloudMessageOpenClickActivity.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
            EventBus.getDefault().post(new OpenPushMessageURLEvent());
        } else {
            Intent i = new Intent(CloudMessageOpenClickActivity.this, SplashActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }

        // Finishing on every path keeps this activity out of the back stack.
        finish();
    }

}
