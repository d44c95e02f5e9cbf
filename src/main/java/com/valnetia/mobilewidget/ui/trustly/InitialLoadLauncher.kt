/*
 * Suspending callable that starts the owner's payment page load.
 */
package com.valnetia.mobilewidget.ui.trustly

class InitialLoadLauncher(private val owner: SelectYourBankFragment) {
  suspend operator fun invoke() {
    owner.loadPaymentPage()
  }
}
