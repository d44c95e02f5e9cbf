package com.valnetia.mobilewidget.core.base

import com.valnetia.mobilewidget.localization.TransformedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

internal class LocalizationUpdateLambda(
    private val presenter: BaseActivity<androidx.viewbinding.ViewBinding>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each message update that gets past distinctUntilChanged sets the offline texts again. The
        // emitted value itself is not used.
        @Suppress("UNCHECKED_CAST")
        (TransformedFlow(presenter.localizationManager.value.messages) as Flow<Unit>).distinctUntilChanged().collect(
            NoInternetViewUpdater(presenter)
        )
    }
}
