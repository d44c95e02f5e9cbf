/*
 * Carries one PerpetualMarketInfo and, optionally, a list of them. Both fields can be replaced
 * later through the setters.
 */
package com.quarenia.trade.event.perpetual;

import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;

import java.util.List;

public class PerpetualMarketInfoUpdateEvent {

    private PerpetualMarketInfo perpetualMarketInfo;
    private List<PerpetualMarketInfo> perpetualMarketInfoList;

    /**
     * This constructor leaves the list field null, so getPerpetualMarketInfoList returns null
     * unless setPerpetualMarketInfoList is called first.
     */
    public PerpetualMarketInfoUpdateEvent(PerpetualMarketInfo perpetualMarketInfo) {
        this.perpetualMarketInfo = perpetualMarketInfo;
    }

    /**
     * Both references are stored without copying. No check ties the single item to the list, so it
     * need not be one of its elements.
     */
    public PerpetualMarketInfoUpdateEvent(PerpetualMarketInfo perpetualMarketInfo,
                                          List<PerpetualMarketInfo> list) {
        this.perpetualMarketInfo = perpetualMarketInfo;
        this.perpetualMarketInfoList = list;
    }

    public PerpetualMarketInfo getPerpetualMarketInfo() {
        return perpetualMarketInfo;
    }

    public List<PerpetualMarketInfo> getPerpetualMarketInfoList() {
        return perpetualMarketInfoList;
    }

    public void setPerpetualMarketInfo(PerpetualMarketInfo perpetualMarketInfo) {
        this.perpetualMarketInfo = perpetualMarketInfo;
    }

    public void setPerpetualMarketInfoList(List<PerpetualMarketInfo> perpetualMarketInfoList) {
        this.perpetualMarketInfoList = perpetualMarketInfoList;
    }
}
