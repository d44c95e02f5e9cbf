/*
 * Keeps a spot order book for each market in a static cache and updates it from pushed depth
 * messages. enqueue wraps the raw message in an Intent, and the base class unpacks its params
 * array for handleParams. A full snapshot replaces the cached asks and bids, while an incremental
 * one is merged level by level in mergeDepth and trimmed to the client's depth limit. After each
 * update, a DepthData built from the cached entry is posted on the default EventBus.
 */
package com.quarenia.trade.base.server.wsmanager.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.quarenia.trade.model.websocket.trade.DepthData;
import com.google.gson.JsonArray;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.base.server.wsmanager.ExchangeWsClient;

public class ExchangeDepthIntentService extends BasePushIntentService {
    /**
     * Keyed by market string. Being static, the books outlive a single service instance for as
     * long as the process lives.
     */
    private final static HashMap<String, DepthData> depthCache = new HashMap<>();

    public static void enqueue(final Context context, String message) {
        final Intent intent = new Intent(context, ExchangeDepthIntentService.class);
        intent.putExtra("data", message);
        // JobIntentService needs one fixed job id per service class; this one differs from the id
        // used by the perpetual depth service.
        JobIntentService.enqueueWork(
                context,
                ExchangeDepthIntentService.class,
                100002,
                intent
        );
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Levels are [price, amount] strings compared as decimals, and both lists must already be
     * sorted the same way: asks ascending, bids descending. A matching price replaces the cached
     * level, or removes it when the update amount is zero. Example asks: cache
     * [10,1],[12,2],[14,3] with update [11,5],[12,0] gives [10,1],[11,5],[14,3].
     */
    private void mergeDepth(String market, List<String[]> asks, List<String[]> bids, List<String[]> updateAsks, List<String[]> updateBids) {
        List<String[]> mergeAsks = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(updateAsks)) {
            int i = 0, j = 0;
            for (; i < updateAsks.size() && j < asks.size(); ) {
                if (DecimalUtils.compare(updateAsks.get(i)[0], asks.get(j)[0]) == 0) {
                    if (DecimalUtils.signum(updateAsks.get(i)[1]) != 0) {
                        mergeAsks.add(updateAsks.get(i));
                    }
                    i++;
                    j++;
                    continue;
                }
                if (DecimalUtils.compare(updateAsks.get(i)[0], asks.get(j)[0]) < 0) {
                    if (DecimalUtils.signum(updateAsks.get(i)[1]) != 0) {
                        mergeAsks.add(updateAsks.get(i));
                    }
                    i++;
                    continue;
                }
                // The cached level's price comes before the update's, so it is kept unchanged,
                // with no zero-amount check.
                mergeAsks.add(asks.get(j));
                j++;
            }
            // Updates left over lie past the last cached price; they are added unless their amount
            // is zero.
            if (i < updateAsks.size()) {
                for (; i < updateAsks.size(); i++) {
                    if (DecimalUtils.signum(updateAsks.get(i)[1]) != 0) {
                        mergeAsks.add(updateAsks.get(i));
                    }
                }
            }
            if (j < asks.size()) {
                for (; j < asks.size(); j++) {
                    mergeAsks.add(asks.get(j));
                }
            }
        } else {
            mergeAsks.addAll(asks);
        }
        List<String[]> mergeBids = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(updateBids)) {
            int i = 0, j = 0;
            for (; i < updateBids.size() && j < bids.size(); ) {
                if (DecimalUtils.compare(updateBids.get(i)[0], bids.get(j)[0]) == 0) {
                    if (DecimalUtils.signum(updateBids.get(i)[1]) != 0) {
                        mergeBids.add(updateBids.get(i));
                    }
                    i++;
                    j++;
                    continue;
                }
                // Bids run from the highest price down, so an update priced above the cached bid
                // goes first. Example: cache [9,1],[8,2] with update [8.5,4] gives
                // [9,1],[8.5,4],[8,2].
                if (DecimalUtils.compare(updateBids.get(i)[0], bids.get(j)[0]) > 0) {
                    if (DecimalUtils.signum(updateBids.get(i)[1]) != 0) {
                        mergeBids.add(updateBids.get(i));
                    }
                    i++;
                    continue;
                }
                mergeBids.add(bids.get(j));
                j++;
            }
            if (i < updateBids.size()) {
                for (; i < updateBids.size(); i++) {
                    if (DecimalUtils.signum(updateBids.get(i)[1]) != 0) {
                        mergeBids.add(updateBids.get(i));
                    }
                }
            }
            if (j < bids.size()) {
                for (; j < bids.size(); j++) {
                    mergeBids.add(bids.get(j));
                }
            }
        } else {
            mergeBids.addAll(bids);
        }

        // Each side keeps only its first depthLimit levels, the best prices. The subList is copied
        // into a new ArrayList so the stored list is not a view of the longer one.
        int depthLimit = ExchangeWsClient.getInstance().getDepthLimit();
        List<String[]> limitAsks = (mergeAsks.size() > depthLimit) ? new ArrayList<>(mergeAsks.subList(0, depthLimit)) : mergeAsks;
        List<String[]> limitBids = (mergeBids.size() > depthLimit) ? new ArrayList<>(mergeBids.subList(0, depthLimit)) : mergeBids;

        // The cache entry is created by handleParams before this is called. The trimmed lists
        // replace the cached ones rather than refilling them.
        depthCache.get(market).setAsks(limitAsks);
        depthCache.get(market).setBids(limitBids);
    }

    @Override
    protected void handleParams(JsonArray params) {
        // params is read as [full-snapshot flag, depth object, market]; a short array or a wrong
        // element type makes the Gson accessors throw.
        boolean isAllDepth = params.get(0).getAsBoolean();
        String market = params.get(2).getAsString();
        DepthData depthData = gson.fromJson(params.get(1).getAsJsonObject(), DepthData.class);
        if (depthData == null) {
            return;
        }
        List<String[]> asks = depthData.getAsks();
        List<String[]> bids = depthData.getBids();

        DepthData currentDepth = depthCache.get(market);
        if (currentDepth == null) {
            currentDepth = new DepthData();
            depthCache.put(market, currentDepth);
        }
        List<String[]> currentAsks = currentDepth.getAsks();
        List<String[]> currentBids = currentDepth.getBids();
        // A snapshot clears and refills the cached lists in place, with no trim to the depth
        // limit.
        if (isAllDepth) {
            currentAsks.clear();
            currentBids.clear();
            if (CollectionUtils.isNotEmpty(asks)) {
                currentAsks.addAll(asks);
            }
            if (CollectionUtils.isNotEmpty(bids)) {
                currentBids.addAll(bids);
            }
        } else {
            mergeDepth(market, currentAsks, currentBids, asks, bids);
        }
        // Market, last price and time are taken from the newest message in both modes.
        currentDepth.setMarket(market);
        currentDepth.setLast(depthData.getLast());
        currentDepth.setTime(depthData.getTime());

        EventBus.getDefault().post(new DepthData(currentDepth));
    }
}
