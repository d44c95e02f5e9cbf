/*
 * Reorders a list of market rows in place by one of twelve orderings chosen by an integer code,
 * and returns the same list. Asset type, coin circulation and monthly change come from each row.
 * Last, change and deal come from the StateData entry found under the row's market, so those sorts
 * do nothing when CollectionUtils reports the map empty. Null rows, rows without a state entry and
 * rows with a null asset type go first when ascending and last when descending. After that,
 * String.compareTo or DecimalUtils.compareTo2 decides. Collections.sort is stable, so rows that
 * compare equal keep their earlier order.
 */
package com.quarenia.trade.utils;

import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 行情列表排序：
 * 按 sortType 调用对应排序方法完成升/降序。
 */
public class SpotMarketInfoSorter {

    /**
     * Mutates the given list and returns that same object. A sortType outside 0 to 11 matches no
     * case and leaves the order unchanged.
     */
    public static List<MarketInfoItem> sortMarketInfo(List<MarketInfoItem> marketInfoItemList, int sortType, Map<String, StateData> stateData) {
        switch (sortType) {
            case 0:
                // Codes come in pairs, ascending then descending on one key: 0/1 asset type, 2/3
                // last, 4/5 change, 6/7 deal, 8/9 circulation, 10/11 monthly change.
                sortBySellAssetTypeAsc(marketInfoItemList);
                break;
            case 1:
                sortBySellAssetTypeDesc(marketInfoItemList);
                break;
            case 2:
                // Codes 2 through 7 read state, so they get the map; the others use only fields on
                // each row.
                sortByLastAsc(marketInfoItemList, stateData);
                break;
            case 3:
                sortByLastDesc(marketInfoItemList, stateData);
                break;
            case 4:
                sortByChangeAsc(marketInfoItemList, stateData);
                break;
            case 5:
                sortByChangeDesc(marketInfoItemList, stateData);
                break;
            case 6:
                sortByDealAsc(marketInfoItemList, stateData);
                break;
            case 7:
                sortByDealDesc(marketInfoItemList, stateData);
                break;
            case 8:
                sortByCoinCirculationAsc(marketInfoItemList);
                break;
            case 9:
                sortByCoinCirculationDesc(marketInfoItemList);
                break;
            case 10:
                sortByMonthlyChangeAsc(marketInfoItemList);
                break;
            case 11:
                sortByMonthlyChangeDesc(marketInfoItemList);
                break;
        }

        return marketInfoItemList;
    }

    private static void sortByChangeAsc(List<MarketInfoItem> marketInfoItemList, Map<String, StateData> stateData) {
        // The state-based sorts leave the list as is when CollectionUtils reports either the list
        // or the map empty.
        if (!CollectionUtils.isNotEmpty(marketInfoItemList) || !CollectionUtils.isNotEmptyMap(stateData)) {
            return;
        }
        Collections.sort(marketInfoItemList, new Comparator<MarketInfoItem>() {

            @Override
            public int compare(MarketInfoItem lItem, MarketInfoItem rItem) {
                // Null rows go first in ascending order: two nulls tie, and a null left side
                // returns -1 so it moves ahead.
                if (lItem == null && rItem == null) {
                    return 0;
                }

                if (lItem == null) {
                    return -1;
                }

                if (rItem == null) {
                    return 1;
                }

                // Markets are looked up on every comparison, not once per row, so a sort of n rows
                // does on the order of n log n map lookups.
                String lMarket = lItem.getMarket();
                String rMarket = rItem.getMarket();

                // Each row is matched to its live state by market string. A market with no entry
                // is ordered like a null row, ahead of rows with state.
                StateData lStateData = stateData.get(lMarket);
                StateData rStateData = stateData.get(rMarket);

                // Two rows without state tie and keep their input order.
                if (null == lStateData && null == rStateData) {
                    return 0;
                }

                if (null == lStateData) {
                    return -1;
                }

                if (null == rStateData) {
                    return 1;
                }

                String lChange = lStateData.getChange();
                String rChange = rStateData.getChange();

                // Only here do actual values decide; ties from compareTo2 keep their prior order
                // because Collections.sort is stable.
                return DecimalUtils.compareTo2(lChange, rChange);
            }
        });
    }

    /**
     * Mirror of sortByChangeAsc: every null branch flips its sign, so null rows and rows without
     * state end up last.
     */
    public static void sortByChangeDesc(List<MarketInfoItem> marketInfoItemList, Map<String, StateData> stateData) {
        if (!CollectionUtils.isNotEmpty(marketInfoItemList) || !CollectionUtils.isNotEmptyMap(stateData)) {
            return;
        }
        Collections.sort(marketInfoItemList, new Comparator<MarketInfoItem>() {

            @Override
            public int compare(MarketInfoItem lItem, MarketInfoItem rItem) {
                if (lItem == null && rItem == null) {
                    return 0;
                }

                if (lItem == null) {
                    return 1;
                }

                if (rItem == null) {
                    return -1;
                }

                String lMarket = lItem.getMarket();
                String rMarket = rItem.getMarket();

                StateData lStateData = stateData.get(lMarket);
                StateData rStateData = stateData.get(rMarket);

                if (null == lStateData && null == rStateData) {
                    return 0;
                }

                // Trace: the left row has no state and the right row has state, so 1 is returned
                // and the left row goes after the right.
                if (null == lStateData) {
                    return 1;
                }

                if (null == rStateData) {
                    return -1;
                }

                String lChange = lStateData.getChange();
                String rChange = rStateData.getChange();

                // Swapping the arguments, rather than negating the result, reverses the order of
                // change values.
                return DecimalUtils.compareTo2(rChange, lChange);
            }
        });
    }

    /**
     * Reads only the row's own circulation field, so only the list is checked for emptiness.
     */
    private static void sortByCoinCirculationAsc(List<MarketInfoItem> marketInfoItemList) {
        if (!CollectionUtils.isNotEmpty(marketInfoItemList)) {
            return;
        }
        Collections.sort(marketInfoItemList, new Comparator<MarketInfoItem>() {

            @Override
            public int compare(MarketInfoItem lItem, MarketInfoItem rItem) {
                if (lItem == null && rItem == null) {
                    return 0;
                }

                if (lItem == null) {
                    return -1;
                }

                if (rItem == null) {
                    return 1;
                }

                String lCoinCirculation = lItem.getCoinCirculation();
                String rCoinCirculation = rItem.getCoinCirculation();

                // When StringMaskUtils.isNullOrEmpty holds, blank circulation becomes "0", so such
                // rows sort where a zero would, not at either end. A blank row and a row holding
                // "0" reach compareTo2 as the same text and keep their input order.
                if (StringMaskUtils.isNullOrEmpty(lCoinCirculation)) {
                    lCoinCirculation = "0";
                }

                if (StringMaskUtils.isNullOrEmpty(rCoinCirculation)) {
                    rCoinCirculation = "0";
                }

                // Compared with DecimalUtils.compareTo2 like the state values, left to right for
                // ascending.
                return DecimalUtils.compareTo2(lCoinCirculation, rCoinCirculation);
            }
        });
    }

    /**
     * Descending twin of sortByCoinCirculationAsc; null rows move last.
     */
    private static void sortByCoinCirculationDesc(List<MarketInfoItem> marketInfoItemList) {
        if (!CollectionUtils.isNotEmpty(marketInfoItemList)) {
            return;
        }
        Collections.sort(marketInfoItemList, new Comparator<MarketInfoItem>() {

            @Override
            public int compare(MarketInfoItem lItem, MarketInfoItem rItem) {
                if (lItem == null && rItem == null) {
                    return 0;
                }

                if (lItem == null) {
                    return 1;
                }

                if (rItem == null) {
                    return -1;
                }

                String lCoinCirculation = lItem.getCoinCirculation();
                String rCoinCirculation = rItem.getCoinCirculation();

                // Blank values are replaced the same way as in the ascending sort, so both
                // directions treat them alike.
                if (StringMaskUtils.isNullOrEmpty(lCoinCirculation)) {
                    lCoinCirculation = "0";
                }

                if (StringMaskUtils.isNullOrEmpty(rCoinCirculation)) {
                    rCoinCirculation = "0";
                }

                // The swapped arguments give the descending order.
                return DecimalUtils.compareTo2(rCoinCirculation, lCoinCirculation);
            }
        });
    }

    /**
     * Compares asset type strings with String.compareTo, which goes by UTF-16 code units and is
     * case-sensitive. For example, "ETH" precedes "btc", and "BTC" precedes "BTCB" because a
     * prefix sorts first.
     */
    private static void sortBySellAssetTypeAsc(List<MarketInfoItem> marketInfoItemList) {
        if (!CollectionUtils.isNotEmpty(marketInfoItemList)) {
            return;
        }
        Collections.sort(marketInfoItemList, new Comparator<MarketInfoItem>() {

            @Override
            public int compare(MarketInfoItem lItem, MarketInfoItem rItem) {
                if (lItem == null && rItem == null) {
                    return 0;
                }

                if (lItem == null) {
                    return -1;
                }

                if (rItem == null) {
                    return 1;
                }

                String lSellAssetType = lItem.getSellAssetType();
                String rSellAssetType = rItem.getSellAssetType();

                // A null asset type is placed like a null row, first in ascending order, and two
                // nulls tie.
                if (null == lSellAssetType && null == rSellAssetType) {
                    return 0;
                }

                if (null == lSellAssetType) {
                    return -1;
                }

                if (null == rSellAssetType) {
                    return 1;
                }

                return lSellAssetType.compareTo(rSellAssetType);
            }
        });
    }

    /**
     * Descending twin of sortBySellAssetTypeAsc.
     */
    private static void sortBySellAssetTypeDesc(List<MarketInfoItem> marketInfoItemList) {
        if (!CollectionUtils.isNotEmpty(marketInfoItemList)) {
            return;
        }
        Collections.sort(marketInfoItemList, new Comparator<MarketInfoItem>() {

            @Override
            public int compare(MarketInfoItem lItem, MarketInfoItem rItem) {
                if (lItem == null && rItem == null) {
                    return 0;
                }

                if (lItem == null) {
                    return 1;
                }

                if (rItem == null) {
                    return -1;
                }

                String lSellAssetType = lItem.getSellAssetType();
                String rSellAssetType = rItem.getSellAssetType();

                if (null == lSellAssetType && null == rSellAssetType) {
                    return 0;
                }

                // A null asset type now returns 1 and goes last.
                if (null == lSellAssetType) {
                    return 1;
                }

                if (null == rSellAssetType) {
                    return -1;
                }

                // Right is compared to left, so "btc" now precedes "ETH".
                return rSellAssetType.compareTo(lSellAssetType);
            }
        });
    }

    /**
     * Same scheme as the circulation sort, on each row's monthly change field.
     */
    private static void sortByMonthlyChangeAsc(List<MarketInfoItem> marketInfoItemList) {
        if (!CollectionUtils.isNotEmpty(marketInfoItemList)) {
            return;
        }
        Collections.sort(marketInfoItemList, new Comparator<MarketInfoItem>() {

            @Override
            public int compare(MarketInfoItem lItem, MarketInfoItem rItem) {
                if (lItem == null && rItem == null) {
                    return 0;
                }

                if (lItem == null) {
                    return -1;
                }

                if (rItem == null) {
                    return 1;
                }

                String lMonthlyChange = lItem.getMonthlyChange();
                String rMonthlyChange = rItem.getMonthlyChange();

                // A blank monthly change counts as "0", as in the circulation sorts.
                if (StringMaskUtils.isNullOrEmpty(lMonthlyChange)) {
                    lMonthlyChange = "0";
                }

                if (StringMaskUtils.isNullOrEmpty(rMonthlyChange)) {
                    rMonthlyChange = "0";
                }

                return DecimalUtils.compareTo2(lMonthlyChange, rMonthlyChange);
            }
        });
    }

    /**
     * Descending version: null rows go last, and blanks still read as "0".
     */
    private static void sortByMonthlyChangeDesc(List<MarketInfoItem> marketInfoItemList) {
        if (!CollectionUtils.isNotEmpty(marketInfoItemList)) {
            return;
        }
        Collections.sort(marketInfoItemList, new Comparator<MarketInfoItem>() {

            @Override
            public int compare(MarketInfoItem lItem, MarketInfoItem rItem) {
                if (lItem == null && rItem == null) {
                    return 0;
                }

                if (lItem == null) {
                    return 1;
                }

                if (rItem == null) {
                    return -1;
                }

                String lMonthlyChange = lItem.getMonthlyChange();
                String rMonthlyChange = rItem.getMonthlyChange();

                if (StringMaskUtils.isNullOrEmpty(lMonthlyChange)) {
                    lMonthlyChange = "0";
                }

                if (StringMaskUtils.isNullOrEmpty(rMonthlyChange)) {
                    rMonthlyChange = "0";
                }

                return DecimalUtils.compareTo2(rMonthlyChange, lMonthlyChange);
            }
        });
    }

    /**
     * Orders by the last value from state; the map must be non-empty, since the state entry is the
     * only source of that value.
     */
    private static void sortByLastAsc(List<MarketInfoItem> marketInfoItemList, Map<String, StateData> stateData) {
        if (!CollectionUtils.isNotEmpty(marketInfoItemList) || !CollectionUtils.isNotEmptyMap(stateData)) {
            return;
        }
        Collections.sort(marketInfoItemList, new Comparator<MarketInfoItem>() {

            @Override
            public int compare(MarketInfoItem lItem, MarketInfoItem rItem) {
                if (lItem == null && rItem == null) {
                    return 0;
                }

                if (lItem == null) {
                    return -1;
                }

                if (rItem == null) {
                    return 1;
                }

                String lMarket = lItem.getMarket();
                String rMarket = rItem.getMarket();

                StateData lStateData = stateData.get(lMarket);
                StateData rStateData = stateData.get(rMarket);

                // Rows lacking state go first, as in the change sorts.
                if (null == lStateData && null == rStateData) {
                    return 0;
                }

                if (null == lStateData) {
                    return -1;
                }

                if (null == rStateData) {
                    return 1;
                }

                String lLast = lStateData.getLast();
                String rLast = rStateData.getLast();

                // compareTo2 receives the state's last strings as they are; unlike the circulation
                // sorts, no blank-to-"0" replacement is made.
                return DecimalUtils.compareTo2(lLast, rLast);
            }
        });
    }

    /**
     * Descending last: null rows and rows without state go last.
     */
    private static void sortByLastDesc(List<MarketInfoItem> marketInfoItemList, Map<String, StateData> stateData) {
        if (!CollectionUtils.isNotEmpty(marketInfoItemList) || !CollectionUtils.isNotEmptyMap(stateData)) {
            return;
        }
        Collections.sort(marketInfoItemList, new Comparator<MarketInfoItem>() {

            @Override
            public int compare(MarketInfoItem lItem, MarketInfoItem rItem) {
                if (lItem == null && rItem == null) {
                    return 0;
                }

                if (lItem == null) {
                    return 1;
                }

                if (rItem == null) {
                    return -1;
                }

                String lMarket = lItem.getMarket();
                String rMarket = rItem.getMarket();

                StateData lStateData = stateData.get(lMarket);
                StateData rStateData = stateData.get(rMarket);

                if (null == lStateData && null == rStateData) {
                    return 0;
                }

                if (null == lStateData) {
                    return 1;
                }

                if (null == rStateData) {
                    return -1;
                }

                String lLast = lStateData.getLast();
                String rLast = rStateData.getLast();

                // The swapped arguments reverse the order of last values.
                return DecimalUtils.compareTo2(rLast, lLast);
            }
        });
    }

    /**
     * Orders by the deal value in each row's state entry, with the same null and empty-map rules
     * as the other state sorts.
     */
    private static void sortByDealAsc(List<MarketInfoItem> marketInfoItemList, Map<String, StateData> stateData) {
        if (!CollectionUtils.isNotEmpty(marketInfoItemList) || !CollectionUtils.isNotEmptyMap(stateData)) {
            return;
        }
        Collections.sort(marketInfoItemList, new Comparator<MarketInfoItem>() {

            @Override
            public int compare(MarketInfoItem lItem, MarketInfoItem rItem) {
                if (lItem == null && rItem == null) {
                    return 0;
                }

                if (lItem == null) {
                    return -1;
                }

                if (rItem == null) {
                    return 1;
                }

                String lMarket = lItem.getMarket();
                String rMarket = rItem.getMarket();

                StateData lStateData = stateData.get(lMarket);
                StateData rStateData = stateData.get(rMarket);

                if (null == lStateData && null == rStateData) {
                    return 0;
                }

                if (null == lStateData) {
                    return -1;
                }

                if (null == rStateData) {
                    return 1;
                }

                String lDeal = lStateData.getDeal();
                String rDeal = rStateData.getDeal();

                // Left-to-right comparison of deal strings for ascending order.
                return DecimalUtils.compareTo2(lDeal, rDeal);
            }
        });
    }

    /**
     * Descending deal: every sign of the ascending version is flipped.
     */
    private static void sortByDealDesc(List<MarketInfoItem> marketInfoItemList, Map<String, StateData> stateData) {
        if (!CollectionUtils.isNotEmpty(marketInfoItemList) || !CollectionUtils.isNotEmptyMap(stateData)) {
            return;
        }
        Collections.sort(marketInfoItemList, new Comparator<MarketInfoItem>() {

            @Override
            public int compare(MarketInfoItem lItem, MarketInfoItem rItem) {
                if (lItem == null && rItem == null) {
                    return 0;
                }

                // Trace: a null left row returns 1 at the first check, so a null row never reaches
                // the state lookup.
                if (lItem == null) {
                    return 1;
                }

                if (rItem == null) {
                    return -1;
                }

                String lMarket = lItem.getMarket();
                String rMarket = rItem.getMarket();

                StateData lStateData = stateData.get(lMarket);
                StateData rStateData = stateData.get(rMarket);

                if (null == lStateData && null == rStateData) {
                    return 0;
                }

                if (null == lStateData) {
                    return 1;
                }

                if (null == rStateData) {
                    return -1;
                }

                String lDeal = lStateData.getDeal();
                String rDeal = rStateData.getDeal();

                // The swapped arguments reverse the deal order of the ascending sort.
                return DecimalUtils.compareTo2(rDeal, lDeal);
            }
        });
    }
}
