/*
 * Holds the shared MobileApi client and the provider's orderRepository, as BalanceUseCase does,
 * plus EmptyMarker.instance under the field name timeSource; all three are set at construction.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.EmptyMarker;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.OrderRepository;

public final class ProfileUseCase extends UseCase {

    public final MobileApi apiService = MobileApi.INSTANCE;
    public final OrderRepository orderRepository = WidgetAccess.requireWidget().repoProvider().orderRepository;
    public final EmptyMarker timeSource = EmptyMarker.instance;

}
