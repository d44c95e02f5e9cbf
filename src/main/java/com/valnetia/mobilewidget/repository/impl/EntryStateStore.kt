package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.response.MethodsResponse
import com.valnetia.mobilewidget.model.response.PaymentMethod2
import kotlinx.coroutines.flow.MutableStateFlow

class EntryStateStore {
    val entriesState = MutableStateFlow<MethodsResponse?>(null)
    val loadingState = MutableStateFlow<Any?>(null)
    val errorState = MutableStateFlow<Throwable?>(null)
    
    fun findEntry(paymentMethodName: String): PaymentMethod2? {
        val data = entriesState.value ?: return null
        val found = data.methods.firstOrNull {
            it.paymentMethod == paymentMethodName
        }
        
        if (found != null) {
            return found
        }
        
        // With no matching paymentMethod, the last entry is the fallback. methods must not be
        // empty, because last() throws then.
        return data.methods.last()
    }
}
