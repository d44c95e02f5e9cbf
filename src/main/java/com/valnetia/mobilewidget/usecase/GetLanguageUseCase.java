/*
 * Use case holding MobileApi.INSTANCE, the session state holder and OTP session store from the
 * widget's repo provider, and the widget's language manager.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.LanguageManager;
import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.OtpSessionStore;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;

public final class GetLanguageUseCase extends UseCase {
    public final MobileApi apiService;
    public final SessionStateHolder sessionStateHolder;
    public final OtpSessionStore otpSessionStore;
    public final LanguageManager languageManager;

    /**
     * Makes three requireWidget() calls, so the widget must be set up before construction.
     */
    public GetLanguageUseCase() {
        this.apiService = MobileApi.INSTANCE;
        this.sessionStateHolder = WidgetAccess.requireWidget().repoProvider().sessionStateHolder;
        this.otpSessionStore = WidgetAccess.requireWidget().repoProvider().otpSessionStore;
        // Taken from the widget itself, not from repoProvider().
        this.languageManager = WidgetAccess.requireWidget().languageManager();
    }
}
