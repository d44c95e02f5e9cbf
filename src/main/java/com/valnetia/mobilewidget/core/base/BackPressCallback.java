package com.valnetia.mobilewidget.core.base;

import androidx.activity.OnBackPressedCallback;

/**
 * Forwards back presses to the host. The dispatcher only routes them here while this callback is
 * enabled.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final BaseActivity2 host;

    public BackPressCallback(BaseActivity2 host, boolean enabled) {
        super(enabled);
        this.host = host;
    }

    @Override
    public final void handleOnBackPressed() {
        this.host.onBackRequested();
    }
}
