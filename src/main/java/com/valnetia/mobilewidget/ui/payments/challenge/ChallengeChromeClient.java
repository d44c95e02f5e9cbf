package com.valnetia.mobilewidget.ui.payments.challenge;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient for PaymentChallengeActivity: marks the activity as loading until the page
 * reports full progress.
 */
public final class ChallengeChromeClient extends WebChromeClient {
    public final PaymentChallengeActivity activity;
    public ChallengeChromeClient(PaymentChallengeActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        // Loading stays true for every progress value below 100, so it clears only once the page
        // reports 100.
        activity.getLoadingFlow().setValue(progress < 100);
    }
}
