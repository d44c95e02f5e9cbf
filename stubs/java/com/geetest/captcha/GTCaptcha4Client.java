// Stands in for the GeeTest captcha v4 SDK's client (com.geetest.captcha), which no served
// registry holds. There is no challenge to show here: verifyWithCaptcha passes at once and hands
// the success listener a result JSON naming the captcha id and a fresh lot number, posted to the
// main thread as the SDK's dialog would. A client that was destroyed or never initialised fails.
package com.geetest.captcha;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class GTCaptcha4Client {

    public interface OnSuccessListener {
        void onSuccess(boolean isValid, String result);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String captchaId;
    private GTCaptcha4Config config;
    private OnSuccessListener successListener;
    private OnFailureListener failureListener;
    private boolean destroyed;

    private GTCaptcha4Client(Context context) {
        this.context = context;
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client(context);
    }

    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        this.captchaId = captchaId;
        this.config = config;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        mainHandler.post(() -> {
            if (destroyed || captchaId == null) {
                if (failureListener != null) {
                    failureListener.onFailure("{\"code\":\"-14460\",\"msg\":\"captcha client not ready\"}");
                }
                return;
            }
            if (successListener != null) {
                String lotNumber = UUID.randomUUID().toString().replace("-", "");
                successListener.onSuccess(true, "{\"captcha_id\":\"" + captchaId + "\",\"lot_number\":\""
                        + lotNumber + "\",\"gen_time\":\"" + System.currentTimeMillis() / 1000 + "\"}");
            }
        });
        return this;
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        successListener = null;
        failureListener = null;
    }
}
