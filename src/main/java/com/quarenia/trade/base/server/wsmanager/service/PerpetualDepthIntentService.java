/*
 * Keeps a perpetual-contract order book for each market in a static cache and updates it from
 * pushed depth messages. enqueue hands the raw message to the base class, which passes its params
 * array to handleParams. A full snapshot refills the cached sides, and an incremental one goes
 * through mergeDepth, which writes depth-limited lists back to the cache entry. Each update also
 * stores the last, index and sign prices, then posts a PerpetualDepthData built from the cached
 * entry on the default EventBus.
 */
package com.quarenia.trade.base.server.wsmanager.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.quarenia.trade.model.perpetual.PerpetualDepthData;
import com.google.gson.JsonArray;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient;

public class PerpetualDepthIntentService extends BasePushIntentService {
    /**
     * Keyed by market string and static, so the books persist across service instances and are
     * shared by every work item of this class.
     */
    private final static HashMap<String, PerpetualDepthData> depthCache = new HashMap<>();

    public static void enqueue(final Context context, String message) {
        final Intent intent = new Intent(context, PerpetualDepthIntentService.class);
        intent.putExtra("data", message);
        // Job id fixed for this class, as JobIntentService needs, and distinct from the spot depth
        // service's id.
        JobIntentService.enqueueWork(
                context,
                PerpetualDepthIntentService.class,
                100003,
                intent
        );
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Merges [price, amount] levels sorted by price, with asks ascending and bids descending.
     * Unlike the exchange merge, zero-amount levels met while both lists still have entries are
     * dropped from either side. Leftover cached tail entries are copied as they are, and leftover
     * update entries are copied unless their amount is zero. Example: book
     * [1,0],[4,2] with update [2,3] gives [2,3],[4,2].
     */
    private void mergeDepth(String market, List<String[]> asks, List<String[]> bids, List<String[]> updateAsks, List<String[]> updateBids) {
        List<String[]> mergeAsks = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(updateAsks)) {
            int i = 0, j = 0;
            for (; i < updateAsks.size() && j < asks.size(); ) {
                // Matching price: the update takes the cached level's place, or removes it when
                // the update amount is zero.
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
                if (DecimalUtils.signum(asks.get(j)[1]) != 0) {
                    mergeAsks.add(asks.get(j));
                }
                j++;
            }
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
            // With no ask updates, the cached asks are copied unchanged, zero levels included.
            mergeAsks.addAll(asks);
        }
        List<String[]> mergeBids = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(updateBids)) {
            int i = 0, j = 0;
            // Bids run from the highest price down, so an update priced above the cached bid is
            // emitted first. Example: cache [9,1],[8,0],[7,2] with update [7.5,4] gives
            // [9,1],[7.5,4],[7,2].
            for (; i < updateBids.size() && j < bids.size(); ) {
                if (DecimalUtils.compare(updateBids.get(i)[0], bids.get(j)[0]) == 0) {
                    if (DecimalUtils.signum(updateBids.get(i)[1]) != 0) {
                        mergeBids.add(updateBids.get(i));
                    }
                    i++;
                    j++;
                    continue;
                }
                if (DecimalUtils.compare(updateBids.get(i)[0], bids.get(j)[0]) > 0) {
                    if (DecimalUtils.signum(updateBids.get(i)[1]) != 0) {
                        mergeBids.add(updateBids.get(i));
                    }
                    i++;
                    continue;
                }
                if (DecimalUtils.signum(bids.get(j)[1]) != 0) {
                    mergeBids.add(bids.get(j));
                }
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
            // With no bid updates, the cached bids are copied unchanged.
            mergeBids.addAll(bids);
        }

        // The limit comes from the perpetual client, not the spot one. Longer lists are cut to
        // their first depthLimit levels and copied off the subList view.
        int depthLimit = PerpetualWsClient.getInstance().getDepthLimit();
        List<String[]> limitAsks = (mergeAsks.size() > depthLimit) ? new ArrayList<>(mergeAsks.subList(0, depthLimit)) : mergeAsks;
        List<String[]> limitBids = (mergeBids.size() > depthLimit) ? new ArrayList<>(mergeBids.subList(0, depthLimit)) : mergeBids;

        // Depends on handleParams having put this market's entry in the cache before the call.
        depthCache.get(market).setAsks(limitAsks);
        depthCache.get(market).setBids(limitBids);
    }

    @Override
    protected void handleParams(JsonArray params) {
        // params is read as [full-snapshot flag, depth object, market]; a short array or a wrong
        // element type throws from the Gson accessors.
        boolean isAllDepth = params.get(0).getAsBoolean();
        String market = params.get(2).getAsString();
        PerpetualDepthData depthData = gson.fromJson(params.get(1).getAsJsonObject(), PerpetualDepthData.class);
        if (depthData == null) {
            return;
        }
        List<String[]> asks = depthData.getAsks();
        List<String[]> bids = depthData.getBids();

        PerpetualDepthData currentDepth = depthCache.get(market);
        if (currentDepth == null) {
            currentDepth = new PerpetualDepthData();
            depthCache.put(market, currentDepth);
        }
        List<String[]> currentAsks = currentDepth.getAsks();
        List<String[]> currentBids = currentDepth.getBids();
        // A snapshot clears and refills the cached lists in place and is not trimmed to the depth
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
        // Taken from each message in both modes; this book stores index and sign prices, with no
        // time field.
        currentDepth.setMarket(market);
        currentDepth.setLast(depthData.getLast());
        currentDepth.setIndexPrice(depthData.getIndexPrice());
        currentDepth.setSignPrice(depthData.getSignPrice());

        // Subscribers receive a new PerpetualDepthData built from the cached entry.
        EventBus.getDefault().post(new PerpetualDepthData(currentDepth));
    }
}
