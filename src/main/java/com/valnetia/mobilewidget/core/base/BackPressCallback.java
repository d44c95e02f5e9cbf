/*
 * Forwards each system back press to the host's onBackRequested, but the dispatcher calls it only
 * while the callback is enabled.
 */
package com.valnetia.mobilewidget.core.base;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public final BaseActivity host;

    public BackPressCallback(BaseActivity host, boolean enabled) {
        super(enabled);
        this.host = host;
    }

    @Override
    public final void handleOnBackPressed() {
        this.host.onBackRequested();
    }
}
