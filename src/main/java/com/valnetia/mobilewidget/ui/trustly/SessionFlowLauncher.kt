package com.valnetia.mobilewidget.ui.trustly

class SessionFlowLauncher(private val owner: TrustlyFragment2) {
  suspend operator fun invoke() {
    // Runs until statusFlow completes, passing StatusCollector only the statuses.
    owner.viewModel.statusFlow.collect(SessionMapCollector(StatusCollector(owner)))
  }
}
