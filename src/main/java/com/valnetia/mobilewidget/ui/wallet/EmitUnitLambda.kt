/*
 * Coroutine body that emits one Unit into the owner's commandFlow, suspending for as long as that
 * emit does.
 */
package com.valnetia.mobilewidget.ui.wallet

import kotlinx.coroutines.CoroutineScope

class EmitUnitLambda(
  private val `owner`: WalletViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    owner.commandFlow.emit(Unit)
  }
}
