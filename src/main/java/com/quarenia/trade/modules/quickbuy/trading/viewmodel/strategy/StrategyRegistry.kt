package com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy

/**
 * Factory for creating flow strategy instances based on the active aggregator name.
 */
object StrategyRegistry {

    // Internal registry mapping lowercase partner name -> factory lambda
    private val strategyFactories = mutableMapOf<String, () -> FlowStrategy>().apply {
        // register builtin strategies
        put("valnetia") { createValnetiaStrategy() }
        put("swapix") { createSwapixStrategy() }
    }

    // ===== internal creators =====

    private fun createValnetiaStrategy(): FlowStrategy = ValnetiaFlowStrategy()

    private fun createSwapixStrategy(): FlowStrategy = SwapixFlowStrategy()

    /**
     * Get the appropriate strategy based on the active aggregator
     */
    fun getStrategy(activeAggregatorName: String?): FlowStrategy {
        // Keys are stored lowercase, so lookup ignores case: "ValneTia" finds the valnetia factory.
        val key = activeAggregatorName?.lowercase()
        val factory = key?.let { strategyFactories[it] }
        // Each call builds a new strategy instance; null or unknown names share the
        // DefaultFlowStrategy object.
        return factory?.invoke() ?: DefaultFlowStrategy
    }

    /**
     * Check if the given activeAggregatorName is supported by built-in strategies
     */
    fun isSupported(activeAggregatorName: String?): Boolean {
        val key = activeAggregatorName?.lowercase()
        // A null name counts as unsupported.
        return key?.let { strategyFactories.containsKey(it) } ?: false
    }
}
