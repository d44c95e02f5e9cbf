package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.EmailRepository;
import com.valnetia.mobilewidget.repository.SettingsRepository2;
import com.valnetia.mobilewidget.repository.impl.GooglePayKeyRepository;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;
import com.valnetia.mobilewidget.repository.impl.TokenStorage;

/**
 * This has no API field. All five repositories come from repoProvider at construction.
 * orderRepository holds the EmailRepository, and priceRepository holds the GooglePayKeyRepository.
 */
public final class CheckoutUseCase extends UseCase {

    public final TokenStorage sessionRepository = WidgetAccess.requireWidget().repoProvider().tokenStorage;
    public final EmailRepository orderRepository = WidgetAccess.requireWidget().repoProvider().emailRepository;
    public final SessionStateHolder walletRepository = WidgetAccess.requireWidget().repoProvider().sessionStateHolder;
    public final SettingsRepository2 transferRepository = WidgetAccess.requireWidget().repoProvider().settingsRepository;
    public final GooglePayKeyRepository priceRepository = WidgetAccess.requireWidget().repoProvider().googlePayKeyRepository;

}
