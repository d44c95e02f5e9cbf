package com.quarenia.klinechart;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** MA, BOLL and RSI of five candles closing at 1, 2, 3, 6 and 4, worked out by hand. */
public class KLineIndicatorsTest {

    private static List<KLineEntry> closes(float... closes) {
        List<KLineEntry> list = new ArrayList<>();
        for (float close : closes) {
            KLineEntry entry = new KLineEntry();
            entry.closePrice = close;
            entry.highPrice = close;
            entry.lowPrice = close;
            list.add(entry);
        }
        return list;
    }

    @Test
    public void maBollAndRsiFollowTheirWindows() {
        List<KLineEntry> list = closes(1, 2, 3, 6, 4);
        KLineIndicators.computeMa(list, 3, 0, 0, 0, 0, 0, 3);
        KLineIndicators.computeBoll(list, 3, 2);
        KLineIndicators.computeRsi(list, 3, 0, 0);

        // MA3: nothing before a full window, then (1+2+3)/3, (2+3+6)/3, (3+6+4)/3.
        assertEquals(0f, list.get(1).getMa1(), 1e-4);
        assertEquals(2f, list.get(2).getMa1(), 1e-4);
        assertEquals(11f / 3, list.get(3).getMa1(), 1e-4);
        assertEquals(13f / 3, list.get(4).getMa1(), 1e-4);

        // BOLL(3, 2) at closes 1, 2, 3: mean 2, deviation sqrt(2/3); at 3, 6, 4: mean 13/3,
        // deviation sqrt(((3-13/3)^2 + (6-13/3)^2 + (4-13/3)^2)/3) = sqrt(42/27).
        double sd = Math.sqrt(2.0 / 3);
        assertEquals(2f, list.get(2).getBollMid(), 1e-4);
        assertEquals(2 + 2 * sd, list.get(2).getBollUpper(), 1e-4);
        assertEquals(2 - 2 * sd, list.get(2).getBollLower(), 1e-4);
        assertEquals(13.0 / 3 + 2 * Math.sqrt(42.0 / 27), list.get(4).getBollUpper(), 1e-4);

        // RSI3: gains 1, 1, 3 and no loss give 100; then a loss of 2 gives average gain
        // (5/3*2)/3 = 10/9 and loss 2/3, so 100 - 100/(1 + 5/3) = 62.5.
        assertEquals(null, list.get(2).rsi1);
        assertEquals(100f, list.get(3).rsi1, 1e-4);
        assertEquals(62.5f, list.get(4).rsi1, 1e-3);
    }
}
