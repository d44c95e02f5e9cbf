package com.valnetia.mobilewidget.ui.check

internal class CollectStatusLambda(
    private val activity: WebSumSubActivity,
) {

    /**
     * Suspends for as long as secondFlow runs; only UiStateError values reach
     * ErrorLaunchCollector.
     */
    suspend fun invoke() =
        activity.viewModel.secondFlow.collect(
            collector = EventFilter(ErrorLaunchCollector(activity)),
        )
}
