/*
 * Holds the shared MobileApi client, the provider's tokenStorage and its emailStateStore as final
 * fields; each provider lookup calls WidgetAccess.requireWidget() afresh during construction.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.TokenStorage;

public final class PriceUseCase extends UseCase {

    public final MobileApi apiService = MobileApi.INSTANCE;

    public final TokenStorage sessionRepository = WidgetAccess.requireWidget().repoProvider().tokenStorage;

    public final EmailStateStore currencyRepository = WidgetAccess.requireWidget().repoProvider().emailStateStore;

}
