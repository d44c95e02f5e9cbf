/*
 * Calls getNormalPayChannels on the target cast to P2pConfigUtil and returns that channel list
 * unchanged; paramValues is not read, so any array, even an empty one, works.
 */
package com.quarenia.trade.modules.p2p.utils;

import com.quarenia.trade.model.p2p.home.P2pConfig;
import com.flyjingfish.android_aop_annotation.utils.h;

import java.util.List;

public class NormalPayChannelsInvoker implements h {
    @Override
    public Object a(Object methodTarget, Object[] paramValues) {
        List<P2pConfig.PayChannelItem> normalPayChannels = ((P2pConfigUtil) methodTarget).getNormalPayChannels();
        Object asObject = normalPayChannels;
        return normalPayChannels;
    }
}
