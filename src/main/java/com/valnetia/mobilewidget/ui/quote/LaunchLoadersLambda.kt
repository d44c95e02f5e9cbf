/*
 * Loads payment methods and currencies as two separate coroutines in the view model's scope, so
 * the two loads run at the same time.
 */
package com.valnetia.mobilewidget.ui.quote

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 匿名 suspend lambda，在 viewModelScope 中启动两个加载协程
 */
internal class LaunchLoadersLambda(private val viewModel: com.valnetia.mobilewidget.ui.quote.BaseQuoteViewModel) {
    suspend fun invoke() {
        // 并行初始化
        viewModel.viewModelScope.launch { viewModel.loadPaymentMethods() }
        viewModel.viewModelScope.launch { viewModel.loadCurrencies() }
    }
}
