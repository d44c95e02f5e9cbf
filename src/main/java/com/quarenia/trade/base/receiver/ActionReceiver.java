package com.quarenia.trade.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quarenia.trade.base.util.NetworkStateHolder;
import com.quarenia.trade.base.util.NetworkUtils;
import com.quarenia.trade.event.NetworkChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide receiver of system broadcasts, registered once by the application. On each
 * connectivity change it keeps the active network in NetworkStateHolder and posts a
 * NetworkChangeEvent telling whether a connected network is there.
 */
public class ActionReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.getApplicationContext().registerReceiver(new ActionReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(context);
        NetworkStateHolder.getInstance().setNetworkInfo(networkInfo);
        EventBus.getDefault().post(new NetworkChangeEvent(networkInfo != null && networkInfo.isConnected()));
    }
}
