package com.quarenia.trade.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarenia.trade.model.margin.MarginMarket;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The margin account rules the spot margin screens show: risk rate, equity, liquidation, transfer limits. */
@RunWith(RobolectricTestRunner.class)
public class MarginUtilsTest {

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void riskRateValuesBothSidesInTheQuoteAsset() {
        // 100 USDT + 1 BTC at 50 = 150 against 90 USDT + 0.2 BTC * 50 = 100 of debt.
        assertEquals("1.5", MarginUtils.calcLeverageRate("100", "0", "90", "50", "1", "0", "0.2"));
        // No debt has no rate.
        assertEquals("0", MarginUtils.calcLeverageRate("100", "0", "0", "50", "1", "0", "0"));
    }

    @Test
    public void equityInQuoteAndBaseUnits() {
        // (100 - 40) + (1 - 0.2) * 50 = 100 USDT, or 100 / 50 = 2 BTC.
        assertEquals("100", MarginUtils.calcNetAmount("100", "40", "50", "1", "0.2"));
        assertEquals("2", MarginUtils.calcRiskAmount("100", "40", "50", "1", "0.2"));
        // Without a price only the base side counts.
        assertEquals("0.8", MarginUtils.calcRiskAmount("100", "40", "0", "1", "0.2"));
    }

    @Test
    public void liquidationPriceIsWhereTheRiskRateMeetsTheBurstRate() {
        // 1 BTC held against 90 USDT owed: (0 + 1p) / 90 = 1.1 at p = 99.
        String price = MarginUtils.calcLiquidationLoss("90", "1.1", "0", "0", "1", "0", "0");
        assertEquals("99", price);
        assertEquals("1.1", MarginUtils.calcLeverageRate("0", "0", "90", price, "1", "0", "0"));
        // Nothing held and nothing owed in the base asset: no such price.
        assertEquals("0", MarginUtils.calcLiquidationLoss("90", "1.1", "0", "100", "0", "0", "0"));
    }

    @Test
    public void transferLimitKeepsTheRiskRateAtTheTransferRate() {
        // Rate 1.5, transfer rate 1.2, 100 USDT of loans: 0.3 * 100 = 30 USDT, or 0.6 BTC at 50.
        assertEquals("30", MarginUtils.calcAvailableMargin("1.5", "1.2", "100", "50", "0"));
        assertEquals("0.6", MarginUtils.calcAvailableMarginWithFee("1.5", "1.2", "100", "50", "0"));
        // At or below the transfer rate nothing may leave.
        assertEquals("0", MarginUtils.calcAvailableMargin("1.2", "1.2", "100", "50", "0"));
    }

    @Test
    public void savedMarketsAreFoundByName() {
        MarginMarket market = new MarginMarket();
        market.setMarketType("BTCUSDT");
        market.setSellAssetType("BTC");
        market.setBuyAssetType("USDT");
        market.setAccountId(7);
        MarginUtils.saveMarginMarkets(Collections.singletonList(market));

        assertTrue(MarginUtils.isMarginMarket("BTCUSDT"));
        assertEquals(7, MarginUtils.getAccountIdByMarket("BTCUSDT"));
        assertFalse(MarginUtils.hasMarketType("ETHUSDT"));
        assertEquals(0, MarginUtils.getAccountIdByMarket("ETHUSDT"));
        assertNull(MarginUtils.findMarketByType(null));
        assertEquals(Collections.singletonList("BTC"), MarginUtils.getAssetTypes());
    }
}
