/*
 * Gathers five stores from the widget's repository provider, then exposes three of the same
 * provider fields again under their concrete types, plus an alias. Field initializers run in
 * declaration order during construction, so every store must be reachable through
 * WidgetAccess.requireWidget() by then.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.EmailRepository;
import com.valnetia.mobilewidget.repository.SettingsRepository;
import com.valnetia.mobilewidget.repository.impl.EmailPrefsRepository;
import com.valnetia.mobilewidget.repository.impl.GooglePayKeyRepository;
import com.valnetia.mobilewidget.repository.impl.OtpSessionStore;
import com.valnetia.mobilewidget.repository.impl.UserPreferencesRepository;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;
import com.valnetia.mobilewidget.repository.impl.TokenStorage;

public final class CheckoutUseCase extends UseCase {

    public final TokenStorage sessionRepository = WidgetAccess.requireWidget().repoProvider().tokenStorage;
    /**
     * Reads the provider's emailRepository, the same provider field that emailPrefs reads below.
     */
    public final EmailRepository orderRepository = WidgetAccess.requireWidget().repoProvider().emailRepository;
    public final SessionStateHolder walletRepository = WidgetAccess.requireWidget().repoProvider().sessionStateHolder;
    public final SettingsRepository transferRepository = WidgetAccess.requireWidget().repoProvider().userPreferencesRepository;
    public final GooglePayKeyRepository priceRepository = WidgetAccess.requireWidget().repoProvider().googlePayKeyRepository;

    // The stores a session reset clears (ResetUserSessionLambda).
    public final EmailPrefsRepository emailPrefs = WidgetAccess.requireWidget().repoProvider().emailRepository;
    /**
     * Reads the provider's orderRepository, which this class's own orderRepository field does not
     * read.
     */
    public final OtpSessionStore sessionStore = WidgetAccess.requireWidget().repoProvider().orderRepository;
    public final UserPreferencesRepository userPrefs = WidgetAccess.requireWidget().repoProvider().userPreferencesRepository;
    /**
     * Must stay after priceRepository, because Java rejects a forward reference in a field
     * initializer; both fields point at the same object.
     */
    public final GooglePayKeyRepository localStore = priceRepository;

}
