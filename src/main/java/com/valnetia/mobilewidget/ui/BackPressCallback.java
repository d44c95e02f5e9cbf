/*
 * Forwards every system back press to the host activity's onBackRequested instead of the default
 * back behavior.
 */
package com.valnetia.mobilewidget.ui;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public final WidgetHostActivity activity;

    public BackPressCallback(WidgetHostActivity activity) {
        // Passing true enables the callback at once, so back presses are taken over as soon as it
        // is registered.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.onBackRequested();
    }
}
