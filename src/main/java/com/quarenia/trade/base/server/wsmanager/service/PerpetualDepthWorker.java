/*
 * Keeps an order book for each market from perpetual-contract depth pushes and posts a copy on the
 * EventBus after each change. doWork checks the worker input and gives its "params" array to
 * applyDepthUpdate. A snapshot overwrites the cached asks and bids. An incremental update goes
 * through mergeDepth, which merges by price, drops zero amounts, trims to PerpetualWsClient's
 * depth limit and stores the lists back. The parser belongs to each instance but the cache is
 * static, so every worker reads and writes the same market entries.
 */
package com.quarenia.trade.base.server.wsmanager.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.quarenia.trade.model.perpetual.PerpetualDepthData;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.quarenia.trade.utils.DecimalUtils;
import org.greenrobot.eventbus.EventBus;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient;
import com.quarenia.trade.utils.StringUtils;

public class PerpetualDepthWorker extends Worker {

    // 存储所有市场的深度缓存
    static private final HashMap<String, PerpetualDepthData> depthCache = new HashMap<>();

    /**
     * Unlike the cache, this is an instance field, so each worker builds its own parser.
     */
    private final Gson gson = new Gson();

    public PerpetualDepthWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Expects a JSON string under "depth_data" whose "params" array is [isFull, depthObject,
        // market]. Blank input, a null parse result, or a missing or empty params array ends as a
        // failure that is not retried.
        String params = getInputData().getString("depth_data");
        if (StringUtils.isEmpty(params)) {
            return Result.failure();
        }

        JsonObject data = gson.fromJson(params, JsonObject.class);
        if (data == null) {
            return Result.failure();
        }

        if (!data.has("params")) {
            return Result.failure();
        }

        JsonArray depthDataArray = data.get("params").getAsJsonArray();
        if (depthDataArray == null || depthDataArray.size() <= 0) {
            return Result.failure();
        }

        // Only emptiness is checked above, so params needs all three items or get(2) in
        // applyDepthUpdate throws.
        applyDepthUpdate(depthDataArray);

        return Result.success();
    }

    protected void applyDepthUpdate(@NonNull JsonArray paramsArray) {
        // array第1项，接收到的数据是否是全量，true-全量，false-增量
        boolean isAllUpdate = paramsArray.get(0).getAsBoolean();
        // array第3项，市场代码、交易对代码、交易对名称
        String market = paramsArray.get(2).getAsString();

        // params[1] holds asks and bids as [price, amount] string pairs, plus the price fields
        // copied below.
        PerpetualDepthData updateDepth = gson.fromJson(paramsArray.get(1).getAsJsonObject(), PerpetualDepthData.class);
        if (updateDepth == null) {
            return;
        }

        // 更新的深度数据，卖单数据集合
        List<String[]> updateDepthAsks = updateDepth.getAsks();
        // 更新的深度数据，买单数据集合
        List<String[]> updateDepthBids = updateDepth.getBids();

        // 当前缓存的市场对应的深度数据
        PerpetualDepthData originalDepth = depthCache.get(market);
        // With no cached entry yet, an incremental update merges against empty lists and keeps
        // only its non-zero levels.
        if (originalDepth == null) {
            originalDepth = new PerpetualDepthData();
            depthCache.put(market, originalDepth);
        }
        List<String[]> originalDepthAsks = originalDepth.getAsks();
        List<String[]> originalDepthBids = originalDepth.getBids();
        // Snapshot path: both sides are cleared and refilled exactly as received, untrimmed and
        // with zero amounts kept.
        if (isAllUpdate) {
            originalDepthAsks.clear();
            originalDepthBids.clear();
            if (CollectionUtils.isNotEmpty(updateDepthAsks)) {
                originalDepthAsks.addAll(updateDepthAsks);
            }
            if (CollectionUtils.isNotEmpty(updateDepthBids)) {
                originalDepthBids.addAll(updateDepthBids);
            }
        } else {
            mergeDepth(market, originalDepthAsks, originalDepthBids, updateDepthAsks, updateDepthBids);
        }

        // The last, index and sign prices come from every update. Unlike ExchangeDepthWorker, no
        // time or refresh flag is set here.
        originalDepth.setMarket(market);
        originalDepth.setLast(updateDepth.getLast());
        originalDepth.setIndexPrice(updateDepth.getIndexPrice());
        originalDepth.setSignPrice(updateDepth.getSignPrice());
        EventBus.getDefault().post(new PerpetualDepthData(originalDepth)); // 发布缓存数据的副本
    }

    /**
     * Merges each side with two indexes, i over the update and j over the cache, where both lists
     * are sorted in that side's order. At the same price the update level wins and both indexes
     * move. If the update price comes earlier, it is inserted and only i moves, via continue.
     * Otherwise the cached level is kept and only j moves. Zero amounts are skipped throughout, so
     * they delete prices. Results are written into depthCache, so applyDepthUpdate must have
     * stored the market entry first.
     */
    private void mergeDepth(String market, List<String[]> originalDepthAsks,
                            List<String[]> originalDepthBids, List<String[]> updateDepthAsks,
                            List<String[]> updateDepthBids) {
        // 卖盘，按价格由小到大合并
        List<String[]> depthAsks = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(updateDepthAsks)) {
            int i = 0, j = 0;
            while (i < updateDepthAsks.size() && j < originalDepthAsks.size()) {
                if (DecimalUtils.compare(updateDepthAsks.get(i)[0], originalDepthAsks.get(j)[0]) == 0) {
                    if (DecimalUtils.compareToZero(updateDepthAsks.get(i)[1]) != 0) {
                        depthAsks.add(updateDepthAsks.get(i));
                    }
                    i++;
                } else if (DecimalUtils.compare(updateDepthAsks.get(i)[0], originalDepthAsks.get(j)[0]) < 0) {
                    if (DecimalUtils.compareToZero(updateDepthAsks.get(i)[1]) != 0) {
                        depthAsks.add(updateDepthAsks.get(i));
                    }
                    i++;
                    continue;
                } else {
                    if (DecimalUtils.compareToZero(originalDepthAsks.get(j)[1]) != 0) {
                        depthAsks.add(originalDepthAsks.get(j));
                    }
                }
                j++;
            }
            // 当 j == originalDepthAsks.Size(): 把 updateDepthAsks 剩余部分追加
            if (i < updateDepthAsks.size()) {
                for (; i < updateDepthAsks.size(); i++) {
                    if (DecimalUtils.compareToZero(updateDepthAsks.get(i)[1]) != 0) {
                        depthAsks.add(updateDepthAsks.get(i));
                    }
                }
            }
            // 当 i == updateDepthAsks.size(): 把 originalDepthAsks 剩余部分追加
            if (j < originalDepthAsks.size()) {
                for (; j < originalDepthAsks.size(); j++) {
                    if (DecimalUtils.compareToZero(originalDepthAsks.get(j)[1]) != 0) {
                        depthAsks.add(originalDepthAsks.get(j));
                    }
                }
            }
        } else {
            // Without ask changes, the cached asks are reused without zero filtering.
            depthAsks.addAll(originalDepthAsks);
        }

        // 买盘，按价格由大到小合并
        List<String[]> depthBids = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(updateDepthBids)) {
            int i = 0, j = 0;
            // Bids sort from high to low, hence > 0. Example: cached [50,2],[49,1],[48,4] and
            // update [49.5,3],[48,0]. Since 49.5<50, the cached 50 is kept. Since 49.5>49, 49.5 is
            // inserted. Since 48<49, the cached 49 is kept. Then 48 equals 48 with amount 0, so
            // both are dropped. The result is [50,2],[49.5,3],[49,1].
            while (i < updateDepthBids.size() && j < originalDepthBids.size()) {
                if (DecimalUtils.compare(updateDepthBids.get(i)[0], originalDepthBids.get(j)[0]) == 0) {
                    if (DecimalUtils.compareToZero(updateDepthBids.get(i)[1]) != 0) {
                        depthBids.add(updateDepthBids.get(i));
                    }
                    i++;
                } else if (DecimalUtils.compare(updateDepthBids.get(i)[0], originalDepthBids.get(j)[0]) > 0) {
                    if (DecimalUtils.compareToZero(updateDepthBids.get(i)[1]) != 0) {
                        depthBids.add(updateDepthBids.get(i));
                    }
                    i++;
                    continue;
                } else {
                    if (DecimalUtils.compareToZero(originalDepthBids.get(j)[1]) != 0) {
                        depthBids.add(originalDepthBids.get(j));
                    }
                }
                j++;
            }
            // 当 j == originalDepthBids.Size(): 把 updateDepthBids 剩余部分追加
            if (i < updateDepthBids.size()) {
                for (; i < updateDepthBids.size(); i++) {
                    if (DecimalUtils.compareToZero(updateDepthBids.get(i)[1]) != 0) {
                        depthBids.add(updateDepthBids.get(i));
                    }
                }
            }
            // 当 i == updateDepthBids.Size(): 把 originalDepthBids 剩余部分追加
            if (j < originalDepthBids.size()) {
                for (; j < originalDepthBids.size(); j++) {
                    if (DecimalUtils.compareToZero(originalDepthBids.get(j)[1]) != 0) {
                        depthBids.add(originalDepthBids.get(j));
                    }
                }
            }
        } else {
            depthBids.addAll(originalDepthBids);
        }

        // 深度数剪枝
        int depthLimit = PerpetualWsClient.getInstance().getDepthLimit();
        if (depthAsks.size() > depthLimit) {
            depthAsks = new ArrayList<>(depthAsks.subList(0, depthLimit));
        }
        if (depthBids.size() > depthLimit) {
            depthBids = new ArrayList<>(depthBids.subList(0, depthLimit));
        }

        // The lists are replaced on the cached object rather than edited in place.
        depthCache.get(market).setAsks(depthAsks);
        depthCache.get(market).setBids(depthBids);
    }
}
