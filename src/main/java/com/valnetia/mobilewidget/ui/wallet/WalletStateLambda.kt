/*
 * Flow body that checks the owner's flags and input, then may submit a payment and afterwards
 * updates the wallet data, emitting a state at each stage. It reads isLoading, errorState and
 * loadingState, waits for the first balance value, and stops after the first error state it emits.
 */
package com.valnetia.mobilewidget.ui.wallet

import androidx.lifecycle.asFlow
import com.valnetia.mobilewidget.core.ErrorResult
import com.valnetia.mobilewidget.core.Outcome
import com.valnetia.mobilewidget.core.SuccessResult
import com.valnetia.mobilewidget.core.errors.EmptyFieldError
import com.valnetia.mobilewidget.core.errors.OfflineError
import com.valnetia.mobilewidget.model.local.Crypto
import com.valnetia.mobilewidget.model.response.WalletAddress
import com.valnetia.mobilewidget.usecase.SubmitPaymentLambda
import com.valnetia.mobilewidget.usecase.UpdateWalletDataAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class WalletStateLambda(
  private val `owner`: WalletViewModel,
) : suspend (FlowCollector<Any?>, Unit) -> Unit {
  override suspend fun invoke(p1: FlowCollector<Any?>, p2: Unit) {
    // Both casts require these values to be non-null Booleans; a null would throw.
    val isLoading: Boolean = owner.isLoading.value as Boolean
    val hasError: Boolean = owner.errorState.value as Boolean
    // This check runs before any input is read, so this path emits without waiting for a balance.
    if (isLoading && !hasError) {
      p1.emit(WalletErrorState(OfflineError()))
      return
    }
    val crypto: Crypto = owner.balanceLiveData.asFlow().first() as Crypto
    val amount: String = owner.amountText.currentValue as String
    val fee: String? = owner.feeText.currentValue as String?
    val address: WalletAddress = WalletAddress(amount, crypto.currency, if (crypto.hasTag) (fee) else (null as String?))
    // A blank amount, such as "  ", stops the flow before the loading state is emitted.
    if (amount.isBlank()) {
      p1.emit(WalletErrorState(EmptyFieldError()))
      return
    }
    p1.emit(LoadingState.INSTANCE)
    // The submit runs only when isLoading is true and loadingState is false; otherwise control
    // goes straight to the wallet update.
    if (isLoading && !(owner.loadingState.value as Boolean)) {
      val submitResult: Outcome<Unit> = owner.currencyUseCase.execute { SubmitPaymentLambda(owner.currencyUseCase).invoke() }
      if (submitResult is SuccessResult<*>) {
        p1.emit(ContentState.INSTANCE)
      } else if (submitResult is ErrorResult<*>) {
        p1.emit(WalletErrorState((submitResult).throwable))
        // A failed submit ends the flow, so the wallet update is skipped.
        return
      } else {
        throw NoWhenBranchMatchedException()
      }
    }
    // Reached after a successful submit, or when no submit was needed.
    val updateResult: Outcome<Unit> = owner.walletUseCase.execute { UpdateWalletDataAction(owner.walletUseCase, address).execute() }
    if (updateResult is SuccessResult<*>) {
      p1.emit(ErrorState.INSTANCE)
    } else if (updateResult is ErrorResult<*>) {
      p1.emit(WalletErrorState((updateResult).throwable))
    } else {
      throw NoWhenBranchMatchedException()
    }
  }
}
