// Stands in for the JPush push SDK's (cn.jpush) common service, which an app subclasses so the
// SDK can run in the app's process. Here it is a plain service that binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
