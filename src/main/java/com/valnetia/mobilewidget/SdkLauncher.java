/*
 * Builds and starts the SNS mobile SDK for one verification. launch passes the current access
 * token together with an AccessTokenRefresher holding the refresh token. It wires completion to
 * SdkCompletionHandler with the caller's callbacks, picks a locale, and keeps the built SDK in the
 * sdk field.
 */
package com.valnetia.mobilewidget;

import androidx.fragment.app.FragmentActivity;

import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.model.local.LanguageMapper;
import com.valnetia.mobilewidget.model.local.ValnetiaLanguage;
import com.valnetia.mobilewidget.model.local.SumSubVerificationState;
import com.valnetia.mobilewidget.model.response.SumSubToken;
import com.sumsub.sns.core.SNSMobileSDK;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

public final class SdkLauncher {
    public SNSMobileSDK.SDK sdk;
    public final MobileApi api = MobileApi.INSTANCE;
    public final LanguageManager languageManager;
    // While set, the next completion callback is skipped and the flag is cleared.
    public boolean finished;

    public SdkLauncher() {
        // Requires the widget to be initialized; otherwise WidgetAccess.requireWidget throws
        // IllegalArgumentException.
        languageManager = WidgetAccess.requireWidget().languageManager();
    }

    public final void launch(FragmentActivity activity, SumSubVerificationState verificationStatus, Function0 onSuccess, Function0 onFailure) {
        SumSubToken token = verificationStatus.getSumSubToken();

        SNSMobileSDK.Builder builder = new SNSMobileSDK.Builder(activity)
                .withAutoCloseOnApprove(Integer.MAX_VALUE)
                .withAccessToken(token.getAccessToken(), new AccessTokenRefresher(this, verificationStatus.getRefreshToken()))
                .withCompleteHandler(new SdkCompletionHandler(this, onSuccess, onFailure));

        // The locale code falls back in order: the chosen language, then the language mapped from
        // the manager's locale, then "en". For example, with no chosen language and a null mapped
        // code, the SDK runs with Locale("en").
        ValnetiaLanguage chosen = languageManager.getLanguageState().getValue();
        String systemRefCode = chosen != null ? chosen.code() : null;
        if (systemRefCode == null) systemRefCode = LanguageMapper.fromCode(languageManager.getLocale().getLanguage()).code();
        if (systemRefCode == null) systemRefCode = "en";
        sdk = builder.withLocale(new Locale(systemRefCode)).build();

        sdk.launch();
    }
}
