/*
 * Pairs the shared MobileApi client with the provider's orderRepository, both final and fixed when
 * the instance is constructed.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.OrderRepository;

public final class BalanceUseCase extends UseCase {

    public final MobileApi apiService = MobileApi.INSTANCE;
    public final OrderRepository orderRepository = WidgetAccess.requireWidget().repoProvider().orderRepository;

}
