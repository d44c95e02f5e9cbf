package com.quarenia.trade.base.server.wsmanager.listener;

/**
 * Has two abstract methods, so it cannot be a lambda; text messages and the close notice arrive
 * separately.
 */
public interface WsMessageListener {
    void onMessage(String text);

    // Listeners of the main data services react to the socket opening, the float-window ones to
    // its closing; each leaves the other callback empty.
    default void onOpen() {
    }

    default void onClose() {
    }
}
