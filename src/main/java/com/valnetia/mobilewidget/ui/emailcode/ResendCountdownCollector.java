/*
 * Renders each EmailCodeCountdown on the screen. It rebuilds the resend label from a localized
 * prefix followed by the bold time left. It then updates the error text and the code input
 * according to the countdown status. EXPIRED and LIMIT_EXCEEDED show their own localized message
 * and switch the input to error mode. The input stays enabled only while the status is STARTED.
 */
package com.valnetia.mobilewidget.ui.emailcode;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import com.valnetia.mobilewidget.core.base.BaseBindingFragment;
import com.valnetia.mobilewidget.databinding.EmailCodeBinding;
import com.valnetia.mobilewidget.localization.LocalizationManager;
import com.valnetia.mobilewidget.model.local.CountdownStatus;
import com.valnetia.mobilewidget.model.local.EmailCodeCountdown;
import com.valnetia.mobilewidget.ui.core.ButtonMode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class ResendCountdownCollector implements FlowCollector {
    public final EmailCodeFragment fragment;
    public final EmailCodeBinding binding;

    public ResendCountdownCollector(EmailCodeBinding binding, EmailCodeFragment emailCodeFragment) {
        this.fragment = emailCodeFragment;
        this.binding = binding;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        EmailCodeCountdown emailCodeCountdown = (EmailCodeCountdown) obj;
        BaseBindingFragment host = this.fragment;
        // The label is rebuilt from scratch on every emission, so earlier text and spans never
        // pile up.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(((LocalizationManager) host.localizationLazy.getValue()).getMessage("mobsdk.verify_email_resend_in"));
        spannableStringBuilder.append(" ");
        // start is the index just past the space, so the span covers only the appended time. For
        // example, a 10-character prefix gives start 11.
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(emailCodeCountdown.getTimeLeft());
        // Only the appended time left becomes bold.
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((EmailCodeBinding) host.requireBinding()).resendText.setText(spannableStringBuilder);


        // The status is read after the label is set, so the countdown text updates even when the
        // input is about to be disabled.
        CountdownStatus countdownStatus = emailCodeCountdown.getStatus();
        EmailCodeFragment fragment = this.fragment;
        EmailCodeBinding b = this.binding;
        if (countdownStatus == CountdownStatus.EXPIRED) {
            // The error text is shown for EXPIRED and LIMIT_EXCEEDED but is never hidden by this
            // collector.
            b.errorText.setVisibility(View.VISIBLE);
            b.errorText.setText(fragment.localizationLazy.getValue().getMessage("mobsdk.verify_email_code_has_expired"));
            b.codeInput.setMode(ButtonMode.ERROR);
        } else if (countdownStatus == CountdownStatus.LIMIT_EXCEEDED) {
            b.errorText.setVisibility(View.VISIBLE);
            b.errorText.setText(fragment.localizationLazy.getValue().getMessage("mobsdk.verify_email_limit_exceeded"));
            b.codeInput.setMode(ButtonMode.ERROR);
        }
        // This runs for every status, so anything other than STARTED disables the input, whether
        // or not an error message was shown above.
        b.codeInput.setEnabled(countdownStatus == CountdownStatus.STARTED);

        return Unit.INSTANCE;
    }
}
