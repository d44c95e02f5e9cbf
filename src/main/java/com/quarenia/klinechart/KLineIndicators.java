/*
 * Computes chart indicators over a list of KLineEntry bars and writes each result, with the
 * periods used, back into fields of the same entries. calculateAll turns the config's setting
 * lists into plain periods, with 0 for unchecked items, and calls one compute method per
 * indicator. Most methods make a single pass, carrying running sums or smoothed values from one
 * bar to the next; KDJ, WR, CCI and Boll also rescan a window at each bar. computeMa has to run
 * before computeBoll, because it fills bollMa, the middle line that computeBoll builds its bands
 * around.
 */
package com.quarenia.klinechart;

import java.util.List;

public class KLineIndicators {
    /**
     * Runs every indicator over dataList in place. The setting lists are read by fixed index, so
     * the MA and EMA lists need at least six items, the RSI and WR lists at least three, and the
     * KDJ, MACD and CCI lists at least three, or get() throws.
     */
    public static void calculateAll(List<KLineEntry> dataList,
                                    KLineIndexSettingConfig config) {
        List<KLineIndexSettingConfig.SettingItem> maIndexSettingList = config.getMaIndexSettingList();
        List<Integer> bollIndexSettingList = config.getBollIndexSettingList();
        List<Integer> macdIndexSettingList = config.getMacdIndexSettingList();
        List<Integer> kdjIndexSettingList = config.getKdjIndexSettingList();
        List<KLineIndexSettingConfig.SettingItem> rsiIndexSettingList = config.getRsiIndexSettingList();
        List<KLineIndexSettingConfig.SettingItem> wrIndexSettingList = config.getWrIndexSettingList();
        List<KLineIndexSettingConfig.SettingItem> emaIndexSettingList = config.getEmaIndexSettingList();
        List<Integer> eomIndexSettingList = config.getEomIndexSettingList();
        List<Integer> cciIndexSettingList = config.getCciIndexSettingList();

        // An unchecked MA item passes period 0, which computeMa turns into a constant 0 line. The
        // seventh argument is the Boll period, so bollMa is ready before computeBoll reads it.
        computeMa(dataList,
                maIndexSettingList.get(0).isChecked() ? maIndexSettingList.get(0).getValue() : 0,
                maIndexSettingList.get(1).isChecked() ? maIndexSettingList.get(1).getValue() : 0,
                maIndexSettingList.get(2).isChecked() ? maIndexSettingList.get(2).getValue() : 0,
                maIndexSettingList.get(3).isChecked() ? maIndexSettingList.get(3).getValue() : 0,
                maIndexSettingList.get(4).isChecked() ? maIndexSettingList.get(4).getValue() : 0,
                maIndexSettingList.get(5).isChecked() ? maIndexSettingList.get(5).getValue() : 0,
                bollIndexSettingList.get(0));
        computeMacd(dataList,
                macdIndexSettingList.get(0),
                macdIndexSettingList.get(1),
                macdIndexSettingList.get(2));
        computeBoll(dataList,
                bollIndexSettingList.get(0),
                bollIndexSettingList.get(1));
        // The last argument is the smoothing weight sk. With 1, each new K takes 1/m0 of the fresh
        // RSV and keeps (m0 - 1)/m0 of the previous K.
        computeKdj(dataList,
                kdjIndexSettingList.get(0),
                kdjIndexSettingList.get(1),
                kdjIndexSettingList.get(2),
                1);
        // A period of 0 makes computeRsi and computeWr leave that line null on every entry.
        computeRsi(dataList,
                rsiIndexSettingList.get(0).isChecked() ? rsiIndexSettingList.get(0).getValue() : 0,
                rsiIndexSettingList.get(1).isChecked() ? rsiIndexSettingList.get(1).getValue() : 0,
                rsiIndexSettingList.get(2).isChecked() ? rsiIndexSettingList.get(2).getValue() : 0);
        computeWr(dataList,
                wrIndexSettingList.get(0).isChecked() ? wrIndexSettingList.get(0).getValue() : 0,
                wrIndexSettingList.get(1).isChecked() ? wrIndexSettingList.get(1).getValue() : 0,
                wrIndexSettingList.get(2).isChecked() ? wrIndexSettingList.get(2).getValue() : 0);
        // Volume averages take no settings; computeVolumeMa fixes them at 5 and 10 bars.
        computeVolumeMa(dataList);
        computeEma(dataList,
                emaIndexSettingList.get(0).isChecked() ? emaIndexSettingList.get(0).getValue() : 0,
                emaIndexSettingList.get(1).isChecked() ? emaIndexSettingList.get(1).getValue() : 0,
                emaIndexSettingList.get(2).isChecked() ? emaIndexSettingList.get(2).getValue() : 0,
                emaIndexSettingList.get(3).isChecked() ? emaIndexSettingList.get(3).getValue() : 0,
                emaIndexSettingList.get(4).isChecked() ? emaIndexSettingList.get(4).getValue() : 0,
                emaIndexSettingList.get(5).isChecked() ? emaIndexSettingList.get(5).getValue() : 0);
        computeSar(dataList);
        // computeDmi gets the eom settings and fills only the eom fields.
        computeDmi(dataList,
                eomIndexSettingList.get(0),
                eomIndexSettingList.get(1));
        // 0.015 is the constant d in computeCci's denominator.
        computeCci(dataList,
                cciIndexSettingList.get(0),
                cciIndexSettingList.get(1),
                cciIndexSettingList.get(2),
                0.015f);
    }

    /**
     * For each bar from index n - 1 on, takes the population standard deviation of the last n
     * closes around getBollMa() and offsets the middle by p of them. Earlier bars get 0 for all
     * three bands.
     */
    static void computeBoll(List<KLineEntry> dataList, int n, int p) {
        for (int i = 0; i < dataList.size(); i++) {
            KLineEntry entry = dataList.get(i);
            entry.bollPeriod = n;
            entry.bollMultiplier = p;
            if (i < n - 1) {
                entry.bollUp = 0;
                entry.bollMb = 0;
                entry.bollDn = 0;
            } else {
                float k = 0f;
                // j starts one before the window and reads j + 1, so the window covers indices i -
                // n + 1 through i. At i = n - 1, j begins at -1 but reads index 0.
                for (int j = i - n; j < i; j++) {
                    KLineEntry e = dataList.get(j + 1);
                    k += (e.getClosePrice() - entry.getBollMa()) * (e.getClosePrice() - entry.getBollMa());
                }
                // Divides by n, not n - 1. Example: n = 3 with closes 1, 2, 3 and a mean of 2
                // gives k = 2 and sd ≈ 0.816. With p = 2 the bands are about 3.633 and 0.367.
                float sd = (float) Math.sqrt(k / n);
                entry.bollUp = entry.getBollMa() + p * sd;
                entry.bollMb = entry.getBollMa();
                entry.bollDn = entry.getBollMa() - p * sd;
            }
        }
    }

    /**
     * Uses the typical price (high + low + close) / 3. Each CCI is that price's distance from the
     * n-bar mean, divided by d times the mean absolute deviation of the same n bars. Bars before
     * index n - 1 get 0.
     */
    private static void computeCci(List<KLineEntry> dataList, int n, int m0, int m1, float d) {
        if (n > 0) {
            float sum = 0f;
            for (int i = 0; i < dataList.size(); i++) {
                KLineEntry entry = dataList.get(i);
                float hlc = (entry.getHighPrice() + entry.getLowPrice() + entry.getClosePrice()) / 3;
                entry.cciPeriod = n;
                entry.cciSecondParam = m0;
                entry.cciThirdParam = m1;
                // sum is a running total of typical prices. When a CCI is computed it covers
                // exactly bars i - n + 1 through i.
                sum += hlc;
                if (i >= n - 1) {
                    float dn = 0f;
                    // Rescans the window to add up each bar's absolute distance from the window
                    // mean. avgn is the same on every pass.
                    for (int index = i - n + 1; index <= i; index++) {
                        float adn = (dataList.get(index).getHighPrice() + dataList.get(index).getLowPrice() +
                                dataList.get(index).getClosePrice()) / 3f;
                        float avgn = sum / n;
                        dn += Math.abs(adn - avgn);
                    }
                    // (dn * d) / n equals d times the mean deviation. Example: n = 3 with typical
                    // prices 10, 11, 12 gives mean 11 and dn = 2, so CCI = (12 - 11) / (0.015 * 2
                    // / 3) = 100.
                    entry.cci = (hlc - (sum / n)) / ((dn * d) / n);
                    // Drops the oldest bar's typical price so that, after the next bar is added,
                    // sum again holds exactly n bars.
                    sum -= ((dataList.get(i - n + 1).getHighPrice() + dataList.get(i - n + 1).getLowPrice() +
                            dataList.get(i - n + 1).getClosePrice()) / 3f);
                } else {
                    entry.cci = 0;
                }
            }
        } else {
            // With n of 0 or less, every entry gets CCI 0 but still records the three parameters.
            for (int i = 0; i < dataList.size(); i++) {
                KLineEntry entry = dataList.get(i);
                entry.cci = 0;
                entry.cciPeriod = n;
                entry.cciSecondParam = m0;
                entry.cciThirdParam = m1;
            }
        }
    }

    /**
     * Keeps six independent close-price EMAs, one for each period. A period of 0 or less leaves
     * its line at 0 on every entry. Each line is also 0 until its first n closes are in.
     */
    private static void computeEma(List<KLineEntry> dataList, int n0, int n1, int n2, int n3, int n4, int n5) {
        float sum0 = 0;
        float sum1 = 0;
        float sum2 = 0;
        float sum3 = 0;
        float sum4 = 0;
        float sum5 = 0;

        float ema0 = 0;
        float ema1 = 0;
        float ema2 = 0;
        float ema3 = 0;
        float ema4 = 0;
        float ema5 = 0;

        for (int i = 0; i < dataList.size(); i++) {
            KLineEntry entry = dataList.get(i);
            float val = entry.getClosePrice();

            if (n0 > 0) {
                // Only the first n closes feed the sum. At i = n - 1 their simple average seeds
                // the EMA.
                if (i < n0) {
                    sum0 += val;
                }
                if (i == n0 - 1) {
                    ema0 = sum0 / n0;
                } else if (i >= n0) {
                    // The same as ema + 2/(n+1) * (close - ema). Example: n = 3, closes 1, 2, 3,
                    // 4. The seed at index 2 is 2, and at index 3 the EMA is 2 * 2/4 + 4 * 2/4 =
                    // 3.
                    ema0 = ema0 * (n0 - 1) / (n0 + 1) + val * 2 / (n0 + 1);
                }
            }
            if (n1 > 0) {
                if (i < n1) {
                    sum1 += val;
                }
                if (i == n1 - 1) {
                    ema1 = sum1 / n1;
                } else if (i >= n1) {
                    ema1 = ema1 * (n1 - 1) / (n1 + 1) + val * 2 / (n1 + 1);
                }
            }
            if (n2 > 0) {
                if (i < n2) {
                    sum2 += val;
                }
                if (i == n2 - 1) {
                    ema2 = sum2 / n2;
                } else if (i >= n2) {
                    ema2 = ema2 * (n2 - 1) / (n2 + 1) + val * 2 / (n2 + 1);
                }
            }
            if (n3 > 0) {
                if (i < n3) {
                    sum3 += val;
                }
                if (i == n3 - 1) {
                    ema3 = sum3 / n3;
                } else if (i >= n3) {
                    ema3 = ema3 * (n3 - 1) / (n3 + 1) + val * 2 / (n3 + 1);
                }
            }
            if (n4 > 0) {
                if (i < n4) {
                    sum4 += val;
                }
                if (i == n4 - 1) {
                    ema4 = sum4 / n4;
                } else if (i >= n4) {
                    ema4 = ema4 * (n4 - 1) / (n4 + 1) + val * 2 / (n4 + 1);
                }
            }
            if (n5 > 0) {
                if (i < n5) {
                    sum5 += val;
                }
                if (i == n5 - 1) {
                    ema5 = sum5 / n5;
                } else if (i >= n5) {
                    ema5 = ema5 * (n5 - 1) / (n5 + 1) + val * 2 / (n5 + 1);
                }
            }
            // The locals are numbered from 0 and the entry fields from 1, so ema0 goes to ema1,
            // and so on.
            entry.ema1 = ema0;
            entry.ema2 = ema1;
            entry.ema3 = ema2;
            entry.ema4 = ema3;
            entry.ema5 = ema4;
            entry.ema6 = ema5;

            entry.ema1Period = n0;
            entry.ema2Period = n1;
            entry.ema3Period = n2;
            entry.ema4Period = n3;
            entry.ema5Period = n4;
            entry.ema6Period = n5;
        }
    }

    /**
     * Fills eom and its m-bar average eomMa. Bar 0 has no previous bar, so its eom is 0. If n or m
     * is not positive, every entry gets 0 for both and only the periods are stored.
     */
    private static void computeDmi(List<KLineEntry> dataList, int n, int m) {
        if (n > 0 && m > 0) {
            float sum = 0;
            float lastH = 0;
            float lastL = 0;
            for (int i = 0; i < dataList.size(); i++) {
                KLineEntry entry = dataList.get(i);

                entry.eomPeriod = n;
                entry.eomMaPeriod = m;
                float h = entry.getHighPrice();
                float l = entry.getLowPrice();

                // Resetting sum here makes the running total start from the first bar.
                if (i == 0) {
                    entry.eom = 0;
                    sum = 0;
                } else {
                    // A bar with high equal to low would divide by zero below, so its eom is set
                    // to 0. It still counts as one value in the average window.
                    if (h == l) {
                        entry.eom = 0;
                        sum += 0;
                    } else {
                        // The change in midpoint from the previous bar, divided by volume / n per
                        // unit of the bar's range (h - l).
                        entry.eom = ((h + l) / 2 - (lastH + lastL) / 2) / ((entry.getVolume() / n) / (h - l));
                        sum += entry.eom;
                    }
                }
                // Because eom at bar 0 is always 0, sum at i = m holds m real values (bars 1..m).
                // Afterwards, subtracting eom at i - m + 1 keeps it at the last m. Example: m = 2
                // gives eomMa at index 2 as (eom1 + eom2) / 2, and then eom1 is removed.
                if (i < m) {
                    entry.eomMa = 0;
                } else {
                    entry.eomMa = sum / m;
                    sum -= dataList.get(i - m + 1).eom;
                }
                // Stores this bar's range so the next bar can measure its midpoint change from it.
                lastH = h;
                lastL = l;
            }
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                KLineEntry entry = dataList.get(i);

                entry.eom = 0;
                entry.eomMa = 0;
                entry.eomPeriod = n;
                entry.eomMaPeriod = m;
            }
        }
    }

    /**
     * RSV places the close inside the range of the last p bars, or fewer at the start. K and D
     * smooth RSV and then K, starting from 50, and J = 3K - 2D. Bars before index p - 1 get 0 for
     * all three, and pk and pd are not advanced until then.
     */
    static void computeKdj(List<KLineEntry> dataList, int p, int m0, int m1,
                           int sk) {
        float pk = 50;
        float pd = 50;
        for (int i = 0; i < dataList.size(); i++) {
            KLineEntry entry = dataList.get(i);

            entry.kdjPeriod = p;
            entry.kdjKPeriod = m0;
            entry.kdjDPeriod = m1;

            float close = entry.getClosePrice();
            // Clamps the window start at 0, so early bars scan only the bars that exist.
            int pStart = Math.max(i - p + 1, 0);

            float highest = Float.MIN_VALUE;
            float lowest = Float.MAX_VALUE;

            for (int j = pStart; j <= i; j++) {
                KLineEntry e = dataList.get(j);
                highest = Math.max(highest, e.getHighPrice());
                lowest = Math.min(lowest, e.getLowPrice());
            }

            // A flat window gives 0/0, which is NaN, and that is replaced by 0. It is boxed as
            // Float only to call isNaN.
            Float rsv = (close - lowest) * 100 / (highest - lowest);
            if (rsv.isNaN()) {
                rsv = 0f;
            }

            if (i < p - 1) {
                entry.kdjK = 0;
                entry.kdjD = 0;
                entry.kdjJ = 0;
            } else {
                // Example: sk = 1, m0 = m1 = 3, and a first RSV of 80. K = (80 + 2 * 50) / 3 = 60,
                // D = (60 + 2 * 50) / 3 ≈ 53.33, and J ≈ 73.33.
                pk = (sk * rsv + (m0 - sk) * pk) / m0;
                pd = (sk * pk + (m1 - sk) * pd) / m1;

                entry.kdjK = pk;
                entry.kdjD = pd;
                entry.kdjJ = 3 * pk - 2 * pd;

            }
        }
    }

    /**
     * Six close-price moving averages for the MA lines, plus a seventh, with period n6, stored in
     * bollMa for computeBoll. Each uses its own running sum, and each gives 0 until its window is
     * full or when its period is 0 or less. Only the six MA periods are recorded on the entries.
     */
    static void computeMa(List<KLineEntry> dataList, int n0, int n1,
                          int n2, int n3, int n4, int n5, int n6) {
        float sum0 = 0;
        float sum1 = 0;
        float sum2 = 0;
        float sum3 = 0;
        float sum4 = 0;
        float sum5 = 0;
        float sum6 = 0;
        for (int i = 0; i < dataList.size(); i++) {
            KLineEntry entry = dataList.get(i);
            float value = entry.getClosePrice();

            entry.ma1Period = n0;
            entry.ma2Period = n1;
            entry.ma3Period = n2;
            entry.ma4Period = n3;
            entry.ma5Period = n4;
            entry.ma6Period = n5;

            // Every sum takes every close. Once a window is full, the branch below removes the
            // close that just fell out, so each sum covers exactly its last n closes.
            sum0 += value;
            sum1 += value;
            sum2 += value;
            sum3 += value;
            sum4 += value;
            sum5 += value;
            sum6 += value;

            if (n0 <= 0) {
                entry.ma1 = 0;
            } else if (i == n0 - 1) {
                entry.ma1 = sum0 / n0;
            } else if (i >= n0) {
                // Example: n0 = 3 and closes 1, 2, 3, 4. At index 2 the sum is 6 and ma1 is 2. At
                // index 3 the sum is 10 - 1 = 9 and ma1 is 3.
                sum0 -= dataList.get(i - n0).getClosePrice();
                entry.ma1 = sum0 / n0;
            } else {
                entry.ma1 = 0;
            }

            if (n1 <= 0) {
                entry.ma2 = 0;
            } else if (i == n1 - 1) {
                entry.ma2 = sum1 / n1;
            } else if (i >= n1) {
                sum1 -= dataList.get(i - n1).getClosePrice();
                entry.ma2 = sum1 / n1;
            } else {
                entry.ma2 = 0;
            }

            if (n2 <= 0) {
                entry.ma3 = 0;
            } else if (i == n2 - 1) {
                entry.ma3 = sum2 / n2;
            } else if (i >= n2) {
                sum2 -= dataList.get(i - n2).getClosePrice();
                entry.ma3 = sum2 / n2;
            } else {
                entry.ma3 = 0;
            }

            if (n3 <= 0) {
                entry.ma4 = 0;
            } else if (i == n3 - 1) {
                entry.ma4 = sum3 / n3;
            } else if (i >= n3) {
                sum3 -= dataList.get(i - n3).getClosePrice();
                entry.ma4 = sum3 / n3;
            } else {
                entry.ma4 = 0;
            }

            if (n4 <= 0) {
                entry.ma5 = 0;
            } else if (i == n4 - 1) {
                entry.ma5 = sum4 / n4;
            } else if (i >= n4) {
                sum4 -= dataList.get(i - n4).getClosePrice();
                entry.ma5 = sum4 / n4;
            } else {
                entry.ma5 = 0;
            }

            if (n5 <= 0) {
                entry.ma6 = 0;
            } else if (i == n5 - 1) {
                entry.ma6 = sum5 / n5;
            } else if (i >= n5) {
                sum5 -= dataList.get(i - n5).getClosePrice();
                entry.ma6 = sum5 / n5;
            } else {
                entry.ma6 = 0;
            }

            // Same sliding average with the Boll period, feeding getBollMa() in computeBoll.
            if (n6 <= 0) {
                entry.bollMa = 0;
            } else if (i == n6 - 1) {
                entry.bollMa = sum6 / n6;
            } else if (i >= n6) {
                sum6 -= dataList.get(i - n6).getClosePrice();
                entry.bollMa = sum6 / n6;
            } else {
                entry.bollMa = 0;
            }
        }
    }

    /**
     * DIF is the m-period EMA minus the n-period EMA of closes, each seeded by a simple average
     * like computeEma. DEA is an s-period EMA of DIF, seeded by the average of the first s DIFs,
     * and the bar is DIF - DEA. If any period is not positive, all three stay null on every entry.
     */
    static void computeMacd(List<KLineEntry> dataList, int m, int n, int s) {
        // The first index where both EMAs are seeded, and the index where s DIFs have been
        // collected. Example: m = 12, n = 26, s = 9 gives 25 and 33, so DIF appears from bar 25
        // and DEA and the bar from bar 33.
        int lastEmaStartIdx = Math.max(m, n) - 1;
        int lastDeaStartIdx = lastEmaStartIdx + s - 1;

        float sum_m = 0;
        float sum_n = 0;
        float dea = 0f;
        float em = 0;
        float en = 0;
        Float diff = null;
        Float deaValue = null;
        Float bar = null;
        for (int i = 0; i < dataList.size(); i++) {
            KLineEntry entry = dataList.get(i);

            entry.macdShortPeriod = m;
            entry.macdLongPeriod = n;
            entry.macdSignalPeriod = s;

            // Cleared first, so bars where nothing has started yet end up null.
            entry.dif = null;
            entry.dea = null;
            entry.macd = null;

            float value = entry.getClosePrice();
            if (m > 0 && n > 0 && s > 0) {
                // 计算em
                if (i < m) {
                    sum_m += value;
                }
                if (i == m - 1) {
                    em = sum_m / m;
                } else if (i >= m) {
                    em = em * (m - 1) / (m + 1) + value * 2 / (m + 1);
                }

                // 计算en
                if (i < n) {
                    sum_n += value;
                }
                if (i == n - 1) {
                    en = sum_n / n;
                } else if (i >= n) {
                    en = en * (n - 1) / (n + 1) + value * 2 / (n + 1);
                }

                // 计算diff
                if (i >= lastEmaStartIdx) {
                    diff = em - en;

                    // Adds up exactly s DIF values, from lastEmaStartIdx through lastDeaStartIdx,
                    // for the DEA seed.
                    if (i <= lastDeaStartIdx) {
                        dea += diff;
                    }
                    if (i == lastDeaStartIdx) {
                        deaValue = dea / s;
                        bar = diff - deaValue;
                    } else if (i > lastDeaStartIdx) {
                        // deaValue is never null here. s > 0 makes lastDeaStartIdx no less than
                        // lastEmaStartIdx, so the seeding branch always runs first.
                        deaValue = deaValue * (s - 1) / (s + 1) + 2f * diff / (s + 1);
                        bar = diff - deaValue;
                    }
                }
            }
            // diff, deaValue and bar live outside the loop. Once set, each keeps its latest value
            // and is written on every later bar.
            entry.dif = diff;
            entry.dea = deaValue;
            entry.macd = bar;
        }
    }

    /**
     * Fills three RSI lines the same way, using consecutive close changes. The average gain and
     * loss over the first n changes seed the values, which are then smoothed with weight 1/n. RSI
     * = 100 - 100 / (1 + gain/loss), and 100 when the average loss is 0.
     */
    static void computeRsi(List<KLineEntry> dataList, int n1, int n2, int n3) {
        // A period of 0, or one that is not smaller than the list size, leaves rsi1 null on every
        // entry.
        if (n1 == 0 || n1 >= dataList.size()) {
            for (int i = 0; i < dataList.size(); i++) {
                KLineEntry entry = dataList.get(i);

                entry.rsi1Period = n1;
                entry.rsi1 = null;
            }
        } else {
            float pos = 0;
            float neg = 0;
            // Starts at 1 because each change needs the previous close. Bars 1 through n1 - 1 stay
            // null, and the first value appears at index n1.
            for (int i = 1; i <= n1; i++) {
                KLineEntry entry = dataList.get(i);

                entry.rsi1Period = n1;

                float value = entry.getClosePrice() - dataList.get(i - 1).getClosePrice();
                if (value > 0) {
                    pos += value;
                } else {
                    neg -= value;
                }
                if (i < n1) {
                    entry.rsi1 = null;
                } else {
                    // From here on, pos and neg hold averages rather than sums. Example: n1 = 2
                    // with closes 10, 11, 10 gives averages 0.5 and 0.5, so RSI is 50.
                    pos = pos / n1;
                    neg = neg / n1;
                    if (neg == 0) {
                        entry.rsi1 = 100f;
                    } else {
                        entry.rsi1 = 100f - (100f / (1 + (pos / neg)));
                    }
                }
            }
            for (int i = n1 + 1; i < dataList.size(); i++) {
                KLineEntry entry = dataList.get(i);

                entry.rsi1Period = n1;
                float change = entry.getClosePrice() - dataList.get(i - 1).getClosePrice();

                // Continuing the example, a next close of 12 gives pos = (0.5 + 2) / 2 = 1.25 and
                // neg = 0.25. RS is 5, so RSI ≈ 83.33.
                pos = (pos * (n1 - 1) + Math.max(change, 0)) / n1;
                neg = (neg * (n1 - 1) - Math.min(change, 0)) / n1;
                if (neg == 0) {
                    entry.rsi1 = 100f;
                } else {
                    entry.rsi1 = 100f - (100f / (1 + (pos / neg)));
                }
            }
        }

        // Same procedure as rsi1, with period n2.
        if (n2 == 0 || n2 >= dataList.size()) {
            for (int i = 0; i < dataList.size(); i++) {
                KLineEntry entry = dataList.get(i);

                entry.rsi2Period = n2;
                entry.rsi2 = null;
            }
        } else {
            float pos = 0;
            float neg = 0;
            for (int i = 1; i <= n2; i++) {
                KLineEntry entry = dataList.get(i);

                entry.rsi2Period = n2;

                float change = entry.getClosePrice() - dataList.get(i - 1).getClosePrice();
                if (change > 0) {
                    pos += change;
                } else {
                    neg -= change;
                }

                if (i < n2) {
                    entry.rsi2 = null;
                } else {
                    pos = pos / n2;
                    neg = neg / n2;

                    if (neg == 0) {
                        entry.rsi2 = 100f;
                    } else {
                        entry.rsi2 = 100f - (100f / (1 + (pos / neg)));
                    }
                }
            }

            for (int i = n2 + 1; i < dataList.size(); i++) {
                KLineEntry entry = dataList.get(i);

                entry.rsi2Period = n2;
                float change = entry.getClosePrice() - dataList.get(i - 1).getClosePrice();

                pos = (pos * (n2 - 1) + Math.max(change, 0)) / n2;
                neg = (neg * (n2 - 1) - Math.min(change, 0)) / n2;

                if (neg == 0) {
                    entry.rsi2 = 100f;
                } else {
                    entry.rsi2 = 100f - (100f / (1 + (pos / neg)));
                }
            }
        }

        // Same procedure as rsi1, with period n3.
        if (n3 == 0 || n3 >= dataList.size()) {
            for (int i = 0; i < dataList.size(); i++) {
                KLineEntry entry = dataList.get(i);

                entry.rsi3Period = n3;
                entry.rsi3 = null;
            }
        } else {
            float pos = 0;
            float neg = 0;

            for (int i = 1; i <= n3; i++) {
                KLineEntry entry = dataList.get(i);

                entry.rsi3Period = n3;
                float change = entry.getClosePrice() - dataList.get(i - 1).getClosePrice();

                if (change > 0) {
                    pos += change;
                } else {
                    neg -= change;
                }

                if (i < n3) {
                    entry.rsi3 = null;
                } else {
                    pos = pos / n3;
                    neg = neg / n3;
                    if (neg == 0) {
                        entry.rsi3 = 100f;
                    } else {
                        entry.rsi3 = 100f - (100f / (1 + (pos / neg)));
                    }
                }
            }

            for (int i = n3 + 1; i < dataList.size(); i++) {
                KLineEntry entry = dataList.get(i);

                entry.rsi3Period = n3;

                float change = entry.getClosePrice() - dataList.get(i - 1).getClosePrice();

                pos = (pos * (n3 - 1) + Math.max(change, 0)) / n3;
                neg = (neg * (n3 - 1) - Math.min(change, 0)) / n3;

                if (neg == 0) {
                    entry.rsi3 = 100f;
                } else {
                    entry.rsi3 = 100f - (100f / (1 + (pos / neg)));
                }
            }
        }
    }

    /**
     * Parabolic SAR with fixed acceleration settings. A non-zero lastSARLong marks long mode and a
     * non-zero lastSARShort marks short mode; the other side is held at 0. In long mode minHigh
     * tracks the highest high, and in short mode maxLow tracks the lowest low. Both SAR values are
     * written to every entry.
     */
    private static void computeSar(List<KLineEntry> dataList) {
        float lastSARLong = 0;
        float lastSARShort = 0;
        float minHigh = 0;
        float maxLow = 0;
        float accelerationInit = 0.02f;
        float acceleration = accelerationInit;
        float accelerationMax = 0.2f;

        for (int i = 0; i < dataList.size(); ++i) {
            KLineEntry entity = dataList.get(i);
            float curHigh = entity.getHighPrice();
            float curLow = entity.getLowPrice();
            // The first bar opens long mode, with SAR at its low and the extreme at its high.
            if (i == 0) {
                lastSARLong = curLow;
                lastSARShort = 0f;
                minHigh = curHigh;
                maxLow = 0;
            } else if (lastSARLong != 0) {
                // The SAR moves toward the extreme by the current acceleration. Example: SAR 10,
                // extreme 12, acceleration 0.02 gives 10.04.
                lastSARLong += (minHigh - lastSARLong) * acceleration;
                // The low breaks the SAR, so the code flips to short mode. The new short SAR is
                // the highest high of this bar and up to three bars before it; curHigh is
                // overwritten to hold that value. Acceleration resets, and this bar's low becomes
                // the extreme.
                if (curLow < lastSARLong) {
                    int index = Math.max(i - 3, 0);
                    while (index < i) {
                        curHigh = Math.max(curHigh, dataList.get(index).getHighPrice());
                        ++index;
                    }
                    lastSARShort = curHigh;
                    lastSARLong = 0f;
                    minHigh = 0f;
                    acceleration = accelerationInit;
                    maxLow = curLow;
                } else {
                    // A new high raises the acceleration by 0.02, up to 0.2. The SAR for this bar
                    // was already moved with the old value.
                    if (curHigh > minHigh) {
                        acceleration = Math.min(acceleration + accelerationInit, accelerationMax);
                    }
                    minHigh = Math.max(curHigh, minHigh);
                    lastSARShort = 0;
                }
            } else if (lastSARShort != 0) {
                // Mirror of long mode: the SAR moves down toward the lowest low, and a high above
                // it flips back to long mode. The new long SAR is the lowest low of this bar and
                // up to three bars before it.
                lastSARShort += (maxLow - lastSARShort) * acceleration;
                if (curHigh > lastSARShort) {
                    int index = Math.max(i - 3, 0);
                    while (index < i) {
                        curLow = Math.min(curLow, dataList.get(index).getLowPrice());
                        ++index;
                    }
                    lastSARShort = 0f;
                    lastSARLong = curLow;
                    maxLow = 0f;
                    acceleration = accelerationInit;
                    minHigh = curHigh;
                } else {
                    if (curLow < maxLow) {
                        acceleration = Math.min(acceleration + accelerationInit, accelerationMax);
                    }
                    maxLow = Math.min(maxLow, curLow);
                    lastSARLong = 0;
                }
            }
            entity.sarLong = lastSARLong;
            entity.sarShort = lastSARShort;
        }
    }

    /**
     * 5- and 10-bar simple averages of volume, using the same running-sum scheme as computeMa.
     * Each is 0 until its window is full.
     */
    private static void computeVolumeMa(List<KLineEntry> dataList) {
        final int shortPeriod = 5;
        final int longPeriod = 10;
        float shortSum = 0;
        float longSum = 0;
        for (int i = 0; i < dataList.size(); i++) {
            KLineEntry entry = dataList.get(i);

            shortSum += entry.getVolume();
            longSum += entry.getVolume();

            // sma shortPeriod
            if (i == shortPeriod - 1) {
                entry.volumeMa5 = shortSum / shortPeriod;
            } else if (i > shortPeriod - 1) {
                shortSum -= dataList.get(i - shortPeriod).getVolume();
                entry.volumeMa5 = shortSum / (float) shortPeriod;
            } else {
                entry.volumeMa5 = 0;
            }

            // sma longPeriod
            if (i == longPeriod - 1) {
                entry.volumeMa10 = longSum / longPeriod;
            } else if (i > longPeriod - 1) {
                longSum -= dataList.get(i - longPeriod).getVolume();
                entry.volumeMa10 = longSum / (float) longPeriod;
            } else {
                entry.volumeMa10 = 0;
            }
        }
    }

    /**
     * Fills three Williams %R lines the same way. Each uses the highest high and lowest low of the
     * last n bars and gives a value from -100 to 0. Bars before index n - 1 get null.
     */
    static void computeWr(List<KLineEntry> dataList, int n1, int n2, int n3) {
        if (n1 != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                KLineEntry entry = dataList.get(i);

                entry.wr1Period = n1;

                // The window start is clamped at 0, but those early bars are set to null below
                // anyway.
                int startIndex = i - n1 + 1;
                if (startIndex < 0) {
                    startIndex = 0;
                }

                float high = Float.MIN_VALUE;
                float low = Float.MAX_VALUE;
                for (int index = startIndex; index <= i; index++) {
                    KLineEntry e = dataList.get(index);
                    high = Math.max(high, e.getHighPrice());
                    low = Math.min(low, e.getLowPrice());
                }

                if (i < n1 - 1) {
                    entry.wr1 = null;
                } else {
                    // Example: high 12, low 8, close 11 gives (12 - 11) * -100 / 4 = -25.
                    float wr = (high - dataList.get(i).getClosePrice()) * -100 / (high - low);

                    // A flat window gives 0/0, which is NaN, and that is stored as 0.
                    if (Float.isNaN(wr)) {
                        entry.wr1 = 0f;
                    } else {
                        entry.wr1 = wr;
                    }
                }
            }
        } else {
            // Period 0 turns the line off: period 0 and a null value on every entry.
            for (int i = 0; i < dataList.size(); i++) {
                KLineEntry entry = dataList.get(i);

                entry.wr1Period = 0;
                entry.wr1 = null;
            }
        }

        // Same procedure as wr1, with period n2.
        if (n2 != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                KLineEntry entry = dataList.get(i);

                entry.wr2Period = n2;

                int startIndex = i - n2 + 1;
                if (startIndex < 0) {
                    startIndex = 0;
                }

                float high = Float.MIN_VALUE;
                float low = Float.MAX_VALUE;
                for (int j = startIndex; j <= i; j++) {
                    KLineEntry e = dataList.get(j);
                    high = Math.max(high, e.getHighPrice());
                    low = Math.min(low, e.getLowPrice());
                }
                if (i < n2 - 1) {
                    entry.wr2 = null;
                } else {
                    float wr = (high - dataList.get(i).getClosePrice()) * -100 / (high - low);

                    if (Float.isNaN(wr)) {
                        entry.wr2 = 0f;
                    } else {
                        entry.wr2 = wr;
                    }
                }
            }
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                KLineEntry entry = dataList.get(i);

                entry.wr2Period = 0;
                entry.wr2 = null;
            }
        }

        // Same procedure as wr1, with period n3.
        if (n3 != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                KLineEntry entry = dataList.get(i);

                entry.wr3Period = n3;

                int startIndex = i - n3 + 1;
                if (startIndex < 0) {
                    startIndex = 0;
                }

                float high = Float.MIN_VALUE;
                float low = Float.MAX_VALUE;
                for (int j = startIndex; j <= i; j++) {
                    KLineEntry e = dataList.get(j);
                    high = Math.max(high, e.getHighPrice());
                    low = Math.min(low, e.getLowPrice());
                }
                if (i < n3 - 1) {
                    entry.wr3 = null;
                } else {
                    float wr = (high - dataList.get(i).getClosePrice()) * -100 / (high - low);

                    if (Float.isNaN(wr)) {
                        entry.wr3 = 0f;
                    } else {
                        entry.wr3 = wr;
                    }
                }
            }
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                KLineEntry entry = dataList.get(i);

                entry.wr3Period = 0;
                entry.wr3 = null;
            }
        }
    }
}
