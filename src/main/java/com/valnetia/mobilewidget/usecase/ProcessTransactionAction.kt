/*
 * Obtains the transaction for the session's invoice and stores it in the transaction repository.
 * When the session carries no invoice id, a retried fallback flow supplies one first. The
 * transaction request then runs in its own retried flow.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.repository.impl.LoadingFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry

/**
 * Загружает транзакцию по инвойсу, при необходимости сначала получая инвойс
 */
internal class ProcessTransactionAction(
    private val dependencies: CountryResolver,
    private val walletId: String
) {
    /**
     * Загружает и обрабатывает транзакцию
     * @return Детали транзакции
     */
    suspend fun execute(): Transaction {
        val sessionState = LoadingFlow(dependencies.sessionRepository.state).first()
        val session = dependencies.userRepository.refreshTickets()
        val isSellOperation = sessionState.flowType == OperationType.SELL_CRYPTO

        // Если инвойс не указан, получаем его отдельным потоком с повторами
        val invoiceId = sessionState.invoiceId ?: try {
            // Retries up to the configured count while the retry predicate allows it. Failures
            // that escape are passed through resolveCountryCode and rethrown.
            flow(ProcessFallbackLambda(dependencies, session, sessionState, walletId))
                .retry(dependencies.retries) { cause -> InvoiceRetryPredicate(dependencies)(cause) }
                .first()
        } catch (e: Throwable) {
            throw dependencies.resolveCountryCode(e)
        }

        // PollDelay waits the configured interval and always returns true, so each failure is
        // retried after that wait until the retry count runs out.
        val transactionResult = flow(
            EmitPaymentRequestLambda(
                dependencies,
                session,
                invoiceId,
                isSellOperation
            )
        ).retry(dependencies.retries) { causeError ->
            PollDelay(dependencies)(cause = causeError)
        }.first()
        
        /* Сохраняем результат транзакции в репозиторий */
        dependencies.transactionRepository.transaction.update(transactionResult)
        return transactionResult
    }
}
