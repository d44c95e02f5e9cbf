/*
 * Collects statusFlow and maps each transaction to its status for StatusCollector.
 */
package com.valnetia.mobilewidget.ui.trustly

class SessionFlowLauncher(private val owner: SelectYourBankFragment) {
  suspend operator fun invoke() {
    owner.viewModel.statusFlow.collect(SessionMapCollector(StatusCollector(owner)))
  }
}
