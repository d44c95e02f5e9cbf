/*
 * Renders the result of loading a BridgerPay session. On success it builds cashier HTML from the
 * session and loads it into the activity's WebView, using the session's loader URL as the base. On
 * error it shows a long toast with the throwable's message or a localized fallback. Other states
 * are ignored.
 */
package com.valnetia.mobilewidget.ui.payments.bridgerpay;

import android.widget.Toast;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.core.base.BaseActivity;
import com.valnetia.mobilewidget.databinding.BridgerPayPaymentBinding;
import com.valnetia.mobilewidget.localization.LocalizationManager;
import com.valnetia.mobilewidget.model.response.BridgerPaySession;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;

public final class BridgerPayResultCollector implements FlowCollector {

    @NotNull
    public final BridgerPayPaymentActivity activity;

    public BridgerPayResultCollector(@NotNull BridgerPayPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        UiState state = (UiState) obj;
        if (state instanceof UiStateSuccess) {
            BaseActivity baseActivity = this.activity;
            UiStateSuccess success = (UiStateSuccess) state;
            // success.data must hold a BridgerPaySession; any other payload throws
            // ClassCastException at this cast.
            BridgerPaySession session = (BridgerPaySession) success.data;
            // The markup is loaded with the loader URL as base, so relative links and origin
            // checks in the page resolve against that URL; no history URL is given.
            String cashierHtml = BridgerPayPaymentActivity.Companion.buildCashierHtml(session);
            ((BridgerPayPaymentBinding) baseActivity.requireViewBinding()).webView.loadDataWithBaseURL(session.getLoaderUrl(), cashierHtml, "text/html; charset=utf-8", "UTF-8", null);
        } else if (state instanceof UiStateError) {
            BaseActivity baseActivity2 = this.activity;
            Throwable throwable = ((UiStateError) state).throwable;
            String errorMessage;
            // Fall back to the localized generic message when the error carries none
            if (throwable == null || (errorMessage = throwable.getMessage()) == null) {
                // The manager is obtained through getValue on the activity's localizationManager
                // holder.
                LocalizationManager localizationManager = (LocalizationManager) baseActivity2.localizationManager.getValue();
                String key = "mobsdk.widget_general_error_message";
                errorMessage = localizationManager.getMessage(key);
            }
            // Example: a throwable with message "Timeout" toasts "Timeout", while a null throwable
            // or a null message toasts the text for mobsdk.widget_general_error_message.
            Toast.makeText(baseActivity2, errorMessage, Toast.LENGTH_LONG).show();
        }
        return Unit.INSTANCE;
    }
}
