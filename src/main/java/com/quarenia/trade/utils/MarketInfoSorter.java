package com.quarenia.trade.utils;

import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 合约行情列表排序：SpotMarketInfoSorter 的合约版本，sortMode 编号相同
 * (0/1 名称，2/3 最新价，4/5 涨跌幅，6/7 成交额，8/9 流通量，10/11 月涨跌幅；偶数升序，奇数降序)，
 * 其他值（如 -1）保持原顺序。排序就地进行且稳定。
 */
public class MarketInfoSorter {

    private interface Key {
        String of(PerpetualMarketInfo info, PerpetualStateData state);
    }

    public static List<PerpetualMarketInfo> sortMarketInfos(List<PerpetualMarketInfo> markets, int sortMode, Map<String, PerpetualStateData> stateMap) {
        return sort(markets, sortMode, stateMap);
    }

    public static List<PerpetualMarketInfo> sortMarkets(List<PerpetualMarketInfo> markets, int sortMode, Map<String, PerpetualStateData> stateMap) {
        return sort(markets, sortMode, stateMap);
    }

    public static List<PerpetualMarketInfo> sort(List<PerpetualMarketInfo> markets, int sortMode, Map<String, PerpetualStateData> stateMap) {
        if (markets == null || markets.isEmpty() || sortMode < 0 || sortMode > 11) {
            return markets;
        }
        final boolean byState = sortMode >= 2 && sortMode <= 7;
        // Like SpotMarketInfoSorter, the state columns keep the order when there is no state to look up.
        if (byState && (stateMap == null || stateMap.isEmpty())) {
            return markets;
        }
        final Key key;
        switch (sortMode / 2) {
            case 0: key = (info, state) -> info.getName(); break;
            case 1: key = (info, state) -> state == null ? null : state.getLast(); break;
            case 2: key = (info, state) -> state == null ? null : state.getChange(); break;
            case 3: key = (info, state) -> state == null ? null : state.getDeal(); break;
            case 4: key = (info, state) -> info.getCoinCirculation(); break;
            default: key = (info, state) -> info.getMonthlyChange(); break;
        }
        final boolean numeric = sortMode >= 2;
        final int sign = sortMode % 2 == 0 ? 1 : -1;
        Collections.sort(markets, new Comparator<PerpetualMarketInfo>() {
            @Override
            public int compare(PerpetualMarketInfo l, PerpetualMarketInfo r) {
                String lKey = l == null ? null : key.of(l, byState ? stateMap.get(l.getName()) : null);
                String rKey = r == null ? null : key.of(r, byState ? stateMap.get(r.getName()) : null);
                // Missing items and values come first ascending and last descending.
                if (lKey == null || rKey == null) {
                    return sign * ((lKey == null ? 0 : 1) - (rKey == null ? 0 : 1));
                }
                return sign * (numeric ? DecimalUtils.compareTo2(lKey, rKey) : lKey.compareTo(rKey));
            }
        });
        return markets;
    }
}
