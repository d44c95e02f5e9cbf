package com.quarenia.trade.model.marketmaking;

/**
 * Data the API sends or takes for MarketMakingAddLiquidityBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class MarketMakingAddLiquidityBody {
}
