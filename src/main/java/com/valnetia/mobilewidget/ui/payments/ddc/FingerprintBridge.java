/*
 * Exposes a JavaScript callback that writes the fingerprint, null included, into the state flow of
 * the fingerprint view model.
 */
package com.valnetia.mobilewidget.ui.payments.ddc;

import android.webkit.JavascriptInterface;

import org.jetbrains.annotations.Nullable;

/** JS bridge that stores the received fingerprint in the {@link DdcFingerprintViewModel}. */
public final class FingerprintBridge {
    public final DdcFragment2 viewModel;
    public FingerprintBridge(DdcFragment2 viewModel) { this.viewModel = viewModel; }
    /**
     * JavaScript interface methods run off the main thread, and setting a MutableStateFlow value
     * is thread-safe.
     */
    @JavascriptInterface
    public final void handleBRFingerprint(@Nullable String fingerprint) {
        ((DdcFingerprintViewModel)viewModel.getViewModelLazy().getValue()).fingerprintFlow.setValue(fingerprint);
    }
}
