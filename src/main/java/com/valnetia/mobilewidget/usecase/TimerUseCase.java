/*
 * Holds the shared MobileApi client, four stores from the widget's repository provider and two
 * fixed timeout values, all final and set at construction.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.EmailRepository;
import com.valnetia.mobilewidget.repository.OrderRepository;
import com.valnetia.mobilewidget.repository.SettingsRepository;
import com.valnetia.mobilewidget.repository.impl.TokenStorage;
import org.threeten.bp.Duration;

public final class TimerUseCase extends UseCase {

    public final MobileApi apiService = MobileApi.INSTANCE;
    public final TokenStorage sessionRepository = WidgetAccess.requireWidget().repoProvider().tokenStorage;
    public final OrderRepository orderRepository = WidgetAccess.requireWidget().repoProvider().orderRepository;
    public final EmailRepository balanceRepository = WidgetAccess.requireWidget().repoProvider().emailRepository;
    public final SettingsRepository transferRepository = WidgetAccess.requireWidget().repoProvider().userPreferencesRepository;
    /**
     * A threeten backport Duration of five seconds, the same for every instance.
     */
    public final Duration timeout = Duration.ofSeconds(5L);
    /**
     * Holds the plain long 5 and is not derived from timeout, so changing one leaves the other
     * unchanged.
     */
    public final long timeoutMillis = 5L;
}
