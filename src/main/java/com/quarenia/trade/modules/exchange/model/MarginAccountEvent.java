/*
 * Event object wrapping a map of MarginAccount values keyed by string; the map reference is stored
 * as passed, not copied.
 */
package com.quarenia.trade.modules.exchange.model;

import androidx.annotation.Keep;

import com.quarenia.trade.model.websocket.trade.MarginAccount;

import java.util.HashMap;

@Keep
public class MarginAccountEvent {

    private HashMap<String, MarginAccount> data;

    public MarginAccountEvent() {
    }

    public MarginAccountEvent(HashMap<String, MarginAccount> data) {
        this.data = data;
    }
}
