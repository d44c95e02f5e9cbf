/*
 * Holds the shared MobileApi client, five stores from the widget's repository provider and the
 * flow returned by getWidgetShouldClose(), all final and taken at construction.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.EmailRepository;
import com.valnetia.mobilewidget.repository.OrderRepository;
import com.valnetia.mobilewidget.repository.SettingsRepository;
import com.valnetia.mobilewidget.repository.impl.GooglePayKeyRepository;
import com.valnetia.mobilewidget.repository.impl.TokenStorage;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class WidgetCloseUseCase extends UseCase {

    public final MobileApi apiService = MobileApi.INSTANCE;

    public final TokenStorage sessionRepository = WidgetAccess.requireWidget().repoProvider().tokenStorage;
    public final SettingsRepository transferRepository = WidgetAccess.requireWidget().repoProvider().userPreferencesRepository;
    public final OrderRepository orderRepository = WidgetAccess.requireWidget().repoProvider().orderRepository;
    public final EmailRepository balanceRepository = WidgetAccess.requireWidget().repoProvider().emailRepository;

    /**
     * Holds whatever flow getWidgetShouldClose() returns at construction. A MutableStateFlow keeps
     * a single current value: setting a value different from the current one reaches every
     * collector of that flow object, while an equal value is not emitted again.
     */
    public final MutableStateFlow widgetShouldClose = WidgetAccess.requireWidget().getWidgetShouldClose();
    public final GooglePayKeyRepository priceRepository = WidgetAccess.requireWidget().repoProvider().googlePayKeyRepository;

}
