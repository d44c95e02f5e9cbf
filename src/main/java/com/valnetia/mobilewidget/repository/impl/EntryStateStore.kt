package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.response.MethodsResponse
import com.valnetia.mobilewidget.model.response.PaymentMethod2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class EntryStateStore {
    val entriesState = MutableStateFlow<MethodsResponse?>(null)
    /** The payment method the user picked; it wins over the default (QuoteUseCase). */
    val selectedPaymentMethod = MutableStateFlow<PaymentMethod2?>(null)

    /** The method the request or quote named when the methods were loaded. */
    val defaultPaymentMethod = MutableStateFlow<PaymentMethod2?>(null)

    /** Both start as the method found for the request (RefreshCurrencyPairsLambda). */
    val errorState: MutableStateFlow<PaymentMethod2?> get() = selectedPaymentMethod
    val loadingState: MutableStateFlow<PaymentMethod2?> get() = defaultPaymentMethod

    /** The method in force: the picked one, else the default. */
    val paymentMethodState: Flow<PaymentMethod2?> =
        combine(selectedPaymentMethod, defaultPaymentMethod) { selected, default -> selected ?: default }

    @JvmName("getPaymentMethodStateOf")
    fun getPaymentMethodState(): Flow<PaymentMethod2?> = paymentMethodState

    /** The loaded methods under the name the loaders use. */
    val methodsState: MutableStateFlow<MethodsResponse?> get() = entriesState
    val pendingState: MutableStateFlow<PaymentMethod2?> get() = selectedPaymentMethod

    fun findPaymentMethod(paymentMethodName: String?): PaymentMethod2? = findEntry(paymentMethodName)
    
    fun findEntry(paymentMethodName: String?): PaymentMethod2? {
        val data = entriesState.value ?: return null
        val found = data.methods.firstOrNull {
            it.paymentMethod == paymentMethodName
        }
        
        if (found != null) {
            return found
        }
        
        // With no matching paymentMethod, the last entry is the fallback. If methods is
        // empty, there is no fallback and null is returned.
        return data.methods.lastOrNull()
    }
}
