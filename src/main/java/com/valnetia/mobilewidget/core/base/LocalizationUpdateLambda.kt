package com.valnetia.mobilewidget.core.base

import com.valnetia.mobilewidget.localization.TransformedFlow
import kotlinx.coroutines.CoroutineScope

internal class LocalizationUpdateLambda(
    private val presenter: BaseActivity2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each message update that gets past g.v sets the offline texts again. The emitted value
        // itself is not used.
        kotlinx.coroutines.flow.g.v(
            TransformedFlow(presenter.localizationManager.value.messages)
        ).collect(
            NoInternetViewUpdater(presenter)
        )
    }
}
