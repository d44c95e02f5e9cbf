package com.valnetia.mobilewidget.ui

/** Collects the view model's state for the host activity. */
internal class CollectNavigationStateLambda(private val `this$0`: WidgetHostActivity) {
  suspend operator fun invoke() {
    // Runs while the state flow keeps emitting; each UiState goes to NavigationCollector.
    `this$0`.viewModel.eventBus.state.collect(NavigationCollector(`this$0`))
  }
}
