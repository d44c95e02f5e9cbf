package com.valnetia.mobilewidget.ui.payments.ddc;

import android.webkit.JavascriptInterface;

import com.valnetia.mobilewidget.model.local.GooglePayCard;
import com.valnetia.mobilewidget.model.local.PaymentDdcData;
import com.valnetia.mobilewidget.ui.payments.processing.GPayWithReferenceState;
import com.valnetia.mobilewidget.ui.payments.processing.PaymentProcessingFragment;
import com.valnetia.mobilewidget.ui.payments.processing.ProcessingViewModel;

import kotlinx.serialization.json.Json;

import org.jetbrains.annotations.NotNull;

/**
 * JS bridge receiving the DDC result. Only the first call is handled: the parsed result goes to
 * the host, and if that fails the Google Pay payment continues with the card from the host's
 * arguments and no reference.
 */
public final class DdcBridge {
  public boolean handled;
  public final DdcFragment host;
  public DdcBridge(DdcFragment host) { this.host = host; }
  @JavascriptInterface
  public final void handleDdc(@NotNull String payload) {
    // handled is set before parsing, so a first call that fails still blocks every later call.
    if (!this.handled) {
      this.handled = true;

      try {
        Json json = Json.Default;
        PaymentDdcData data = json.decodeFromString(PaymentDdcData.Companion.serializer(), payload);
        // Only the fingerprint of the parsed data is passed to the host.
        DdcHost listener = this.host.listener;
        ((PaymentProcessingFragment) listener).postGooglePayAction(data.getFingerprint());
      } catch (Throwable e) {
        DdcHost listener = this.host.listener;
        PaymentProcessingFragment processingFragment = (PaymentProcessingFragment) listener;
        ProcessingViewModel processingViewModel = processingFragment.processingViewModel();

        GooglePayCard card = (GooglePayCard)processingFragment.requireArguments().getParcelable("arg.google_pay_card");
        // A missing card throws out of the JavaScript call, with handled already true, so no retry
        // happens.
        if (card == null) {
          throw new IllegalArgumentException("Required value was null.");
        }

        processingViewModel.getGooglePayState().postValue(new GPayWithReferenceState(card, null));
      }
    }
  }
}
